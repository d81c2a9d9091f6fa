/*
 * Runnable with five modes sharing one untyped target. Mode 0 is one countdown tick for a Game,
 * modes 1 to 3 forward to Main, Profile and Tollbar helpers, and any other mode tells a
 * ShowParameter's listener that the ad was closed. The countdown keeps its state in the Game's
 * minute and second fields and expects one run per tick, each showing the current value and then
 * decrementing the seconds.
 */
package app.dispatch;

import android.app.Dialog;
import android.widget.TextView;

import com.privemex.humphum.activity.Game;
import com.privemex.humphum.activity.Main;
import com.privemex.humphum.activity.Profile;
import com.privemex.humphum.model.Tollbar;

import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.show.ShowParameter;

import io.socket.client.Socket;

public final class GameTimerRunnable implements Runnable {
   public final int mode;
   public final Object target;

   public GameTimerRunnable(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            Game game = (Game)this.target;
            int minutes;
            StringBuilder builder;
            TextView timeText;
            // A second count at or below zero with minutes left rolls over; for example, 2 min 0 s
            // becomes 1 min 59 s.
            if (game.getSec() <= 0 && game.getMinuts() > 0) {
               game.setSec(59);
               minutes = game.getMinuts();
               game.setMinuts(minutes - 1);
            } else if (game.getSec() <= 0 && game.getMinuts() == 0) {
               // Time is up: cancel the search and leave the game
               game.getTimer().cancel();
               Socket socket = game.mSocket;
               int id = game.id;
               socket.emit("remove_game", id);
               Dialog dialog = game.dialog_search;
               dialog.dismiss();
               game.finish();
            }

            // Minutes are shown as "m : s" with no zero padding, e.g. "1 : 5". Once minutes reach
            // zero only seconds are shown, so 0 min 59 s displays "59".
            if (game.getMinuts() > 0) {
               timeText = game.txt_time;
               builder = new StringBuilder();
               builder.append(game.getMinuts());
               builder.append(" : ");
               builder.append(game.getSec());
            } else {
               timeText = game.txt_time;
               builder = new StringBuilder();
               builder.append(game.getSec());
               builder.append("");
            }

            String text = builder.toString();
            timeText.setText(text);
            // Decrementing after display means the next tick of that example sees 58, and the
            // rollover check above handles reaching zero.
            game.setSec(game.getSec() - 1);
            break;
         case 1:
            Main.openEventGame((Main)this.target);
            break;
         case 2:
            Profile.releaseAudioOnPause((Profile)this.target);
            break;
         case 3:
            Tollbar.runStartAdsIconAnim((Tollbar)this.target);
            break;
         default:
            ShowParameter parameter = (ShowParameter)this.target;
            parameter.getAdShowListener().onClosed(new TapsellPlusAdModel(parameter.getZoneLocalId(), parameter.getZoneId()));
      }

   }
}
