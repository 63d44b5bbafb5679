package com.cytarel.faith.ui.community.post_detail

import android.util.Log

internal object ReportSubmittedCallback : (Void?) -> Unit {
    override fun invoke(v: Void?) {
        // Success only logs; no state is updated after a report.
        Log.d("PostReplyVM", "Report submitted successfully")
    }
}
