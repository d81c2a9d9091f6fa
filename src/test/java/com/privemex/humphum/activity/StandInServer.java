package com.privemex.humphum.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.privemex.humphum.R;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import api.ServerClient;
import app.game.Preferences;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The screens' tests' access to the stand-in game server (stubs/server) at ServerClient.BASE_URL. */
final class StandInServer {
    static {
        // Retrofit answers on the main thread, as on a phone, only where java.vm.name is "Dalvik".
        System.setProperty("java.vm.name", "Dalvik");
    }
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** Posts the form (name, value, ...) to path and returns the answer's body. */
    static String post(String path, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        try (Response r = HTTP.newCall(new Request.Builder().url(ServerClient.BASE_URL + path).post(body.build()).build()).execute()) {
            return r.body().string();
        }
    }

    /** Posts json to path (the admin/content and admin/message parts). */
    static void postJson(String path, String json) throws IOException {
        RequestBody body = RequestBody.create(MediaType.get("application/json"), json);
        HTTP.newCall(new Request.Builder().url(ServerClient.BASE_URL + path).post(body).build()).execute().close();
    }

    /** The server's whole state, as admin/state shows it. */
    static JSONObject state() throws Exception {
        try (Response r = HTTP.newCall(new Request.Builder().url(ServerClient.BASE_URL + "admin/state").build()).execute()) {
            return new JSONObject(r.body().string());
        }
    }

    /** Clears the server, registers name there and logs it in on the app's preferences with coins. */
    static String login(String name, int coins) throws Exception {
        // Robolectric's MediaPlayer plays only sources it has been told of (the screens' music).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        post("admin/reset");
        JSONObject user = new JSONObject(post("app/signin_new.php", "android_id", name, "username", name));
        Preferences prefs = new Preferences();
        prefs.setToken(user.getString("token"));
        prefs.setUserId(user.getString("id"));
        prefs.setName(name);
        prefs.editor.putInt("coin", coins).commit();
        return user.getString("token");
    }

    /** Runs the main looper until done holds, for at most 10 s (the server answers on other threads). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("not within 10 s", done.getAsBoolean());
    }

    /** The text of the latest Tollbar.ShowDialog message. */
    static String latestMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.txt_toast)).getText().toString();
    }
}
