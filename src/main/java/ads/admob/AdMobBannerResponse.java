package ads.admob;

import adnetwork.AdZoneState;

import com.google.android.gms.ads.AdView;

/**
 * Zone state that also carries the loaded banner view for the show step.
 */
public final class AdMobBannerResponse extends AdZoneState {
    public AdView adView;

    public AdMobBannerResponse(AdView adView, String zoneState) {
        super(zoneState);
        this.adView = adView;
    }
}
