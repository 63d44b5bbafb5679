/*
 * Renders a list of channels in a RecyclerView, with list changes worked out by
 * DiffChannelDataCallBack whenever a new list is submitted. Each row is inflated from
 * ItemCommunityChannelsListingBinding and filled by the view holder's bind, which shows the name
 * and radio control only for published channels. Taps on a row or its radio control go to the
 * OnChannelClicked listener passed in at construction.
 */
package com.cytarel.faith.ui.community.channels.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.databinding.ItemCommunityChannelsListingBinding
import com.cytarel.faith.ui.community.dto.ChannelsData

class ChannelsListingAdapter(
    private val listener: OnChannelClicked
) : ListAdapter<ChannelsData, RecyclerView.ViewHolder>(DiffChannelDataCallBack) {

    interface OnChannelClicked {
        fun onChannelItemClicked(channelId:String, channelName:String)
    }

    private inner class ChannelDataViewHolder(
        private val binding: ItemCommunityChannelsListingBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(channelItem: ChannelsData) {
            with(binding) {
                // Only a published value of 1 shows the name and radio control; any other value
                // hides both.
                if(channelItem.published == 1) {
                    channelName.visibility = View.VISIBLE
                    radioChannel.visibility = View.VISIBLE
                    // A null name leaves the text the recycled view last held.
                    channelItem.name?.let {
                        channelName.text = it
                    }

                } else {
                    channelName.visibility = View.GONE
                    radioChannel.visibility = View.GONE
                }


                // The row and the radio control send the same callback. A null name sends nothing,
                // and a null channelId is sent as an empty string.
                channelItemLayout.setOnClickListener {
                    channelItem.name?.let {
                        listener.onChannelItemClicked(channelItem.channelId ?: "", it)
                    }
                }

                radioChannel.setOnClickListener {
                    channelItem.name?.let {
                        listener.onChannelItemClicked(channelItem.channelId ?: "", it)
                    }
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChannelDataViewHolder(
            ItemCommunityChannelsListingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ChannelDataViewHolder, with
        // no separate view types.
        val channelData = holder as ChannelDataViewHolder
        channelData.bind(getItem(position))
    }
}
