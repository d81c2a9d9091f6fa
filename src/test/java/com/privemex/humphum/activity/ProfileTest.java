/*
 * Drives the Profile activity against StandInServer to check buying avatars and renaming. Each
 * test seeds an account with login, builds Profile with Robolectric, clicks views, then reads
 * Preferences, the latest message and the server's records. openWithAvatars waits until the
 * avatars are placed before a test picks one by column and index; rename opens the name dialog and
 * submits it, and its answer may come later from another thread.
 */
package com.privemex.humphum.activity;

import static com.privemex.humphum.activity.StandInServer.latestMessage;
import static com.privemex.humphum.activity.StandInServer.login;
import static com.privemex.humphum.activity.StandInServer.post;
import static com.privemex.humphum.activity.StandInServer.postJson;
import static com.privemex.humphum.activity.StandInServer.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privemex.humphum.R;
import com.privemex.humphum.model.CustomAvatar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.game.Preferences;

/** The stand-in server's avatars: avatar/1.png free (left), avatar/2.png 300 coins (right), avatar/3.png 600 (left). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static Profile openWithAvatars() throws Exception {
        // setup takes Profile through create, start and resume; no controller is kept, so these
        // activities are not torn down here.
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        LinearLayout right = profile.findViewById(R.id.linear_right);
        // The right column holds only avatar/2.png, so one child there means the avatars have been
        // placed.
        waitFor(() -> right.getChildCount() == 1);
        return profile;
    }

    private static CustomAvatar avatar(Profile profile, int column, int index) {
        // index counts within the column: left 0 is avatar/1.png, left 1 is avatar/3.png, right 0
        // is avatar/2.png.
        return (CustomAvatar) ((LinearLayout) profile.findViewById(column)).getChildAt(index);
    }

    /** Opens the rename dialog, types name and sends it. */
    private static void rename(Profile profile, String name) {
        profile.findViewById(R.id.img_edit).performClick();
        // The click is taken to show the rename dialog at once as the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_name)).setText(name);
        dialog.findViewById(R.id.txt_register).performClick();
    }

    @Test
    public void buyingAnAvatarSpendsItsPriceAndSelectsIt() throws Exception {
        login("dave", 500);
        // Right column, index 0: avatar/2.png at 300 coins.
        CustomAvatar second = avatar(openWithAvatars(), R.id.linear_right, 0);
        second.shopText.performClick();
        Preferences prefs = new Preferences();
        // 500 − 300 = 200 coins remain, and the avatar is stored both as the current avatar and as
        // my_avatar.
        assertEquals(200, prefs.getCoins());
        assertEquals("avatar/2.png", prefs.getAvatar());
        assertEquals("avatar/2.png", prefs.prefs.getString("my_avatar", ""));
        assertEquals("انتخاب شده", second.shopText.getText().toString());
    }

    @Test
    public void anAvatarDearerThanTheCoinsIsNotBought() throws Exception {
        login("dave", 500);
        Profile profile = openWithAvatars();
        // Left column, index 1 is avatar/3.png at 600 coins, more than the 500 held.
        avatar(profile, R.id.linear_left, 1).shopText.performClick();
        assertEquals(profile.getString(R.string.no_coin), latestMessage());
        assertEquals(500, new Preferences().getCoins());
        // Nothing is spent and my_avatar stays empty.
        assertEquals("", new Preferences().prefs.getString("my_avatar", ""));
    }

    @Test
    public void renamingSendsTheNameAndThenTakes100Coins() throws Exception {
        login("dave", 500);
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        // a rename answered with an error status costs nothing and gives the button back
        postJson("admin/answer", "{\"path\": \"/app/update_name.php\", \"status\": 500}");
        rename(profile, "david");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button text returning marks the failed request as finished.
        waitFor(() -> "ارسال".equals(((TextView) dialog.findViewById(R.id.txt_register)).getText().toString()));
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(profile.getString(R.string.no_internet), latestMessage());
        assertEquals(500, new Preferences().getCoins());
        // Answering status 0 for this path lets the second send through, as the checks after it
        // show.
        postJson("admin/answer", "{\"path\": \"/app/update_name.php\", \"status\": 0}");
        dialog.findViewById(R.id.txt_register).performClick();
        waitFor(() -> new Preferences().getName().equals("david"));
        // The name costs 100 coins: 500 − 100 = 400, and the server now holds the new name.
        assertEquals(400, new Preferences().getCoins());
        assertEquals("david", new JSONObject(post("app/check_login.php", "android_id", "dave")).getString("username"));
    }

    @Test
    public void renamingWithFewerThan100CoinsIsRefused() throws Exception {
        // 99 coins, one short of the 100 a rename costs.
        login("dave", 99);
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        rename(profile, "david");
        assertEquals(profile.getString(R.string.no_coin), latestMessage());
        // Refused before anything is sent, so the old name stays.
        assertEquals("dave", new Preferences().getName());
    }

    @Test
    public void aTwoLetterNameIsNotSent() throws Exception {
        login("dave", 500);
        // Two letters inside the spaces, which the name check refuses.
        rename(Robolectric.buildActivity(Profile.class).setup().get(), " da ");
        assertEquals("نام یا لقب خود را وارد کنید", latestMessage());
        assertEquals("dave", new Preferences().getName());
        // Neither the name nor the coins change.
        assertEquals(500, new Preferences().getCoins());
    }
}
