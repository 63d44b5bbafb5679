/*
 * Animates a view shrinking from a given height to nothing, then removes it from layout by setting
 * it GONE.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

internal open class CollapseAnimation(
    private val v: View,
    initialHeight: Int
) : Animation() {
    private val initialHeight: Int
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        if (interpolatedTime == 1f) v.visibility = View.GONE else {
            // Height falls linearly with progress; with initialHeight 200 and interpolatedTime
            // 0.25 this gives 200 - 50 = 150 pixels.
            v.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
            v.requestLayout()
        }
    }

    /**
     * Returning true tells the animation framework that the view's size changes on each frame.
     */
    override fun willChangeBounds(): Boolean {
        return true
    }

    init {
        this.initialHeight = initialHeight
    }
}
