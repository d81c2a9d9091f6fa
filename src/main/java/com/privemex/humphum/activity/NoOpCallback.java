package com.privemex.humphum.activity;

import functions.Callback0;

import kotlinsupport.KotlinLambda;

import kotlinunit.UnitValue;

public final class NoOpCallback extends KotlinLambda implements Callback0 {

	public static final NoOpCallback instance = new NoOpCallback();

	public NoOpCallback() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return UnitValue.INSTANCE;
	}
}
