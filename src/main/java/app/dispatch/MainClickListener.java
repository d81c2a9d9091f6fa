/*
 * Click listener on a Main: mode 0 forwards the clicked view to Main.avatarClick, and every other
 * mode forwards it to Main.openPrivateDialog.
 */
package app.dispatch;

import android.view.View;

import com.privemex.humphum.activity.Main;

public final class MainClickListener implements View.OnClickListener {
   public final int mode;
   public final Main main;

   public MainClickListener(Main main, int mode) {
      this.mode = mode;
      this.main = main;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            Main.avatarClick(this.main, view);
            break;
         default:
            Main.openPrivateDialog(this.main, view);
      }

   }
}
