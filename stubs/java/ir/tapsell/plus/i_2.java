package ir.tapsell.plus;

import android.app.DialogFragment;

/**
 * Stand-in for Tapsell Plus's consent dialog (obfuscated name i_2), which no registry serves: a
 * dialog fragment holding the listener (f) its buttons report to; g is its style value.
 */
public class i_2 extends DialogFragment {

    public static int g;

    public Object f;
}
