package ir.tapsell.plus.model.request;

import android.app.Activity;

import adnetwork.AdNetworksCallback;

import ir.tapsell.plus.model.SdkPlatform;

/**
 * Stand-in for Tapsell Plus's GeneralAdRequestParams, which no registry serves: what a network
 * needs to request one ad (the activity, the network's zone id, the platform) and the callback
 * its error goes to.
 */
public class GeneralAdRequestParams {

    private final Activity activity;
    private final String adNetworkZoneId;
    private final AdNetworksCallback adNetworksCallback;
    private final SdkPlatform sdkPlatform;

    public GeneralAdRequestParams(Activity activity, String adNetworkZoneId, AdNetworksCallback adNetworksCallback, SdkPlatform sdkPlatform) {
        this.activity = activity;
        this.adNetworkZoneId = adNetworkZoneId;
        this.adNetworksCallback = adNetworksCallback;
        this.sdkPlatform = sdkPlatform;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }

    public AdNetworksCallback getAdNetworksCallback() {
        return adNetworksCallback;
    }

    public SdkPlatform getSdkPlatform() {
        return sdkPlatform;
    }
}
