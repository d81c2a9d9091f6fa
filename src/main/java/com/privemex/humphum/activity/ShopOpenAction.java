package com.privemex.humphum.activity;

import functions.Callback0;

import kotlinsupport.KotlinLambda;

import kotlinunit.UnitValue;

public final class ShopOpenAction extends KotlinLambda implements Callback0 {
	public ShopOpenAction(Shop shop) {
		super(0);
		this.shop = shop;
	}

	@Override
	public final Object invoke() {
		shop.shop = true;
		return UnitValue.INSTANCE;
	}

	public final Shop shop;
}
