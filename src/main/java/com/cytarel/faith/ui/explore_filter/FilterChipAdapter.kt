/*
 * Renders each SelectedFilter as a tappable chip and hands the tapped filter back through onClick,
 * leaving what happens next to the caller.
 */
package com.cytarel.faith.ui.explore_filter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R

/**
 * Row of filter chips. A chip is highlighted when it has a chosen option.
 */
class FilterChipAdapter(
        private val filters: List<SelectedFilter>,
        private var selectedOptionId: Int? = null,
        private val onClick: (SelectedFilter) -> Unit = {}
) : RecyclerView.Adapter<FilterChipAdapter.FilterChipViewHolder>() {

    inner class FilterChipViewHolder(val chip: TextView) : RecyclerView.ViewHolder(chip)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterChipViewHolder {
        val chip =
                LayoutInflater.from(parent.context).inflate(R.layout.item_filter_chip, parent, false)
                        as TextView
        return FilterChipViewHolder(chip)
    }

    override fun onBindViewHolder(holder: FilterChipViewHolder, position: Int) {
        val filter = filters[position]
        holder.chip.text = filter.filter_name
        // Highlight comes from this filter's own selectedOption, so a filter with no chosen option
        // shows as unselected.
        holder.chip.isSelected = (filter.selectedOption != null)
        holder.chip.setOnClickListener { onClick(filter) }
    }

    override fun getItemCount() = filters.size

    // Stores the new id and rebinds every chip with a whole-list refresh, so callers need not know
    // which chip changed.
    fun updateSelectedOption(newSelectedOptionId: Int?) {
        selectedOptionId = newSelectedOptionId
        notifyDataSetChanged()
    }
}
