/*
 * Click listener bound to a Main, a dialog and its root layout. Mode 0 passes all three plus the
 * clicked view to Main.closeUpdateDialog, and any other mode passes them to
 * Main.closeNotificationDialog. The constructor takes the dialog before the layout, while both
 * handlers take the layout first.
 */
package app.dispatch;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.privemex.humphum.activity.Main;

public final class DialogClickListener implements View.OnClickListener {
   public final int mode;
   public final Main main;
   public final RelativeLayout layout;
   public final Dialog dialog;

   public DialogClickListener(int mode, Dialog dialog, RelativeLayout layout, Main main) {
      this.mode = mode;
      this.main = main;
      this.layout = layout;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            Main.closeUpdateDialog(this.main, this.layout, this.dialog, view);
            break;
         default:
            Main.closeNotificationDialog(this.main, this.layout, this.dialog, view);
      }

   }
}
