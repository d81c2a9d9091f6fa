/*
 * One-argument Kotlin error callback that casts its argument to Throwable and rejects null. It
 * then shows a Shop toolbar dialog asking the user to install or update the latest app store
 * client to fix possible errors.
 */
package com.privemex.humphum.activity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class UpdateRequiredErrorAction extends Lambda implements Function1 {
	public UpdateRequiredErrorAction(Shop shop) {
		super(1);
		this.shop = shop;
	}

	@Override
	public final Object invoke(Object obj) {
		Throwable th = (Throwable) obj;
		Intrinsics.checkNotNullParameter(th, "throwable");
		shop.tollbar.ShowDialog("برای رفع خطاهای احتمالی آخرین نسخه از کافه بازار رو نصب یا بروزرسانی کنید");
		return Unit.INSTANCE;
	}

	public final Shop shop;
}
