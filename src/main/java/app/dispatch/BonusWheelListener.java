package app.dispatch;

import com.bluehomestudio.luckywheel.OnLuckyWheelReachTheTarget;
import com.privemex.humphum.activity.BonusWheel;

/**
 * Keeps a reference to the BonusWheel and hands it the end of each spin.
 */
public final class BonusWheelListener implements OnLuckyWheelReachTheTarget {
   public final BonusWheel wheel;

   public BonusWheelListener(BonusWheel wheel) {
      this.wheel = wheel;
   }

   @Override
   public final void onReachTarget() {
      this.wheel.GetCoin();
   }
}
