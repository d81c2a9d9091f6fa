/*
 * Drives Main's friends dialog against StandInServer, with ann logged in and bob or others
 * registered beside her. The tests also call the server directly to register players, make friends
 * and send invitations, and they read results back through its latest message and friend list.
 * Each test opens Main through MainTest's start, opens the dialog from the friends image and waits
 * with MainTest's until for the network answers to reach the views before it asserts. MainTest's
 * stopAll runs after each test.
 */
package com.privemex.humphum.activity;

import static com.privemex.humphum.activity.MainTest.dialogWith;
import static com.privemex.humphum.activity.MainTest.idle;
import static com.privemex.humphum.activity.MainTest.start;
import static com.privemex.humphum.activity.MainTest.started;
import static com.privemex.humphum.activity.MainTest.until;
import static com.privemex.humphum.activity.StandInServer.latestMessage;
import static com.privemex.humphum.activity.StandInServer.login;
import static com.privemex.humphum.activity.StandInServer.post;
import static com.privemex.humphum.activity.StandInServer.postJson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privemex.humphum.App;
import com.privemex.humphum.R;
import com.privemex.humphum.model.CustomAccept;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.game.Preferences;

/** Main's friends dialog against the stand-in server: ann and bob. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    /**
     * stopAll is an instance method of MainTest, so a fresh MainTest is made just to call it.
     */
    @After
    public void stop() {
        new MainTest().stopAll();
    }

    /** Registers bob beside ann (who is logged in with coins) and returns bob's token. */
    private static String annAndBob(int coins) throws Exception {
        login("ann", coins);
        // bob signs in with android_id and username both set to bob, and his token is read from
        // the JSON answer of signin_new.
        return new JSONObject(post("app/signin_new.php", "android_id", "bob", "username", "bob")).getString("token");
    }

    /**
     * Clicks Main's friends image and returns whichever dialog holds txt_frind_1, as MainTest's
     * dialogWith finds it.
     */
    private static Dialog friends(Main main) throws Exception {
        main.findViewById(R.id.img_frinds).performClick();
        return dialogWith(R.id.txt_frind_1);
    }

    /** The list's row at position, laid out. */
    private static View row(Dialog dialog, int position) {
        RecyclerView list = dialog.findViewById(R.id.re_main);
        // An exact 1000 by 1000 measure and layout make the RecyclerView bind rows. Without a
        // laid-out holder, findViewHolderForAdapterPosition returns null and reading itemView
        // would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the adapter's item count, which needs no layout pass, so a deleted row counts as gone
     * as soon as the adapter drops it.
     */
    private static int rows(Dialog dialog) {
        return ((RecyclerView) dialog.findViewById(R.id.re_main)).getAdapter().getItemCount();
    }

    /**
     * Types name into edt_name and clicks txt_search. Any answer from the server arrives later, so
     * callers wait with until.
     */
    private static void search(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.edt_name)).setText(name);
        dialog.findViewById(R.id.txt_search).performClick();
    }

    /** ann invites bob to a 9-cell game (as ann's Game sends it) and returns the room id. */
    private static int invite() throws Exception {
        // bob is named as the invitee through the token field. The id in the JSON answer is the
        // room that later comes back as the idd extra and in the remove_ key.
        return new JSONObject(post("send_invitation", "username", "ann", "avatar", "", "model", "9", "token", "bob")).getInt("id");
    }

    /** A 12-letter name reads on one line in the dialog's two columns (text measured as on a phone). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theListShowsTheFriends() throws Exception {
        login("ann", 500);
        // Maximilianos has exactly 12 letters, the length the test's description names.
        post("app/signin_new.php", "android_id", "max", "username", "Maximilianos");
        // Looking up Maximilianos through get_user.php with ann's token makes him her friend
        // before the dialog opens, which is why one row is expected.
        post("app/get_user.php", "username", "Maximilianos", "token", new Preferences().getToken());
        Dialog dialog = friends(start("ann"));
        RecyclerView list = dialog.findViewById(R.id.re_main);
        // Waits for a non-zero width as well as for the single row, so getLineCount below reflects
        // a real layout.
        until(() -> list.getChildCount() == 1 && list.getChildAt(0).getWidth() > 0);
        TextView name = list.getChildAt(0).findViewById(R.id.txt_name);
        assertEquals("Maximilianos", name.getText().toString());
        assertEquals(1, name.getLineCount());
        // With false as the default, a missing anim_frind key fails the assertion just as a false
        // value does.
        assertTrue(new Preferences().prefs.getBoolean("anim_frind", false));
    }

    @Test
    public void searchAddsThePlayerToTheList() throws Exception {
        annAndBob(500);
        // carl is registered but is not yet anyone's friend, so the second search is what adds the
        // second row.
        post("app/signin_new.php", "android_id", "carl", "username", "carl");
        Dialog dialog = friends(start("ann"));
        // With no friends yet, the empty-list text shows first.
        until(() -> dialog.findViewById(R.id.txt_no_item_1).getVisibility() == View.VISIBLE);
        search(dialog, "bob");
        // The bob search has finished once the list has an adapter.
        until(() -> ((RecyclerView) dialog.findViewById(R.id.re_main)).getAdapter() != null);
        search(dialog, "carl");
        // Two rows means bob at position 0 and carl at 1. The next line reads carl from position
        // 1.
        until(() -> rows(dialog) == 2);
        assertEquals("carl", text(row(dialog, 1).findViewById(R.id.txt_name)));
        assertEquals(View.GONE, dialog.findViewById(R.id.txt_no_item_1).getVisibility());
        // The server's own friend list for ann's token also has two entries, so both searches were
        // stored on the server.
        assertEquals(2, new JSONArray(post("app/get_frieands.php", "token", new Preferences().getToken())).length());
    }

    @Test
    public void anEmptySearchShowsItsMessageAndSendsNothing() throws Exception {
        annAndBob(500);
        Dialog dialog = friends(start("ann"));
        // An empty name is refused before any request. The message is already there without until,
        // and the search progress bar stays INVISIBLE.
        search(dialog, "");
        assertEquals("نام کاربری دوست خود را وارد کنید", latestMessage());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void theListAndTheSearchAnsweredWithAnErrorStatusStopLoadingWithTheMessage() throws Exception {
        annAndBob(500);
        // admin/answer makes the server answer the given path with status 500: first the friend
        // list, then the user search.
        postJson("admin/answer", "{\"path\": \"/app/get_frieands.php\", \"status\": 500}");
        postJson("admin/answer", "{\"path\": \"/app/get_user.php\", \"status\": 500}");
        Main main = start("ann");
        Dialog dialog = friends(main);
        // progress_bar_1 is the list's loader. Once it is GONE the failed load has been handled,
        // and the message shown is the no_internet string.
        until(() -> dialog.findViewById(R.id.progress_bar_1).getVisibility() == View.GONE);
        assertEquals(main.getString(R.string.no_internet), latestMessage());
        search(dialog, "bob");
        // After the failed search, the search loader is INVISIBLE again and the button shows its
        // idle label once more.
        until(() -> dialog.findViewById(R.id.progress_bar).getVisibility() == View.INVISIBLE);
        assertEquals("جستجو", text(dialog.findViewById(R.id.txt_search)));
    }

    @Test
    public void removingAFriendDropsTheRowAndTellsTheServer() throws Exception {
        annAndBob(500);
        post("app/get_user.php", "username", "bob", "token", new Preferences().getToken());
        Dialog dialog = friends(start("ann"));
        until(() -> ((RecyclerView) dialog.findViewById(R.id.re_main)).getAdapter() != null);
        // Deleting the only row empties the adapter and shows the empty text without any wait. The
        // server side is then checked by polling.
        row(dialog, 0).findViewById(R.id.img_del).performClick();
        assertEquals(0, rows(dialog));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.txt_no_item_1).getVisibility());
        // Polls because the removal reaches the server asynchronously. An exception from post
        // counts as not yet.
        until(() -> {
            try {
                return new JSONArray(post("app/get_frieands.php", "token", new Preferences().getToken())).length() == 0;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void inviteNeeds150CoinsAndStartsAFriendlyGame() throws Exception {
        // 149 coins is one short of the 150 that the test's name gives as the invitation fee.
        annAndBob(149);
        post("app/get_user.php", "username", "bob", "token", new Preferences().getToken());
        Main main = start("ann");
        Dialog dialog = friends(main);
        until(() -> ((RecyclerView) dialog.findViewById(R.id.re_main)).getAdapter() != null);
        // txt_accept on a friend row opens the li_start panel, from which the game is started.
        row(dialog, 0).findViewById(R.id.txt_accept).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.li_start).getVisibility());
        // The first start is refused with the no_coin message. addCoins(1) brings ann to 150, and
        // the second click starts the game.
        dialog.findViewById(R.id.txt_online_1).performClick();
        assertEquals(main.getString(R.string.no_coin), latestMessage());
        new Preferences().addCoins(1);
        dialog.findViewById(R.id.txt_online_1).performClick();
        // idle(300) lets the start go through before the started Intent is read.
        idle(300);
        Intent game = started(main);
        // The Intent asks for a 9-cell board as a friendly game, with bob as color_enemy.
        assertEquals(9, game.getIntExtra("matrix", 0));
        assertTrue(game.getBooleanExtra("frind", false));
        assertEquals("bob", game.getStringExtra("color_enemy"));
    }

    @Test
    public void anInvitationOpensTheDialogOnResumeCountsDownAndAcceptingStartsItsRoom() throws Exception {
        String bob = annAndBob(500);
        int room = invite();
        // Storing bob's token makes the next Main run as bob, the invitee.
        new Preferences().setToken(bob);
        Main main = start("bob");
        // The invitation dialog opens by itself when Main resumes, with no click.
        Dialog dialog = dialogWith(R.id.li_accept);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.re_accept).getVisibility());
        LinearLayout invitations = dialog.findViewById(R.id.li_accept);
        until(() -> invitations.getChildCount() == 1);
        CustomAccept row = (CustomAccept) invitations.getChildAt(0);
        assertEquals("ann", row.nameText.getText().toString());
        // The countdown is written as minutes, space, colon, space, seconds, so a match on 1 :
        // digits shows that it is running in its second minute.
        until(() -> row.timeText.getText().toString().matches("1 : \\d+"));
        row.findViewById(R.id.txt_yes).performClick();
        idle(300);
        Intent game = started(main);
        assertEquals(room, game.getIntExtra("idd", 0));
        assertEquals(9, game.getIntExtra("matrix", 0));
        // Accepting also stores remove_ plus the room id as true; for room 7 the key would be
        // remove_7.
        assertTrue(new Preferences().prefs.getBoolean("remove_" + room, false));
    }

    @Test
    public void rejectingAnInvitationDropsItsRow() throws Exception {
        String bob = annAndBob(500);
        int room = invite();
        new Preferences().setToken(bob);
        new Preferences().editor.putBoolean("register_new", true).commit();
        Dialog dialog = friends(start("bob"));
        // Here the dialog is opened by hand, and its invitation list through the txt_accept tab.
        dialog.findViewById(R.id.txt_accept).performClick();
        LinearLayout invitations = dialog.findViewById(R.id.li_accept);
        until(() -> invitations.getChildCount() == 1);
        CustomAccept row = (CustomAccept) invitations.getChildAt(0);
        // Rejecting hides the row's layout (GONE) and records the same remove_ key that accepting
        // stores.
        row.closeButton.performClick();
        assertEquals(View.GONE, row.layout.getVisibility());
        assertTrue(new Preferences().prefs.getBoolean("remove_" + room, false));
    }

    @Test
    public void theShareButtonsInviteByTheAppsLinkAndOfferTheShareReward() throws Exception {
        annAndBob(500);
        Main main = start("ann");
        Dialog dialog = friends(main);
        // txt_frind_2 starts an ACTION_SEND Intent whose text ends with the store link built from
        // App.packageName.
        dialog.findViewById(R.id.txt_frind_2).performClick();
        Intent invite = started(main);
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).endsWith("bazaar://details?id=" + App.packageName));
        View panel = dialog.findViewById(R.id.re_up);
        // The panel's alpha must first dip below 1 and then come back to 1, so the zoom-in has
        // finished before the next click.
        until(() -> panel.getAlpha() < 1f);
        until(() -> panel.getAlpha() == 1f); // the panel has zoomed in
        // txt_frind_1 dims the panel to 0.8 and opens the txt_toast dialog. Its yes button starts
        // a chooser, and the panel returns to full alpha.
        dialog.findViewById(R.id.txt_frind_1).performClick();
        until(() -> panel.getAlpha() == 0.8f);
        dialogWith(R.id.txt_toast).findViewById(R.id.txt_yes).performClick();
        assertEquals(Intent.ACTION_CHOOSER, started(main).getAction());
        until(() -> panel.getAlpha() == 1f);
    }

    /**
     * Casts the view to TextView, so any other kind of view throws ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
