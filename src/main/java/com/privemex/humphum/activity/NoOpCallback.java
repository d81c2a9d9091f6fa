/*
 * Kotlin zero-argument lambda whose invoke has no effect and yields Unit, exposed through one
 * reusable static instance.
 */
package com.privemex.humphum.activity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NoOpCallback extends Lambda implements Function0 {

	public static final NoOpCallback instance = new NoOpCallback();

	public NoOpCallback() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return Unit.INSTANCE;
	}
}
