package ir.tapsell.plus.model.show;

import android.app.Activity;

import adnetwork.AdZoneState;

import adrequest.ShowAdCallback;

/**
 * Stand-in for Tapsell Plus's AdNetworkShowParams, which no registry serves: what a network
 * adapter shows (the zone's loaded response, named by its network zone id) and the callback the
 * show reports to.
 */
public class AdNetworkShowParams {

    private final Activity activity;
    private final AdZoneState adResponse;
    private final String adShowId;
    private final ShowAdCallback adNetworksShowCallback;

    public AdNetworkShowParams(Activity activity, AdZoneState adResponse, String adShowId, ShowAdCallback adNetworksShowCallback) {
        this.activity = activity;
        this.adResponse = adResponse;
        this.adShowId = adShowId;
        this.adNetworksShowCallback = adNetworksShowCallback;
    }

    public Activity getActivity() {
        return activity;
    }

    public AdZoneState getAdResponse() {
        return adResponse;
    }

    public String getAdNetworkZoneId() {
        return adResponse.getZoneLocalId();
    }

    public ShowAdCallback getAdNetworksShowCallback() {
        return adNetworksShowCallback;
    }
}
