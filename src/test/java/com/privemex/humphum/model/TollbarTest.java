/*
 * Tests the toolbar that Main and Top share, under Robolectric and against the game server. Before
 * each test the server is reset and a new user "ann" is stored with 750 coins, music saved off, no
 * music player and the choreographer paused. Most tests open Main, wait until its config reaches
 * preferences, then click the toolbar's settings, music, audio, back and ad views. Between steps,
 * idle(millis) advances the main looper's clock so delayed posts and animations finish. The server
 * helper posts forms or reads admin/state, and the ad test polls admin/state for the reported
 * records.
 */
package com.privemex.humphum.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privemex.humphum.App;
import com.privemex.humphum.R;
import com.privemex.humphum.activity.Main;
import com.privemex.humphum.activity.Top;

import java.io.IOException;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import api.ServerClient;
import app.game.Preferences;
import app.game.SoundManager;

/** The shared toolbar on Main (and Top), against the stand-in server (system property humphum.server). */
@RunWith(RobolectricTestRunner.class)
public class TollbarTest {
    /**
     * Set in signIn before every test; openMain and the assertions read the same preferences the
     * app writes.
     */
    private Preferences prefs;
    private String userId;

    /** POSTs the form (name, value, ...) to path, or GETs admin/state; returns the answer's body. */
    private static String server(String path, String... form) throws IOException {
        Request.Builder request = new Request.Builder().url(ServerClient.BASE_URL + path);
        // admin/state is read with GET and no body. Every other path is POSTed, even with an empty
        // form, as admin/reset is.
        if (!path.equals("admin/state")) {
            FormBody.Builder body = new FormBody.Builder();
            // form must hold name and value pairs; an odd count throws
            // ArrayIndexOutOfBoundsException at form[i + 1].
            for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
            request.post(body.build());
        }
        // Each call uses its own OkHttpClient, separate from the app's clients.
        try (Response r = new OkHttpClient().newCall(request.build()).execute()) {
            return r.body().string();
        }
    }

