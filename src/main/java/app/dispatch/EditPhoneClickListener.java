package app.dispatch;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privemex.humphum.activity.Main;

/**
 * Forwards the click to Main.onRegisterBackClick. The constructor takes progress before text, but
 * the call passes text before progress.
 */
public final class EditPhoneClickListener implements View.OnClickListener {
   public final Main main;
   public final ProgressBar progress;
   public final TextView text;
   public final EditText input;

   public EditPhoneClickListener(EditText input, ProgressBar progress, TextView text, Main main) {
      this.main = main;
      this.progress = progress;
      this.text = text;
      this.input = input;
   }

   @Override
   public final void onClick(View view) {
      Main.onRegisterBackClick(this.main, this.input, this.text, this.progress, view);
   }
}
