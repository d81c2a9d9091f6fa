/*
 * Each instance handles one kind of click, and its target's type depends on mode: a Main for the
 * coin game entry, or a dialog whose field f holds an AdShowHolder.Listener. The decline path
 * dismisses the dialog first. Only when the holder has a callback does it then record consent as
 * false for the holder's activity and call a() on the controller's listener, if one is set.
 */
package app.dispatch;

import android.app.Activity;
import android.view.View;

import com.privemex.humphum.activity.Main;

import adcontrol.AdController;

import adshow.AdCallback;
import adshow.AdShowHolder;

import ir.tapsell.plus.e_2;

/**
 * Mode 0 forwards a Main click, and other modes dismiss the consent dialog as declined.
 */
public final class CoinGameOrConsentDeclineClickListener implements View.OnClickListener {
   public final int mode;
   public final Object target;

   public CoinGameOrConsentDeclineClickListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            Main.onCoinGame200Click((Main)this.target, view);
            break;
         default:
            ir.tapsell.plus.i_2 dialog = (ir.tapsell.plus.i_2)this.target;
            dialog.dismiss();
            AdShowHolder.Listener listener = (AdShowHolder.Listener)dialog.f;
            AdShowHolder holder = listener.holder;
            AdCallback callback = holder.callback;
            // With no callback the dialog still closes, but no consent is stored and no listener
            // runs.
            if (callback != null) {
               Activity activity = holder.activity;
               // The callback is cast to AdController, so any other AdCallback implementation
               // would throw ClassCastException here.
               AdController controller = (AdController)callback;
               AdController.setUserConsent(activity, false);
               e_2 adListener = controller.listener;
               if (adListener != null) {
                  adListener.a();
               }
            }
      }

   }
}
