// Part of the stand-in for the programme-guide library com.fenlebex.androidtvprogramguide (not served
// here): the adapter of one guide row. Each programme is as wide as its time on the guide's scale, with
// the gap to the next programme after it; the subclass makes and fills the views.
package com.fenlebex.androidtvprogramguide.genericepg_lib.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlebex.androidtvprogramguide.genericepg_lib.model.BaseProgramModel
import com.fenlebex.androidtvprogramguide.genericepg_lib.utils.Utils

abstract class GenericProgramsAdapter<T>(private val list: List<T>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun setViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindData(holder: RecyclerView.ViewHolder, position: Int)

    fun getItem(position: Int): T = list!![position]

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        setViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val program = getItem(position) as? BaseProgramModel
        if (program != null) {
            val context = holder.itemView.context
            val params = holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams
                ?: RecyclerView.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
            params.width = Utils.convertMillisecondsToPx(program.endTime - program.startTime, context)
                .toInt().coerceAtLeast(0)
            val next = list?.getOrNull(position + 1) as? BaseProgramModel
            params.marginEnd = if (next != null && next.startTime > program.endTime) {
                Utils.convertMillisecondsToPx(next.startTime - program.endTime, context).toInt()
            } else {
                0
            }
            holder.itemView.layoutParams = params
        }
        onBindData(holder, position)
    }
}
