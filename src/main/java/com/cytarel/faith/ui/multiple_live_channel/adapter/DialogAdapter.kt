/*
 * Lists a program schedule and marks the program that is airing now. Each program's startTime and
 * endTime are millisecond offsets added to today's local midnight and compared with the current
 * clock. The check runs once at bind time to pick colors and again at tap time to decide whether
 * to call the DialogItemClickListener. A tap does something only when the program is live at that
 * moment and its live_link is not blank. Colors change only when a row is rebound, not as time
 * passes.
 */
package com.cytarel.faith.ui.multiple_live_channel.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.multiple_live_channel.model.ProgramModel
import com.cytarel.faith.util.AppUtils

import java.util.Calendar

class DialogAdapter(private val dataList: List<ProgramModel>, dialogOnItemClick: DialogAdapter.DialogItemClickListener?) :
    RecyclerView.Adapter<DialogAdapter.ViewHolder>() {
    /**
     * Nullable; when no listener was passed, taps do nothing.
     */
    private var onItemClickListener: DialogItemClickListener?
    interface DialogItemClickListener {
        fun dialogOnItemClick(model: ProgramModel)
    }
    init {
        onItemClickListener = dialogOnItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.program_custom_item, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Runs on every bind, so each recycled holder follows the current language_short_code.
        AppUtils.updateLayoutDirectionForTextView(
            holder.program_title,
            SharedPreferenceUtility.language_short_code
        )
        AppUtils.updateLayoutDirectionForTextView(
            holder.program_description,
            SharedPreferenceUtility.language_short_code
        )

        holder.program_title.text = dataList[position].title
        // The second line shows timeSchedule, not a description.
        holder.program_description.text = dataList[position].timeSchedule
        val currentTimeInMillis = System.currentTimeMillis()
        val midnightEpochTime = getMidnightEpochTime()
        // Both bounds are strict: with startTime 3600000 and endTime 7200000, a program is live
        // only strictly between 01:00 and 02:00 today, and exactly 01:00:00.000 does not count.
        if (midnightEpochTime + dataList[position].startTime < currentTimeInMillis && currentTimeInMillis < midnightEpochTime + dataList[position].endTime) {
            // If the condition is true, then this position is inside the schedule
            val live_link = dataList[position].live_link
            // Only a live program with a non-blank link is highlighted; a live program without a
            // link looks like an off-air row.
            if (!live_link.isBlank()) {
                holder.ll_live_program.setBackgroundColor(
                    ContextCompat.getColor(
                        holder.program_title.context,
                        R.color.darkBlue
                    )
                ) // Set background color
                holder.program_title.setTextColor(
                    ContextCompat.getColor(
                        holder.program_title.context,
                        R.color.colorWhite
                    )
                ) // Set text color
            } else {
                holder.ll_live_program.setBackgroundColor(
                    ContextCompat.getColor(
                        holder.program_title.context,
                        R.color.black
                    )
                ) // Set background color
                holder.program_title.setTextColor(
                    ContextCompat.getColor(
                        holder.program_title.context,
                        R.color.white
                    )
                ) // Set text color

            }
        } else {
            // Every branch sets both colors, so recycled holders don't carry a highlight over.
            holder.ll_live_program.setBackgroundColor(
                ContextCompat.getColor(
                    holder.program_title.context,
                    R.color.black
                )
            ) // Set background color
            holder.program_title.setTextColor(
                ContextCompat.getColor(
                    holder.program_title.context,
                    R.color.white
                )
            ) // Set text color

        }

        holder.itemView.setOnClickListener {
            // Trigger item click callback only for a program that is live now and has a link
            val currentTimeInMillis = System.currentTimeMillis()
            // The clock is read again at the tap, so a row highlighted at bind time stops
            // responding once its window has passed. dataList[position] uses the position captured
            // at bind time.
            val midnightEpochTime = getMidnightEpochTime()
            if (midnightEpochTime + dataList[position].startTime < currentTimeInMillis && currentTimeInMillis < midnightEpochTime + dataList[position].endTime) {

                val live_link = dataList[position].live_link
                if (!live_link.isBlank()) {
                    if (onItemClickListener != null) {
                        onItemClickListener!!.dialogOnItemClick(dataList[position])
                    }

                }
            }
        }
    }

    override fun getItemCount(): Int = dataList.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val program_title: TextView = itemView.findViewById(R.id.program_title)
        val program_description: TextView = itemView.findViewById(R.id.program_description)
        val ll_live_program: LinearLayout = itemView.findViewById(R.id.ll_live_program)
    }

    /**
     * Calendar.getInstance() uses the device's default time zone. At 14:30 local time this returns
     * the epoch milliseconds of 00:00 that same day. It is called on each bind and each tap, and
     * every call reads the clock again.
     */
    fun getMidnightEpochTime(): Long {
        // Get the current date
        val currentDate = Calendar.getInstance()

        // Set the time to midnight (00:00)
        currentDate[Calendar.HOUR_OF_DAY] = 0
        currentDate[Calendar.MINUTE] = 0
        currentDate[Calendar.SECOND] = 0
        currentDate[Calendar.MILLISECOND] = 0

        // Calculate the epoch time in milliseconds
        return currentDate.timeInMillis
    }
}
