/*
 * Runnable dispatching by mode to Game.onDisconnected (0), Profile.StartLevel (1) or
 * Tollbar.runHideUpLayout with a RelativeLayout (2). The switch has no default branch, so any
 * other mode runs nothing, and the target must match its mode's type.
 */
package app.dispatch;

import android.widget.RelativeLayout;

import com.privemex.humphum.activity.Game;
import com.privemex.humphum.activity.Profile;
import com.privemex.humphum.model.Tollbar;

public final class LevelOrHideUpRunnable implements Runnable {
   public final int mode;
   public final Object target;

   public LevelOrHideUpRunnable(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            Game.onDisconnected((Game)this.target);
            break;
         case 1:
            Profile profile = (Profile)this.target;
            profile.StartLevel();
            break;
         case 2:
            Tollbar.runHideUpLayout((RelativeLayout)this.target);
            break;
      }

   }
}
