package com.privemex.humphum.activity;

import functions.Callback0;

import kotlinsupport.KotlinLambda;

import kotlinunit.UnitValue;

public final class NoOpSupplier extends KotlinLambda implements Callback0 {
	public static final NoOpSupplier instance = new NoOpSupplier();

	public NoOpSupplier() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return UnitValue.INSTANCE;
	}
}
