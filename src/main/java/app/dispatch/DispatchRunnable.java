/*
 * Routes one deferred call by kind, using first and second as its two arguments. Kind 0 hands a
 * JSONObject and a Game to onMessageData, kind 1 hands a Tollbar and an ImageView to
 * runPulseImage, and any other kind reports an ad error. The casts must match kind, or run throws
 * ClassCastException.
 */
package app.dispatch;

import com.privemex.humphum.activity.Game;
import com.privemex.humphum.model.Tollbar;

import adnetwork.AdNetwork;
import adnetwork.AdNetworkError;
import adnetwork.AdNetworksCallback;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                JSONObject obj = (JSONObject) first;
                Game game = (Game) second;
                Game.onMessageData(obj, game);
                return;
            }
            case 1: {
                Tollbar tollbar = (Tollbar) first;
                android.widget.ImageView imageView = (android.widget.ImageView) second;
                Tollbar.runPulseImage(tollbar, imageView);
                return;
            }
            default: {
                AdNetwork adNetwork = (AdNetwork) first;
                GeneralAdRequestParams params = (GeneralAdRequestParams) second;
                // Dereferencing adNetwork here makes a null first fail with NullPointerException
                // before the params are read.
                adNetwork.getClass();
                AdNetworksCallback adNetworksCallback = params.getAdNetworksCallback();
                String adNetworkZoneId = params.getAdNetworkZoneId();
                AdNetworkEnum adNetworkEnum = adNetwork.networkEnum;

                // The error carries the network's own enum and the request's zone id, so the
                // callback can tell which request failed; no ad is loaded on this path.
                AdNetworkError adNetworkError2 = new AdNetworkError(
                        adNetworkEnum,
                        adNetworkZoneId,
                        "This Ad Type Is Not Initialized In This AdNetwork!");
                adNetworksCallback.onError(adNetworkError2);
                return;
            }
        }
    }
}
