// Part of the stand-in for the programme-guide library com.fenlebex.androidtvprogramguide (not served
// here): the adapter of the guide's timeline. Each mark is as wide as the time to the next one (half an
// hour after the last) on the guide's scale; the subclass makes and fills the views.
package com.fenlebex.androidtvprogramguide.genericepg_lib.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlebex.androidtvprogramguide.genericepg_lib.model.BaseTimelineModel
import com.fenlebex.androidtvprogramguide.genericepg_lib.utils.Utils
import java.util.concurrent.TimeUnit

abstract class GenericTimelineAdapter<T : BaseTimelineModel>(private val list: List<T>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun setViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindData(holder: RecyclerView.ViewHolder, position: Int)

    fun getItem(position: Int): T = list!![position]

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        setViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val next = list?.getOrNull(position + 1)
        val span = if (next != null) next.time - getItem(position).time else TimeUnit.MINUTES.toMillis(30)
        holder.itemView.layoutParams = (holder.itemView.layoutParams
            ?: RecyclerView.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)).apply {
            width = Utils.convertMillisecondsToPx(span, holder.itemView.context).toInt().coerceAtLeast(0)
        }
        onBindData(holder, position)
    }
}
