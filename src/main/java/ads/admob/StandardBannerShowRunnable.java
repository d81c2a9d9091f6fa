/*
 * Attaches a loaded banner view to the caller's container as the queued last step of
 * AdMobStandardBanner.showStandardBanner, which has already checked that the response holds a
 * view.
 */
package ads.admob;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

import adnetwork.AdNetworkError;
import adnetwork.AdNetworkZone;

public final class StandardBannerShowRunnable implements Runnable {
    public final AdMobStandardBanner standardBanner;
    public final AdNetworkStandardShowParams adNetworkShowParams;
    public final AdMobBannerResponse adMobShowItem;



    public StandardBannerShowRunnable(AdMobStandardBanner standardBanner, AdNetworkStandardShowParams adNetworkShowParams, AdMobBannerResponse adMobShowItem) {
        this.standardBanner = standardBanner;
        this.adNetworkShowParams = adNetworkShowParams;
        this.adMobShowItem = adMobShowItem;
    }

    @Override
    public final void run() {
        // The banner is only attached to an empty container.
        if (adNetworkShowParams.getAdContainer().getChildCount() == 0) {
            adNetworkShowParams.getAdContainer().addView(adMobShowItem.adView);
            new AdNetworkZone(adNetworkShowParams.getAdNetworkZoneId());
            // The shown notice goes out and isShown is set only after the view is in place; from
            // then on the listener treats new loads as reloads.
            standardBanner.notifyShown();
            standardBanner.isShown = true;
        } else {
            // A container that already holds any child, even an earlier banner, fails the show
            // instead of having that child replaced.
            standardBanner.deliver(new AdNetworkError(AdNetworkEnum.AD_MOB, adNetworkShowParams.getAdNetworkZoneId(), "adContainer should not have child!"));
        }
    }
}
