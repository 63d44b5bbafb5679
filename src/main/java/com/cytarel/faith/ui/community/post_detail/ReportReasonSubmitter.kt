/*
 * A reason callback that sends the chosen reason, together with its fixed ReportData, to the view
 * model and then confirms with a short toast.
 */
package com.cytarel.faith.ui.community.post_detail

import android.widget.Toast
import com.cytarel.faith.ui.community.dto.ReportData

internal class ReportReasonSubmitter(
    private val fragment: PostDetailsFragment,
    private val reportData: ReportData
) : (String) -> Unit {

    override fun invoke(reason: String) {
        fragment.postDetailViewModel.submitReport(
            reportData,
            reason
        )
        Toast.makeText(fragment.context, "Report submitted", Toast.LENGTH_SHORT).show()
    }
}
