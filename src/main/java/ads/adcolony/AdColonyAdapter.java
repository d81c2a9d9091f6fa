package ads.adcolony;

import adnetwork.AdNetwork;

import ir.tapsell.plus.model.AdNetworkEnum;

/**
 * The AdColony network. Its SDK is not in the app, so it keeps AdNetwork's defaults: not ready,
 * unable to show (a show ends in "This App Is Not Supported by AD_COLONY"), and no ad type loads.
 */
public final class AdColonyAdapter extends AdNetwork {

    public AdColonyAdapter() {
        initAdapter(AdNetworkEnum.AD_COLONY);
    }
}
