/*
 * Runnable whose mode 0 stops a BonusWheel's sound, mode 1 starts a countdown for a CustomAccept,
 * and any other mode tells an ad request callback that the SDK is not initialized.
 */
package app.dispatch;

import com.privemex.humphum.activity.BonusWheel;
import com.privemex.humphum.model.CustomAccept;

import app.game.CountdownTask;

import ir.tapsell.plus.model.request.AdRequestParameters;

import java.util.Timer;

public final class TimerStartRunnable implements Runnable {
   public final int mode;
   public final Object target;

   public TimerStartRunnable(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            BonusWheel.stopSound((BonusWheel)this.target);
            break;
         case 1:
            CustomAccept accept = (CustomAccept)this.target;
            // Each run assigns a new Timer to accept.timer. CountdownTask first runs after 1 ms
            // and then every 1000 ms at a fixed rate, so delayed ticks are caught up rather than
            // drifting.
            accept.timer = new Timer();
            accept.timer.scheduleAtFixedRate(new CountdownTask(accept), 1L, 1000L);
            break;
         default:
            AdRequestParameters parameters = (AdRequestParameters)this.target;
            parameters.getAdRequestCallback().error("Tapsell Plus is not Initialized!");
      }

   }
}
