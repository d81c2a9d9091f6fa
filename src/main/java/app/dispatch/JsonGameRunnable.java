package app.dispatch;

import com.privemex.humphum.activity.Game;

import ads.admob.AdMobInterstitial;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;

import org.json.JSONObject;

/**
 * Mode 0 passes move data to a Game. Other modes start an AdMob interstitial load, so json then
 * holds the ad and game its request params.
 */
public final class JsonGameRunnable implements Runnable {
   public final int mode;
   public final Object json;
   public final Object game;

   public JsonGameRunnable(int mode, Object json, Object game) {
      this.mode = mode;
      this.json = json;
      this.game = game;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            Game.onMoveData((JSONObject)this.json, (Game)this.game);
            break;
         default:
            AdMobInterstitial.startLoad((AdMobInterstitial)this.json, (GeneralAdRequestParams)this.game);
      }

   }
}
