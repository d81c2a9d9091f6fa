package ir.tapsell.plus.model;

/**
 * Stand-in for Tapsell Plus's SdkPlatform, which no registry serves: the platform the app is built
 * with (an Android app unless a cross-platform wrapper says otherwise).
 */
public enum SdkPlatform {
    Android, Unity, Flutter, ReactNative
}
