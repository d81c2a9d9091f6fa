package app.dispatch;

import android.media.MediaPlayer;

import com.privemex.humphum.activity.Main;

import ir.tapsell.sdk.bannerads.TapsellBannerView;

/**
 * The type of target depends on kind: 0 needs a Main, 1 a MediaPlayer, and any other value a
 * banner view to destroy.
 */
public final class StartOrDestroyRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public StartOrDestroyRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Main main = (Main) target;
                Main.runTop(main);
                return;
            }
            case 1: {
                MediaPlayer mediaPlayer = (MediaPlayer) target;
                mediaPlayer.start();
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
