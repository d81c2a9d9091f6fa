/*
 * Holds a Main and a mode that are both fixed at construction, so one instance makes the same call
 * each time it is run, whichever handler or thread runs it.
 */
package app.dispatch;

import com.privemex.humphum.activity.Main;

/**
 * Mode 0 runs Main.runGetValue; every other mode runs Main.launchGameNine.
 */
public final class MainDelayedRunnable implements Runnable {
   public final int mode;
   public final Main main;

   public MainDelayedRunnable(Main main, int mode) {
      this.mode = mode;
      this.main = main;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            Main.runGetValue(this.main);
            break;
         default:
            Main.launchGameNine(this.main);
      }

   }
}
