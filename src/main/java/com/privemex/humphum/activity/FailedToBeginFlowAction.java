/*
 * Callback for a purchase flow that could not begin, given the Throwable: it shows a connection
 * error dialog through the shop's toolbar.
 */
package com.privemex.humphum.activity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class FailedToBeginFlowAction extends Lambda implements Function1 {
	public FailedToBeginFlowAction(Shop shop) {
		super(1);
		this.shop = shop;
	}

	@Override
	public final Object invoke(Object obj) {
		Throwable th = (Throwable) obj;
		Intrinsics.checkNotNullParameter(th, "throwable");
		shop.tollbar.ShowDialog("خطایی در اتصال به بازار رخ داده است");
		// Resets the shop flag, as the cancel and fail callbacks also do.
		shop.shop = true;
		return Unit.INSTANCE;
	}

	public final Shop shop;
}
