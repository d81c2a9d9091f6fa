/*
 * Parses the single object from get_week.php: winner_1 to winner_3, name_win_1 to name_win_3 and a
 * time_week String. ShopItem also carries a time_week key.
 */
package api;

import com.google.gson.annotations.SerializedName;

/** Weekly winners from get_week.php. */
public final class WeeklyWinnersResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("winner_1")
    public String winner1;

    @SerializedName("winner_2")
    public String winner2;

    @SerializedName("winner_3")
    public String winner3;

    @SerializedName("name_win_1")
    public String nameWin1;

    @SerializedName("name_win_2")
    public String nameWin2;

    @SerializedName("name_win_3")
    public String nameWin3;

    @SerializedName("time_week")
    public String timeWeek;
}
