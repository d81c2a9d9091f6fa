package api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit singleton for the game API under the /app/ path.
 */
public final class GameClient {

    public static Retrofit retrofit;

    public static Retrofit getInstance() {
        // The HTTP client is built on every call; only the first one is kept.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.readTimeout(30, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(30, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.build();
        if (retrofit == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(ServerClient.BASE_URL + "app/");
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            builder.client(client);
            retrofit = builder.build();
        }
        return retrofit;
    }
}
