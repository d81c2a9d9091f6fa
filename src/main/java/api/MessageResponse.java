/*
 * Parses replies from getMessage and updateIndexMessage into one object. The id, gift and emtiaz
 * fields are boxed Integers that stay null when their keys are absent.
 */
package api;

import com.google.gson.annotations.SerializedName;

/** Server message. */
public final class MessageResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("data")
    public String data;

    @SerializedName("title")
    public String title;

    @SerializedName("id")
    public Integer id;

    @SerializedName("gift")
    public Integer gift;

    @SerializedName("message")
    public String message;

    @SerializedName("emtiaz")
    public Integer emtiaz;
}
