// Part of the stand-in for the programme-guide library com.fenlebex.androidtvprogramguide (not served
// here): the adapter of the guide's channel column. A tap on a channel is handed to
// ChannelsAdapterInterface with the channel's row; the subclass makes and fills the views.
package com.fenlebex.androidtvprogramguide.genericepg_lib.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class GenericChannelsAdapter<T>(
    private val list: List<T>?,
    private val listener: ChannelsAdapterInterface?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ChannelsAdapterInterface {
        fun ChannelsAdapterClickListener(rowPosition: Int)
    }

    abstract fun setViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindData(holder: RecyclerView.ViewHolder, position: Int)

    fun getItem(position: Int): T = list!![position]

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        setViewHolder(parent).also { holder ->
            holder.itemView.setOnClickListener {
                listener?.ChannelsAdapterClickListener(holder.bindingAdapterPosition)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindData(holder, position)
}
