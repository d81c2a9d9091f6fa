/*
 * Click listener dispatching by kind: 0 calls Main.onTelegramClick, 1 calls
 * Main.onCoinGame100Click, and any other value calls Top.onStudentTabClick, each with the clicked
 * view.
 */
package app.dispatch;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.privemex.humphum.activity.Main;
import com.privemex.humphum.activity.Top;

public final class MainTopClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;

    public MainTopClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 need a Main and the default needs a Top; a mismatch throws
        // ClassCastException when the view is clicked.
        switch (kind) {
            case 0: {
                Main main = (Main) activity;
                Main.onTelegramClick(main, view);
                return;
            }
            case 1: {
                Main main = (Main) activity;
                Main.onCoinGame100Click(main, view);
                return;
            }
            default: {
                Top top = (Top) activity;
                Top.onStudentTabClick(top, view);
                return;
            }
        }
    }

}
