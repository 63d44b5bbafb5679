/*
 * Success callback for a report submission that only writes a debug log entry.
 */
package com.cytarel.faith.ui.community.profile_screen

import android.util.Log

internal object SubmitReportCallback : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        Log.d("Report", "Report submitted successfully")
    }
}
