/*
 * Drives Main's register dialog against StandInServer, reusing MainTest's start, dialogWith, until
 * and text and its stopAll teardown. A device the server does not know gets the dialog.
 * phoneAndCode sends a number in the phone step, reads from the server's records the code issued
 * for it, then types and sends that code. A new number then goes on to the name step, and a known
 * one gets its profile restored. Other tests check the messages for a short phone, a wrong code, a
 * short or taken name, the privacy text, and the one-time sending of the ANDROID_ID.
 */
package com.privemex.humphum.activity;

import static com.privemex.humphum.activity.MainTest.dialogWith;
import static com.privemex.humphum.activity.MainTest.start;
import static com.privemex.humphum.activity.MainTest.text;
import static com.privemex.humphum.activity.MainTest.until;
import static com.privemex.humphum.activity.StandInServer.latestMessage;
import static com.privemex.humphum.activity.StandInServer.login;
import static com.privemex.humphum.activity.StandInServer.post;
import static com.privemex.humphum.activity.StandInServer.postJson;
import static com.privemex.humphum.activity.StandInServer.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.privemex.humphum.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.game.Preferences;

/** Main's register dialog against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @After
    public void stop() {
        // STARTED is static in MainTest, so a fresh instance still tears down the Mains started
        // here.
        new MainTest().stopAll();
    }

    /** Main on a device the server does not know, showing its register dialog. */
    private static Dialog register() throws Exception {
        // new-device is never registered on the server, so Main opens with its register dialog.
        start("new-device");
        return dialogWith(R.id.li_phone);
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** From the dialog's first step: the phone step, the phone sent, and the code the server issued typed in. */
    private static void phoneAndCode(Dialog dialog, String phone) throws Exception {
        // txt_edit_phone switches the dialog to its phone step.
        dialog.findViewById(R.id.txt_edit_phone).performClick();
        type(dialog, R.id.edt_pass, phone);
        dialog.findViewById(R.id.txt_register).performClick();
        // li_vorod becomes visible once the server has answered the code request.
        until(() -> dialog.findViewById(R.id.li_vorod).getVisibility() == View.VISIBLE);
        // The code is read from the server's records under the phone number, because the request's
        // answer does not hold it.
        type(dialog, R.id.edt_code, String.valueOf(state().getJSONObject("codes").getInt(phone)));
        dialog.findViewById(R.id.txt_login).performClick();
    }

    @Test
    public void aNewPlayerRegistersByPhoneCodeAndName() throws Exception {
        // No users on the server, so this number is new and the name step follows.
        post("admin/reset");
        Main main = start("new-device");
        Dialog dialog = dialogWith(R.id.li_phone);
        phoneAndCode(dialog, "09120000001");
        until(() -> dialog.findViewById(R.id.li_name).getVisibility() == View.VISIBLE);
        type(dialog, R.id.edt_name, "nima");
        dialog.findViewById(R.id.txt_update).performClick();
        until(() -> new Preferences().getName().equals("nima"));
        assertEquals("nima", text(main, R.id.txt_user_name));
    }

    @Test
    public void aReturningPlayersPhoneLoginRestoresTheProfile() throws Exception {
        post("admin/reset");
        // Builds a returning player directly on the server: code request, sign-in with that code,
        // a name, then items including share 1, a friend and an avatar.
        post("app/set_sms.php", "phone", "09120000002");
        String code = String.valueOf(state().getJSONObject("codes").getInt("09120000002"));
        String token = new JSONObject(post("app/signin.php", "phone", "09120000002", "code", code)).getString("token");
        post("app/update_name.php", "token", token, "name", "sara");
        post("app/update_items.php", "token", token, "coin", "900", "win", "4", "losses", "1", "level", "5", "emtiaz", "30",
                "share", "1", "my_frind", "ann", "my_avatar", "a.png");
        // The same phone login, from the register dialog of a new device.
        phoneAndCode(register(), "09120000002");
        Preferences prefs = new Preferences();
        // The login is complete once the stored token matches; each item is then read back from
        // Preferences.
        until(() -> prefs.getToken().equals(token));
        assertEquals("sara", prefs.getName());
        assertEquals(900, prefs.getCoins());
        assertEquals(5, prefs.getLevel());
        assertEquals(30, prefs.prefs.getInt("emtiaz", 0));
        assertEquals(4, prefs.prefs.getInt("win", 0));
        assertEquals("ann", prefs.prefs.getString("my_frind", ""));
        assertTrue(prefs.isShared());
        assertEquals("شما با موفقیت به حساب خود وارد شدید", latestMessage());
    }

    @Test
    public void aShortPhoneOrAWrongCodeIsRefusedWithItsMessage() throws Exception {
        post("admin/reset");
        // the code goes to the phone alone: its request's answer does not hold it
        assertFalse(new JSONObject(post("app/set_sms.php", "phone", "09120000004")).has("code"));
        Dialog dialog = register();
        dialog.findViewById(R.id.txt_edit_phone).performClick();
        // Four digits are refused on the device with its message, so the server still holds only
        // the one code requested above.
        type(dialog, R.id.edt_pass, "0912");
        dialog.findViewById(R.id.txt_register).performClick();
        assertEquals("شماره تلفن خود را صحیح وارد کنید", latestMessage());
        assertEquals(1, state().getJSONObject("codes").length());
        // a code request answered with an error status gives the button back
        postJson("admin/answer", "{\"path\": \"/app/set_sms.php\", \"status\": 500}");
        type(dialog, R.id.edt_pass, "09120000003");
        dialog.findViewById(R.id.txt_register).performClick();
        // The hidden progress bar and the restored button text show the failed request is over.
        until(() -> dialog.findViewById(R.id.progress_bar).getVisibility() == View.INVISIBLE);
        assertEquals("دریافت کد", text(dialog, R.id.txt_register));
        assertEquals(dialog.getContext().getString(R.string.no_internet), latestMessage());
        // Status 0 for this path lets the next code request through.
        postJson("admin/answer", "{\"path\": \"/app/set_sms.php\", \"status\": 0}");
        dialog.findViewById(R.id.txt_register).performClick();
        until(() -> dialog.findViewById(R.id.li_vorod).getVisibility() == View.VISIBLE);
        int code = state().getJSONObject("codes").getInt("09120000003");
        // Types code + 1, or 1000 when the code is 9999, so the typed code never equals the issued
        // one.
        type(dialog, R.id.edt_code, String.valueOf(code == 9999 ? 1000 : code + 1));
        dialog.findViewById(R.id.txt_login).performClick();
        until(() -> dialog.findViewById(R.id.progress_bar_1).getVisibility() == View.INVISIBLE);
        assertEquals("کد تایید اشتباه است", latestMessage());
        // A wrong code creates no user on the server.
        assertEquals(0, state().getJSONArray("users").length());
    }

    @Test
    public void aShortOrTakenNameIsRefusedWithItsMessage() throws Exception {
        // The server holds one user named taken; clearing the local token brings up the register
        // dialog on start.
        login("taken", 500);
        new Preferences().setToken("");
        Dialog dialog = register();
        // Two letters are refused on the device before any request.
        type(dialog, R.id.edt_name, "ab");
        dialog.findViewById(R.id.txt_update).performClick();
        assertEquals("نام یا لقب خود را وارد کنید", latestMessage());
        type(dialog, R.id.edt_name, "taken");
        dialog.findViewById(R.id.txt_update).performClick();
        // The taken name is refused by the server; the hidden progress bar marks the answer.
        until(() -> dialog.findViewById(R.id.progress_bar_3).getVisibility() == View.INVISIBLE);
        assertEquals("این نام قبلا انتخاب شده است", latestMessage());
        assertEquals("", new Preferences().getToken());
        // No token is stored and the server still has only its one user.
        assertEquals(1, state().getJSONArray("users").length());
    }

    @Test
    public void thePrivacyLinkShowsThePolicy() throws Exception {
        post("admin/reset");
        Dialog dialog = register();
        dialog.findViewById(R.id.txt_private).performClick();
        Dialog privacy = dialogWith(R.id.txt_toast);
        // The dialog text must equal the raw private_policy resource read as UTF-8.
        try (InputStream policy = privacy.getContext().getResources().openRawResource(R.raw.private_policy)) {
            assertEquals(new String(policy.readAllBytes(), StandardCharsets.UTF_8), text(privacy, R.id.txt_toast));
        }
    }

    @Test
    public void aTokenWithoutTheFlagSendsTheAndroidIdOnce() throws Exception {
        // login stores ann's token without the register_new flag, so Main sends this device's ID
        // and then sets the flag.
        login("ann", 500);
        start("dev-9");
        until(() -> new Preferences().prefs.getBoolean("register_new", false));
        // The server now finds ann by dev-9.
        assertEquals("ann", new JSONObject(post("app/check_login.php", "android_id", "dev-9")).getString("username"));
        // Moves ann's record to another ID, so a second send from dev-9 would make check_login
        // find it again.
        post("app/update_android_id.php", "token", new Preferences().getToken(), "android_id", "other");
        // Tears down the first Main before starting again on the same device.
        stop();
        start("dev-9");
        Thread.sleep(1000);
        // With the flag already set, the second start sends nothing, so after 1 s the server still
        // does not know dev-9.
        assertFalse(new JSONObject(post("app/check_login.php", "android_id", "dev-9")).getBoolean("status"));
    }
}
