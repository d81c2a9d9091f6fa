package fullscreen;

import adnetwork.AdNetworkError;
import adnetwork.AdZoneState;
import adnetwork.RequestCallback;

import adrequest.ShowAdCallback;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

/**
 * Base of the ad type adapters a network registers per zone (AdNetwork.putAdAdapter). It keeps
 * the callback of the current request and of the current show; subclasses load and show, and
 * report fill through deliverResponse, a failed show through deliver, and the show's progress
 * through notifyShown and notifyClosed.
 */
public abstract class AdTypeAdapter {

    /**
     * 0 interstitial, 1 rewarded video, 2 native, 3 standard banner.
     */
    public final int adTypeCode;
    public RequestCallback callback;
    public ShowAdCallback showCallback;

    public AdTypeAdapter(int adTypeCode) {
        this.adTypeCode = adTypeCode;
    }

    public void requestAd(GeneralAdRequestParams generalAdRequestParams, RequestCallback requestCallback) {
        callback = requestCallback;
    }

    public void show(AdNetworkShowParams adNetworkShowParams) {
        showAd(adNetworkShowParams);
    }

    public void showAd(AdNetworkShowParams adNetworkShowParams) {
        showCallback = adNetworkShowParams.getAdNetworksShowCallback();
    }

    public final void deliverResponse(AdZoneState response) {
        callback.onResponse(response);
    }

    public final void deliver(AdNetworkError error) {
        showCallback.onError(error);
    }

    public final void notifyShown() {
        showCallback.onOpened();
    }

    public final void notifyClosed() {
        showCallback.onClosed();
    }
}
