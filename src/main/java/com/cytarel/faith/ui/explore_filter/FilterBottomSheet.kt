/*
 * Shows one filter's options as a single-choice radio list in a bottom sheet and reports the pick
 * to the caller. Picking an option or tapping clear calls onOptionSelected and then dismisses,
 * with clear passing null to mean no option. The close icon only dismisses, so no callback runs
 * and the earlier choice stands.
 */
package com.cytarel.faith.ui.explore_filter

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cytarel.faith.R

class FilterBottomSheet(
    context: Context,
    private val filter: Filter,
    private val selectedOption: FilterOption?,
    private val onOptionSelected: (FilterOption?) -> Unit
) : BottomSheetDialog(context) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_filter, null)
        setContentView(view)

        val tvTitle = view.findViewById<TextView>(R.id.tv_filter_title)
        val rvOptions = view.findViewById<RecyclerView>(R.id.rv_filter_options)
        val imgClose = view.findViewById<ImageView>(R.id.img_close)
        val tvClear = view.findViewById<TextView>(R.id.tv_clear)

        tvTitle.text = filter.filter_name
        rvOptions.layoutManager = LinearLayoutManager(context)
        // The preselected row is matched by option id, so a null selectedOption leaves every row
        // unchecked.
        val adapter = FilterOptionAdapter(filter.options, selectedOption?.option_id) { option ->
            onOptionSelected(option)
            dismiss()
        }
        rvOptions.adapter = adapter

        tvClear.setOnClickListener {
            adapter.clearSelection()
            onOptionSelected(null)
            dismiss()
        }

        imgClose.setOnClickListener {
            dismiss()
        }
    }
}
