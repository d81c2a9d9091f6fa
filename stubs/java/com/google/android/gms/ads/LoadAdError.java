package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' LoadAdError, which no registry serves. It also holds the
 * stand-in's one load rule: an empty ad unit id is an invalid request (code 1), any other id
 * fills. Load results arrive later on the main thread, as the real SDK delivers them.
 */
public final class LoadAdError extends AdError {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Stand-in only: null when the ad unit id can be served, else the error the load ends in. */
    public static LoadAdError check(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id");
        }
        return null;
    }
}
