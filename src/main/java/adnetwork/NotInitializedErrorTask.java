/*
 * Runnable that tells a show callback that no ad networks are initialized, with the network enum
 * and zone id carried in the AdNetworkError.
 */
package adnetwork;

import adrequest.ShowAdCallback;

import app.session.Log;

import debug.ErrorNotifier;

import ir.tapsell.plus.model.AdNetworkEnum;

public final class NotInitializedErrorTask implements Runnable {

    public final AdNetworkManager adNetworkManager;
    public final AdNetworkEnum networkEnum;
    public final String zoneId;
    /**
     * Stored as AdShowListener, but the constructor only accepts a ShowAdCallback, so the cast in
     * run succeeds.
     */
    public final AdShowListener callback;

    public NotInitializedErrorTask(AdNetworkManager adNetworkManager, AdNetworkEnum networkEnum, String zoneId,
                            ShowAdCallback callback) {
        this.adNetworkManager = adNetworkManager;
        this.networkEnum = networkEnum;
        this.zoneId = zoneId;
        this.callback = callback;
    }

    @Override
    public void run() {
        Log.debug("AdNetworkManager", "deliver error Ad Networks Not initialized!");
        AdNetworkError error = new AdNetworkError(networkEnum, zoneId, "Ad Networks Not initialized!");
        ((ShowAdCallback) callback).onError(error);
        // The task holds no activity, so, unlike AdNetwork.deliverError, it passes null to the
        // notifier.
        ErrorNotifier.showError(null, "Ad Networks Not initialized!");
    }
}
