package app.dispatch;

import android.widget.RelativeLayout;

import com.privemex.humphum.activity.Main;
import com.privemex.humphum.activity.Shop;
import com.privemex.humphum.model.Tollbar;
import com.google.android.material.search.SearchBar;

import textfield.SearchPopupController;

/**
 * Runs one UI action on target, picked by mode; target must be the type that branch casts to.
 */
public final class UiActionRunnable implements Runnable {
   public final Object target;
   public final int mode;

   public UiActionRunnable(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            Main.onResumeAfterSixty((Main)this.target);
            break;
         case 1:
            Shop.stopMusic((Shop)this.target);
            break;
         case 2:
            Tollbar.hideDownLayout((RelativeLayout)this.target);
            break;
         case 4:
            SearchBar.b((SearchBar)this.target);
            break;
         // Mode 3 and any unlisted mode land here. The popup's current showing state is read once,
         // then stored both through the setter and in the field.
         default:
            boolean popupShowing = ((SearchPopupController)this.target).autoComplete.isPopupShowing();
            SearchPopupController controller = (SearchPopupController)this.target;
            controller.setPopupShowing(popupShowing);
            controller.popupVisible = popupShowing;
      }

   }
}
