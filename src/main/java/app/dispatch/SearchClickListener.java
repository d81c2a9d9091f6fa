/*
 * Click listener that calls Main.searchFriend with the input field, the status text, the progress
 * bar and the clicked view. The constructor takes the progress bar before the text view, while the
 * call passes the text before the progress bar.
 */
package app.dispatch;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privemex.humphum.activity.Main;

public final class SearchClickListener implements View.OnClickListener {
   public final Main main;
   public final EditText input;
   public final TextView text;
   public final ProgressBar progress;

   public SearchClickListener(EditText input, ProgressBar progress, TextView text, Main main) {
      this.main = main;
      this.input = input;
      this.text = text;
      this.progress = progress;
   }

   @Override
   public final void onClick(View view) {
      Main.searchFriend(this.main, this.input, this.text, this.progress, view);
   }
}
