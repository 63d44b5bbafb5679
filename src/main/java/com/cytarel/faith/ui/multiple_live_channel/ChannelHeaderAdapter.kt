/*
 * Supplies the channel column of the program guide. Each row inflates the header layout and shows
 * that channel's logo loaded through Glide.
 */
package com.cytarel.faith.ui.multiple_live_channel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenlebex.androidtvprogramguide.R
import com.fenlebex.androidtvprogramguide.genericepg_lib.adapter.GenericChannelsAdapter
import com.cytarel.faith.models.ChannelSchedule
import com.cytarel.faith.ui.multiple_live_channel.view.HeaderChannelViewHolder

class ChannelHeaderAdapter(
    private val fragment: MultipleLiveFragment,
    list: ArrayList<ChannelSchedule>
) : GenericChannelsAdapter<ChannelSchedule>(list, fragment) {

    override fun setViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the returned row itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.channels_header_item,
            parent,
            false
        )
        return HeaderChannelViewHolder(view)
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder as HeaderChannelViewHolder) {
            // Skips loading when the fragment has no context, as when it is detached, and leaves
            // the view unchanged.
            fragment.context?.let { ctx ->
                Glide.with(ctx)
                    .load(item.logo)
                    .apply(RequestOptions.placeholderOf(com.cytarel.faith.R.drawable.ic_placeholder))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .apply(RequestOptions.fitCenterTransform())
                    .apply(RequestOptions.overrideOf(600, 400))
                    .into(channelLogo)
            }
        }
    }
}
