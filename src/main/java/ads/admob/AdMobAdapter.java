/*
 * Wires AdMob into the ad layer and hands each ad request to a new adapter for its format. The
 * constructor tags this network as AD_MOB and starts the Mobile Ads SDK, but only when the
 * MobileAds class can be found at runtime. Each load method builds its own AdRequest and passes a
 * new format adapter, keyed by the caller's local zone id, to putAdAdapter. isReady and canShow
 * repeat the class check before a request and before a show, and canShow also reports a failure on
 * the given activity.
 */
package ads.admob;

import android.app.Activity;
import android.content.Context;

import app.session.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import ir.tapsell.plus.ClassUtils;
import ir.tapsell.plus.model.AdNetworkEnum;

import adnetwork.AdNetwork;

import config.SdkConfig;

import debug.ErrorNotifier;

public final class AdMobAdapter extends AdNetwork {

    interface AdRequestFactory {
        AdRequest create();
    }

    /**
     * Every load call goes through this factory, so each format adapter gets its own default
     * AdRequest built with no options set.
     */
    private final AdRequestFactory adRequestFactory = () -> new AdRequest.Builder().build();

    public AdMobAdapter(Context context) {
        // initAdapter runs before the SDK check, so the network is tagged as AD_MOB even when the
        // SDK classes are absent.
        initAdapter(AdNetworkEnum.AD_MOB);
        String appId = SdkConfig.getInstance().networkIds.adMobId;
        // When the class is missing, the constructor returns before MobileAds is ever touched, and
        // initialize is skipped.
        if (!ClassUtils.classExists("com.google.android.gms.ads.MobileAds")){
            Log.error("AdMobImp", "admob imp error");
            return;
        }
        Log.debug("AdMobImp", "initialize");
        MobileAds.initialize(context);
    }

    @Override
    public final void loadInterstitial(String zoneLocalId) {
        AdRequest adRequest = adRequestFactory.create();
        putAdAdapter(zoneLocalId, new AdMobInterstitial(adRequest));
    }

    @Override
    public final void loadStandardBanner(String zoneLocalId) {
        AdRequest adRequest = adRequestFactory.create();
        putAdAdapter(zoneLocalId, new AdMobStandardBanner(adRequest));
    }

    @Override
    public final void loadNativeBanner(String zoneLocalId) {
        AdRequest adRequest = adRequestFactory.create();
        putAdAdapter(zoneLocalId, new AdMobNativeBanner(adRequest));
    }

    @Override
    public final void loadRewardedVideo(String zoneLocalId) {
        AdRequest adRequest = adRequestFactory.create();
        putAdAdapter(zoneLocalId, new AdMobRewardedVideo(adRequest));
    }

    /**
     * Only the presence of the SDK class is checked here, not whether an ad for any zone has
     * loaded.
     */
    @Override
    public final boolean isReady() {
        Log.debug("AdMobImp", "checkClassExistInRequest");
        if (!ClassUtils.classExists("com.google.android.gms.ads.MobileAds")){
            Log.error("AdMobImp", "admob imp error");
            return false;
        }
        return true;
    }

    @Override
    public final boolean canShow(Activity activity) {
        Log.debug("AdMobImp", "checkClassExistInShowing");
        if (!ClassUtils.classExists("com.google.android.gms.ads.MobileAds")){
            Log.error("AdMobImp", "admob imp error");
            // Unlike isReady, canShow also surfaces the failure on the activity through
            // ErrorNotifier.
            ErrorNotifier.showError(activity, "admob imp error");
            return false;
        }
        return true;
    }
}
