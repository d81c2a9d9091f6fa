package app.dispatch;

import com.bluehomestudio.luckywheel.a_2;
import com.privemex.humphum.activity.BonusWheel;

/**
 * Keeps a reference to the BonusWheel; it adds no members beyond the constructor.
 */
public final class BonusWheelListener implements a_2 {
   public final BonusWheel wheel;

   public BonusWheelListener(BonusWheel wheel) {
      this.wheel = wheel;
   }
}
