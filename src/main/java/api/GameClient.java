package api;

import a8.c0_2;

import java.util.concurrent.TimeUnit;

import n7.v_2;

/**
 * Retrofit singleton for the game API under the /app/ path.
 */
public final class GameClient {

    public static c0_2 retrofit;

    public static c0_2 getInstance() {
        // The HTTP client is built on every call; only the first one is kept.
        v_2.b_2 clientBuilder = new v_2.b_2();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.x = o7.e_2.c(unit);
        clientBuilder.y = o7.e_2.c(unit);
        v_2 client = new v_2(clientBuilder);
        if (retrofit == null) {
            b3.j_2 gsonBuilder = new b3.j_2();
            gsonBuilder.j = true;
            b3.i_2 gson = gsonBuilder.a();
            c0_2.b_2 builder = new c0_2.b_2();
            builder.a("https://game.example/app/");
            b8.a_2 converterFactory = new b8.a_2(gson);
            builder.d.add(converterFactory);
            builder.b = client;
            retrofit = builder.b();
        }
        return retrofit;
    }
}
