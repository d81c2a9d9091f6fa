package app.dispatch;

import android.animation.AnimatorSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.privemex.humphum.activity.Game;
import com.privemex.humphum.activity.Profile;
import com.privemex.humphum.model.Tollbar;
import com.google.android.material.search.e_2;
import com.google.android.material.search.g_2;

/**
 * Runs one action on target, picked by mode; target must be the type that branch casts to.
 */
public final class MultiActionRunnable implements Runnable {
   public final int mode;
   public final Object target;

   public MultiActionRunnable(int mode, Object target) {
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
            Tollbar.hideUpLayout((RelativeLayout)this.target);
            break;
         // Any mode above 2 lands here. The view is first moved down by its own height, so the
         // animation starts one view-height below its resting place.
         default:
            g_2 helper = (g_2)this.target;
            View view = helper.c;
            view.setTranslationY(view.getHeight());
            AnimatorSet animator = helper.g(true);
            animator.addListener(new e_2(helper));
            animator.start();
      }

   }
}
