package ads.vungle;

import android.content.Context;

import adnetwork.AdNetwork;

import ir.tapsell.plus.model.AdNetworkEnum;

/**
 * The Vungle network. Its SDK is not in the app, so it keeps AdNetwork's defaults: not ready,
 * unable to show (a show ends in "This App Is Not Supported by VUNGLE"), and no ad type loads.
 */
public final class VungleAdapter extends AdNetwork {

    public VungleAdapter(Context context) {
        initAdapter(AdNetworkEnum.VUNGLE);
    }
}
