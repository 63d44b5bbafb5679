package com.cytarel.faith.ui.community.post_detail

import android.util.Log

/**
 * The Void? argument carries no data. This callback only logs success; no state is updated after
 * a report.
 */
internal object ReportSubmittedCallback : (Void?) -> Unit {
    override fun invoke(v: Void?) {
        Log.d("Report", "Report submitted successfully")
    }
}
