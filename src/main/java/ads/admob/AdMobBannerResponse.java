package ads.admob;

import adnetwork.AdZoneState;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Zone state that also carries the loaded ad for the show step: the banner view, or the loaded
 * interstitial, rewarded or native ad.
 */
public final class AdMobBannerResponse extends AdZoneState {
    public AdView adView;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    public NativeAd nativeAd;

    public AdMobBannerResponse(AdView adView, String adNetworkZoneId) {
        super(adNetworkZoneId);
        this.adView = adView;
    }
}
