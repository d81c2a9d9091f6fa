/*
 * Requests, checks and releases AdMob native ads for one zone. On the usual path requestNativeAd
 * stores the callback and queues a DispatchRunnable of kind 0, which calls startLoad. The AdLoader
 * built there reports a loaded ad to NativeAdLoadedListener, which delivers it inside an
 * AdMobBannerResponse, and reports a failure to NativeAdListener, which sends an error. destroyAd
 * frees the native ad held by such a response.
 */
package ads.admob;

import app.session.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import ir.tapsell.plus.TaskExecutor;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.SdkPlatform;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkNativeShowParams;

import adnetwork.AdNetworkError;
import adnetwork.AdNetworkRequest;
import adnetwork.AdRequestFillTask;
import adnetwork.AdZoneState;
import adnetwork.RequestCallback;

import nativead.NativeAdTypeAdapter;

public final class AdMobNativeBanner extends NativeAdTypeAdapter {
    public final AdRequest adRequest;

    public AdMobNativeBanner(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public final void requestNativeAd(GeneralAdRequestParams generalAdRequestParams, RequestCallback requestCallback) {
        // Set before the platform branch, because both the early fill task and the load listeners
        // read this callback field.
        callback = requestCallback;
        Log.debug("AdMobNativeBanner", "requestNativeAd() Called.");
        // Unity, Flutter and React Native get the zone back without the ad being loaded here.
        if (generalAdRequestParams.getSdkPlatform().equals(SdkPlatform.Unity) || generalAdRequestParams.getSdkPlatform().equals(SdkPlatform.Flutter) || generalAdRequestParams.getSdkPlatform().equals(SdkPlatform.ReactNative)) {
            AdZoneState adZoneState = new AdZoneState(generalAdRequestParams.getAdNetworkZoneId());
            if (callback != null) {
                // On these platforms the callback must be an AdNetworkRequest, whose zone id and
                // params feed the fill task; any other RequestCallback makes this cast throw
                // ClassCastException.
                AdNetworkRequest adNetworkRequest = (AdNetworkRequest) callback;
                TaskExecutor.execute(new AdRequestFillTask(adNetworkRequest, adNetworkRequest.zoneId, adNetworkRequest.params, adZoneState));
            }
            return;
        }
        // Kind 0 of DispatchRunnable calls startLoad with this adapter and these parameters.
        TaskExecutor.execute(new DispatchRunnable(0, this, generalAdRequestParams));
    }

    @Override
    public final void showNativeAd(AdNetworkNativeShowParams adNetworkShowParams) {
        showCallback = adNetworkShowParams.getAdNetworksShowCallback();
        Log.debug("AdMobNativeBanner", "showNativeAd() Called.");
        // A null response fails this test too and ends in the error below.
        if (!(adNetworkShowParams.getAdResponse() instanceof AdMobBannerResponse)) {
            Log.debug("AdMobNativeBanner", "The Ad Response Is Not Instance of " + AdNetworkEnum.AD_MOB.name());
            deliver(new AdNetworkError(AdNetworkEnum.AD_MOB, adNetworkShowParams.getAdNetworkZoneId(), "The Ad Response Is Not Instance of " + AdNetworkEnum.AD_MOB.name()));
            return;
        }
        // Nothing here draws a native ad into the app's views, so its show ends in this error.
        Log.debug("AdMobNativeBanner", "The Ad Is Null to Show!");
        deliver(new AdNetworkError(AdNetworkEnum.AD_MOB, adNetworkShowParams.getAdNetworkZoneId(), "The Ad Is Null to Show!"));
    }

    public static void startLoad(AdMobNativeBanner nativeBanner, GeneralAdRequestParams generalAdRequestParams) {
        nativeBanner.loadNativeAd(generalAdRequestParams);
    }

    private void loadNativeAd(GeneralAdRequestParams generalAdRequestParams) {
        // The zone id doubles as the ad unit id, and the loader is bound to the request's
        // activity.
        AdLoader.Builder builder = new AdLoader.Builder(generalAdRequestParams.getActivity(), generalAdRequestParams.getAdNetworkZoneId());

        // Both listeners keep this adapter and the request parameters, so either a loaded ad or a
        // failure is answered through this adapter for the same zone.
        AdLoader adLoader = builder.forNativeAd(new NativeAdLoadedListener(this, generalAdRequestParams))
                .withAdListener(new NativeAdListener(this, generalAdRequestParams))
                .build();
        adLoader.loadAd(adRequest);
    }

    @Override
    public final void destroyAd(AdZoneState adZoneState) {
        // Responses of any other type, including null, are left alone.
        if (adZoneState instanceof AdMobBannerResponse) {
            NativeAd nativeAd = ((AdMobBannerResponse) adZoneState).nativeAd;
            // Only a native load fills nativeAd; the other AdMob responses leave it null.
            if (nativeAd != null)
                nativeAd.destroy();
        }
    }
}
