/*
 * Runs one deferred activity action by kind: 0 casts activity to Game and calls stopMusic, and any
 * other value casts it to Main and calls startGameSixteen.
 */
package app.dispatch;

import androidx.appcompat.app.AppCompatActivity;

import com.privemex.humphum.activity.Game;
import com.privemex.humphum.activity.Main;

public final class StopMusicOrStartGameRunnable implements Runnable {
    public final int kind;
    public final AppCompatActivity activity;

    public StopMusicOrStartGameRunnable(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Pass a Game only with kind 0; every other kind needs a Main.
        switch (kind) {
            case 0: {
                Game game = (Game) activity;
                Game.stopMusic(game);
                return;
            }
            default: {
                Main main = (Main) activity;
                Main.startGameSixteen(main);
                return;
            }
        }
    }
}
