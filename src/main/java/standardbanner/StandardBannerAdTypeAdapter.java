package standardbanner;

import android.view.ViewGroup;

import adnetwork.AdNetworkRequest;
import adnetwork.AdZoneState;
import adnetwork.RequestCallback;

import app.session.Log;

import fullscreen.AdTypeAdapter;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

/**
 * Base of the standard banner adapters: requests and shows go to their banner forms. isShown is
 * set once the banner is in its container; destroying the banner empties the container.
 */
public abstract class StandardBannerAdTypeAdapter extends AdTypeAdapter {

    public boolean isShown;

    public StandardBannerAdTypeAdapter() {
        super(3);
    }

    @Override
    public final void requestAd(GeneralAdRequestParams generalAdRequestParams, RequestCallback requestCallback) {
        requestStandardBanner((StandardBannerAdRequestParams) generalAdRequestParams, (AdNetworkRequest) requestCallback);
    }

    public void requestStandardBanner(StandardBannerAdRequestParams standardBannerAdRequestParams, AdNetworkRequest adNetworkRequest) {
        callback = adNetworkRequest;
    }

    @Override
    public final void show(AdNetworkShowParams adNetworkShowParams) {
        showStandardBanner((AdNetworkStandardShowParams) adNetworkShowParams);
    }

    public abstract void showStandardBanner(AdNetworkStandardShowParams adNetworkShowParams);

    public void destroyBanner(AdZoneState adNetworkItem, ViewGroup adContainer) {
        adContainer.removeAllViews();
    }

    /**
     * A banner already in its container loaded new content in place.
     */
    public final void notifyReloaded() {
        Log.debug("StandardBanner", "banner reloaded");
    }
}
