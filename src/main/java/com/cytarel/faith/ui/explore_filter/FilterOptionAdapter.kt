/*
 * Lists a filter's options as radio buttons with at most one checked, tracked by position in
 * selectedPos.
 */
package com.cytarel.faith.ui.explore_filter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R

/**
 * The first option whose id equals selectedOptionId starts checked; a null or unmatched id checks
 * none.
 */
class FilterOptionAdapter(
    private val options: List<FilterOption>,
    selectedOptionId: Int?,
    private val onSelect: (FilterOption) -> Unit
) : RecyclerView.Adapter<FilterOptionAdapter.OptionViewHolder>() {

    // -1 when no option is selected
    private var selectedPos: Int = options.indexOfFirst { it.option_id == selectedOptionId }

    inner class OptionViewHolder(val rb: RadioButton) : RecyclerView.ViewHolder(rb) {
        init {
            rb.setOnClickListener {
                // adapterPosition is NO_POSITION when the holder has no valid position, so such
                // taps are ignored instead of indexing options with -1.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    selectedPos = pos
                    // A full refresh redraws the previously checked row as unchecked, and the
                    // callback runs only after the state changes.
                    notifyDataSetChanged()
                    onSelect(options[pos])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val rb = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_option, parent, false) as RadioButton
        return OptionViewHolder(rb)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.rb.text = options[position].option_name
        holder.rb.isChecked = (position == selectedPos)
    }

    override fun getItemCount() = options.size

    /**
     * Unchecks every row; the bottom sheet calls this before reporting null.
     */
    fun clearSelection() {
        selectedPos = -1
        notifyDataSetChanged()
    }
}
