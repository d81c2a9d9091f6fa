package api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit singleton for the server root.
 */
public final class ServerClient {

    /** The server's address: the system property humphum.server points it at another machine. */
    public static String BASE_URL = System.getProperty("humphum.server", "https://game.example/");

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
            builder.baseUrl(BASE_URL);
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            builder.client(client);
            retrofit = builder.build();
        }
        return retrofit;
    }
}
