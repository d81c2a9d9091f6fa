/*
 * A leaderboard row that inflates its layout and binds a level, wins, rank and name text view plus
 * an avatar image. The Top screen writes values into these public fields.
 */
package com.privemex.humphum.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privemex.humphum.R;
import com.privemex.humphum.activity.Top;
import com.joooonho.SelectableRoundedImageView;

public class CustomTop extends LinearLayout {
    public TextView level, wins, ranking, user;
    public SelectableRoundedImageView img;
    public View view;

    public CustomTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomTop(Top activity) {
        super(activity);
        initView(activity);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(R.layout.custom_top, this, true);
        level = view.findViewById(R.id.txt_level);
        img = view.findViewById(R.id.img_avatar);
        wins = view.findViewById(R.id.txt_win);
        // The ranking field comes from the txt_rotbe id, so a rename in the layout must change
        // this lookup too.
        ranking = view.findViewById(R.id.txt_rotbe);
        user = view.findViewById(R.id.txt_name);
    }

}
