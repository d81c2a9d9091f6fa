/*
 * Inflates custom_navar and keeps references to its card_horiz image and re_main layout. It adds
 * no behaviour of its own, so callers style or position it through those public fields. Both
 * constructors, one taking an Activity and one taking XML attributes, run the same inflation.
 */
package com.privemex.humphum.model;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privemex.humphum.R;

public class CustomNavar extends LinearLayout {

	public ImageView line;
	public RelativeLayout mainLayout;
	public View rootView;

	public CustomNavar(Activity activity) {
		super(activity);
		initViews(activity);
	}

	public CustomNavar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public final void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.custom_navar, this, true);
		line = rootView.findViewById(R.id.card_horiz);
		mainLayout = rootView.findViewById(R.id.re_main);
	}

}
