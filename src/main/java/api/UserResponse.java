/*
 * Serves as the shared reply model for the auth, profile, ads, friend removal and payment calls,
 * so each endpoint fills only some fields and Gson leaves the rest null. Several keys, such as
 * win, losses, coin, my_avatar and my_frind, mirror the form fields updateItems sends, but not
 * every key sent there is read back.
 */
package api;

import com.google.gson.annotations.SerializedName;

/**
 * Response model for user-related API responses.
 */
public final class UserResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("message")
    public String message;

    // Profile data
    @SerializedName("username")
    public String username;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("my_avatar")
    public String myAvatar;

    @SerializedName("win")
    public Integer win;

    @SerializedName("losses")
    public Integer losses;

    @SerializedName("coin")
    public Integer coin;

    @SerializedName("rank")
    public Integer rank;

    @SerializedName("emtiaz")
    public Integer emtiaz;

    @SerializedName("share")
    public Integer share;

    @SerializedName("level")
    public Integer level;

    @SerializedName("code")
    public Integer code;

    @SerializedName("token")
    public String token;

    @SerializedName("my_frind")
    public String myFrind;

    /**
     * id is a String here, not the Integer used by the other models.
     */
    @SerializedName("id")
    public String id;
}
