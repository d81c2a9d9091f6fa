/*
 * Runnable that, in mode 0, starts Main from a Splash activity and then finishes the splash, so
 * back navigation does not return to it. Any other mode only finishes the held activity.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;

import com.privemex.humphum.activity.Main;
import com.privemex.humphum.activity.Splash;

public final class SplashFinishRunnable implements Runnable {
   public final Activity activity;
   public final int mode;

   public SplashFinishRunnable(Activity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            Splash splash = (Splash)this.activity;
            splash.startActivity(new Intent(splash, Main.class));
            splash.finish();
            break;
         default:
            this.activity.finish();
      }

   }
}
