/*
 * Binds each programme of a live schedule to a row. The clock is read on every bind, so the "Next"
 * label is decided when the row is bound and changes only when it is bound again. addAll and
 * clearAll edit the backing list without notifying RecyclerView, so a notify call has to follow
 * them.
 */
package com.cytarel.faith.ui.live

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.databinding.ItemLiveScheduleBinding
import com.cytarel.faith.models.ScheduleUpdatedModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The channel's schedule row: title and local start time of each programme, "Next" on those still
 * to come. A tap hands the position to cellClickListener (the reminder popup). A given ArrayList is
 * shown as it is, so its later changes show after a notify.
 */
class LiveScheduleAdapter(
    private val context: Context,
    list: List<ScheduleUpdatedModel> = ArrayList(),
    private val cellClickListener: (Int) -> Unit
) : RecyclerView.Adapter<LiveScheduleAdapter.MyViewHolder>() {

    /**
     * A passed ArrayList is used directly. Any other List, such as an immutable one, is copied so
     * that addAll and clearAll can change it.
     */
    private val scheduleList: MutableList<ScheduleUpdatedModel> = list as? ArrayList ?: ArrayList(list)
    /**
     * The h:mm a pattern gives 12-hour times such as 7:05 PM, in the device's default time zone.
     */
    private val timeFormat = SimpleDateFormat("h:mm a", Locale.getDefault())

    val isEmpty: Boolean
        get() = scheduleList.isEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(ItemLiveScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val schedule = scheduleList[position]
        // epoch is the programme's start in seconds.
        val startMillis = schedule.epoch?.toLongOrNull()?.times(1000)
        holder.binding.tvScheduleTitle.text = schedule.video_title
        // A missing or non-numeric epoch leaves the time blank and also hides the label. For
        // example, "1700000000" becomes 1700000000000 ms before formatting.
        holder.binding.tvScheduleItemTime.text = startMillis?.let { timeFormat.format(Date(it)) } ?: ""
        // The start must be strictly later than now, so a programme that has already begun gets no
        // label.
        if (startMillis != null && startMillis > System.currentTimeMillis()) {
            holder.binding.tvNextLabel.text = LanguageChanges.next
            holder.binding.tvNextLabel.visibility = View.VISIBLE
        } else {
            // The label is hidden explicitly because a recycled row may still show it from an
            // earlier bind.
            holder.binding.tvNextLabel.visibility = View.GONE
        }
        // The position is read at tap time, so it reflects later moves. It is -1 when the row has
        // been removed, and the listener receives that value as it is.
        holder.itemView.setOnClickListener { cellClickListener(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = scheduleList.size

    fun addAll(list: List<ScheduleUpdatedModel>) {
        scheduleList.addAll(list)
    }

    fun clearAll() {
        scheduleList.clear()
    }

    class MyViewHolder(val binding: ItemLiveScheduleBinding) : RecyclerView.ViewHolder(binding.root)
}
