package app.dispatch;

import android.media.MediaPlayer;

import com.privemex.humphum.activity.Main;
import com.google.android.material.sidesheet.SideSheetBehavior;

import ir.tapsell.sdk.bannerads.TapsellBannerView;

/**
 * The type of target depends on kind: 0 needs a Main, 1 a MediaPlayer, 2 a settle runnable, and
 * any other value a banner view to destroy.
 */
public final class MiscRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MiscRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Main main = (Main) target;
                Main.onCreateAfterSeven(main);
                return;
            }
            case 1: {
                MediaPlayer mediaPlayer = (MediaPlayer) target;
                mediaPlayer.start();
                return;
            }
            case 2: {
                SideSheetBehavior.b_2 settleRunnable = (SideSheetBehavior.b_2) target;
                settleRunnable.b = false;
                SideSheetBehavior<?> sideSheet = settleRunnable.this$0;
                // While the drag helper still has distance to cover, a is called again with the
                // same target state. Once settling ends, that state is committed only if the sheet
                // is still in state 2. Any other state set meanwhile is left unchanged.
                if (sideSheet.viewDragHelper != null && sideSheet.viewDragHelper.continueSettling(true)) {
                    settleRunnable.a(settleRunnable.a);
                } else {
                    SideSheetBehavior<?> sideSheet2 = settleRunnable.this$0;
                    if (sideSheet2.state == 2) {
                        sideSheet2.setStateInternal(settleRunnable.a);
                    }
                }
                return;
            }
            default: {
                TapsellBannerView bannerView = (TapsellBannerView) target;
                bannerView.destroy();
                return;
            }
        }
    }
}
