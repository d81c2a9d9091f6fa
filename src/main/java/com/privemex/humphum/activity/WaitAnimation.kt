package com.privemex.humphum.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Fades a dialog's panel: to toAlpha when it is to become visible, to 0 when it is to be hidden;
 * the visibility is set when the fade ends. Main's dialogs dismiss themselves after the same
 * duration.
 */
object WaitAnimation {

    @JvmStatic
    fun animateView(view: View, toVisibility: Int, toAlpha: Float, duration: Int) {
        val show = toVisibility == View.VISIBLE
        if (show && view.visibility != View.VISIBLE) {
            view.alpha = 0F
        }
        view.visibility = View.VISIBLE
        view.animate().cancel()
        view.animate()
            .alpha(if (show) toAlpha else 0F)
            .setDuration(duration.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = toVisibility
                }
            })
    }
}
