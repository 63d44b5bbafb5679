/*
 * Lists VideoItem search results using the same row layout as the calendar list, and hides the
 * duration, partner image and menu views. A tap on a row reports only its video_id to
 * onVideoSelected. The `videos` list is read by getItemCount and onBindViewHolder and is replaced
 * through the same two methods, a full refresh or a DiffUtil update matched by video_id.
 */
package com.cytarel.faith.ui.calendarviewscreen.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cytarel.faith.R
import com.cytarel.faith.databinding.ItemCalendarVideoBinding
import com.cytarel.faith.ui.calendarviewscreen.model.VideoItem

class SearchVideoAdapter(
    private val mContext: Context,
    private var videos: List<VideoItem>,
    private val onVideoSelected: (videoId: Int) -> Unit
) : RecyclerView.Adapter<SearchVideoAdapter.VideoViewHolder>() {

    inner class VideoViewHolder(private val binding: ItemCalendarVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(video: VideoItem) {
            binding.textTitle.text = video.video_title
            // The duration string goes into the partner-name view, because the dedicated duration
            // view is hidden below.
            binding.textPartnerName.text = video.duration

            // Hide unnecessary fields
            binding.textDuration.visibility = View.GONE
            // These views are set to GONE on every bind, and nothing in this adapter makes them
            // visible again.
            binding.imagePartner.visibility = View.GONE
            binding.threeDotMenu.visibility = View.GONE

            // Only the title colour is set here; the other text views keep the colours defined in
            // the layout.
            binding.textTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white))

            // Load thumbnail
            Glide.with(binding.imageThumbnail.context)
                .load(video.thumbnail)
                .into(binding.imageThumbnail)

            itemView.setOnClickListener {
                // The callback receives only the id, so the receiver must look up any other
                // details itself.
                onVideoSelected(video.video_id)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = ItemCalendarVideoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.bind(videos[position])
    }

    override fun getItemCount(): Int = videos.size

    // Simple list update (non-optimized)
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(newVideos: List<VideoItem>) {
        videos = newVideos
        notifyDataSetChanged()
    }

    // Optimized update with DiffUtil
    fun updateListWithDiff(newVideos: List<VideoItem>) {
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize() = videos.size
            override fun getNewListSize() = newVideos.size

            // Rows with the same video_id count as the same item, so a reordered result set
            // becomes moves and not remove-and-insert pairs.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Match by video_id
                return videos[oldItemPosition].video_id == newVideos[newItemPosition].video_id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Compare with equals
                return videos[oldItemPosition] == newVideos[newItemPosition]
            }
        }
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The callback reads `videos` as the old list, so this assignment must come after
        // calculateDiff and before dispatchUpdatesTo, so that rebinding uses the new items.
        videos = newVideos
        diffResult.dispatchUpdatesTo(this)
    }
}
