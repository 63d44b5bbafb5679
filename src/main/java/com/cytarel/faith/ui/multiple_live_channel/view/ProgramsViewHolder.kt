/*
 * Caches the title, description and live-programme views of one programme cell, so binding code
 * does not look them up each time.
 */
package com.cytarel.faith.ui.multiple_live_channel.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.ui.multiple_live_channel.customviews.CustomLinearLayout

/** A programme cell of a guide row (program_custom_item). */
class ProgramsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * requireViewById throws when the id is missing, so the layout must define all three ids.
     */
    val title: TextView = ViewCompat.requireViewById(itemView, R.id.program_title)
    val description: TextView = ViewCompat.requireViewById(itemView, R.id.program_description)
    val ll_live_program: LinearLayout = ViewCompat.requireViewById(itemView, R.id.ll_live_program)
    /**
     * The cell's root view itself must be a CustomLinearLayout, because this cast throws
     * otherwise.
     */
    val custom_spinner: CustomLinearLayout = itemView as CustomLinearLayout
}
