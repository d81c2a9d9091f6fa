/*
 * Callback for a completed purchase: it passes the purchase's product id and purchase token on to
 * Shop.Pay.
 */
package com.privemex.humphum.activity;

import ir.cafebazaar.poolakey.entity.PurchaseInfo;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PurchaseCompletedAction extends Lambda implements Function1 {
	public PurchaseCompletedAction(Shop shop) {
		super(1);
		this.shop = shop;
	}

	@Override
	public final Object invoke(Object purchaseEntity) {
		PurchaseInfo purchaseInfo = (PurchaseInfo) purchaseEntity;
		// Fails fast on a null purchase before any of its fields are read.
		Intrinsics.checkNotNullParameter(purchaseInfo, "purchaseEntity");

		// Unlike the cancel and error callbacks, this one leaves the shop flag unchanged.
		shop.Pay(purchaseInfo.productId, purchaseInfo.purchaseToken);

		return Unit.INSTANCE;
	}

	public final Shop shop;
}
