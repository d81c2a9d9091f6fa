/*
 * Inflates the custom_accept layout as a card for an incoming match request and wires its two
 * buttons to the hosting Main activity. Accepting passes the stored matrix, roomId, colorEnemy and
 * requestId to StartAccept, and closing hides the card and calls Reject with requestId. Callers
 * must fill those fields before the user taps. About 300 ms after inflation it posts a
 * TimerStartRunnable that takes this view.
 */
package com.privemex.humphum.model;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privemex.humphum.R;
import com.privemex.humphum.activity.Main;
import com.joooonho.SelectableRoundedImageView;

import java.util.Timer;

import app.dispatch.TimerStartRunnable;

public class CustomAccept extends LinearLayout {

	public TextView levelText;
	public TextView nameText;
	public SelectableRoundedImageView avatarImage;
	public TextView timeText;
	public RelativeLayout layout;
	public ImageView closeButton;
	public View rootView;
	public int matrix;
	public int roomId;
	public String colorEnemy = "";
	public int requestId;
	public Activity activity;
	public int minutes;
	public int seconds;
	public Timer timer;

	public CustomAccept(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * Only this constructor sets activity. Both button handlers cast activity to Main, so they
	 * need a view created through this constructor.
	 */
	public CustomAccept(Main main) {
		super(main);
		activity = main;
		initViews(main);
	}

	public final void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.custom_accept, this, true);
		levelText = rootView.findViewById(R.id.txt_level);
		layout = rootView.findViewById(R.id.re_view);

		avatarImage = rootView.findViewById(R.id.img_avatar);
		timeText = rootView.findViewById(R.id.txt_time);

		closeButton = rootView.findViewById(R.id.img_close);
		nameText = rootView.findViewById(R.id.txt_name);
		TextView acceptButton = rootView.findViewById(R.id.txt_yes);


		acceptButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				((Main) activity).StartAccept(matrix, roomId, colorEnemy, requestId);
			}
		});

		closeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CustomAccept.this.layout.setVisibility(View.GONE);
				((Main) activity).Reject(requestId);
			}
		});
		
		// Handler() binds to the calling thread's Looper, so initViews must run on a looper thread
		// such as the UI thread.
		new Handler().postDelayed(new TimerStartRunnable(1, this), 300);
	}
	
}
