package com.privemex.humphum.activity;

import functions.Callback0;

import app.game.SoundManager;

import kotlinsupport.KotlinIntrinsics;
import kotlinsupport.KotlinLambda;

import kotlinunit.UnitValue;

public final class PurchaseSuccessAction extends KotlinLambda implements Callback0 {

	public PurchaseSuccessAction(Shop shop) {
		super(0);
		this.shop = shop;
	}

	@Override
	public final Object invoke() {
		shop.tollbar.ShowDialog("خرید با موفقیت انجام شد");
		shop.tollbar.prefs.addCoins(shop.coin);
		shop.tollbar.prefs.addScore(shop.emtiaz);
		shop.tollbar.SetCoin();
		if (shop.tollbar.audioManager.settings.isSoundOn()) {
			SoundManager.soundPool.play(SoundManager.hintId, 1.0F, 1.0F, 1, 0, 1.0F);
		}
		if (KotlinIntrinsics.areEqual(shop.product_id, "pack_coin_vip") && !KotlinIntrinsics.areEqual(shop.url_avatar, "")) {
			shop.tollbar.prefs.addAvatar(shop.url_avatar);
		}
		return UnitValue.INSTANCE;
	}

	public final Shop shop;
}
