/*
 * Runnable where mode 0 calls Main.runGetMessage, mode 1 calls Shop.stopMusic and mode 2 calls
 * Tollbar.runHideDownLayout on a RelativeLayout. The switch has no default branch, so any other
 * mode does nothing, and the target must match its mode's type or the cast fails.
 */
package app.dispatch;

import android.widget.RelativeLayout;

import com.privemex.humphum.activity.Main;
import com.privemex.humphum.activity.Shop;
import com.privemex.humphum.model.Tollbar;

public final class UiActionRunnable implements Runnable {
   public final Object target;
   public final int mode;

   public UiActionRunnable(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            Main.runGetMessage((Main)this.target);
            break;
         case 1:
            Shop.stopMusic((Shop)this.target);
            break;
         case 2:
            Tollbar.runHideDownLayout((RelativeLayout)this.target);
            break;
      }

   }
}
