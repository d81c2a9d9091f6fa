/*
 * Runs when a network reports a loaded zone. It stores the zone state on the network, marks the
 * request ready and flags the matching zone tracker as filled with the current time. It then
 * completes the request, queues DeliveredRunnable for the request callback, and finally drops the
 * request from the manager's pending map. The callback in params must be an AdRequestCallback, or
 * the cast throws a ClassCastException.
 */
package adnetwork;

import ads.admob.DeliveredRunnable;

import adrequest.AdRequestCallback;
import adrequest.AdRequestManager;
import adrequest.ZoneData;
import adrequest.ZoneTrackerHelper;
import adrequest.ZoneTrackerStore;

import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.ZoneModelTracker;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.p_2;

public final class ReadyAdRequestTask implements Runnable {

    public final AdNetworkRequest adNetworkRequest;
    public final String zoneId;
    public final GeneralAdRequestParams params;
    public final AdZoneState state;

    public ReadyAdRequestTask(AdNetworkRequest adNetworkRequest,
                       String zoneId,
                       GeneralAdRequestParams params,
                       AdZoneState state) {
        this.adNetworkRequest = adNetworkRequest;
        this.zoneId = zoneId;
        this.params = params;
        this.state = state;
    }

    @Override
    public void run() {
        AdNetwork adNetwork = adNetworkRequest.adNetwork;
        String adNetworkZoneId = params.getAdNetworkZoneId();
        // Stored before DeliveredRunnable is queued, so a show triggered by that delivery finds
        // the zone state instead of failing with "Ad is not ready".
        adNetwork.zoneStates.put(zoneId, state);
        AdRequestCallback requestCallback = (AdRequestCallback) params.getAdNetworksCallback();
        AdRequestManager.setRequestState(zoneId, RequestStateEnum.IS_READY);
        ZoneTrackerStore trackerStore = ZoneTrackerStore.getInstance();
        // The tracker step is skipped when the store lacks the zone, holds null for it, or has no
        // tracker for this network zone id; the request is still completed either way.
        if (trackerStore.hasZone(zoneId)) {
            ZoneData zoneData = trackerStore.getZone(zoneId);
            if (zoneData != null) {
                // Mark the tracker of this ad network zone as filled
                ZoneModelTracker tracker = ZoneTrackerHelper.findTracker(zoneData, adNetworkZoneId);
                if (tracker != null) {
                    tracker.setHasFilled(true);
                    // Wall-clock time in milliseconds.
                    tracker.setFillTimestamp(System.currentTimeMillis());
                }
            }
        }
        AdRequestManager.completeRequest(zoneId);
        p_2.a(new DeliveredRunnable(2, requestCallback.requestManager, requestCallback.requestParameters));
        // The key comes from the callback's request parameters, not from the zoneId field used
        // above.
        requestCallback.requestManager.pendingRequests.remove(requestCallback.requestParameters.getZoneId());
    }
}
