/*
 * No-argument callback for a canceled purchase: it only sets the shop's shop flag back to true,
 * the same reset the error callbacks make.
 */
package com.privemex.humphum.activity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PurchaseCanceledAction extends Lambda implements Function0 {
	public PurchaseCanceledAction(Shop shop) {
		super(0);
		this.shop = shop;
	}

	@Override
	public final Object invoke() {
		shop.shop = true;
		return Unit.INSTANCE;
	}

	public final Shop shop;
}
