/*
 * Click listener that sends a view click to BonusWheel.onStartButtonClick when mode is 0, or to
 * Main.onFriendDialogClick for any other mode. The held activity is cast to the class the mode
 * needs, so a mismatch throws ClassCastException on click.
 */
package app.dispatch;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.privemex.humphum.activity.BonusWheel;
import com.privemex.humphum.activity.Main;

public final class BonusWheelClickListener implements View.OnClickListener {
   public final AppCompatActivity activity;
   public final int mode;

   public BonusWheelClickListener(AppCompatActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            BonusWheel.onStartButtonClick((BonusWheel)this.activity, view);
            break;
         default:
            Main.onFriendDialogClick((Main)this.activity, view);
      }

   }
}
