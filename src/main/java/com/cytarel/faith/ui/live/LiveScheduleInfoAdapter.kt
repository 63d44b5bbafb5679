/*
 * Builds the rows of a channel's programme guide from server timestamps. Start and end strings are
 * parsed as UTC text without a zone, and they are shown in the device's zone as a "start - end"
 * range. On each bind, the current time decides two marks: the live tag for the programme whose
 * window contains now, and the up-next status for the first row in list order that starts after
 * now. addAll and clearAll change the list without notifying RecyclerView.
 */
package com.cytarel.faith.ui.live

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.databinding.ItemLiveScheduleInfoHomeBinding
import com.cytarel.faith.models.LiveScheduleResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The channel's programme list (schedule/guide): picture, title and local times of each programme.
 * The one airing now carries the live tag and the first one still to come "Up Next". The picture
 * takes a third of screenWidth.
 */
class LiveScheduleInfoAdapter(
    private val context: Context,
    private val screenWidth: Int,
    private val clickListener: LiveScheduleClickListener
) : RecyclerView.Adapter<LiveScheduleInfoAdapter.MyViewHolder>() {

    private val scheduleList: MutableList<LiveScheduleResponse.LiveScheduleModel> = ArrayList()
    /**
     * The server times carry no zone, so parsing is fixed to UTC. Locale.US keeps the parsing of
     * digits independent of the device language.
     */
    private val serverFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    private val timeFormat = SimpleDateFormat("h:mm a", Locale.getDefault())

    interface LiveScheduleClickListener {
        fun onLiveScheduleItemClicked(adapterPosition: Int)
    }

    val isEmpty: Boolean
        get() = scheduleList.isEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ItemLiveScheduleInfoHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The width is set once per created holder, so a recycled row keeps it. For example, a
        // screenWidth of 1080 gives 360 px.
        binding.llScheduleImageParent.layoutParams.width = screenWidth / 3
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val schedule = scheduleList[position]
        val now = System.currentTimeMillis()
        val start = parse(schedule.starttime)
        val end = parse(schedule.endtime)
        with(holder.binding) {
            tvVideoTitle.text = schedule.video_title
            tvPartnerTitle.visibility = View.GONE
            // Both ends must parse; a bad or missing time on either side blanks the whole range.
            tvScheduleTime.text = if (start != null && end != null) {
                timeFormat.format(start) + " - " + timeFormat.format(end)
            } else ""
            // The window includes its start and excludes its end, so at the exact end instant the
            // tag is already off.
            val airing = start != null && end != null && start.time <= now && now < end.time
            tvLivetag.text = LanguageChanges.live
            tvLivetag.visibility = if (airing) View.VISIBLE else View.GONE
            // This depends on list order. With starts at 9:00, 10:00 and 11:00 and the time now
            // 9:30, only index 1 is marked. When nothing is upcoming, the result is -1, which
            // matches no row.
            if (position == firstUpcoming(now)) {
                tvScheduleStatus.text = LanguageChanges.up_next
                tvScheduleStatus.visibility = View.VISIBLE
            } else {
                tvScheduleStatus.visibility = View.GONE
            }
            Glide.with(context)
                .load(schedule.thumbnail)
                .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
                .into(ivScheduleImage)
        }
        // The position is read at tap time and is -1 if the row has been removed.
        holder.itemView.setOnClickListener { clickListener.onLiveScheduleItemClicked(holder.bindingAdapterPosition) }
    }

    /**
     * Unparseable text gives null instead of throwing, so a bad timestamp affects only its own
     * row.
     */
    private fun parse(time: String?): Date? = time?.let { runCatching { serverFormat.parse(it) }.getOrNull() }

    /**
     * A start that fails to parse counts as time 0, so that row is never chosen as upcoming.
     */
    private fun firstUpcoming(now: Long): Int =
        scheduleList.indexOfFirst { (parse(it.starttime)?.time ?: 0) > now }

    override fun getItemCount(): Int = scheduleList.size

    fun addAll(list: List<LiveScheduleResponse.LiveScheduleModel>) {
        scheduleList.addAll(list)
    }

    fun clearAll() {
        scheduleList.clear()
    }

    class MyViewHolder(val binding: ItemLiveScheduleInfoHomeBinding) : RecyclerView.ViewHolder(binding.root)
}
