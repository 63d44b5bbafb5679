/*
 * Fills a RecyclerView with podcast cards, each showing a thumbnail loaded by Glide and an
 * optional title. The constructor chosen decides where item clicks go: to a flat listener with the
 * item position, or to a nested listener that also gets the parent row position. The orientation
 * and home flags choose the inflated layout and, in the view holder's init, the card size computed
 * from the given width. The list is either replaced whole with updateList or edited item by item,
 * and each edit fires its matching change notification.
 */
package com.cytarel.faith.ui.podcast.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.models.PodcastModel

class PodcastAdapter: RecyclerView.Adapter<PodcastAdapter.MyViewHolder> {

    private lateinit var context: Context
    /**
     * updateList stores the caller's list object itself, so later add, remove and clear calls also
     * change that caller's list.
     */
    private var videoList: MutableList<PodcastModel> = ArrayList()
    private var itemclickListener : itemClickListener? = null
    private var isVertical: Boolean = false
    private var isNested: Boolean = false
    private var isHome: Boolean = false
    private var width: Int = 0
    private var nesteditemClickListener : nestedItemClickListener? = null
    /**
     * Index of the outer row that holds this adapter, passed back with nested clicks; it stays 0
     * with the flat constructor.
     */
    private var parentPosition : Int = 0

    constructor(context: Context,itemclickListener : itemClickListener?,isVertical: Boolean,isHome: Boolean,width: Int) {
        this.itemclickListener = itemclickListener
        this.context = context
        this.isVertical = isVertical
        this.isNested = false
        this.isHome = isHome
        this.width = width
    }

    constructor(context: Context, nesteditemClickListener : nestedItemClickListener?, parentPosition : Int,isVertical: Boolean,isHome: Boolean,width: Int) {
        this.nesteditemClickListener = nesteditemClickListener
        this.context = context
        this.parentPosition = parentPosition
        this.isVertical = isVertical
        this.isNested = true
        this.isHome = isHome
        this.width = width
    }

    /**
     * Both layouts must contain all five view ids that MyViewHolder looks up, or its non-null
     * fields fail when the holder is built.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val holder : MyViewHolder

        if(isVertical) {
            holder = MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_podcast_vertical,parent,false))
        } else
            holder = MyViewHolder (LayoutInflater.from(parent.context).inflate(R.layout.item_podcast_horizontal,parent,false))

        return holder
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        Log.d("Podcast image",videoList[position].toString())
        // If the thumbnail fails to load, the nested error request shows the placeholder drawable
        // instead. overrideOf(400,600) with fitCenter scales the decoded image to fit that box
        // while keeping its aspect ratio.
        Glide.with(context.applicationContext)
            .load(videoList[position].logo_thumb).error(Glide.with(context.applicationContext).load(ContextCompat.getDrawable(context,
            R.drawable.ic_placeholder))).apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
            .apply(
                RequestOptions.diskCacheStrategyOf(
                    DiskCacheStrategy.AUTOMATIC
                )
            ).apply(RequestOptions.fitCenterTransform()).apply(
                RequestOptions.overrideOf(400,600)
            ).into(holder.iv_thumbnail)

        // The setting is compared with the literal string "true"; any other value leaves titles
        // visible.
        if (SharedPreferenceUtility.hide_titles_under_movies.equals("true")) {
            holder.tv_show_title.setVisibility(View.GONE)
        } else {
            holder.tv_show_title.setVisibility(View.VISIBLE)
            holder.tv_show_title.setText(videoList[position].name)
        }

    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    fun updateList(list: MutableList<PodcastModel>){
        videoList= list
        notifyDataSetChanged()
    }

    /**
     * Each item goes through add, so every item fires its own insert notification at the end of
     * the list.
     */
    fun addAll(moveResults: List<PodcastModel>) {
        for (result in moveResults) {
            if (result != null) {
                add(result)
            }
        }
    }

    fun add(r: PodcastModel) {
        videoList?.add(r)
        notifyItemInserted(videoList!!.size - 1)
    }

    fun clear() {
        // Removes the head item again and again, with one single-item notification each time,
        // until the count reaches 0; an empty list exits at once.
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun getItem(position: Int): PodcastModel {
        return videoList.get(position)
    }

    fun remove(model: PodcastModel) {
        // indexOf finds the first element equal to model, so when there are duplicates only that
        // one is removed; -1 means the item is absent and nothing changes.
        val position = videoList?.indexOf(model)!!
        if (position > -1) {
            videoList?.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clearAll() {
        // Unlike clear, this empties the list in one step and issues a single full refresh instead
        // of per-item removals.
        videoList?.clear()
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    interface itemClickListener {
        fun onItemClicked(adapterPosition: Int)
    }

    interface nestedItemClickListener {
        fun onNestedItemClicked(nestedPosition: Int,parentPosition: Int)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_thumbnail : ImageView = itemView.findViewById(R.id.iv_thumbnail)
        var tv_show_title : TextView = itemView.findViewById(R.id.tv_video_name)
        var ll_main_layout: FrameLayout = itemView.findViewById(R.id.ll_main_layout)
        var cv_show_parent: CardView = itemView.findViewById(R.id.cv_show_parent)
        var rl_main: RelativeLayout = itemView.findViewById(R.id.rl_main)
        init {
            if(!isVertical) {
                if(isHome) {
                    // Horizontal home cards fit about 2.3 per row after a 30 px allowance, and
                    // their height is 4/7 of their width. For a width of 1080, (1080-30)/2.3 =
                    // 456.5, which is truncated to 456, and the height is 456*4/7 = 260.
                    val width = ((this@PodcastAdapter.width -30) / 2.3).toInt()
                    val height = width * 4 / 7
                    val custom_attributes = FrameLayout.LayoutParams(width, height)
                    val custom_attributes2 = RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    val custom_attributes3 = RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    custom_attributes2.leftMargin = 30
                    custom_attributes3.rightMargin = 10
                    ll_main_layout.layoutParams = custom_attributes
                    cv_show_parent.layoutParams = custom_attributes3
                    rl_main.layoutParams = custom_attributes3
                } else {
                    // set card width to 128 and height to 165
                    val cardWidth = 128
                    val cardHeight = 165
                    val custom_attributes = FrameLayout.LayoutParams(cardWidth, cardHeight)
                    ll_main_layout.layoutParams = custom_attributes
                }
            } else {
                // Only the height is derived here; the width stays MATCH_PARENT. For example, with
                // a width of 1080 and the dimension resolving to 42 px, new_width is 498 and
                // new_height is 498*4/7 = 284.
                val new_width = width/2 - context.resources.getDimension(R.dimen.dimen_14dp).toInt()
                val new_height = new_width*4/7 // 7:4 ratio
                Log.d("IMG2","width - "+width)
                Log.d("IMG2","new_width - "+new_width)
                Log.d("IMG2","new_height - "+new_height)
                val custom_attributes = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,new_height)
                val custom_attributes2 = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,new_height)
                ll_main_layout.layoutParams = custom_attributes
                cv_show_parent.layoutParams = custom_attributes2
            }

            // adapterPosition is read at click time, so the index reflects inserts and removals
            // made since binding. It is -1 (NO_POSITION) when the row is no longer in the adapter.
            itemView.setOnClickListener {
                if(!isNested) {
                    itemclickListener?.onItemClicked(adapterPosition)
                } else {
                    nesteditemClickListener?.onNestedItemClicked(adapterPosition,parentPosition)
                }
            }
        }
    }
}
