/*
 * Click listener whose mode 0 forwards to Main.onFrindClick, while other modes open the privacy
 * policy page in whatever app handles a VIEW intent for it.
 */
package app.dispatch;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.privemex.humphum.activity.Main;

public final class FriendsOrPrivacyPolicyClickListener implements View.OnClickListener {
   public final int mode;
   public final Object target;

   public FriendsOrPrivacyPolicyClickListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            Main.onFrindClick((Main)this.target, view);
            break;
         default:
            // The target is cast to a Fragment and its host activity supplies the Context, so the
            // fragment must be attached; otherwise getActivity returns null.
            Fragment fragment = (ir.tapsell.plus.i_2)this.target;
            Context context = fragment.getActivity();

            // If no app can handle the URL, the exception is caught and a long toast asks the user
            // to install a browser instead of the app crashing.
            try {
               context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.tapsell.ir/policies/privacy-policy/")));
            } catch (ActivityNotFoundException e) {
               Toast.makeText(context, "No application can handle this request. Please install a web browser", Toast.LENGTH_LONG).show();
               e.printStackTrace();
            }
      }

   }
}
