/*
 * Click listener where mode 0 passes the click to Main.profileClick and any other mode passes it
 * to Shop.onShopClicked. The stored activity is cast per mode, so it must be a Main for mode 0 and
 * a Shop otherwise.
 */
package app.dispatch;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.privemex.humphum.activity.Main;
import com.privemex.humphum.activity.Shop;

public final class MainShopClickListener implements View.OnClickListener {
   public final AppCompatActivity activity;
   public final int mode;

   public MainShopClickListener(AppCompatActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            Main.profileClick((Main)this.activity, view);
            break;
         default:
            Shop.onShopClicked((Shop)this.activity, view);
      }

   }
}
