/*
 * Shows a list of strings as single-text rows and colors the row given by row_index as selected.
 * The constructor picks the mode: the five-argument one sends taps to ItemClickListener and moves
 * the highlight, while the six-argument one marks the adapter nested and reports each tap with its
 * parentPosition to NestedItemClickListener. The list is swapped by updateList or edited by add,
 * addAll, remove, clear and clearAll, and each of these notifies the RecyclerView so rows rebind.
 */
package com.cytarel.faith.ui.showdetailscreen.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold

/**
 * ShowDetails Screen
 * Season List result
 *
 */

class SeasonList_adapter : RecyclerView.Adapter<SeasonList_adapter.MyViewHolder> {
    /**
     * Starts empty so add works before updateList is called; updateList accepts null, which
     * onBindViewHolder handles by hiding the title.
     */
    private var videoList: MutableList<String>? = ArrayList()
    private var itemClickListener: ItemClickListener? = null
    private val context: Context
    /**
     * Starts at 0, so the first row shows as selected until a non-nested tap or outside code
     * changes it.
     */
    var row_index = 0
    private val isVertical: Boolean
    private val width: Int
    private val isNested: Boolean
    private val isHome: Boolean
    private var nestedItemClickListener: NestedItemClickListener? = null
    private var parentPosition = 0

    interface ItemClickListener {
        fun onItemClicked(adapterPosition: Int)
    }

    interface NestedItemClickListener {
        fun onNestedItemClicked(nestedPosition: Int, parentPosition: Int)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_show_title: TypefacedTextViewSemiBold

        init {

            tv_show_title = itemView.findViewById(R.id.tv_show_title)


            itemView.setOnClickListener {
                // Non-nested taps redraw all rows so the old and new selected rows swap colors;
                // nested taps leave row_index unchanged.
                if (!isNested) {
                    row_index = adapterPosition
                    itemClickListener!!.onItemClicked(adapterPosition)
                    notifyDataSetChanged()
                } else {
                    nestedItemClickListener!!.onNestedItemClicked(adapterPosition, parentPosition)
                }

            }
        }
    }

    constructor(
        context: Context,
        nestedItemClickListener: NestedItemClickListener?,
        parentPosition: Int,
        isVertical: Boolean,
        isHome: Boolean,
        width: Int
    ) {
        this.nestedItemClickListener = nestedItemClickListener
        this.context = context
        this.parentPosition = parentPosition
        this.isVertical = isVertical
        this.isNested = true
        this.isHome = isHome
        this.width = width
    }

    constructor(context: Context, itemClickListener: ItemClickListener?, isVertical: Boolean, isHome: Boolean, width: Int) {
        this.itemClickListener = itemClickListener
        this.context = context
        this.isVertical = isVertical
        this.isNested = false
        this.isHome = isHome
        this.width = width
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_season_vertical, parent, false)


        return MyViewHolder(itemView)
    }


    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {

        if (videoList != null) {

            if (videoList!!.isNotEmpty()) {
                // Any value other than the string "true", null included, shows the title.
                if (SharedPreferenceUtility.hide_titles_under_movies == "true") {
                    holder.tv_show_title.visibility = View.GONE
                } else {
                    holder.tv_show_title.visibility = View.VISIBLE
                    holder.tv_show_title.text = videoList!![position]
                }

            } else {
                holder.tv_show_title.visibility = View.GONE
                holder.tv_show_title.text = ""
            }
        } else {
            holder.tv_show_title.visibility = View.GONE
            holder.tv_show_title.text = ""
        }


        // Both branches set both colors because holders are recycled: with row_index 2, row 2 gets
        // a colorPrimaryDark background and white text, and every other row gets the reverse.
        if (row_index == position) {
            holder.tv_show_title.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.colorPrimaryDark
                )
            )
            holder.tv_show_title.setTextColor(Color.parseColor("#ffffff"))
        } else {
            holder.tv_show_title.setBackgroundColor(Color.parseColor("#ffffff"))
            holder.tv_show_title.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryDark
                )
            )
        }


    }


    override fun getItemCount(): Int {
        return videoList!!.size
    }


    fun updateList(list: MutableList<String>?) {
        this.videoList = list
        notifyDataSetChanged()
    }

    /* Adding */
    fun addAll(moveResults: List<String>) {
        for (result in moveResults) {
            add(result)
        }
    }

    fun add(r: String) {
        videoList!!.add(r)
        // With three rows, the appended item is at index 3, which is the position notified.
        notifyItemInserted(videoList!!.size - 1)
    }

    /* Clearing */
    fun clear() {
        // getItem(0) is always the first match for indexOf in remove(), so each pass drops
        // position 0, duplicates included, with one notifyItemRemoved per row.
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun getItem(position: Int): String {
        return videoList!![position]
    }

    /* Removing */
    fun remove(model: String) {
        // A string not in the list gives -1 and changes nothing; with duplicates only the first
        // copy is removed.
        val position = videoList!!.indexOf(model)
        if (position > -1) {
            videoList!!.removeAt(position)
            notifyItemRemoved(position)
        }
    }


    /**
     * Unlike clear(), this empties the list at once and refreshes with a single
     * notifyDataSetChanged.
     */
    fun clearAll() {
        videoList!!.clear()
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }
}
