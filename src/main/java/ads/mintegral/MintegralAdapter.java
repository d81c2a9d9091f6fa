package ads.mintegral;

import android.content.Context;

import adnetwork.AdNetwork;

import ir.tapsell.plus.model.AdNetworkEnum;

/**
 * The Mintegral network. Its SDK is not in the app, so it keeps AdNetwork's defaults: not ready,
 * unable to show (a show ends in "This App Is Not Supported by MINTEGRAL"), and no ad type loads.
 */
public final class MintegralAdapter extends AdNetwork {

    public MintegralAdapter(Context context) {
        initAdapter(AdNetworkEnum.MINTEGRAL);
    }
}
