/*
 * Carries every game server reply, from matchmaking through moves, in one object, and each call
 * fills only some of its keys. The id, accept and progres keys map to primitive ints, so a missing
 * key leaves 0 rather than null, and callers cannot tell an absent value from zero.
 */
package api;

import com.google.gson.annotations.SerializedName;

/**
 * Game server response — used by search_event / opponent / invitation / move.
 */
public final class MatchResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("username_frind")
    public String usernameFrind;

    @SerializedName("avatar_frind")
    public String avatarFrind;

    @SerializedName("username_my")
    public String usernameMy;

    @SerializedName("avatar_my")
    public String avatarMy;

    @SerializedName("id")
    public int matchId;

    @SerializedName("color")
    public String color;

    @SerializedName("type")
    public String type;

    @SerializedName("chat_frind")
    public String chatFrind;

    @SerializedName("chat_my")
    public String chatMy;

    @SerializedName("update")
    public String update;

    /**
     * win arrives as a String here, unlike the Integer win in UserResponse and FriendEntry.
     */
    @SerializedName("win")
    public String win;

    @SerializedName("move")
    public String move;

    @SerializedName("accept")
    public int accept;

    @SerializedName("progres")
    public int progress;
}
