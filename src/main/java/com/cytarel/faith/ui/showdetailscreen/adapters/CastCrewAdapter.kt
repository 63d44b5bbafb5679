/*
 * RecyclerView adapter that shows cast or crew entries, each with a name and a role, in either a
 * vertical or a horizontal row layout. One constructor sets up flat mode, which reports a tap
 * through ItemClickListener with the item position. The other sets up nested mode, which reports a
 * tap through NestedItemClickListener with the item position plus a fixed parentPosition. The view
 * holder constructor reads the adapter's isVertical, isHome, width and context, so these are fixed
 * before any holder exists. updateList swaps the list, while add, remove, clear and clearAll edit
 * it in place and send the matching change notifications.
 */
package com.cytarel.faith.ui.showdetailscreen.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.TypefacedTextViewLight
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.CastDetailsModel
import com.cytarel.faith.util.AppUtils

class CastCrewAdapter : RecyclerView.Adapter<CastCrewAdapter.MyViewHolder> {

    /**
     * After updateList this holds the caller's own list object, so later add and remove calls
     * change that object too.
     */
    private var videoList = mutableListOf<CastDetailsModel>()
    private var itemClickListener: ItemClickListener? = null
    private var nestedItemClickListener: NestedItemClickListener? = null
    private var isNested: Boolean = false
    private var isVertical: Boolean = false
    private var isHome: Boolean = false
    /**
     * Used as a pixel size when the holder computes item dimensions.
     */
    private var width: Int = 0
    /**
     * Read only in nested mode, where it is handed back unchanged with every click.
     */
    private var parentPosition = 0
    private var context: Context? = null

    /**
     * Flat mode: nestedItemClickListener stays null and isNested is false, so clicks go to
     * itemClickListener.
     */
    constructor(
        context: Context,
        itemClickListener: ItemClickListener?,
        isVertical: Boolean,
        isHome: Boolean,
        width: Int
    ) {
        this.itemClickListener = itemClickListener
        this.context = context
        this.isVertical = isVertical
        this.isNested = false
        this.isHome = isHome
        this.width = width
    }

    /**
     * Nested mode: isNested is true, so clicks go to nestedItemClickListener instead.
     */
    constructor(
        context: Context,
        nestedItemClickListener: NestedItemClickListener?,
        parentPosition: Int, isVertical: Boolean, isHome: Boolean, width: Int
    ) {
        this.nestedItemClickListener = nestedItemClickListener
        this.context = context
        this.parentPosition = parentPosition
        this.isVertical = isVertical
        this.isNested = true
        this.isHome = isHome
        this.width = width
    }

    interface ItemClickListener {
        fun onItemClicked(adapterPosition: Int)
    }

    interface NestedItemClickListener {
        fun onNestedItemClicked(nestedPosition: Int, parentPosition: Int)
    }

