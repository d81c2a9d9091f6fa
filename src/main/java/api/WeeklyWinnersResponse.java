package api;

import c3.b_2;

/** Weekly winners from get_week.php. */
public final class WeeklyWinnersResponse {

    @b_2("status")
    public Boolean status;

    @b_2("winner_1")
    public String winner1;

    @b_2("winner_2")
    public String winner2;

    @b_2("winner_3")
    public String winner3;

    @b_2("name_win_1")
    public String nameWin1;

    @b_2("name_win_2")
    public String nameWin2;

    @b_2("name_win_3")
    public String nameWin3;

    @b_2("time_week")
    public String timeWeek;
}
