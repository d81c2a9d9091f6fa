/*
 * Inflates the custom_avatar layout as one avatar tile on the Profile screen and handles buying or
 * choosing it with coins stored in Preferences. Tapping shopText selects the avatar when the
 * balance covers price. For a paid avatar the same tap also spends the coins, records ownership,
 * hides the price and coin icon, and sets price to 0 so later taps are free. Otherwise Profile
 * plays a click and shows the not-enough-coins dialog.
 */
package com.privemex.humphum.model;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privemex.humphum.R;
import com.privemex.humphum.activity.Profile;
import com.joooonho.SelectableRoundedImageView;

import app.game.Preferences;

public class CustomAvatar extends LinearLayout {

	public SelectableRoundedImageView shopImage;
	public TextView shopText;
	public TextView titleText;
	public Activity activity;
	public int price;
	public Preferences coinWallet;
	public String avatarUrl;
	public int selectedIndex = 0;
	public View rootView;
	public ImageView coinIcon;

	public CustomAvatar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public CustomAvatar(Profile profile) {
		super(profile);
		activity = profile;
		initViews(profile);
	}

	public final void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.custom_avatar, this, true);
		coinIcon = rootView.findViewById(R.id.img_coin);
		titleText = rootView.findViewById(R.id.txt_title);
		shopImage = rootView.findViewById(R.id.img_shop);
		shopText = rootView.findViewById(R.id.txt_shop);
		coinWallet = new Preferences();
		
		shopText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: with 50 coins and price 40, the first tap spends 40 and leaves price 0.
				// A later tap only sets the avatar and calls SelectAvatar.
				if (coinWallet.getCoins() >= price) {
					coinWallet.setAvatar(avatarUrl);
					if (price > 0) {
						coinWallet.spendCoins(price);
						coinWallet.addAvatar(avatarUrl);
						titleText.setText("");
						coinIcon.setVisibility(GONE);
						price = 0;
					}
					((Profile) activity).SelectAvatar(selectedIndex);
				} else {
					((Profile) activity).AudioClick();
					((Profile) activity).ShowDialog(activity.getString(R.string.no_coin));
				}
			}
		});
	}

}
