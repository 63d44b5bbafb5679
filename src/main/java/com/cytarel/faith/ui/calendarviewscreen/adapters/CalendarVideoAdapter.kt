/*
 * Shows a list of Video items in a RecyclerView, filling each row through the holder's bind with
 * text, images loaded by Glide, and a dimmed style for completed videos. A tap on the row or on
 * its three-dot menu passes the bound Video to one of the two constructor callbacks. The `videos`
 * list is the state that getItemCount and onBindViewHolder both read. It is replaced either by
 * updateList, which redraws every row, or by updateListWithDiff, which sends per-item changes
 * matched by video_id.
 */
package com.cytarel.faith.ui.calendarviewscreen.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cytarel.faith.R
import com.cytarel.faith.databinding.ItemCalendarVideoBinding
import com.cytarel.faith.ui.calendarviewscreen.model.Video

/**
 * mContext is used only to resolve R.color.white for the title of a video that is not completed.
 */
class CalendarVideoAdapter(
    private val mContext: Context,
    private var videos: List<Video>,
    private val onItemClick: (Video) -> Unit,
    private val onMenuClick: (Video) -> Unit
) : RecyclerView.Adapter<CalendarVideoAdapter.VideoViewHolder>() {

    inner class VideoViewHolder(private val binding: ItemCalendarVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(video: Video) {
            binding.textTitle.text = video.title
            binding.textDuration.text = video.duration_text
            binding.textPartnerName.text = video.partner?.name ?: "Unknown"

            // Load images
            Glide.with(binding.imageThumbnail.context)
                .load(video.thumbnail)
                .into(binding.imageThumbnail)

            Glide.with(binding.imagePartner.context)
                .load(video.partner?.image)
                .into(binding.imagePartner)

            // Hide partner name and image if missing
            binding.textPartnerName.visibility =
                if (video.partner?.name.isNullOrBlank()) View.GONE else View.VISIBLE
            // isNullOrBlank hides the image when partner is null, when image is null, and when
            // image is an empty or whitespace string.
            binding.imagePartner.visibility =
                if (video.partner?.image.isNullOrBlank()) View.GONE else View.VISIBLE

            // Grey-out effect if completed
            if (video.completed) {
                // Completed rows fade the images and menu to 40% opacity and switch the text to
                // ARGB colours that have partial alpha.
                binding.imageThumbnail.alpha = 0.4f
                binding.imagePartner.alpha = 0.4f
                binding.threeDotMenu.alpha = 0.4f

                binding.textTitle.setTextColor("#CCAAAAAA".toColorInt())
                binding.textPartnerName.setTextColor("#BBAAAAAA".toColorInt())
                binding.textDuration.setTextColor("#BBAAAAAA".toColorInt())
            } else {
                // Every property changed in the completed branch is reset here because holders are
                // recycled; without this, a row reused for an unfinished video would keep the
                // faded look.
                binding.imageThumbnail.alpha = 1.0f
                binding.imagePartner.alpha = 1.0f
                binding.threeDotMenu.alpha = 1.0f

                binding.textTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                binding.textPartnerName.setTextColor(Color.DKGRAY)
                binding.textDuration.setTextColor(Color.DKGRAY)

            }

            // Click handlers
            binding.root.setOnClickListener { onItemClick(video) }
            // Listeners are reassigned on every bind so that they capture this video and not the
            // one a recycled holder showed before.
            binding.threeDotMenu.setOnClickListener { onMenuClick(video) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemCalendarVideoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.bind(videos[position])
    }

    override fun getItemCount(): Int = videos.size

    // Simple list update (non-diff)
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(newVideos: List<Video>) {
        videos = newVideos
        notifyDataSetChanged()
    }

    // Efficient DiffUtil update
    fun updateListWithDiff(newVideos: List<Video>) {
        // The callback reads `videos` while it is still the old list, so the old list must stay in
        // place until calculateDiff returns.
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize() = videos.size
            override fun getNewListSize() = newVideos.size

            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                // Matching on video_id lets DiffUtil detect moves; for example, old ids [1,2] and
                // new ids [2,1] give a move, not two removals and two inserts.
                return videos[oldPos].video_id == newVideos[newPos].video_id
            }

            override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
                // This relies on Video's equals; a video with the same id whose `completed` flag
                // flips counts as the same item with changed contents, so only that row is rebound
                // and greyed out.
                return videos[oldPos] == newVideos[newPos]
            }
        }

        val result = DiffUtil.calculateDiff(diffCallback)
        // The list is swapped after the diff is calculated and before it is dispatched, so the
        // rebinds triggered by the dispatched notifications read the new list.
        videos = newVideos
        result.dispatchUpdatesTo(this)
    }
}
