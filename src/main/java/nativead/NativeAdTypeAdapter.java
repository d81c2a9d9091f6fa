/*
 * Narrows the base adapter to native ads: it registers under type code 2, and its final requestAd
 * and show forward to the abstract native forms a subclass implements.
 */
package nativead;

import adnetwork.AdZoneState;
import adnetwork.RequestCallback;

import fullscreen.AdTypeAdapter;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkNativeShowParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

/**
 * Base of the native ad adapters: requests and shows go to their native forms, and a loaded ad
 * can be destroyed.
 */
public abstract class NativeAdTypeAdapter extends AdTypeAdapter {

    public NativeAdTypeAdapter() {
        super(2);
    }

    @Override
    public final void requestAd(GeneralAdRequestParams generalAdRequestParams, RequestCallback requestCallback) {
        // Unlike the base requestAd, this does not store the callback, so a subclass must keep it
        // before reporting through deliverResponse.
        requestNativeAd(generalAdRequestParams, requestCallback);
    }

    @Override
    public final void show(AdNetworkShowParams adNetworkShowParams) {
        // The cast assumes native show params; any other params type throws ClassCastException
        // here.
        showNativeAd((AdNetworkNativeShowParams) adNetworkShowParams);
    }

    public abstract void requestNativeAd(GeneralAdRequestParams generalAdRequestParams, RequestCallback requestCallback);

    public abstract void showNativeAd(AdNetworkNativeShowParams adNetworkShowParams);

    public abstract void destroyAd(AdZoneState adZoneState);
}
