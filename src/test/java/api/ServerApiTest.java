/*
 * Integration tests against a running game server at ServerClient.BASE_URL, exercising the
 * Retrofit clients and the socket.io connection end to end. Server state is reset before each
 * test, and await turns an enqueued call into a value by polling until its callback fires.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import connection.SocketHolder;

import io.socket.client.IO;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Needs the stand-in game server (stubs/server) at ServerClient.BASE_URL (system property humphum.server). */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

    /**
     * Written by the callback and polled by await; set to null before each call so a leftover
     * result is not read.
     */
    private final AtomicReference<Object> outcome = new AtomicReference<>();

    @Before
    public void clearServerState() throws IOException {
        // Posts an empty body to admin/reset and closes the response, so sign-ins and queued
        // searches do not carry over between tests.
        new OkHttpClient().newCall(new Request.Builder().url(ServerClient.BASE_URL + "admin/reset")
                .post(RequestBody.create(null, new byte[0])).build()).execute().close();
    }

    /** Enqueues the call and waits (bounded) for its callback: the Response, or the Throwable of onFailure. */
    private <T> Object await(Call<T> call) throws InterruptedException {
        outcome.set(null);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) { outcome.set(response); }

            @Override
            public void onFailure(Call<T> c, Throwable t) { outcome.set(t); }
        });
        // Up to 200 rounds of 50 ms, about 10 s; each round idles the main looper first, since
        // Retrofit on Android delivers callbacks there.
        for (int i = 0; i < 200 && outcome.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("no callback within 10 s", outcome.get());
        return outcome.get();
    }

    @Test
    public void phpCallComesBackParsedIntoItsResponseClass() throws Exception {
        ApiService api = GameClient.getInstance().create(ApiService.class);
        await(api.signInNew("android-1", "player_one"));
        UserResponse user = ((Response<UserResponse>) await(api.checkLogin("android-1"))).body();
        assertTrue(user.status);
        assertEquals("player_one", user.username);
        assertFalse(user.token.isEmpty());
        assertEquals(1, (int) user.level);
    }

    @Test
    public void rootMatchCallPairsTwoPlayersOfTheSameModel() throws Exception {
        ApiService api = ServerClient.getInstance().create(ApiService.class);
        MatchResponse first = ((Response<MatchResponse>) await(api.searchOpponent("ann", "a.png", 9))).body();
        // carl asks for model 16, so he is not paired with ann; bob, with model 9, is.
        await(api.searchOpponent("carl", "c.png", 16));
        MatchResponse second = ((Response<MatchResponse>) await(api.searchOpponent("bob", "b.png", 9))).body();
        // The first to search waits as my and gets blue; the second joins the same match as enemy,
        // with another color and ann's name.
        assertEquals("my", first.type);
        assertEquals("enemy", second.type);
        assertEquals(first.matchId, second.matchId);
        assertEquals("blue", first.color);
        assertFalse("blue".equals(second.color));
        assertEquals("ann", second.usernameMy);
    }

    @Test
    public void socketFromSocketHolderReceivesTheEchoOfMoveNut() throws Exception {
        CountDownLatch echoed = new CountDownLatch(1);
        AtomicReference<JSONObject> echo = new AtomicReference<>();
        // Goes through the same holder field the game uses.
        SocketHolder.mSocket = IO.socket(ServerClient.BASE_URL);
        SocketHolder.mSocket.on("move_nut", args -> {
            echo.set((JSONObject) args[0]);
            echoed.countDown();
        });
        // Emits only once connected; the server is expected to echo it as an object with id, data
        // and type.
        SocketHolder.mSocket.on("connect", args -> SocketHolder.mSocket.emit("move_nut", 7, "true,1,4", "my"));
        SocketHolder.mSocket.connect();
        try {
            assertTrue("no echo within 10 s", echoed.await(10, TimeUnit.SECONDS));
            assertEquals(7, echo.get().getInt("id"));
            assertEquals("true,1,4", echo.get().getString("data"));
            assertEquals("my", echo.get().getString("type"));
        } finally {
            SocketHolder.mSocket.close();
        }
    }

    @Test
    public void unreachableServerRunsTheCallersOnFailure() throws Exception {
        String base = ServerClient.BASE_URL;
        int closedPort;
        // Binds port 0 to get a free port and closes it at once, so nothing listens there when the
        // call is made.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        ServerClient.BASE_URL = HttpUrl.get(base).newBuilder().port(closedPort).build().toString();
        // Clears the cached Retrofit instance so getInstance builds one with the new base url; the
        // finally block restores both.
        GameClient.retrofit = null;
        try {
            Object result = await(GameClient.getInstance().create(ApiService.class).getValue());
            assertTrue(result instanceof IOException);
        } finally {
            ServerClient.BASE_URL = base;
            GameClient.retrofit = null;
        }
    }
}
