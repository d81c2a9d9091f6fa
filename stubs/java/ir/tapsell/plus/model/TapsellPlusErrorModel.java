package ir.tapsell.plus.model;

/**
 * Stand-in for Tapsell Plus's TapsellPlusErrorModel, which no registry serves: why an ad of a zone
 * could not be shown.
 */
public final class TapsellPlusErrorModel {

    private final String zoneLocalId;
    private final String zoneId;
    private final String errorMessage;

    public TapsellPlusErrorModel(String zoneLocalId, String zoneId, String errorMessage) {
        this.zoneLocalId = zoneLocalId;
        this.zoneId = zoneId;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
