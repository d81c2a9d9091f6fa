/*
 * Inflates the custom_chat layout as a single preset chat line. Tapping its text sends that text,
 * together with the chatBubble and chatDialog fields, to the hosting Game activity's AddChat.
 */
package com.privemex.humphum.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privemex.humphum.R;
import com.privemex.humphum.activity.Game;

public class CustomChat extends LinearLayout {

	public TextView chatText;
	public Dialog chatDialog;
	public RelativeLayout chatBubble;
	public View rootView;
	public Activity activity;

	/**
	 * Only this constructor sets activity, and nothing here assigns chatBubble or chatDialog. The
	 * creator must set both before a tap so that AddChat receives them.
	 */
	public CustomChat(Activity activity) {
		super(activity);
		this.activity = activity;
		initViews(activity);
	}

	public CustomChat(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public final void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.custom_chat, this, true);
		chatText = rootView.findViewById(R.id.txt_chat);
		
		chatText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Game) activity).AddChat(chatText.getText().toString(), chatBubble, chatDialog);
			}
		});
	}

}
