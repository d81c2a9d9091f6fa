package ir.tapsell.plus.model.show;

import android.app.Activity;
import android.view.ViewGroup;

import adnetwork.AdZoneState;

import adrequest.ShowAdCallback;

import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.model.AdTypeEnum;

/**
 * Stand-in for Tapsell Plus's ShowParameter, which no registry serves: the app's request to show
 * the ad of a zone (its local id, zone id and type, a container for banners) and the listener
 * told of the show. createAdNetworkShowParams builds what the zone's network adapter shows from.
 */
public final class ShowParameter {

    private final String zoneLocalId;
    private final String zoneId;
    private final AdTypeEnum adType;
    private final ViewGroup adContainer;
    private final AdShowListener adShowListener;

    public ShowParameter(String zoneLocalId, String zoneId, AdTypeEnum adType, ViewGroup adContainer, AdShowListener adShowListener) {
        this.zoneLocalId = zoneLocalId;
        this.zoneId = zoneId;
        this.adType = adType;
        this.adContainer = adContainer;
        this.adShowListener = adShowListener;
    }

    public String getZoneLocalId() {
        return zoneLocalId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public AdTypeEnum getAdType() {
        return adType;
    }

    public AdShowListener getAdShowListener() {
        return adShowListener;
    }

    public AdNetworkShowParams createAdNetworkShowParams(Activity activity, AdZoneState adResponse, String adShowId, AdTypeEnum adType, ShowAdCallback callback) {
        switch (adType) {
            case STANDARD_BANNER:
                return new AdNetworkStandardShowParams(activity, adResponse, adShowId, callback, adContainer);
            case NATIVE_BANNER:
            case NATIVE_VIDEO:
                return new AdNetworkNativeShowParams(activity, adResponse, adShowId, callback);
            default:
                return new AdNetworkShowParams(activity, adResponse, adShowId, callback);
        }
    }
}
