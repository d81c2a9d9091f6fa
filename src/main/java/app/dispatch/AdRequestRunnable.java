/*
 * Deferred action with two untyped payloads whose types depend on mode. Mode 0 hands a String and
 * a Game to Game.clearChatViews, and any other mode reports an ad network error to the callback
 * carried by the request params.
 */
package app.dispatch;

import com.privemex.humphum.activity.Game;

import adnetwork.AdNetworkError;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;

public final class AdRequestRunnable implements Runnable {
   public final Object first;
   public final int mode;
   public final Object second;

   public AdRequestRunnable(int mode, Object first, Object second) {
      this.mode = mode;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            Game.clearChatViews((String)this.first, (Game)this.second);
            break;
         default:
            GeneralAdRequestParams params = (GeneralAdRequestParams)this.first;
            AdNetworkError error = (AdNetworkError)this.second;
            // first must be the request params and second the error, in that order, or the casts
            // above throw ClassCastException.
            params.getAdNetworksCallback().onError(error);
      }

   }
}
