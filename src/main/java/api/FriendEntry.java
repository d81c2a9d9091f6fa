package api;

import c3.b_2;

/** Friend list entry. */
public final class FriendEntry {

    @b_2("id")
    public Integer id;

    @b_2("username")
    public String username;

    @b_2("avatar")
    public String avatar;

    @b_2("win")
    public Integer win;

    @b_2("coin")
    public Integer coin;

    @b_2("status")
    public Boolean status;

    @b_2("hours")
    public Integer hours;

    @b_2("min")
    public Integer min;

    @b_2("sec")
    public Integer sec;

    @b_2("pic")
    public String pic;

    @b_2("title")
    public String title;

    @b_2("gift")
    public Integer gift;

    @b_2("level")
    public Integer level;

    @b_2("model")
    public Integer model;

    @b_2("idd")
    public Integer idd;

    @b_2("color_enemy")
    public String colorEnemy;
}
