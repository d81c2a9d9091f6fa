/*
 * Zero-argument Kotlin callback run after a successful purchase. It shows a success dialog,
 * credits the Shop's coin and emtiaz amounts to the stored preferences, refreshes the coin
 * display, and plays the hint sound when audio is enabled.
 */
package com.privemex.humphum.activity;

import kotlin.jvm.functions.Function0;

import app.game.SoundManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PurchaseSuccessAction extends Lambda implements Function0 {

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
		if (shop.tollbar.audioManager.preferences.isAudioEnabled()) {
			SoundManager.soundPool.play(SoundManager.hintId, 1.0F, 1.0F, 1, 0, 1.0F);
		}
		// Only the pack_coin_vip product with a non-empty url_avatar also unlocks an avatar.
		if (Intrinsics.areEqual(shop.product_id, "pack_coin_vip") && !Intrinsics.areEqual(shop.url_avatar, "")) {
			shop.tollbar.prefs.addAvatar(shop.url_avatar);
		}
		return Unit.INSTANCE;
	}

	public final Shop shop;
}
