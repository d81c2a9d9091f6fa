package api;

import c3.b_2;

/** Countdown timer response. */
public final class CountdownResponse {

    @b_2("status")
    public Boolean status;

    @b_2("hours")
    public Integer hours;

    @b_2("min")
    public Integer min;

    @b_2("sec")
    public Integer sec;

    @b_2("diff")
    public Integer diff;
}
