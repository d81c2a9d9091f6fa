package dispatch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privemex.humphum.activity.Main;

/**
 * The invitations tab (txt_accept) of Main's friends dialog: forwards the click with the dialog's
 * views to Main.onAcceptTabClick, which switches to that tab and loads the invitations.
 */
public final class AcceptClickListener implements View.OnClickListener {
   public final Main main;
   public final LinearLayout list;
   public final RelativeLayout accept;
   public final TextView tabEnd;
   public final TextView tabStart;
   public final LinearLayout acceptList;
   public final TextView noItem;
   public final ProgressBar progress;

   public AcceptClickListener(Main main, LinearLayout list, RelativeLayout accept, TextView tabEnd, TextView tabStart,
         LinearLayout acceptList, TextView noItem, ProgressBar progress) {
      this.main = main;
      this.list = list;
      this.accept = accept;
      this.tabEnd = tabEnd;
      this.tabStart = tabStart;
      this.acceptList = acceptList;
      this.noItem = noItem;
      this.progress = progress;
   }

   @Override
   public final void onClick(View view) {
      Main.onAcceptTabClick(this.main, this.list, this.accept, this.tabEnd, this.tabStart, this.acceptList, this.noItem,
            this.progress, view);
   }
}
