package ir.tapsell.plus.model.show;

import android.app.Activity;

import adnetwork.AdZoneState;

import adrequest.ShowAdCallback;

/**
 * Stand-in for Tapsell Plus's AdNetworkNativeShowParams, which no registry serves: the show of a
 * native ad.
 */
public final class AdNetworkNativeShowParams extends AdNetworkShowParams {

    public AdNetworkNativeShowParams(Activity activity, AdZoneState adResponse, String adShowId, ShowAdCallback callback) {
        super(activity, adResponse, adShowId, callback);
    }
}
