/*
 * Runnable that tells a request callback the app is not supported by a network. The error carries
 * the ZoneModel's zone id and the network's enum, and the message names the network.
 */
package adnetwork;

import adrequest.AdRequestCallback;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.ZoneModel;

public final class UnsupportedCallbackTask implements Runnable {

    public final AdNetwork adNetwork;
    public final AdNetworksCallback callback;
    public final ZoneModel zoneModel;

    public UnsupportedCallbackTask(AdNetwork adNetwork, AdRequestCallback callback, ZoneModel zoneModel) {
        this.adNetwork = adNetwork;
        this.callback = callback;
        this.zoneModel = zoneModel;
    }

    @Override
    public void run() {
        String zoneId = zoneModel.getZoneId();
        AdNetworkEnum networkEnum = adNetwork.networkEnum;
        String message = "This App Is Not Supported by " + adNetwork.networkEnum;
        // If initAdapter never ran, networkEnum is null and string concatenation makes the message
        // end in "null".
        callback.onError(new AdNetworkError(networkEnum, zoneId, message));
    }
}
