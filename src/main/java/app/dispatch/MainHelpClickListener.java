/*
 * A mode-switched click listener for the Main activity, where the mode chooses what the click does
 * and the target holds the activity.
 */
package app.dispatch;

import android.view.View;

import com.privemex.humphum.activity.Main;

/**
 * Mode 0 forwards a Main click.
 */
public final class MainHelpClickListener implements View.OnClickListener {
   public final int mode;
   public final Object target;

   public MainHelpClickListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // A mode other than 0 matches no case, so the click does nothing; in mode 0, a target that
      // is not a Main throws ClassCastException.
      switch (this.mode) {
         case 0:
            Main.helpClick((Main)this.target, view);
            break;
      }

   }
}
