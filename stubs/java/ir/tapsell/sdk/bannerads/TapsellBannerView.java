package ir.tapsell.sdk.bannerads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Tapsell SDK's TapsellBannerView, which no registry serves: an empty banner view
 * that can be destroyed (its children are removed).
 */
public class TapsellBannerView extends FrameLayout {

    public TapsellBannerView(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