    inner class MyViewHolder : RecyclerView.ViewHolder {
        lateinit var tv_show_title: TypefacedTextViewSemiBold
        lateinit var tv_show_role: TypefacedTextViewLight
        lateinit var rl_main: ViewGroup

        constructor(itemView: View) : super(itemView) {
            tv_show_title =itemView.findViewById(R.id.tv_show_title)
            tv_show_role =itemView.findViewById(R.id.tv_show_role)
            rl_main =itemView.findViewById(R.id.rl_main)
            var params : RelativeLayout.LayoutParams

            if (!isVertical) {
                if(isHome) {
                    // Item width is the adapter width minus a slice of it; the slice is smaller on tablets
                    val adapterContext = context
                    // Integer division throughout, so with width 720 a phone gives 720/6/3 = 40
                    // and new_width 680, while a tablet gives 720/6/4 = 30 and new_width 690.
                    val widthForMargin = if(adapterContext != null && AppUtils.isTablet(adapterContext)){
                        width / 6 / 4
                    }else{
                        width / 6 / 3
                    }
                    val margin = 15

                    val new_width = width - widthForMargin
                    val new_height = (new_width - margin) * 3 / 2

                    Log.d("IMG", "width - $width")
                    Log.d("IMG", "new_width - $new_width")
                    Log.d("IMG", "new_height - $new_height")

                    params  = RelativeLayout.LayoutParams(new_width, new_height)
                    params = RelativeLayout.LayoutParams(new_width, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    val img_params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(new_width, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    params.setMargins(40, 0, 0,0)
                    // Of the params built here, only img_params is assigned, so rl_main becomes
                    // new_width wide with a wrap-content height.
                    rl_main.layoutParams = img_params
                }else {
                    params  = RelativeLayout.LayoutParams(128,165)
                }
            }else {
                val adapterContext = context
                val new_width = if(adapterContext != null && AppUtils.isTablet(adapterContext)){
                    (width/3.5).toInt()
                }else{
                    (width/2.5).toInt()
                }
                val new_height = new_width*4/7
                Log.d("IMG", "width - $width")
                Log.d("IMG", "new_width - $new_width")
                Log.d("IMG", "new_height - $new_height")
                val img_params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, new_height)
                params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                params.setMargins(40, 0, 0,0)
            }

            // adapterPosition is read at tap time, so it reflects any inserts or removals since
            // binding. The listener for the chosen mode must be non-null, or the !! throws on the
            // first tap.
            itemView.setOnClickListener {
                if (!isNested) itemClickListener!!.onItemClicked(adapterPosition) else {
                    nestedItemClickListener!!.onNestedItemClicked(adapterPosition, parentPosition)
                }
            }
        }
    }

    /**
     * The layout depends only on isVertical, and the second parameter is not read, so every holder
     * in one adapter uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): MyViewHolder {
        val myViewHolder: MyViewHolder
        if (isVertical) {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_cast_vertical, parent, false)
            myViewHolder = MyViewHolder(view)
        }else {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_cast_horizontal, parent, false)
            myViewHolder = MyViewHolder(view)
        }
        return myViewHolder
    }

    /**
     * Text direction is set again on every bind from the current language code, so recycled views
     * pick up a language change.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        AppUtils.updateLayoutDirectionForTextView(holder.tv_show_title,
            SharedPreferenceUtility.language_short_code
        )
        AppUtils.updateLayoutDirectionForTextView(holder.tv_show_role,
            SharedPreferenceUtility.language_short_code
        )
        // A null or empty role or name clears that view's text and leaves its visibility as it
        // already was, from the layout or an earlier bind.
        holder.tv_show_role.text = ""
        holder.tv_show_title.text = ""
        if (videoList!![position].role != null) {
            if (videoList!![position].role!!.length > 0) {
                holder.tv_show_role.visibility = View.VISIBLE
                holder.tv_show_role.text = videoList!![position].role
            }
        }
        if (videoList!![position].name != null) {
            if (videoList!![position].name!!.length > 0) {
                holder.tv_show_title.visibility = View.VISIBLE
                holder.tv_show_title.text = videoList!![position].name
            }
        }
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    fun updateList(list: MutableList<CastDetailsModel>) {
        this.videoList = list
        notifyDataSetChanged()
    }

    /**
     * Null entries are skipped, and each non-null entry goes through add, so every insert sends
     * its own notification instead of one range notification.
     */
    fun addAll(moveResults: List<CastDetailsModel?>) {
        for (result in moveResults) {
            if (result != null) {
                add(result)
            }
        }
    }

    fun add(r: CastDetailsModel) {
        videoList.add(r)
        // After the append the new item sits at the last index. A list of 3 becomes 4 and notifies
        // index 3.
        notifyItemInserted(videoList!!.size - 1)
    }

    /**
     * Repeatedly removes the item at index 0 through remove, sending one removal notification per
     * item. Compare clearAll, which empties the list in one step.
     */
    fun clear() {
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun getItem(position: Int): CastDetailsModel {
        return videoList!![position]
    }

    /**
     * indexOf matches by equals and removes only the first match. A model that is not in the list
     * changes nothing and sends no notification.
     */
    fun remove(model: CastDetailsModel) {
        val position: Int = videoList!!.indexOf(model)
        if (position > -1) {
            videoList!!.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Empties the list in one call and sends a single full refresh instead of per-item removals.
     */
    fun clearAll(){
        videoList?.clear()
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }

}
