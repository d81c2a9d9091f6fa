/*
 * A TimerTask that counts the player's own turn down on the table's shared secondsLeft, showing it
 * on the player's bar, and passes the turn once time runs out.
 */
package app.game;

import com.privemex.humphum.activity.Game;
import com.privemex.humphum.model.CustomTable;

import java.util.TimerTask;

public final class MyBarTickTask extends TimerTask{
    public final CustomTable table;

    @Override
    public void run()
    {
        table
                .activity
                .runOnUiThread(() -> {
                    // own turn: one second less on my bar; at 0 the turn is passed with move "0"
                    table.secondsLeft -= 1;
                    table.progress_bar_my.setProgress(table.secondsLeft);
                    // With secondsLeft at 1, this tick makes it 0 and stops the timer.
                    if (table.secondsLeft <= 0) {
                        table.timer.cancel();
                        // The move is sent only while Game.touch is set; table.activity must then
                        // be a Game, or the cast throws.
                        if (Game.touch) {
                            // move_nut is assigned before SetMoveNut is called.
                            Game.move_nut = "0";
                            ((Game) table.activity).SetMoveNut();
                        }
                    }
                });
    }
    public MyBarTickTask(CustomTable table)
    {
        super();
        this.table=table;
    }

}
