/*
 * Runnable whose mode picks the action: mode 0 runs Main.runShop on the held activity, which must
 * then be a Main, and any other mode just finishes the activity.
 */
package app.dispatch;

import android.app.Activity;

import com.privemex.humphum.activity.Main;

public final class ActivityFinishRunnable implements Runnable {
   public final int mode;
   public final Activity activity;

   public ActivityFinishRunnable(Activity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            Main.runShop((Main)this.activity);
            break;
         default:
            this.activity.finish();
      }

   }
}
