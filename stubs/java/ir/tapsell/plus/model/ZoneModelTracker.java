package ir.tapsell.plus.model;

/**
 * Stand-in for Tapsell Plus's ZoneModelTracker, which no registry serves: the fill record of one
 * network zone (whether and when it filled).
 */
public final class ZoneModelTracker {

    private final String zoneId;
    private boolean hasFilled;
    private long fillTimestamp;

    public ZoneModelTracker(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setHasFilled(boolean hasFilled) {
        this.hasFilled = hasFilled;
    }

    public void setFillTimestamp(long fillTimestamp) {
        this.fillTimestamp = fillTimestamp;
    }
}
