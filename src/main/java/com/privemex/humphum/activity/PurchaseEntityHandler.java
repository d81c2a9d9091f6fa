package com.privemex.humphum.activity;

import billing.PurchaseRecord;

import functions.Callback1;

import kotlinsupport.KotlinIntrinsics;
import kotlinsupport.KotlinLambda;

import kotlinunit.UnitValue;

public final class PurchaseEntityHandler extends KotlinLambda implements Callback1 {
	public PurchaseEntityHandler(Shop shop) {
		super(1);
		this.shop = shop;
	}

	@Override
	public final Object invoke(Object purchaseEntity) {
		PurchaseRecord purchaseEntity1 = (PurchaseRecord) purchaseEntity;
		KotlinIntrinsics.checkNotNullParameter(purchaseEntity1, "purchaseEntity");

		shop.Pay(purchaseEntity1.productId, purchaseEntity1.purchaseToken);

		return UnitValue.INSTANCE;
	}

	public final Shop shop;
}
