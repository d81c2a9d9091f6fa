package app.dispatch;

import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privemex.humphum.activity.Top;

import textfield.PasswordFieldController;

import adapter.ViewHolderActions;

/**
 * Modes 0 and 1 forward the click. Other modes switch the controller's password field between
 * masked and plain text.
 */
public final class PasswordToggleListener implements View.OnClickListener {
   public final int mode;
   public final Object target;

   public PasswordToggleListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            Top.onKolTabClick((Top)this.target, view);
            break;
         case 1:
            ViewHolderActions.onViewClick((ViewHolderActions)this.target, view);
            break;
         default:
            PasswordFieldController controller = (PasswordFieldController)this.target;
            // Without a field the click does nothing, and updateState is not called.
            if (controller.passwordField != null) {
               // The cursor position is saved before the swap and restored after it. A negative
               // value means there is no selection, so nothing is restored.
               int selectionEnd = controller.passwordField.getSelectionEnd();
               boolean hidden;
               if (controller.passwordField != null && controller.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod) {
                  hidden = true;
               } else {
                  hidden = false;
               }

               // Toggles between showing and masking the password
               TransformationMethod method;
               // A masked field becomes plain text through a null method; an unmasked field is
               // masked again.
               if (hidden) {
                  EditText field = controller.passwordField;
                  method = null;
                  field.setTransformationMethod(method);
               } else {
                  TextView field = controller.passwordField;
                  method = PasswordTransformationMethod.getInstance();
                  field.setTransformationMethod(method);
               }

               if (selectionEnd >= 0) {
                  controller.passwordField.setSelection(selectionEnd);
               }

               // Runs last, after the field's new masking and cursor are set.
               controller.updateState();
            }
      }

   }
}
