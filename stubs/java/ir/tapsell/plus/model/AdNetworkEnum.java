package ir.tapsell.plus.model;

/**
 * Stand-in for Tapsell Plus's AdNetworkEnum, which no registry serves: the ad networks the
 * mediation layer knows.
 */
public enum AdNetworkEnum {
    TAPSELL, UNITY_ADS, AD_MOB, CHARTBOOST, AD_COLONY, FACEBOOK, APPLOVIN, VUNGLE, MINTEGRAL
}
