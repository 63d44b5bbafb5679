// Part of the stand-in for the programme-guide library com.fenlebex.androidtvprogramguide (not served
// here): the guide's time scale, the width in pixels a span of time takes.
package com.fenlebex.androidtvprogramguide.genericepg_lib.utils

import android.content.Context
import android.content.res.Resources

object Utils {
    private const val DP_PER_MINUTE = 5f

    @JvmStatic
    fun convertMillisecondsToPx(milliseconds: Long, context: Context?): Float {
        val density = (context?.resources ?: Resources.getSystem()).displayMetrics.density
        return milliseconds / 60_000f * DP_PER_MINUTE * density
    }
}
