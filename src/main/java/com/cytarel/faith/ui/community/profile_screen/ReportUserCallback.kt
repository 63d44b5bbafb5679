/*
 * Success callback that only writes a debug log line and ignores its Void argument.
 */
package com.cytarel.faith.ui.community.profile_screen

import android.util.Log

internal object ReportUserCallback : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        Log.d("ReportUser", "User reported successfully")
    }
}
