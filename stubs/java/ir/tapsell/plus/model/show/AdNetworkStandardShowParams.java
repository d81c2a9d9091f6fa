package ir.tapsell.plus.model.show;

import android.app.Activity;
import android.view.ViewGroup;

import adnetwork.AdZoneState;

import adrequest.ShowAdCallback;

/**
 * Stand-in for Tapsell Plus's AdNetworkStandardShowParams, which no registry serves: the show of a
 * standard banner into the app's container.
 */
public final class AdNetworkStandardShowParams extends AdNetworkShowParams {

    private final ViewGroup adContainer;

    public AdNetworkStandardShowParams(Activity activity, AdZoneState adResponse, String adShowId, ShowAdCallback callback, ViewGroup adContainer) {
        super(activity, adResponse, adShowId, callback);
        this.adContainer = adContainer;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }
}
