/*
 * Runnable with two payloads whose types depend on mode. Mode 0 passes a JSONObject and a Game to
 * Game.onExitData. Any other mode asks the AdRequestHandler in first to request an ad with the
 * params in second, so swapping first and second would fail the casts.
 */
package app.dispatch;

import com.privemex.humphum.activity.Game;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;

import org.json.JSONObject;

import adrequest.AdRequestHandler;

public final class GameAdRunnable implements Runnable {
   public final int mode;
   public final Object first;
   public final Object second;

   public GameAdRunnable(int mode, Object first, Object second) {
      this.mode = mode;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            Game.onExitData((JSONObject)this.first, (Game)this.second);
            break;
         default:
            ((AdRequestHandler)this.first).requestAd((GeneralAdRequestParams)this.second);
      }

   }
}
