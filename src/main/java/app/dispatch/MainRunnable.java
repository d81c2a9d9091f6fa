/*
 * Runnable bound to one Main: mode 0 calls Main.runGetData, and any other mode calls
 * Main.runDialogLevel.
 */
package app.dispatch;

import com.privemex.humphum.activity.Main;

public final class MainRunnable implements Runnable {
   public final int mode;
   public final Main main;

   public MainRunnable(Main main, int mode) {
      this.mode = mode;
      this.main = main;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            Main.runGetData(this.main);
            break;
         default:
            Main.runDialogLevel(this.main);
      }

   }
}
