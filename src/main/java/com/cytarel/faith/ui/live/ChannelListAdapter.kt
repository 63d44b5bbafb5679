package com.cytarel.faith.ui.live

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.databinding.ItemChannelHorizontalBinding
import com.cytarel.faith.databinding.ItemChannelsVerticalBinding
import com.cytarel.faith.models.ChannelModel

/**
 * The live channels of channel/list: logo, name, a live tag and the premium tag for a channel that
 * plans unlock. isVertical picks the grid card over the horizontal one.
 */
class ChannelListAdapter(
    private val context: Context,
    private val clickObj: itemClickListener,
    private val isVertical: Boolean
) : RecyclerView.Adapter<ChannelListAdapter.MyViewHolder>() {

    private val channelList: MutableList<ChannelModel> = ArrayList()

    interface itemClickListener {
        fun onChannelItemClicked(adapterPosition: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (isVertical) {
            val binding = ItemChannelsVerticalBinding.inflate(inflater, parent, false)
            MyViewHolder(binding.root, binding.ivThumbnail, binding.ivPremiumTag, binding.tvVideoTitle, binding.tvLiveTag)
        } else {
            val binding = ItemChannelHorizontalBinding.inflate(inflater, parent, false)
            MyViewHolder(binding.root, binding.ivThumbnail, binding.ivPremiumTag, binding.tvVideoTitle, binding.tvLiveTag)
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val channel = channelList[position]
        holder.tvTitle.text = channel.channelName
        holder.tvLiveTag.text = LanguageChanges.live
        holder.ivPremiumTag.visibility =
            if (channel.subscriptions.isNullOrEmpty()) View.GONE else View.VISIBLE
        Glide.with(context)
            .load(channel.logo_thumb ?: channel.logo)
            .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .into(holder.ivThumbnail)
        holder.itemView.setOnClickListener { clickObj.onChannelItemClicked(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = channelList.size

    fun getItem(position: Int): ChannelModel? = channelList.getOrNull(position)

    fun addAll(list: List<ChannelModel>) {
        channelList.addAll(list)
        notifyDataSetChanged()
    }

    fun clearAll() {
        channelList.clear()
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean = channelList.isEmpty()

    class MyViewHolder(
        itemView: View,
        val ivThumbnail: ImageView,
        val ivPremiumTag: ImageView,
        val tvTitle: TextView,
        val tvLiveTag: TextView
    ) : RecyclerView.ViewHolder(itemView)
}
