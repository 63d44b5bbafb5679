/*
 * Success callback for a report submission; it only writes a debug log.
 */
package com.cytarel.faith.ui.community.post

import android.util.Log

internal object SubmitReportCallback : (Void?) -> Unit {
    override fun invoke(v: Void?) { Log.d("Report", "Report submitted successfully") }
}
