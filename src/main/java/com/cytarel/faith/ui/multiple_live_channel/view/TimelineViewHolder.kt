/*
 * Holds the time label of one timeline cell in the programme guide.
 */
package com.cytarel.faith.ui.multiple_live_channel.view

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlebex.androidtvprogramguide.R

/** A mark of the guide's timeline (the guide's timeline_item). */
class TimelineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Resolved against the guide library's R, so text_timeline must exist in that layout or
     * construction throws.
     */
    val timeView: TextView = ViewCompat.requireViewById(itemView, R.id.text_timeline)
}
