package ads.admob;

import app.session.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Only clicks are logged; other ad events keep the base behavior.
 */
public final class NativeAdListener extends AdListener {
    @Override
    public final void onAdClicked() {
        Log.debug("AdMobNativeBanner", "onAdClicked");
    }
}
