/*
 * Maps zzaxa ordinals to switch indexes SHA1 1, SHA256 2, SHA512 3; other constants stay 0.
 */
package app.session;

import com.google.android.gms.internal.ads.zzaxa;

/**
 * Switch map from hash algorithm constants to switch indexes.
 **/
public final class HashAlgorithmSwitchMap {

  public static final int[] indexByAlgorithm = new int[zzaxa.values().length];

  static {
    // Separate catches let a missing constant leave only its own slot at 0.
    try {
      indexByAlgorithm[zzaxa.SHA1.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      indexByAlgorithm[zzaxa.SHA256.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      indexByAlgorithm[zzaxa.SHA512.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
