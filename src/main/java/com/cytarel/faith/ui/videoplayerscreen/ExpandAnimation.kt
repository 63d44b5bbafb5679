/*
 * Grows a view's height from zero toward a target height, then releases it to WRAP_CONTENT so it
 * fits its content.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

internal open class ExpandAnimation(
    private val v: View,
    private val targetHeight: Int
) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        v.layoutParams.height =
            if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
        v.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
