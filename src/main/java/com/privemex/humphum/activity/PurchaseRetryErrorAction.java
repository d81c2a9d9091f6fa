package com.privemex.humphum.activity;

import functions.Callback1;

import kotlinsupport.KotlinIntrinsics;
import kotlinsupport.KotlinLambda;

import kotlinunit.UnitValue;

public final class PurchaseRetryErrorAction extends KotlinLambda implements Callback1 {
	public PurchaseRetryErrorAction(Shop shop) {
		super(1);
		this.shop = shop;
	}

	@Override
	public final Object invoke(Object obj) {
		Throwable th = (Throwable) obj;
		KotlinIntrinsics.checkNotNullParameter(th, "throwable");
		shop.tollbar.ShowDialog("خطایی در روند خرید رخ داده است دوباره امتحان کنید");
		shop.shop = true;
		return UnitValue.INSTANCE;
	}

	public final Shop shop;
}
