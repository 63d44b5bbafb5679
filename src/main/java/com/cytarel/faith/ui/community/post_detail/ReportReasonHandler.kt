/*
 * Submits a report with the chosen reason through the view model, then shows a short toast.
 */
package com.cytarel.faith.ui.community.post_detail

import android.widget.Toast
import com.cytarel.faith.ui.community.dto.ReportData

internal class ReportReasonHandler(
    private val fragment: PostReplyFragment,
    private val reportData: ReportData
) : (String) -> Unit {
    override fun invoke(reason: String) {
        fragment.postReplyViewModel.submitReport(reportData, reason)
        // The toast appears every time, whatever the submission returns.
        Toast.makeText(fragment.context, "Report submitted", Toast.LENGTH_SHORT).show()
    }
}
