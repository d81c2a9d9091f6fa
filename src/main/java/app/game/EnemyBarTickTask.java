/*
 * A TimerTask that counts the opponent's turn down on the table's shared secondsLeft, one second
 * per tick, and shows it on the opponent's progress bar.
 */
package app.game;

import com.privemex.humphum.model.CustomTable;

import java.util.TimerTask;

public final class EnemyBarTickTask extends TimerTask{
    public final CustomTable table;
    @Override
    public void run()
    {
        // Timer ticks run on the Timer's own thread, so the view update is posted to the UI
        // thread.
        table
                .activity
                .runOnUiThread(() -> {
                    // opponent's turn: one second less on the opponent's bar, which stops at 0
                    table.secondsLeft -= 1;
                    table.progress_bar_enemy.setProgress(table.secondsLeft);
                    // With secondsLeft at 1, the tick sets it to 0 and cancels the timer.
                    if (table.secondsLeft <= 0)
                        table.timer.cancel();
                });
    }
    public EnemyBarTickTask(CustomTable table)
    {
        super();
        this.table=table;
    }

}
