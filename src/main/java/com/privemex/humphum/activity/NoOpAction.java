package com.privemex.humphum.activity;

import functions.Callback0;

import kotlinsupport.KotlinLambda;

import kotlinunit.UnitValue;

public final class NoOpAction extends KotlinLambda implements Callback0 {
	public static final NoOpAction instance = new NoOpAction();

	public NoOpAction() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return UnitValue.INSTANCE;
	}
}
