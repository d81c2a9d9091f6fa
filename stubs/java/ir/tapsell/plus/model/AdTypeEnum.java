package ir.tapsell.plus.model;

/**
 * Stand-in for Tapsell Plus's AdTypeEnum, which no registry serves: the ad types a zone can have.
 */
public enum AdTypeEnum {
    REWARDED_VIDEO, INTERSTITIAL, STANDARD_BANNER, NATIVE_BANNER, NATIVE_VIDEO
}
