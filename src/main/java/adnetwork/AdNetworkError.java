/*
 * Error value passed to show and request callbacks, with Gson serialized names so its JSON form
 * uses those keys.
 */
package adnetwork;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.plus.model.AdNetworkEnum;

public final class AdNetworkError {
    @SerializedName("adNetworkEnum")
    private final AdNetworkEnum adNetwork;
    @SerializedName("adNetworkZoneId")
    private final String zoneId;
    @SerializedName("errorMessage")
    private final String errorMessage;
    /**
     * Nothing in this class assigns it, so getErrorCode returns null for errors built with the
     * constructor.
     */
    @SerializedName("errorCode")
    private Integer errorCode;


    /**
     * zoneId is not always a zone: show-side error paths pass the ad show id here.
     */
    public AdNetworkError(AdNetworkEnum adNetwork, String zoneId,
                          String errorMessage) {
        this.zoneId = zoneId;
        this.adNetwork = adNetwork;
        this.errorMessage = errorMessage;
    }

    public AdNetworkEnum getAdNetwork() {
        return adNetwork;
    }

    public String getZoneId() {
        return zoneId;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
