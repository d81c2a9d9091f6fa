package app.dispatch;

import android.view.View;

import com.privemex.humphum.activity.Main;

/**
 * Mode 0 opens the support email on Main; any other mode runs Main.shopClick with the
 * clicked view.
 */
public final class MainActionClickListener implements View.OnClickListener {
   public final int mode;
   public final Main main;

   public MainActionClickListener(Main main, int mode) {
      this.mode = mode;
      this.main = main;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            Main.onSupportEmailClick(this.main, view);
            break;
         default:
            Main.shopClick(this.main, view);
      }

   }
}
