package app.dispatch;

import com.privemex.humphum.activity.Game;

import ads.admob.AdMobInterstitial;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;

import org.json.JSONObject;

/**
 * Mode 0 passes move data to a Game. Other modes start an AdMob interstitial load, so first then
 * holds the ad and second its request params.
 */
public final class JsonGameRunnable implements Runnable {
   public final int mode;
   public final Object first;
   public final Object second;

   public JsonGameRunnable(int mode, Object first, Object second) {
      this.mode = mode;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            Game.onMoveData((JSONObject)this.first, (Game)this.second);
            break;
         default:
            AdMobInterstitial.startLoad((AdMobInterstitial)this.first, (GeneralAdRequestParams)this.second);
      }

   }
}
