/*
 * Replaces the pager's scroller once at construction, then reads the chosen duration on every
 * startScroll.
 */
package com.cytarel.faith.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.widget.Scroller

import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose animated page changes take the duration set by setScrollDuration. ViewPager
 * has no setter for it, so its private scroller is replaced by one that applies the duration.
 */
class ViewPagerCustomDuration @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * Declared above init, so it already exists when init installs it.
     */
    private val scroller = ScrollerCustomDuration(context)

    init {
        try {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            // From here on, ViewPager drives this scroller for every animated page change.
            field.set(this, scroller)
        } catch (e: ReflectiveOperationException) {
            // The pager keeps its own scroller and default duration.
        }
    }

    /** Duration in milliseconds of each animated page change; 0 or less restores the default. */
    fun setScrollDuration(millis: Int) {
        // Takes effect from the next page change; a change already animating keeps its duration.
        scroller.scrollDuration = millis
    }

    private class ScrollerCustomDuration(context: Context) : Scroller(context, INTERPOLATOR) {
        var scrollDuration = 0

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // With scrollDuration 800, every scroll lasts 800 ms whatever ViewPager asked for;
            // with 0, the requested duration passes through.
            super.startScroll(startX, startY, dx, dy, if (scrollDuration > 0) scrollDuration else duration)
        }
    }

    private companion object {
        // The quintic ease-out ViewPager uses for its own scroller.
        val INTERPOLATOR = Interpolator { input ->
            val t = input - 1.0f
            // For input 0.5, t is -0.5 and t^5 is -0.03125, so the curve is already at 0.96875
            // halfway through.
            t * t * t * t * t + 1.0f
        }
    }
}
