package com.privemex.humphum.activity;

import functions.Callback1;

import kotlinsupport.KotlinIntrinsics;
import kotlinsupport.KotlinLambda;

import kotlinunit.UnitValue;

public final class UpdateRequiredErrorAction extends KotlinLambda implements Callback1 {
	public UpdateRequiredErrorAction(Shop shop) {
		super(1);
		this.shop = shop;
	}

	@Override
	public final Object invoke(Object obj) {
		Throwable th = (Throwable) obj;
		KotlinIntrinsics.checkNotNullParameter(th, "throwable");
		shop.tollbar.ShowDialog("برای رفع خطاهای احتمالی آخرین نسخه از کافه بازار رو نصب یا بروزرسانی کنید");
		return UnitValue.INSTANCE;
	}

	public final Shop shop;
}
