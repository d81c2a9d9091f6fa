package ads.unity;

import android.content.Context;

import adnetwork.AdNetwork;

import ir.tapsell.plus.model.AdNetworkEnum;

/**
 * The Unity Ads network. Its SDK is not in the app, so it keeps AdNetwork's defaults: not ready,
 * unable to show (a show ends in "This App Is Not Supported by UNITY_ADS"), and no ad type loads.
 */
public final class UnityAdsAdapter extends AdNetwork {

    public UnityAdsAdapter(Context context) {
        initAdapter(AdNetworkEnum.UNITY_ADS);
    }
}
