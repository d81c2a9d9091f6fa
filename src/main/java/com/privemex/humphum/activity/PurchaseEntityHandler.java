package com.privemex.humphum.activity;

import ir.cafebazaar.poolakey.entity.PurchaseInfo;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PurchaseEntityHandler extends Lambda implements Function1 {
	public PurchaseEntityHandler(Shop shop) {
		super(1);
		this.shop = shop;
	}

	@Override
	public final Object invoke(Object purchaseEntity) {
		PurchaseInfo purchaseEntity1 = (PurchaseInfo) purchaseEntity;
		Intrinsics.checkNotNullParameter(purchaseEntity1, "purchaseEntity");

		shop.Pay(purchaseEntity1.productId, purchaseEntity1.purchaseToken);

		return Unit.INSTANCE;
	}

	public final Shop shop;
}
