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

/**
 * A row view whose fields are filled by callers. This class only inflates custom_top and looks up
 * its children.
 */
public class CustomTop extends LinearLayout {
    public TextView txt_level, txt_win, txt_rotbe, txt_name;
    public SelectableRoundedImageView img_avatar;
    public View view;

    public CustomTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomTop(Top activity) {
        // The Top activity serves only as the context; no reference to it is kept.
        super(activity);
        initView(activity);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot true makes view this layout itself, so each id below must exist in
        // custom_top.
        view = inflater.inflate(R.layout.custom_top, this, true);
        txt_level = view.findViewById(R.id.txt_level);
        img_avatar = view.findViewById(R.id.img_avatar);
        txt_win = view.findViewById(R.id.txt_win);
        txt_rotbe = view.findViewById(R.id.txt_rotbe);
        txt_name = view.findViewById(R.id.txt_name);
    }

}
