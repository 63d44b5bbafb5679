package com.cytarel.faith.ui.community.post_detail

import android.util.Log

/**
 * The Void? argument carries no data. This callback only logs success.
 */
private val ReportSubmittedCallback = object : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        Log.d("Report", "Report submitted successfully")
    }
}