    private static void idle(long millis) {
        // idleFor moves the looper clock forward and runs every post due within millis, so
        // animation delays pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int icon(ImageView view) {
        // getCreatedFromResId gives the resource the drawable was loaded from, which lets a test
        // check which icon the toolbar set.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Main opened by a stored account, once its config (get_value.php) has been read. */
    private Main openMain() throws InterruptedException {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // The telegram key appears once get_value.php's answer has been stored. The loop polls for
        // up to 200 × 50 ms = 10 s without asserting, then idle(500) runs whatever that answer
        // posted.
        for (int i = 0; i < 200 && !prefs.prefs.contains("telegram"); i++) Thread.sleep(50);
        idle(500);
        return main;
    }

    @Before
    public void signIn() throws Exception {
        // The reset comes first, so the new user's id and the ads records start from an empty
        // server.
        server("admin/reset");
        JSONObject user = new JSONObject(server("app/signin_new.php", "android_id", "ann", "username", "ann"));
        userId = user.getString("id");
        prefs = new Preferences();
        prefs.setToken(user.getString("token"));
        prefs.setUserId(userId);
        // Music starts saved off: a looping player left running floods Robolectric's looper.
        prefs.editor.putInt("coin", 750).putBoolean("register_new", true).putBoolean("music_game", false).commit();
        // Clears any player left by an earlier test, so the null check in
        // musicSavedOffStaysOffOnTheNextScreen means Main created none.
        SoundManager.musicPlayer = null;
        // Robolectric's MediaPlayer plays only sources it has been told of (the music).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Frames wait for their vsync time, or the toolbar's endless icon animations keep idleFor running.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void settingsShowsTheCoinsAndSlidesTheMenuInAndOut() throws Exception {
        Tollbar tollbar = openMain().tollbar;
        // The coins are added after Main opened, so the 800 shows that the settings click reads
        // the coin count again.
        prefs.addCoins(50);
        tollbar.img_seting.performClick();
        assertEquals("800", tollbar.txt_scour.getText().toString());
        // After 100 ms the slide-in has made the menu visible. The 300 ms after the second click
        // lets the slide-out finish and hide it.
        idle(100);
        assertEquals(View.VISIBLE, tollbar.re_menu.getVisibility());
        tollbar.img_seting.performClick();
        idle(300);
        assertEquals(View.INVISIBLE, tollbar.re_menu.getVisibility());
    }

    @Test
    public void musicAndSoundTogglesAreSavedAndStartOrStopTheMusic() throws Exception {
        Tollbar tollbar = openMain().tollbar;
        tollbar.img_music.performClick();
        // The music is started 300 ms later, and that posts its start 200 ms on.
        idle(300);
        idle(300);
        // Both 300 ms steps are needed: the first reaches the delayed start, the second the start
        // it posts 200 ms on.
        assertTrue(prefs.prefs.getBoolean("music_game", false));
        assertEquals(R.drawable.music_on, icon(tollbar.img_music));
        assertTrue(SoundManager.musicPlayer.isPlaying());
        tollbar.img_music.performClick();
        // Turning music off takes effect at once, with no idling: the flag, the icon and the
        // player all change in the click.
        assertFalse(prefs.prefs.getBoolean("music_game", true));
        assertEquals(R.drawable.music_of, icon(tollbar.img_music));
        assertFalse(SoundManager.musicPlayer.isPlaying());

        tollbar.img_audio.performClick();
        assertFalse(prefs.isAudioEnabled());
        assertEquals(R.drawable.audio_of, icon(tollbar.img_audio));
        tollbar.img_audio.performClick();
        assertTrue(prefs.isAudioEnabled());
    }

    @Test
    public void musicSavedOffStaysOffOnTheNextScreen() throws Exception {
        Tollbar tollbar = openMain().tollbar;
        assertEquals(R.drawable.music_of, icon(tollbar.img_music));
        // With music saved off, Main never creates a player.
        assertEquals(null, SoundManager.musicPlayer);
    }

    @Test
    public void backOnMainAsksFirstAndOnlyYesLeaves() throws Exception {
        Main main = openMain();
        main.findViewById(R.id.img_back).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle(100);
        // After 100 ms the dialog's animated panel is visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.re_up).getVisibility());
        dialog.findViewById(R.id.txt_no).performClick();
        // No closes the dialog only after its animation, and Main does not finish.
        idle(300);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.findViewById(R.id.img_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        // Yes finishes Main at once, with no idling.
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnTopClosesItAfterItsAnimation() {
        Top top = Robolectric.buildActivity(Top.class).setup().get();
        top.findViewById(R.id.img_back).performClick();
        // Top's back click waits for its animation before finishing, so the activity is still open
        // right after the click and finishing within 300 ms.
        assertFalse(top.isFinishing());
        idle(300);
        assertTrue(top.isFinishing());
    }

    @Test
    public void messageDialogShowsTheTextUntilClosed() throws Exception {
        Tollbar tollbar = openMain().tollbar;
        tollbar.ShowDialog("hello");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("hello", text(dialog, R.id.txt_toast));
        dialog.findViewById(R.id.txt_close).performClick();
        // The dialog stays open until its closing animation has run.
        assertTrue(dialog.isShowing());
        idle(300);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void houseAdIconOpensTheAdAndReportsTheViewAndTheClick() throws Exception {
        Main main = openMain();
        // As Main's GetValue stores get_value.php's house ad.
        App.titleAds = "Big sale";
        App.descAds = "All packs half price";
        App.btnAds = "Open";
        App.urlAds = "https://example.org/sale";
        App.activeAds = 1;
        main.tollbar.ShowAdsIcon();
        assertEquals(View.VISIBLE, main.tollbar.re_ads.getVisibility());

        main.tollbar.re_ads.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Big sale", text(dialog, R.id.txt_title));
        assertEquals("All packs half price", text(dialog, R.id.txt_desc));
        dialog.findViewById(R.id.txt_ads).performClick();
        // The ad button starts an ACTION_VIEW intent carrying the ad's URL, which Robolectric
        // records instead of opening.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/sale", intent.getDataString());
        String ads = "";
        // The reports reach the server asynchronously, so admin/state is polled for up to 10 s
        // until records with ids 10 and 11, one for the view and one for the click, are both
        // present.
        for (int i = 0; i < 200 && !(ads.contains("\"id\":10") && ads.contains("\"id\":11")); i++, Thread.sleep(50)) {
            ads = new JSONObject(server("admin/state")).getJSONArray("ads").toString();
        }
        // Both records must carry the signed-in user's id. The JSON is passed as the failure
        // message so a failed run shows what arrived.
        assertTrue(ads, ads.contains("{\"id\":10,\"id_user\":\"" + userId + "\""));
        assertTrue(ads, ads.contains("{\"id\":11,\"id_user\":\"" + userId + "\""));
    }

    @Test
    public void noHouseAdIconWhileTheAdIsInactive() throws Exception {
        Main main = openMain();
        // With activeAds 0 the icon must not be visible; GONE or INVISIBLE both pass.
        App.activeAds = 0;
        main.tollbar.ShowAdsIcon();
        assertNotEquals(View.VISIBLE, main.tollbar.re_ads.getVisibility());
    }
}
