package com.cytarel.faith.ui.multiple_live_channel.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.ui.multiple_live_channel.customviews.CustomLinearLayout

/** A programme cell of a guide row (program_custom_item). */
class ProgramsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.program_title)
    val description: TextView = itemView.findViewById(R.id.program_description)
    val ll_live_program: LinearLayout = itemView.findViewById(R.id.ll_live_program)
    val custom_spinner: CustomLinearLayout = itemView as CustomLinearLayout
}
