package ads.admob;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Overrides no callback, so load results reach only the base class.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
}
