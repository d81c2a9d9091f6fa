package api;

import c3.b_2;

/**
 * Game server response — used by search_event / opponent / invitation / move.
 */
public final class MatchResponse {

    @b_2("status")
    public Boolean status;

    @b_2("message")
    public String message;

    @b_2("username_frind")
    public String usernameFrind;

    @b_2("avatar_frind")
    public String avatarFrind;

    @b_2("username_my")
    public String usernameMy;

    @b_2("avatar_my")
    public String avatarMy;

    @b_2("id")
    public int matchId;

    @b_2("color")
    public String color;

    @b_2("type")
    public String type;

    @b_2("chat_frind")
    public String chatFrind;

    @b_2("chat_my")
    public String chatMy;

    @b_2("update")
    public String update;

    @b_2("win")
    public String win;

    @b_2("move")
    public String move;

    @b_2("accept")
    public int accept;

    @b_2("progres")
    public int progress;
}
