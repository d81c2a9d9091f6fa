package ads.admob;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Overrides no callback, so load results reach only the base class.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
}
