/*
 * Shows a bottom sheet with copy, report and cancel rows whose labels come from LanguageChanges.
 * Tapping a row passes the fixed string "copy", "report" or "cancel" to the optional listener and
 * then closes the sheet. The report row is hidden when the "userId" argument equals the stored
 * user id.
 */
package com.cytarel.faith.ui.videoplayerscreen.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.TypefacedTextViewRegular

class ReportBottomSheet(private val thisItemClickListener: ItemClickListener? = null) : BottomSheetDialogFragment() {

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shown again by the system after its activity was recreated (through the no-argument
        // constructor the default gives), the sheet has lost its listener, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_report_bottom_sheet, container, false)

        val tv_copies = view.findViewById<TypefacedTextViewRegular>(R.id.tv_copies)
        val tv_report = view.findViewById<TypefacedTextViewRegular>(R.id.tv_report)
        val tv_cancel = view.findViewById<TypefacedTextViewRegular>(R.id.tv_cancel)

        // Called on every view creation, before the three labels below read their text from
        // LanguageChanges.
        LanguageChanges.initializeLanguageKeywords()
        // Each !! throws if the inflated layout lacks that id.
        tv_copies!!.setText(LanguageChanges.copy)
        tv_report!!.setText(LanguageChanges.report_comment)
        tv_cancel!!.setText(LanguageChanges.cancel)

        // With no arguments, or no "userId" key, the nullable equals compares null with a non-null
        // text and yields false, so the report row stays visible.
        val data = arguments

        // The current user cannot report their own content.
        if (data?.getString("userId").equals("" + SharedPreferenceUtility.getUserId())) {
            tv_report.visibility = View.GONE
        } else {
            tv_report.visibility = View.VISIBLE
        }

        tv_copies.setOnClickListener {
            // With no listener, the tap only closes the sheet.
            thisItemClickListener?.OnItemClickListener("copy")
            dismiss()
        }

        tv_report.setOnClickListener {
            thisItemClickListener?.OnItemClickListener("report")
            dismiss()
        }

        tv_cancel.setOnClickListener {
            thisItemClickListener?.OnItemClickListener("cancel")
            dismiss()
        }
        return view
    }

    /**
     * The listener receives one of the three action strings, typed as Any.
     */
    interface ItemClickListener {
        fun OnItemClickListener(itemData: Any)
    }

}
