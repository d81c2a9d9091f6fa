/*
 * Models one element of the JSON arrays returned by both classification endpoints. The numeric
 * fields are boxed Integers, so a missing or JSON null value stays null, and unboxing such a value
 * throws.
 */
package api;

import com.google.gson.annotations.SerializedName;

/** Leaderboard / ranking entry. */
public final class ClassificationEntry {

    @SerializedName("username")
    public String username;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("win")
    public Integer win;

    @SerializedName("loss")
    public Integer loss;

    @SerializedName("rank")
    public Integer rank;

    @SerializedName("type")
    public String type;

    @SerializedName("coin")
    public Integer coin;

    @SerializedName("id")
    public Integer id;

    @SerializedName("level")
    public Integer level;
}
