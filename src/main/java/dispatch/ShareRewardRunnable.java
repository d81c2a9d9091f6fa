package dispatch;

import com.privemex.humphum.activity.Main;

/**
 * Posted by Main's share button 10 s after the share chooser opened, while "share" is unset:
 * mode 1 grants the one-time share reward (100 coins, "share" stored).
 */
public final class ShareRewardRunnable implements Runnable {
   public final Main main;
   public final int mode;

   public ShareRewardRunnable(Main main, int mode) {
      this.main = main;
      this.mode = mode;
   }

   @Override
   public final void run() {
      Main.shareReward(this.main);
   }
}
