package adshow;

import android.app.Activity;

/**
 * Holds what the consent dialog needs when the user answers: the activity it was shown on and the
 * callback (an AdController) told of the answer. Listener is what the dialog keeps.
 */
public final class AdShowHolder {

    public final Activity activity;
    public final AdCallback callback;

    public AdShowHolder(Activity activity, AdCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static final class Listener {
        public final AdShowHolder holder;

        public Listener(AdShowHolder holder) {
            this.holder = holder;
        }
    }
}
