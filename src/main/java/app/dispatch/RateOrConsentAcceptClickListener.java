/*
 * Click listener whose mode 0 forwards to Main.onRateClick, while other modes treat the target as
 * a dialog and accept ad consent. The accept path follows the same steps as
 * CoinGameOrConsentDeclineClickListener, except that setUserConsent receives true.
 */
package app.dispatch;

import android.app.Activity;
import android.view.View;

import com.privemex.humphum.activity.Main;

import adcontrol.AdController;

import adshow.AdCallback;
import adshow.AdShowHolder;

import ir.tapsell.plus.e_2;

public final class RateOrConsentAcceptClickListener implements View.OnClickListener {
   public final int mode;
   public final Object target;

   public RateOrConsentAcceptClickListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            Main.onRateClick((Main)this.target, view);
            break;
         default:
            ir.tapsell.plus.i_2 dialog = (ir.tapsell.plus.i_2)this.target;
            // The dialog is dismissed before consent is stored, so it closes even when the holder
            // has no callback.
            dialog.dismiss();
            AdShowHolder.Listener listener = (AdShowHolder.Listener)dialog.f;
            AdShowHolder holder = listener.holder;
            AdCallback callback = holder.callback;
            if (callback != null) {
               Activity activity = holder.activity;
               // The holder's callback must be an AdController. After consent is recorded, a()
               // runs on the controller's listener only if one is set.
               AdController controller = (AdController)callback;
               AdController.setUserConsent(activity, true);
               e_2 adListener = controller.listener;
               if (adListener != null) {
                  adListener.a();
               }
            }
      }

   }
}
