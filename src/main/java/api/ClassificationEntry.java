package api;

import c3.b_2;

/** Leaderboard / ranking entry. */
public final class ClassificationEntry {

    @b_2("username")
    public String username;

    @b_2("avatar")
    public String avatar;

    @b_2("win")
    public Integer win;

    @b_2("loss")
    public Integer loss;

    @b_2("rank")
    public Integer rank;

    @b_2("type")
    public String type;

    @b_2("coin")
    public Integer coin;

    @b_2("id")
    public Integer id;

    @b_2("level")
    public Integer level;
}
