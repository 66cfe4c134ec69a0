/*
 * Plays one-second entrance animations on a view; only the scale-up can be called from outside.
 */
package com.midedor.updatesoftware.utils

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

object AnimateUtils {
    /**
     * Times both animations, so the scale animation also lasts this long.
     */
    private var FADE_DURATION: Int = 1000 // in milliseconds
    private fun setFadeAnimation(view: View) {
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.duration = FADE_DURATION.toLong()
        view.startAnimation(anim)
    }

    fun setScaleAnimation(view: View) {
        // Grows the view from zero to full size on both axes around its centre, with pivot 0.5 of
        // its own width and height.
        val anim = ScaleAnimation(
            0.0f, 1.0f, 0.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.duration = FADE_DURATION.toLong()
        view.startAnimation(anim)
    }


}
