package com.privemex.humphum.activity;

import functions.Callback1;

import kotlinsupport.KotlinIntrinsics;
import kotlinsupport.KotlinLambda;

import kotlinunit.UnitValue;

public final class PurchaseConsumeErrorAction extends KotlinLambda implements Callback1 {

	public PurchaseConsumeErrorAction(Shop shop) {
		super(1);
		this.shop = shop;
	}

	@Override
	public final Object invoke(Object obj) {
		Throwable th = (Throwable) obj;
		KotlinIntrinsics.checkNotNullParameter(th, "throwable");
		shop.tollbar.ShowDialog("خرید مصرف نشد دوباره خرید رو انجام بدید بدون پرداخت هزینه");
		return UnitValue.INSTANCE;
	}

	public final Shop shop;
}
