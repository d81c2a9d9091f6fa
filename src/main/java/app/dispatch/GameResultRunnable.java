/*
 * Runnable where mode 0 hands start-check JSON to Game.onCheckStart, and any other mode reports a
 * show failure to the ad show listener stored in a ShowParameter.
 */
package app.dispatch;

import com.privemex.humphum.activity.Game;

import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.model.show.ShowParameter;

import org.json.JSONObject;

public final class GameResultRunnable implements Runnable {
   public final int mode;
   public final Object first;
   public final Object second;

   public GameResultRunnable(int mode, Object first, Object second) {
      this.mode = mode;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            Game.onCheckStart((JSONObject)this.first, (Game)this.second);
            break;
         default:
            ShowParameter parameter = (ShowParameter)this.first;
            String message = (String)this.second;
            // The error model is built from the parameter's local zone id, its zone id and the
            // message in second, so the listener learns which zone failed and why.
            parameter.getAdShowListener().onError(new TapsellPlusErrorModel(parameter.getZoneLocalId(), parameter.getZoneId(), message));
      }

   }
}
