/*
 * Serves as the model for several replies: each element of the getFriends and getFriendlyGames
 * arrays, and the single object from getEvent. Gson fills only the keys each reply contains, so
 * any field an endpoint does not send stays null.
 */
package api;

import com.google.gson.annotations.SerializedName;

/** Friend list entry. */
public final class FriendEntry {

    @SerializedName("id")
    public Integer id;

    @SerializedName("username")
    public String username;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("win")
    public Integer win;

    @SerializedName("coin")
    public Integer coin;

    @SerializedName("status")
    public Boolean status;

    @SerializedName("hours")
    public Integer hours;

    @SerializedName("min")
    public Integer min;

    @SerializedName("sec")
    public Integer sec;

    @SerializedName("pic")
    public String pic;

    @SerializedName("title")
    public String title;

    @SerializedName("gift")
    public Integer gift;

    @SerializedName("level")
    public Integer level;

    @SerializedName("model")
    public Integer model;

    @SerializedName("idd")
    public Integer idd;

    /**
     * Reads the same color_enemy key that acceptInvitation sends as a form field.
     */
    @SerializedName("color_enemy")
    public String colorEnemy;
}
