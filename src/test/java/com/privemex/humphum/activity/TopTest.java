/*
 * Tests the Top ranking screen under Robolectric against the game server, with "dave" signed in
 * through StandInServer.login. Wins are recorded either through socket.io win_game events or
 * directly through admin/wins, and admin/answer can delay one endpoint's reply. The tests wait on
 * the main looper until the overall list (li_top) or the student list (li_student) is drawn. They
 * then check the top-three names, the player's own row and rank, and the prizes help dialog.
 * answered() waits for both the app's HTTP calls and the callbacks those answers post, so a
 * delayed answer cannot land after an assertion.
 */
package com.privemex.humphum.activity;

import static com.privemex.humphum.activity.StandInServer.login;
import static com.privemex.humphum.activity.StandInServer.post;
import static com.privemex.humphum.activity.StandInServer.postJson;
import static com.privemex.humphum.activity.StandInServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privemex.humphum.R;
import com.privemex.humphum.model.CustomTop;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import api.GameClient;
import api.ServerClient;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class TopTest {

    /** Each player wins one match against a rival, worth the given number of wins (as Game's win_game sends). */
    private static void recordWins(String[] names, int[] wins) throws Exception {
        // One socket carries every win_game event. It is closed only after the ranking shows all
        // players, so no emitted event is cut short.
        Socket socket = IO.socket(ServerClient.BASE_URL);
        socket.connect();
        for (int i = 0; i < names.length; i++) {
            // The id from the player's own search is passed to win_game. The rival's search
            // follows, so each win is reported against an opponent.
            int id = new JSONObject(post("search_opponent", "username", names[i], "avatar", "", "model", "9")).getInt("id");
            post("search_opponent", "username", "rival", "avatar", "", "model", "9");
            // Arguments are the match id, the win flag as the string "true", the winner's name and
            // the number of wins to credit.
            socket.emit("win_game", id, "true", names[i], wins[i]);
        }
        // classification answers the ranked players and the asker's own row.
        waitFor(() -> {
            try {
                // The asker's username is empty, and the answer holds the ranked players plus the
                // asker's own row, so four names finish the wait at length 5. Any failure returns
                // false and the polling goes on.
                return new JSONArray(post("app/classification_kol.php", "username", "")).length() == names.length + 1;
            } catch (Exception e) {
                return false;
            }
        });
        socket.close();
    }

    private static String text(Top top, int id) {
        return ((TextView) top.findViewById(id)).getText().toString();
    }

    @Test
    public void bothTabsListThePlayersInRankOrderWithThePlayersOwnRow() throws Exception {
        login("dave", 500);
        // Wins 2, 4, 1, 3 rank ann (4), bob (3), carl (2), dave (1), which puts the signed-in dave
        // fourth, outside the top three.
        recordWins(new String[] {"carl", "ann", "dave", "bob"}, new int[] {2, 4, 1, 3});
        Top top = Robolectric.buildActivity(Top.class).setup().get();
        LinearLayout overall = top.findViewById(R.id.li_top);
        // Exactly one child means the list holds only dave's own row, since the top three appear
        // in the txt_top fields.
        waitFor(() -> overall.getChildCount() == 1);
        assertEquals("ann", text(top, R.id.txt_top_1));
        assertEquals("4", text(top, R.id.txt_win_1));
        assertEquals("bob", text(top, R.id.txt_top_2));
        assertEquals("carl", text(top, R.id.txt_top_3));
        CustomTop row = (CustomTop) overall.getChildAt(0);
        // This 4 is dave's rank. The 4 checked in txt_win_1 is ann's win count.
        assertEquals("4", row.ranking.getText().toString());
        assertEquals("dave", row.user.getText().toString());
        assertEquals("4", text(top, R.id.txt_rotbe));
        assertEquals("dave", text(top, R.id.txt_name));

        // The wins were just recorded, so they fall in this week and the student tab shows the
        // same order. Opening it also hides the overall list.
        top.findViewById(R.id.txt_student).performClick();
        LinearLayout weekly = top.findViewById(R.id.li_student);
        waitFor(() -> weekly.getChildCount() == 1);
        assertEquals(View.GONE, overall.getVisibility());
        assertEquals("ann", text(top, R.id.txt_top_1));
        assertEquals("dave", ((CustomTop) weekly.getChildAt(0)).user.getText().toString());
        assertEquals("4", text(top, R.id.txt_rotbe));
    }

    /** Whether every request the screens sent has been answered, the answers' callbacks run too. */
    private static boolean answered() {
        // The app's GameClient call factory is an OkHttpClient. While any call is still running
        // the answer is not complete. Once none run, idling the looper runs the callbacks those
        // answers posted.
        if (((OkHttpClient) GameClient.getInstance().callFactory()).dispatcher().runningCallsCount() > 0) return false;
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    @Test
    public void aTabTappedBeforeItsAnswerDrawsOnlyItsOwnListAndOnce() throws Exception {
        login("dave", 500);
        // 8 days of 86400000 ms each puts ann's, bob's and carl's wins before this week, while
        // dave's win is stamped now.
        long lastWeek = System.currentTimeMillis() - 8 * 86400000L;
        postJson("admin/wins", "{\"wins\": [{\"name\": \"ann\", \"count\": 4, \"at\": " + lastWeek + "},"
                + " {\"name\": \"bob\", \"count\": 3, \"at\": " + lastWeek + "}, {\"name\": \"carl\", \"count\": 2, \"at\": "
                + lastWeek + "}, {\"name\": \"dave\", \"count\": 1, \"at\": " + System.currentTimeMillis() + "}]}");
        // The server holds its overall ranking answer for 1000 ms, so the taps below happen while
        // that answer is still on its way.
        postJson("admin/answer", "{\"path\": \"/app/classification_kol.php\", \"delay\": 1000}");
        // the overall tab tapped again while its first answer is on its way
        Top top = Robolectric.buildActivity(Top.class).setup().get();
        // The overall tab is tapped again while its first request is pending. The single child
        // asserted below shows that the rows are not drawn twice.
        top.findViewById(R.id.txt_kol).performClick();
        LinearLayout overall = top.findViewById(R.id.li_top);
        waitFor(() -> answered() && overall.getChildCount() > 0);
        assertEquals(1, overall.getChildCount());

        // the student tab opened before the overall answer: only this week's one player is shown
        Top other = Robolectric.buildActivity(Top.class).setup().get();
        // The student tab is opened before the delayed overall answer arrives. Only dave won this
        // week, so slots 2 and 3 show dashes, which proves the overall answer did not draw into
        // this tab.
        other.findViewById(R.id.txt_student).performClick();
        waitFor(() -> answered() && text(other, R.id.txt_top_1).equals("dave"));
        assertEquals("-----", text(other, R.id.txt_top_2));
        assertEquals("-----", text(other, R.id.txt_top_3));
    }

    @Test
    public void thePrizesHelpNamesLastWeeksWinnersWhenNoTimeIsLeft() throws Exception {
        login("dave", 500);
        // An empty time_week counts as no time left, so the help dialog names last week's winners
        // instead of the prizes.
        postJson("admin/content", "{\"week\": {\"winner_1\": \"5000\", \"winner_2\": \"3000\", \"winner_3\": \"1000\","
                + " \"name_win_1\": \"ann\", \"name_win_2\": \"bob\", \"name_win_3\": \"carl\", \"time_week\": \"\"}}");
        Robolectric.buildActivity(Top.class).setup();
        // The test waits for a dialog that has txt_day, which marks it as the help dialog rather
        // than some earlier dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_day) != null);
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals("برندگان این هفته", ((TextView) help.findViewById(R.id.txt_day)).getText().toString());
        assertEquals("ann", ((TextView) help.findViewById(R.id.txt_1)).getText().toString());
        assertEquals("carl", ((TextView) help.findViewById(R.id.txt_3)).getText().toString());
    }
}
