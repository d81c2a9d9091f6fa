/*
 * A shop item row that inflates its layout and exposes its text and image views for the Shop
 * screen to fill. A tap on the buy text forwards itemName, price and itemCount to Shop.ShopBtn.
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
import com.privemex.humphum.activity.Shop;

public class CustomShop extends LinearLayout {
    public View view;
    public TextView txt_title, txt_emtiaz, txt_shop;
    public ImageView img_shop;
    public Activity activity;

    /**
     * Read when the tap happens, so values the caller sets after construction are the ones sent.
     * price and itemCount start at 0 and itemName at null.
     */
    public int price = 0, itemCount;
    public String itemName;

    public CustomShop(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomShop(Shop activity) {
        super(activity);
        // Only this constructor sets activity, which the click listener casts to Shop.
        this.activity = activity;
        initView(activity);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.custom_shop, this, true);

        txt_title = view.findViewById(R.id.txt_title);
        img_shop = view.findViewById(R.id.img_shop);
        txt_emtiaz = view.findViewById(R.id.txt_emtiaz);
        txt_shop = view.findViewById(R.id.txt_shop);

        txt_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Shop) activity).ShopBtn(itemName, price, itemCount);
            }
        });
    }

}
