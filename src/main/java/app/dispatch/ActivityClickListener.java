/*
 * Routes a view click to one of three activity handlers chosen by mode. Mode 0 goes to
 * Game.onRateClick, mode 1 to Main.openSupportDialog, and any other value to
 * Profile.onEditIconClick. Each branch casts the stored activity, so it must be of the class its
 * mode expects.
 */
package app.dispatch;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.privemex.humphum.activity.Game;
import com.privemex.humphum.activity.Main;
import com.privemex.humphum.activity.Profile;

public final class ActivityClickListener implements View.OnClickListener {
   public final AppCompatActivity activity;
   public final int mode;

   public ActivityClickListener(AppCompatActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            Game.onRateClick((Game)this.activity, view);
            break;
         case 1:
            Main.openSupportDialog((Main)this.activity, view);
            break;
         default:
            Profile.onEditIconClick((Profile)this.activity, view);
      }

   }
}
