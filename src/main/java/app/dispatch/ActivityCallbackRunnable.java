/*
 * Runs one of two activity callbacks chosen by kind: 0 treats the stored activity as Main and
 * calls runProfile, and any other value treats it as Top and calls releaseAudioOnPause.
 */
package app.dispatch;

import androidx.appcompat.app.AppCompatActivity;

import com.privemex.humphum.activity.Main;
import com.privemex.humphum.activity.Top;

public final class ActivityCallbackRunnable implements Runnable {
    public final int kind;
    public final AppCompatActivity activity;

    public ActivityCallbackRunnable(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The cast must match kind, or run throws ClassCastException.
        switch (kind) {
            case 0: {
                Main main = (Main) activity;
                Main.runProfile(main);
                return;
            }
            default: {
                Top top = (Top) activity;
                Top.releaseAudioOnPause(top);
                return;
            }
        }
    }
}
