package adcontrol;

import android.content.Context;

import adshow.AdCallback;

import ir.tapsell.plus.e_2;

/**
 * The ad layer's controller: one instance, which stores the user's answer to the consent dialog
 * and tells its listener (when set) that the dialog was answered.
 */
public final class AdController implements AdCallback {

    private static final AdController INSTANCE = new AdController();

    public e_2 listener;

    private AdController() {
    }

    public static AdController getInstance() {
        return INSTANCE;
    }

    public static void setUserConsent(Context context, boolean consent) {
        context.getSharedPreferences("ad_consent", Context.MODE_PRIVATE).edit().putBoolean("user_consent", consent).apply();
    }
}
