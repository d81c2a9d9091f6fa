package ads.applovin;

import android.content.Context;

import adnetwork.AdNetwork;

import ir.tapsell.plus.model.AdNetworkEnum;

/**
 * The AppLovin network. Its SDK is not in the app, so it keeps AdNetwork's defaults: not ready,
 * unable to show (a show ends in "This App Is Not Supported by APPLOVIN"), and no ad type loads.
 */
public final class AppLovinAdapter extends AdNetwork {

    public AppLovinAdapter(Context context) {
        initAdapter(AdNetworkEnum.APPLOVIN);
    }
}
