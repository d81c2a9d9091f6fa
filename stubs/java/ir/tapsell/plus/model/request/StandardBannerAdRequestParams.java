package ir.tapsell.plus.model.request;

import android.app.Activity;

import adnetwork.AdNetworksCallback;

import ir.tapsell.plus.model.SdkPlatform;

/**
 * Stand-in for Tapsell Plus's StandardBannerAdRequestParams, which no registry serves: the request
 * of a standard banner.
 */
public final class StandardBannerAdRequestParams extends GeneralAdRequestParams {

    public StandardBannerAdRequestParams(Activity activity, String adNetworkZoneId, AdNetworksCallback adNetworksCallback, SdkPlatform sdkPlatform) {
        super(activity, adNetworkZoneId, adNetworksCallback, sdkPlatform);
    }
}
