package api;

import c3.b_2;

/**
 * Response model for user-related API responses.
 */
public final class UserResponse {

    @b_2("status")
    public Boolean status;

    @b_2("message")
    public String message;

    // Profile data
    @b_2("username")
    public String username;

    @b_2("avatar")
    public String avatar;

    @b_2("my_avatar")
    public String myAvatar;

    @b_2("win")
    public Integer win;

    @b_2("losses")
    public Integer losses;

    @b_2("coin")
    public Integer coin;

    @b_2("rank")
    public Integer rank;

    @b_2("emtiaz")
    public Integer emtiaz;

    @b_2("share")
    public Integer share;

    @b_2("level")
    public Integer level;

    @b_2("code")
    public Integer code;

    @b_2("token")
    public String token;

    @b_2("my_frind")
    public String myFrind;

    @b_2("id")
    public String id;
}
