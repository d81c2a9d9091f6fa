/*
 * A panel showing two players side by side, each with an avatar, border, name, level and progress
 * bar. initView only inflates the layout and binds the public fields, so the owning activity fills
 * and updates them directly. The class holds no game logic of its own. The timer and seconds
 * counter are stored here for outside code to drive.
 */
package com.privemex.humphum.model;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privemex.humphum.R;
import com.joooonho.SelectableRoundedImageView;

import java.util.Timer;

public class CustomTable extends LinearLayout {
    public View view;
    public RelativeLayout re_table;
    public LinearLayout re_my, re_enemy;
    public ImageView img_bordar_my, img_border_enemy;
    public SelectableRoundedImageView img_avatar_my, img_avatar_enemy;
    public TextView txt_level_enemy, txt_level_my, txt_name_my, txt_name_enemy;
    public ProgressBar progress_bar_my, progress_bar_enemy;
    /**
     * Nothing in this class creates or schedules the timer.
     */
    public Timer timer;
    public Activity activity;

    /**
     * Starts at 30. No code in this class changes it, so any countdown is driven from outside.
     */
    public int secondsLeft = 30;

    public CustomTable(Activity activity) {
        super(activity);
        this.activity = activity;
        initView(activity);
    }

    public CustomTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes this view the parent of the layout, and every
        // lookup below searches that tree.
        view = inflater.inflate(R.layout.custom_table, this, true);

        txt_level_enemy = view.findViewById(R.id.txt_level_enemy);
        txt_level_my = view.findViewById(R.id.txt_level_my);
        re_table = view.findViewById(R.id.re_table);
        // The player panels are bound from ids that differ from the field names, so edits to the
        // layout must keep these ids in step.
        re_my = view.findViewById(R.id.li_my);
        img_bordar_my = view.findViewById(R.id.img_bordar_my);
        img_avatar_my = view.findViewById(R.id.img_avatar_my);
        txt_name_my = view.findViewById(R.id.txt_name_my);
        progress_bar_my = view.findViewById(R.id.progress_bar_my);
        re_enemy = view.findViewById(R.id.li_enemy);
        img_border_enemy = view.findViewById(R.id.img_border_enemy);
        img_avatar_enemy = view.findViewById(R.id.img_avatar_enemy);
        txt_name_enemy = view.findViewById(R.id.txt_name_enemy);
        progress_bar_enemy = view.findViewById(R.id.progress_bar_enemy);
    }

}
