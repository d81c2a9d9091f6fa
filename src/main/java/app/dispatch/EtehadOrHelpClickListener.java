/*
 * Click listener that forwards the clicked view to one of two activity handlers: kind 0 casts
 * activity to Main and calls showEtehadMessage, and any other kind casts it to Top and calls
 * onHelpClick.
 */
package app.dispatch;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.privemex.humphum.activity.Main;
import com.privemex.humphum.activity.Top;

public final class EtehadOrHelpClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;

    public EtehadOrHelpClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // If kind does not match the activity type, the click fails with ClassCastException.
        switch (kind) {
            case 0: {
                Main main = (Main) activity;
                Main.showEtehadMessage(main, view);
                return;
            }
            default: {
                Top top = (Top) activity;
                Top.onHelpClick(top, view);
                return;
            }
        }
    }
}
