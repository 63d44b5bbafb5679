/*
 * Bottom sheet fragment that asks the user to choose one report reason from a radio group and
 * passes the matching text to a ReportListener. The listener is set through setReportListener
 * before the sheet is shown. onViewCreated wires the cancel and submit buttons. Submit closes the
 * sheet only after a reason is checked.
 */
package com.cytarel.faith.ui.community.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cytarel.faith.R

class ReportBottomSheetFragment : BottomSheetDialogFragment() {
    interface ReportListener {
        fun onReportSubmitted(reason: String)
    }

    /**
     * Held in a plain field, not in arguments or saved state; when it is null, submit still
     * dismisses but the reason is dropped.
     */
    private var reportListener: ReportListener? = null

    fun setReportListener(listener: ReportListener) {
        reportListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_community_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val reasonGroup = view.findViewById<RadioGroup>(R.id.reportReasonGroup)
        val cancelButton = view.findViewById<TextView>(R.id.cancelReportButton)
        val submitButton = view.findViewById<TextView>(R.id.submitReportButton)

        cancelButton.setOnClickListener {
            dismiss()
        }

        submitButton.setOnClickListener {
            val selectedId = reasonGroup.checkedRadioButtonId
            // checkedRadioButtonId is -1 when no button is checked; the sheet then stays open and
            // a toast asks for a reason.
            if (selectedId != -1) {
                // Maps each known radio id to its label; any other checked id falls back to
                // "Other".
                val reason = when (selectedId) {
                    R.id.radioSpam -> "Spam"
                    R.id.radioOffensive -> "Offensive content"
                    R.id.radioOther -> "Other"
                    else -> "Other"
                }
                // The listener runs before dismiss, while the fragment is still attached.
                reportListener?.onReportSubmitted(reason)
                dismiss()
            } else {
                Toast.makeText(context, "Please select a reason", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
