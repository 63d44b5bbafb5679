/*
 * Shows the given channels in a RecyclerView with one extra "None" row at the end, and reports
 * each row tap through onChannelSelected, passing null instead of a channel when that row is
 * chosen.
 */
package com.cytarel.faith.ui.community.create_post.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.databinding.ItemChannelSelectionBinding
import com.cytarel.faith.ui.community.dto.ChannelsData

class ChannelSelectionAdapter(
    private val channels: List<ChannelsData>,
    private val onChannelSelected: (ChannelsData?) -> Unit
) : RecyclerView.Adapter<ChannelSelectionAdapter.ChannelViewHolder>() {

    /**
     * The placeholder is appended after the caller's channels, so it is always the last row and
     * getItemCount is channels.size + 1; an empty list still shows this one row.
     */
    private val channelList = channels.toMutableList().apply {
        add(ChannelsData(null, 0L, "None", null, 0L))
    }

    class ChannelViewHolder(private val binding: ItemChannelSelectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        
        fun bind(channel: ChannelsData, onChannelSelected: (ChannelsData?) -> Unit) {
            binding.channelName.text = channel.name ?: "None"
            binding.root.setOnClickListener {
                // The choice rests on the name text, so any channel named "None" reports null,
                // while a channel with a null name reports itself even though it is shown as
                // "None".
                if (channel.name == "None") {
                    onChannelSelected(null)
                } else {
                    onChannelSelected(channel)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val binding = ItemChannelSelectionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ChannelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        holder.bind(channelList[position], onChannelSelected)
    }

    override fun getItemCount(): Int = channelList.size
}
