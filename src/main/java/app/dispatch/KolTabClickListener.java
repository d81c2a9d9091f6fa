/*
 * A mode-switched click listener for the Top activity, where the mode chooses what the click does
 * and the target holds the activity.
 */
package app.dispatch;

import android.view.View;

import com.privemex.humphum.activity.Top;

/**
 * Mode 0 forwards a Top click.
 */
public final class KolTabClickListener implements View.OnClickListener {
   public final int mode;
   public final Object target;

   public KolTabClickListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // A mode other than 0 matches no case, so the click does nothing; in mode 0, a target that
      // is not a Top throws ClassCastException.
      switch (this.mode) {
         case 0:
            Top.onKolTabClick((Top)this.target, view);
            break;
      }

   }
}
