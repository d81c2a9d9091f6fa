package ads.chartboost;

import android.content.Context;

import adnetwork.AdNetwork;

import ir.tapsell.plus.model.AdNetworkEnum;

/**
 * The Chartboost network. Its SDK is not in the app, so it keeps AdNetwork's defaults: not ready,
 * unable to show (a show ends in "This App Is Not Supported by CHARTBOOST"), and no ad type loads.
 */
public final class ChartboostAdapter extends AdNetwork {

    public ChartboostAdapter(Context context) {
        initAdapter(AdNetworkEnum.CHARTBOOST);
    }
}
