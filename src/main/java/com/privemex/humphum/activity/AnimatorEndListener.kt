/*
 * An animator listener whose end callback only passes through to the adapter's default behaviour.
 */
package com.privemex.humphum.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorEndListener : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
    }
}
