package ir.tapsell.plus.model;

/**
 * Stand-in for Tapsell Plus's RequestStateEnum, which no registry serves: an ad request is ready
 * once a network filled it and delivered once the app has been told.
 */
public enum RequestStateEnum {
    IS_READY, DELIVERED
}
