/*
 * No-argument callback for the start of a purchase flow; it does nothing and returns Unit.
 */
package com.privemex.humphum.activity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PurchaseFlowBeganAction extends Lambda implements Function0 {
	/**
	 * One shared instance is enough, since it holds no state.
	 */
	public static final PurchaseFlowBeganAction instance = new PurchaseFlowBeganAction();

	public PurchaseFlowBeganAction() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return Unit.INSTANCE;
	}
}
