/*
 * Lets a list differ match channel rows by channelId and rebind a row only when the two
 * ChannelsData values are not equal.
 */
package com.cytarel.faith.ui.community.channels.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cytarel.faith.ui.community.dto.ChannelsData

object DiffChannelDataCallBack : DiffUtil.ItemCallback<ChannelsData>() {

    override fun areItemsTheSame(oldItem: ChannelsData, newItem: ChannelsData): Boolean {
        return oldItem.channelId == newItem.channelId
    }

    override fun areContentsTheSame(oldItem: ChannelsData, newItem: ChannelsData): Boolean {
        return oldItem == newItem
    }
}
