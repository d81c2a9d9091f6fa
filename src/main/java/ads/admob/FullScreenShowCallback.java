package ads.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ir.tapsell.plus.model.AdNetworkEnum;

import adnetwork.AdNetworkError;

import fullscreen.AdTypeAdapter;

/**
 * Reports the show of a full-screen AdMob ad (interstitial or rewarded video) to its adapter's
 * show callback: opened, closed, or the error it failed with.
 */
public final class FullScreenShowCallback extends FullScreenContentCallback {
    public final AdTypeAdapter adapter;
    public final String adNetworkZoneId;

    public FullScreenShowCallback(AdTypeAdapter adapter, String adNetworkZoneId) {
        this.adapter = adapter;
        this.adNetworkZoneId = adNetworkZoneId;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        adapter.notifyShown();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        adapter.notifyClosed();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        adapter.deliver(new AdNetworkError(AdNetworkEnum.AD_MOB, adNetworkZoneId, adError.getMessage()));
    }
}
