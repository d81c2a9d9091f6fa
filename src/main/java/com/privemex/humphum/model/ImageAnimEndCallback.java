/*
 * Restarts the finished YoYo animator on its own end callback, after a five-second start delay.
 */
package com.privemex.humphum.model;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;

public final class ImageAnimEndCallback implements YoYo.AnimatorCallback {
    @Override
    public final void call(Animator animator) {
        animator.setStartDelay(5000L);
        animator.start();
    }
}
