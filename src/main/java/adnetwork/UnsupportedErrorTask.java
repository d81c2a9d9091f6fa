/*
 * Queued by AdNetwork.showAd when canShow returns false.
 */
package adnetwork;

import adrequest.ShowAdCallback;

/**
 * Show-side counterpart of UnsupportedCallbackTask. AdNetwork.showAd passes the ad show id as
 * zoneId.
 */
public final class UnsupportedErrorTask implements Runnable {

    public final AdNetwork adNetwork;
    /**
     * Typed as AdShowListener, but the constructor only stores a ShowAdCallback, so the cast in
     * run succeeds.
     */
    public final AdShowListener callback;
    public final String zoneId;

    public UnsupportedErrorTask(AdNetwork adNetwork, ShowAdCallback callback, String zoneId) {
        this.adNetwork = adNetwork;
        this.callback = callback;
        this.zoneId = zoneId;
    }

    @Override
    public void run() {
        // networkEnum is read when the task runs, not when it is queued, so an initAdapter call in
        // between changes the reported network.
        AdNetworkError error = new AdNetworkError(adNetwork.networkEnum, zoneId,
                "This App Is Not Supported by " + adNetwork.networkEnum);
        ((ShowAdCallback) callback).onError(error);
    }
}
