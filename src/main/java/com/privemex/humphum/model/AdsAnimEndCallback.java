/*
 * Restarts the finished YoYo animator on its own end callback, after a three-second start delay.
 */
package com.privemex.humphum.model;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;

public final class AdsAnimEndCallback implements YoYo.AnimatorCallback {
    @Override
    public final void call(Animator animator) {
        animator.setStartDelay(3000L);
        animator.start();
    }
}
