/*
 * Holds the logo view of one channel cell in the programme guide's channel column.
 */
package com.cytarel.faith.ui.multiple_live_channel.view

import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlebex.androidtvprogramguide.R

/** A channel of the guide's column (the guide's channels_header_item). */
class HeaderChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Looked up with the guide library's R, so the layout must define channel_logo or construction
     * throws.
     */
    val channelLogo: ImageView = ViewCompat.requireViewById(itemView, R.id.channel_logo)
}
