/*
 * Shows a list of awards in a RecyclerView, each with a name, a description and a thumbnail. The
 * constructor used fixes the click mode. The first sends item clicks to an ItemClickListener with
 * the item position. The second marks the adapter as nested and sends clicks to a
 * NestedItemClickListener with both the item position and the parentPosition it was given.
 * isVertical picks the row layout for every view holder. The list starts empty and is filled
 * through updateList, add or addAll, each of which notifies the RecyclerView itself.
 */
package com.cytarel.faith.ui.showdetailscreen.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cytarel.faith.R
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.models.AwardsDetailsModel

class Awards_adapter : RecyclerView.Adapter<Awards_adapter.MyViewHolder> {
    /**
     * Backing list. updateList puts the caller's own list object here, so later add and remove
     * calls change that same list.
     */
    private var videoList: MutableList<AwardsDetailsModel> = ArrayList()
    private var itemClickListener: ItemClickListener? = null
    private var context: Context? = null
    private var isVertical = false
    private var isNested = false
    private var isHome = false
    private var width = 0

    private var nestedItemClickListener: NestedItemClickListener? = null
    private var parentPosition = 0

    constructor(
        context: Context,
        itemClickListener: ItemClickListener?,
        isVertical: Boolean,
        isHome: Boolean,
        width: Int
    ) : super() {
        this.context = context
        this.itemClickListener = itemClickListener
        this.isVertical = isVertical
        isNested = false
        this.isHome = isHome
        this.width = width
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
        isNested = true
        this.isHome = isHome
        this.width = width
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        var holder: MyViewHolder? = null
        if (isVertical) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_awards_vertical, parent, false)
            holder = MyViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_awards_horizontal, parent, false)
            holder = MyViewHolder(view)
        }
        return holder!!
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // A null or empty name or description becomes empty text. Visibility is set to VISIBLE
        // only when there is text, so otherwise the view keeps whatever visibility the layout or
        // an earlier bind gave it.
        if (videoList.get(position).award_name == null) {
            holder.tv_show_title.text = ""
        } else {
            if (videoList.get(position).award_name!!.length != 0) {
                holder.tv_show_title.visibility = View.VISIBLE
                holder.tv_show_title.text = videoList.get(position).award_name
            } else {
                holder.tv_show_title.text = ""
            }
        }
        if (videoList.get(position).award_description == null) {
            holder.tv_show_role.text = ""
        } else {
            if (videoList.get(position).award_description!!.length != 0) {
                holder.tv_show_role.visibility = View.VISIBLE
                holder.tv_show_role.text = videoList.get(position).award_description
            } else {
                holder.tv_show_role.text = ""
            }
        }
        // A missing or empty thumbnail hides the icon with INVISIBLE, which keeps its space in the
        // row.
        if (videoList.get(position).thumbnail == null) {
            holder.iv_awardsicon.visibility = View.INVISIBLE
        } else {
            if (videoList.get(position).thumbnail!!.length != 0) {
                holder.iv_awardsicon.visibility = View.VISIBLE
                // The load uses the application context, so it follows the app's lifecycle rather
                // than an activity's. The placeholder drawable shows while loading and also on
                // failure, and the image is requested at 400 by 600 pixels, fit to center.
                Glide.with(context!!.applicationContext).load(videoList.get(position).thumbnail)
                    .error(
                        Glide.with(context!!.applicationContext)
                            .load(ContextCompat.getDrawable(context!!, R.drawable.ic_placeholder_category))
                    )
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder_category))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .apply(RequestOptions.fitCenterTransform())
                    .apply(RequestOptions.overrideOf(400, 600))
                    .into(holder.iv_awardsicon)
            } else {
                holder.iv_awardsicon.visibility = View.INVISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    fun updateList(list: MutableList<AwardsDetailsModel>) {
        videoList = list
        notifyDataSetChanged()
    }

    /**
     * Null entries are skipped, and each kept item is inserted and notified one at a time at the
     * end of the list.
     */
    fun addAll(moveResults: List<AwardsDetailsModel?>) {
        for (result in moveResults) {
            if (result != null) {
                add(result)
            }
        }
    }

    fun add(r: AwardsDetailsModel) {
        videoList.add(r)
        // The new item is always last, so with three items after the add this notifies position 2.
        notifyItemInserted(videoList.size - 1)
    }

    fun clear() {
        // Removes the first item until none remain, notifying each removal separately; clearAll
        // empties the list in one step with a full data-set change.
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun getItem(position: Int): AwardsDetailsModel {
        return videoList[position]
    }

    fun remove(r: AwardsDetailsModel) {
        val position = videoList.indexOf(r)
        // indexOf gives -1 when the item is not present, and then nothing changes.
        if (position > -1) {
            videoList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clearAll() {
        videoList.clear()
        notifyDataSetChanged()
    }

    val isEmpty: Boolean
        get() = itemCount == 0

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_show_title: TypefacedTextViewRegular
        var tv_show_role: TypefacedTextViewRegular
        var iv_awardsicon: ImageView

        init {
            tv_show_title = itemView.findViewById(R.id.tv_show_title)
            tv_show_role = itemView.findViewById(R.id.tv_show_role)
            iv_awardsicon = itemView.findViewById(R.id.iv_awardsicon)
            itemView.setOnClickListener {
                // adapterPosition is read at click time, so it reflects the row's current place
                // after inserts or removals. The listener for the chosen mode must have been
                // passed as non-null.
                if (!isNested) {
                    itemClickListener!!.onItemClicked(adapterPosition)
                } else {
                    nestedItemClickListener!!.onNestedItemClicked(adapterPosition, parentPosition)
                }
            }
        }
    }

    interface ItemClickListener {
        fun onItemClicked(position: Int)
    }

    interface NestedItemClickListener {
        fun onNestedItemClicked(nestedPosition: Int, parentPosition: Int)
    }
}
