/*
 * Spins BonusWheel once for a player logged in through StandInServer with 500 coins. It then
 * checks the prize three ways: the coins in Preferences, the score text on screen and the server's
 * latest message. Last, it polls the server until the wheel's countdown runs again.
 */
package com.privemex.humphum.activity;

import static com.privemex.humphum.activity.StandInServer.latestMessage;
import static com.privemex.humphum.activity.StandInServer.login;
import static com.privemex.humphum.activity.StandInServer.post;
import static com.privemex.humphum.activity.StandInServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.privemex.humphum.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import app.game.Preferences;

@RunWith(RobolectricTestRunner.class)
public class BonusWheelTest {

    /**
     * Asks app/get_date.php, with the player's token, for the seconds left until the next spin and
     * reads them from the diff field of the JSON answer.
     */
    private static int secondsToWheel(String token) throws Exception {
        return new JSONObject(post("app/get_date.php", "token", token)).getInt("diff");
    }

    @Test
    public void aSpinAddsItsSegmentsCoinsAndRestartsTheCountdown() throws Exception {
        String token = login("dave", 500);
        BonusWheel wheel = Robolectric.buildActivity(BonusWheel.class).setup().get();
        wheel.findViewById(R.id.txt_start).performClick();
        int prize = wheel.getPrize();
        assertTrue(Arrays.stream(BonusWheel.COINS).anyMatch(c -> c == prize));
        // Four seconds of main-looper time let the spin finish and pay out before anything is
        // checked. Starting from 500, a prize p must leave exactly 500 + p coins, and the message
        // must begin with p and a space.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(500 + prize, new Preferences().getCoins());
        assertEquals(String.valueOf(500 + prize), ((TextView) wheel.findViewById(R.id.txt_scour)).getText().toString());
        assertTrue(latestMessage().startsWith(prize + " "));
        waitFor(() -> {
            try {
                return secondsToWheel(token) > 0;
            } catch (Exception e) {
                return false;
            }
        });
    }
}
