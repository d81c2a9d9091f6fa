package app.dispatch;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.privemex.humphum.activity.Main;

/**
 * Each listener keeps the level, dialog and layout it was built with, so every button forwards its
 * own values to claimLevelReward. Note the constructor parameter order.
 */
public final class LevelRewardClickListener implements View.OnClickListener {
    public final Main activity;
    public final int level;
    public final RelativeLayout layout;
    public final Dialog dialog;

    public LevelRewardClickListener(int level, Dialog dialog, RelativeLayout layout, Main activity) {
        this.activity = activity;
        this.level = level;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Main.claimLevelReward(activity, level, layout, dialog, view);
    }
}
