/*
 * Drives the Main activity under Robolectric against StandInServer. Each test seeds the server
 * (login, admin posts) or the shared Preferences, starts Main through start, then clicks views and
 * checks texts, dialogs, stored preferences, started intents or the server's records. start
 * records every controller in STARTED, and stopAll, run after each test, tears them all down so
 * timers and countdowns from one test cannot tick into the next. Because the server answers on
 * other threads, until and dialogWith alternate steps of the main looper's clock with real sleeps,
 * and started skips the permission request that Main fires first. RegisterTest reuses these static
 * helpers.
 */
package com.privemex.humphum.activity;

import static com.privemex.humphum.activity.StandInServer.latestMessage;
import static com.privemex.humphum.activity.StandInServer.login;
import static com.privemex.humphum.activity.StandInServer.post;
import static com.privemex.humphum.activity.StandInServer.postJson;
import static com.privemex.humphum.activity.StandInServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.privemex.humphum.App;
import com.privemex.humphum.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dispatch.CountdownRunnable;
import app.game.Preferences;
import kotlin.jvm.internal.Ref;

/** Main's jobs against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Every controller that start built, in start order; it is static so RegisterTest can share
     * it, and stopAll empties it so it spans only one test.
     */
    private static final List<ActivityController<Main>> STARTED = new ArrayList<>();

    /** Starts Main on a device whose ANDROID_ID is androidId (Robolectric sets none). */
    static Main start(String androidId) {
        // Music off: Robolectric's MediaPlayer knows no data for raw/music.
        new Preferences().editor.putBoolean("music_game", false).commit();
        App.titleAds = ""; // static: unset, so Main fetches get_value.php as on a fresh start
        // Frames at 16 ms as a phone's, not one per clock step: the toolbar's animations replay forever.
        ShadowChoreographer.setPaused(true);
        // With the choreographer paused, a frame runs only when the looper clock passes another 16
        // ms, so idle(600) below gives about 37 frames instead of an endless replay.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // Set before the activity is built, so Main sees this ID from its first lifecycle step;
        // the server finds stored accounts by it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        // setup takes the activity through create, start and resume; the controller is kept so
        // stopAll can later pause, stop and destroy it.
        STARTED.add(Robolectric.buildActivity(Main.class).setup());
        // 600 ms of looper clock lets the work posted during startup and its first frames run;
        // server answers that arrive later are what until waits for.
        idle(600);
        // The last controller added is the one just built, so this returns the new Main.
        return STARTED.get(STARTED.size() - 1).get();
    }

    /** Pauses and destroys the started Mains, which stops their timers and the invitations' countdowns. */
    @After
    public void stopAll() {
        // Each controller is torn down in turn, including any from earlier start calls in the same
        // test.
        for (ActivityController<Main> controller : STARTED) {
            // A RuntimeException from CanselTimerAccept is swallowed, as the catch variable says
            // it means no invitations, so the remaining controllers are still torn down.
            try {
                controller.get().CanselTimerAccept();
            } catch (RuntimeException noInvitations) {
            }
            // Pause, stop and destroy in the order Android uses, so Main's own teardown runs and
            // its timers stop.
            controller.pause().stop().destroy();
        }
        // Cleared so the next test starts with no controllers left over.
        STARTED.clear();
    }

    /**
     * Looks id up in a Dialog, otherwise casts to an Activity; any other object, a missing view or
     * a view that is not a TextView throws and fails the test.
     */
    static String text(Object dialogOrActivity, int id) {
        View view = dialogOrActivity instanceof Dialog ? ((Dialog) dialogOrActivity).findViewById(id)
                : ((android.app.Activity) dialogOrActivity).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /**
     * Runs the main looper a frame (16 ms of its clock) at a time until done holds, for at most 10 s: the
     * server answers on other threads, and a pending layout holds the answers back until its frame.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        // 200 rounds, each 16 ms of looper time and 50 ms of real sleep; the sleep lets server
        // threads answer, giving 200 × 50 ms = 10 s of wall time.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(16);
            Thread.sleep(50);
        }
        // Checked once more after the loop, so a condition still false fails here with this
        // message rather than later.
        assertTrue("not within 10 s", done.getAsBoolean());
    }

    /** The latest dialog once it is the one holding id. */
    static Dialog dialogWith(int id) throws InterruptedException {
        // Waits for the view as well as a dialog, because an earlier dialog can still be the
        // latest one while the wanted one is pending.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs every task due within that
        // window, frames included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity Main started, past the notification-permission request of its onCreate. */
    static Intent started(Main main) {
        // Robolectric keeps started intents in a queue and each call takes the next one.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // A permission request at the head is skipped once, so tests see the activity they caused;
        // null means nothing else was started.
        return intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())
                ? shadowOf(main).getNextStartedActivity() : intent;
    }

    private static Preferences prefs() {
        // A new Preferences on each call; the tests rely on it reading the same stored values Main
        // writes.
        return new Preferences();
    }

    @Test
    public void opensWithThePlayerAndSendsTheItems() throws Exception {
        // login seeds the server with ann holding 700 coins and, as later tests read back with
        // getToken, stores the account's token locally.
        login("ann", 700);
        Main main = start("ann");
        assertEquals("ann", text(main, R.id.txt_user_name));
        assertEquals("1", text(main, R.id.txt_level));
        assertEquals("700", text(main, R.id.txt_scour));
        // Main sends its items after opening; waitFor polls check_login until the server's coin
        // field reads 700, counting any parse or request error as not yet.
        waitFor(() -> {
            try {
                return new JSONObject(post("app/check_login.php", "android_id", "ann")).getInt("coin") == 700;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void firstStartTurnsOldWinsIntoPointsAndALevel() throws Exception {
        login("ann", 700);
        // Wins and losses stored before Main first runs; starting it must turn 3 wins and 2 losses
        // into level 3 and 100 points.
        prefs().editor.putInt("win", 3).putInt("losses", 2).commit();
        start("ann");
        assertEquals(3, prefs().getLevel());
        assertEquals(100, prefs().prefs.getInt("emtiaz", 0));
        // The level dialog is found by its coin view and must show the new level 3.
        assertEquals("3", text(dialogWith(R.id.txt_coin), R.id.txt_level));
    }

    @Test
    public void aStoredAccountIsRestoredByAndroidId() throws Exception {
        // Empties the server so that dev-1 below is its only account.
        post("admin/reset");
        // The account is made on the server only; the app can learn of it solely through its
        // ANDROID_ID.
        String token = new JSONObject(post("app/signin_new.php", "android_id", "dev-1", "username", "bob")).getString("token");
        Main main = start("dev-1");
        // Restoring is done once the stored token equals the one the server issued.
        until(() -> prefs().getToken().equals(token));
        assertEquals("bob", text(main, R.id.txt_user_name));
        assertEquals("bob", prefs().getName());
    }

    @Test
    public void theWheelCountdownTicksAndTheGiftBoxTellsTheTimeLeft() throws Exception {
        // After update_time for ann's token, the wheel is not ready and Main shows a countdown
        // starting just under a day.
        post("app/update_time.php", "token", login("ann", 700));
        Main main = start("ann");
        // The timer row appears first; then its text must read 23 : 59 : followed by seconds.
        until(() -> main.findViewById(R.id.li_timer).getVisibility() == View.VISIBLE);
        until(() -> text(main, R.id.txt_timer).startsWith("23 : 59 : "));
        // With the wheel not ready, the gift box only shows a message starting with the hours
        // left, and no activity is started.
        main.findViewById(R.id.re_gift).performClick();
        assertTrue(latestMessage().startsWith("23 "));
        assertNull(started(main));
    }

    @Test
    public void aReadyWheelOpensTheBonusWheel() throws Exception {
        login("ann", 700);
        Main main = start("ann");
        // getWheel turns true once Main has learned the wheel is ready.
        until(main::getWheel);
        main.findViewById(R.id.re_gift).performClick();
        // 300 ms lets the click's posted work start the activity before its intent is read.
        idle(300);
        assertEquals(BonusWheel.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void theConfigShowsAMandatoryUpdateFillsTheHouseAdAndStoresTheLinks() throws Exception {
        login("ann", 700);
        // Replaces the server's config: version 2 with mandatory_update set, the house-ad fields,
        // active_ads on, and the two support links.
        postJson("admin/content", "{\"value\": {\"latest_version\": \"2\", \"mandatory_update\": \"1\", \"title_ads\": \"T\","
                + " \"desc_ads\": \"D\", \"icon_ads\": \"I\", \"pic_ads\": \"P\", \"btn_ads\": \"B\", \"url_ads\": \"U\","
                + " \"active_ads\": \"1\", \"eitaa\": \"https://eitaa.com/x\", \"telegram\": \"https://t.me/x\"}}");
        start("ann");
        Dialog update = dialogWith(R.id.txt_yes);
        // A mandatory update hides the close button, leaving only the yes choice.
        assertEquals(View.GONE, update.findViewById(R.id.img_close).getVisibility());
        // App's static ad fields, joined with spaces, must equal the config values in the same
        // order.
        assertEquals("T D I P B U 1", App.titleAds + " " + App.descAds + " " + App.iconAds + " " + App.picAds + " "
                + App.btnAds + " " + App.urlAds + " " + App.activeAds);
        assertEquals("https://t.me/x", prefs().prefs.getString("telegram", ""));
        assertEquals("https://eitaa.com/x", prefs().prefs.getString("eitaa", ""));
    }

    @Test
    public void aMessageGiftAddsItsCoinsAndPointsOnceTheServerConfirms() throws Exception {
        // Posts a message for ann's token carrying a gift of 50 coins and 20 points.
        post("admin/message", "token", login("ann", 700), "title", "جایزه اول", "gift", "50", "emtiaz", "20");
        start("ann");
        Dialog gift = dialogWith(R.id.txt_gift);
        assertEquals("50", text(gift, R.id.txt_gift));
        gift.findViewById(R.id.txt_close).performClick();
        gift.findViewById(R.id.txt_close).performClick();
        // 700 + 50 = 750; the coins are only added once the server confirms the message.
        until(() -> prefs().getCoins() == 750);
        assertEquals(20, prefs().prefs.getInt("emtiaz", 0));
        // The message was consumed, so get_message now answers status false.
        assertFalse(new JSONObject(post("app/get_message.php", "token", prefs().getToken())).getBoolean("status"));
    }

    @Test
    public void theEventBoxCountsDownAndStartsAnEventGame() throws Exception {
        login("ann", 700);
        // An event with entry coin 100, gift 300, win 2 and 3600 seconds left.
        postJson("admin/content", "{\"event\": {\"title\": \"Cup\", \"pic\": \"\", \"coin\": 100, \"gift\": 300, \"win\": 2,"
                + " \"seconds\": 3600}}");
        // Level 7, the lowest at which theEventIsClosedBelowLevel7 does not refuse the event.
        prefs().setLevel(7);
        Main main = start("ann");
        // 3600 s shows as minutes and seconds; the pattern takes minutes 50 to 59 followed by any
        // seconds, so a few ticks may have passed.
        until(() -> text(main, R.id.txt_timer_event).matches("5\\d : \\d+"));
        main.findViewById(R.id.re_event).performClick();
        Dialog event = dialogWith(R.id.txt_3);
        assertEquals("Cup", text(event, R.id.txt_toast));
        // The third choice starts the event game, which needs 600 ms of looper time to be started.
        event.findViewById(R.id.txt_3).performClick();
        idle(600);
        Intent game = started(main);
        assertTrue(game.getBooleanExtra("event", false));
        assertEquals(300, game.getIntExtra("gift", 0));
        // idd carries 2, the same as the event's win value here.
        assertEquals(2, game.getIntExtra("idd", 0));
    }

    @Test
    public void theEventIsClosedBelowLevel7() throws Exception {
        login("ann", 700);
        postJson("admin/content", "{\"event\": {\"title\": \"Cup\", \"pic\": \"\", \"coin\": 100, \"gift\": 300, \"win\": 2,"
                + " \"seconds\": 3600}}");
        Main main = start("ann");
        // Waits until the event box is shown; clicking it at level 1 only shows the event message.
        until(() -> main.findViewById(R.id.re_event).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.re_event).performClick();
        assertEquals(main.getString(R.string.event), latestMessage());
    }

    @Test
    public void theEventCountdownTakesAnHourOnlyWhenMinutesAndSecondsAreUsedUp() {
        // No server account is needed, because the countdown is driven directly.
        Main main = start("ann");
        Ref.IntRef sec = new Ref.IntRef(), min = new Ref.IntRef(), hours = new Ref.IntRef();
        sec.element = 1;
        hours.element = 1;
        // One hour, zero minutes and one second, held in shared IntRefs the runnable updates.
        CountdownRunnable tick = new CountdownRunnable(main, sec, min, hours);
        tick.run();
        // The first run shows hours, minutes and seconds as 1 : 0 : 1.
        assertEquals("1 : 0 : 1", text(main, R.id.txt_timer_event));
        tick.run();
        // With minutes and seconds used up, the second run takes the hour and shows only minutes
        // and seconds, 59 : 59.
        assertEquals("59 : 59", text(main, R.id.txt_timer_event));
    }

    @Test
    public void aLevelUpShowsTheRewardItPays() throws Exception {
        login("ann", 700);
        // Level 50 with 5000 points makes Main level up to 51 on start.
        prefs().setLevel(50);
        prefs().setScore(5000);
        Main main = start("ann");
        Dialog level = dialogWith(R.id.txt_coin);
        // The reward is 500 coins, paid when the dialog is closed: 700 + 500 = 1200.
        assertEquals("500", text(level, R.id.txt_coin));
        assertEquals("51", text(main, R.id.txt_level));
        level.findViewById(R.id.txt_close).performClick();
        assertEquals(1200, prefs().getCoins());
    }

    @Test
    public void theCoinGamesStartGameWith9Or16Cells() throws Exception {
        login("ann", 700);
        // help_game marks the help as seen, so the first click goes straight to a game.
        prefs().editor.putBoolean("help_game", true).commit();
        Main main = start("ann");
        main.findViewById(R.id.txt_online_1).performClick();
        idle(300);
        // txt_online_1 asks for a 9-cell board; txt_online_2 below asks for 16 cells with a 400
        // gift.
        assertEquals(9, started(main).getIntExtra("matrix", 0));
        main.findViewById(R.id.txt_online_2).performClick();
        idle(300);
        Intent game = started(main);
        assertEquals(16, game.getIntExtra("matrix", 0));
        assertEquals(400, game.getIntExtra("gift", 0));
    }

    @Test
    public void theCoinGamesCheckAccountHelpNetworkAndCoinsInThatOrder() throws Exception {
        // 99 coins, too few for txt_online_1 as the last check below shows.
        login("ann", 99);
        String token = prefs().getToken();
        // An empty token, together with an unknown device, leaves Main with no account, so it
        // shows the register dialog.
        prefs().setToken("");
        Main main = start("unknown-device");
        Dialog register = dialogWith(R.id.li_phone);
        main.findViewById(R.id.txt_online_1).performClick();
        // No new dialog opens: the account check refuses the click first.
        assertEquals(register, ShadowDialog.getLatestDialog());
        prefs().setToken(token);
        main.findViewById(R.id.txt_online_1).performClick();
        // With the token back, the help is shown first; its button text is checked.
        assertEquals("بعدی", text(dialogWith(R.id.img_help), R.id.txt_close));
        prefs().editor.putBoolean("help_game", true).commit();
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline check.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        main.findViewById(R.id.txt_online_1).performClick();
        // Help seen but offline: the network check refuses with the internet message.
        assertEquals(main.getString(R.string.internet), latestMessage());
        shadowOf(manager).setActiveNetworkInfo(network);
        main.findViewById(R.id.txt_online_1).performClick();
        // Back online, the last check refuses 99 coins with the no-coin message.
        assertEquals(main.getString(R.string.no_coin), latestMessage());
        idle(300);
        // All four checks refused, so no game was started.
        assertNull(started(main));
    }

    @Test
    public void theHelpHasFivePagesAndIsThenMarkedSeen() throws Exception {
        login("ann", 700);
        Main main = start("ann");
        main.findViewById(R.id.img_help).performClick();
        Dialog help = dialogWith(R.id.img_help);
        // Four clicks page through; help_game stays false until the fifth page's button, whose
        // text is checked before the last click.
        for (int i = 0; i < 4; i++) {
            assertFalse(prefs().prefs.getBoolean("help_game", false));
            help.findViewById(R.id.txt_close).performClick();
        }
        assertEquals("پایان", text(help, R.id.txt_close));
        help.findViewById(R.id.txt_close).performClick();
        assertTrue(prefs().prefs.getBoolean("help_game", false));
    }

    @Test
    public void sharingPays100CoinsOnce() throws Exception {
        login("ann", 700);
        Main main = start("ann");
        main.findViewById(R.id.img_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, started(main).getAction());
        // 10 s of looper time passes before the 100 coins arrive: 700 + 100 = 800, and isShared is
        // then set.
        idle(10000);
        assertEquals(800, prefs().getCoins());
        assertTrue(prefs().isShared());
        main.findViewById(R.id.img_share).performClick();
        // A second share after isShared pays nothing, so the coins stay at 800.
        idle(10000);
        assertEquals(800, prefs().getCoins());
    }

    @Test
    public void theButtonsOpenTopShopAndProfile() throws Exception {
        login("ann", 700);
        Main main = start("ann");
        // Parallel arrays: each button must start the screen at the same index.
        int[] buttons = {R.id.img_top, R.id.img_shop, R.id.img_avatar};
        Class<?>[] screens = {Top.class, Shop.class, Profile.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            idle(300);
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }
    }

    @Test
    public void supportOffersEmailTelegramAndEitaa() throws Exception {
        login("ann", 700); // the server's default content gives the Telegram and Eitaa links
        Main main = start("ann");
        // Waits until both links are stored, because the support dialog's choices open them.
        until(() -> !prefs().prefs.getString("eitaa", "").isEmpty() && !prefs().prefs.getString("telegram", "").isEmpty());
        main.findViewById(R.id.img_support).performClick();
        Dialog support = dialogWith(R.id.txt_email);
        support.findViewById(R.id.txt_email).performClick();
        // The email choice is wrapped in a chooser whose inner intent is a SENDTO.
        assertEquals(Intent.ACTION_SENDTO, ((Intent) started(main).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        support.findViewById(R.id.txt_telegram).performClick();
        assertEquals(prefs().prefs.getString("telegram", ""), started(main).getDataString());
        support.findViewById(R.id.txt_eita).performClick();
        assertEquals(prefs().prefs.getString("eitaa", ""), started(main).getDataString());
    }

    @Test
    public void rateSavesItsFlagAndAboutShowsItsMessage() throws Exception {
        login("ann", 700);
        Main main = start("ann");
        main.findViewById(R.id.img_rate).performClick();
        assertTrue(prefs().prefs.getBoolean("rate", false));
        // The rate flag is saved before the store link for the app's package opens.
        assertEquals("bazaar://details?id=" + App.packageName, started(main).getDataString());
        main.findViewById(R.id.img_about).performClick();
        assertEquals(main.getString(R.string.etehad), latestMessage());
    }

    @Test
    public void aRefusedNotificationPermissionLeadsToTheAppSettings() throws Exception {
        login("ann", 700);
        Main main = start("ann");
        // Main asked for the notification permission on start; the denial is fed back with the
        // same request code.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked[0]);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked,
                new int[] {PackageManager.PERMISSION_DENIED});
        // The dialog after a denial offers yes, which opens this app's system settings page.
        Dialog dialog = dialogWith(R.id.txt_no);
        dialog.findViewById(R.id.txt_yes).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(main).getAction());
    }

    @Test
    public void backOpensTheExitDialog() throws Exception {
        login("ann", 700);
        Main main = start("ann");
        main.onBackPressed();
        assertNotNull(dialogWith(R.id.txt_no));
        // Back opens the exit dialog without finishing the activity.
        assertFalse(main.isFinishing());
    }
}
