/*
 * Click listener that passes the activity, a second object, and the clicked view to one handler
 * chosen by kind. Kind 0 expects a Game and a Dialog and calls onExitConfirm. Any other kind
 * expects a Main and a RelativeLayout and calls closeFriendlyDialog.
 */
package app.dispatch;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.privemex.humphum.activity.Game;
import com.privemex.humphum.activity.Main;

public final class ExitOrFriendlyCloseClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;
    /**
     * This field is typed as KeyEvent.Callback so that either a Dialog or a RelativeLayout fits,
     * since Dialog and View both implement it.
     */
    public final KeyEvent.Callback callback;

    public ExitOrFriendlyCloseClickListener(AppCompatActivity activity, KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Game game = (Game) activity;
                Dialog dialog = (Dialog) callback;
                Game.onExitConfirm(game, dialog, view);
                return;
            }
            default: {
                Main main = (Main) activity;
                RelativeLayout layout = (RelativeLayout) callback;
                Main.closeFriendlyDialog(main, layout, view);
            }
        }
    }
}
