/*
 * Inflates custom_message as a chat row holding two text views, txt_chat and txt_chat_enemy, plus
 * the re_message layout. Both text views start INVISIBLE, so they keep their space in the layout
 * until the caller reveals the one a message belongs to.
 */
package com.privemex.humphum.model;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privemex.humphum.R;

public class CustomMessage extends LinearLayout {

	public RelativeLayout messageLayout;
	public TextView txt_chat;
	public TextView txt_chat_enemy;
	public View rootView;

	public CustomMessage(Activity activity) {
		super(activity);
		initViews(activity);
	}

	public CustomMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public final void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.custom_message, this, true);
		txt_chat_enemy = rootView.findViewById(R.id.txt_chat_enemy);
		txt_chat_enemy.setVisibility(View.INVISIBLE);
		txt_chat = rootView.findViewById(R.id.txt_chat);
		txt_chat.setVisibility(View.INVISIBLE);
		messageLayout = rootView.findViewById(R.id.re_message);
	}

}
