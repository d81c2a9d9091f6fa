/*
 * Click listener that closes a dialog through a static handler of the activity it holds: mode 0
 * calls Main.closeEventDialog, and any other mode calls Top.onHelpCloseClick. Both receive the
 * activity, layout, dialog and view in that order, while the constructor takes the layout before
 * the dialog and the mode last.
 */
package app.dispatch;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.privemex.humphum.activity.Main;
import com.privemex.humphum.activity.Top;

public final class DialogLayoutClickListener implements View.OnClickListener {
   public final RelativeLayout layout;
   public final Dialog dialog;
   public final AppCompatActivity activity;
   public final int mode;

   public DialogLayoutClickListener(AppCompatActivity activity, RelativeLayout layout, Dialog dialog, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.layout = layout;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            Main.closeEventDialog((Main)this.activity, this.layout, this.dialog, view);
            break;
         default:
            Top.onHelpCloseClick((Top)this.activity, this.layout, this.dialog, view);
      }

   }
}
