/*
 * Holds the getDate reply: a status flag, the time split into hours, min and sec, and a separate
 * integer diff.
 */
package api;

import com.google.gson.annotations.SerializedName;

/** Countdown timer response. */
public final class CountdownResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("hours")
    public Integer hours;

    @SerializedName("min")
    public Integer min;

    @SerializedName("sec")
    public Integer sec;

    @SerializedName("diff")
    public Integer diff;
}
