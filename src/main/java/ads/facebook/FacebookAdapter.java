package ads.facebook;

import android.content.Context;

import adnetwork.AdNetwork;

import ir.tapsell.plus.model.AdNetworkEnum;

/**
 * The Facebook Audience Network network. Its SDK is not in the app, so it keeps AdNetwork's defaults: not ready,
 * unable to show (a show ends in "This App Is Not Supported by FACEBOOK"), and no ad type loads.
 */
public final class FacebookAdapter extends AdNetwork {

    public FacebookAdapter(Context context) {
        initAdapter(AdNetworkEnum.FACEBOOK);
    }
}
