/*
 * Shows a list of crew members, each with a name, a role and a grayscale photo loaded through
 * Glide, and reports taps back to the owner. One constructor builds a plain adapter that reports
 * only the tapped position. The other marks the adapter as nested and also reports the
 * parentPosition it was given, so one instance can sit inside a row of an outer list. Items live
 * in videoList: updateList swaps in a whole new list, while add, addAll, remove and clear change
 * it one item at a time, each with its matching notify call. Thumbnail size is worked out once,
 * when a holder is created, from the screen width stored in preferences, not on each bind.
 */
package com.cytarel.faith.ui.showdetailscreen.adapters

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.TypefacedTextViewLight
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.CrewDetailsModel
import com.cytarel.faith.util.AppUtils

class Crew_Image_Adapter : RecyclerView.Adapter<Crew_Image_Adapter.MyViewHolder> {
    /**
     * getItemCount and every edit method dereference this with !!, so they need it to be non-null.
     */
    var videoList: MutableList<CrewDetailsModel>? = ArrayList()
    var itemClickListener: ItemClickListener? = null
    var context: Context? = null
    var isVertical = false
    var isNested = false
    var isHome = false
    var width = 0
    // Interface for nested clicks
    interface NestedItemClickListener {
        fun onNestedItemClicked(nestedPosition: Int, parentPosition: Int)
    }

    var nestedItemClickListener: NestedItemClickListener? = null
    /**
     * Passed unchanged as the second argument of onNestedItemClicked, so the outer list knows
     * which of its rows holds this adapter.
     */
    var parentPosition = 0

    /**
     * Non-nested setup: taps go to itemClickListener, and nestedItemClickListener stays null.
     */
    constructor(
        context: Context,
        itemClickListeners: ItemClickListener,
        isVertical: Boolean,
        isHome: Boolean,
        width: Int
    ) {
        itemClickListener = itemClickListeners
        this.context = context
        this.isVertical = isVertical
        isNested = false
        this.isHome = isHome
        this.width = width
    }

    /**
     * Nested setup: taps go to nestedItemClickListener together with parentPosition, and
     * itemClickListener stays null.
     */
    constructor(
        context: Context,
        nestedItemClickListener: NestedItemClickListener,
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

    /**
     * Custom RecyclerView item click listener.
     */
    interface ItemClickListener {
        /**
         * Called when an item in the RecyclerView is clicked.
         *
         * @param adapterPosition item position
         */
        fun onItemClicked(adapterPosition: Int)
    }

    /**
     * Its init sizes the thumbnail and wires the click once per created view, so onBindViewHolder
     * only has to fill in content.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_thumbnail: ImageView
        var tv_show_title: TypefacedTextViewSemiBold
        var tv_show_role: TypefacedTextViewLight
        var ll_main_layout: FrameLayout
        var cv_show_parent: CardView

        init {
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail)
            tv_show_title = itemView.findViewById(R.id.tv_show_title)
            tv_show_role = itemView.findViewById(R.id.tv_show_role)
            ll_main_layout = itemView.findViewById(R.id.ll_main_layout)
            cv_show_parent = itemView.findViewById(R.id.cv_show_parent)

            // The screen width must already be stored in preferences; the !! throws if it is
            // missing.
            val screenWidth: Int = SharedPreferenceUtility.getScreenWidth()!!
            val context = this@Crew_Image_Adapter.context
            val w: Int
            val h: Int

            // Thumbnail size: five per row on tablets, four per row on phones
            if (context != null && AppUtils.isTablet(context)) {
                // Tablet example with integer division: a screenWidth of 1200 gives (1200 - 200) /
                // 5 = 200 wide and h = 200*19/16 + 60 = 297, so the image ends up 237 tall once 60
                // is taken off below.
                w = (screenWidth - (screenWidth / 6)) / 5
                h = (w * 19) / 16 + 60
            } else {
                // Phone example: a screenWidth of 1080 gives (1080 - 180) / 4 = 225 wide and h =
                // 225*16/9 = 400, so the image ends up 340 tall after the 60 is taken off.
                w = (screenWidth - (screenWidth / 6) ) / 4
                h = (w *16 / 9)
            }
            val layoutParams = FrameLayout.LayoutParams(w, ((h))-60)
            iv_thumbnail.layoutParams = layoutParams

            // adapterPosition is read at tap time, so the reported index follows inserts and
            // removals made after binding; it is -1 (NO_POSITION) if the holder no longer shows an
            // item.
            itemView.setOnClickListener(View.OnClickListener {

                // isNested picks the listener, and the !! relies on the constructor that set the
                // flag having also supplied the matching listener.
                if (!isNested) {
                    itemClickListener!!.onItemClicked(adapterPosition)
                } else {
                    nestedItemClickListener!!.onNestedItemClicked(
                        adapterPosition,
                        parentPosition
                    )
                }
            })
        }
    }


    /**
     * isVertical picks the vertical or the horizontal item layout. Both feed the same holder, so
     * each layout must contain all five view ids that MyViewHolder looks up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View
        return if (isVertical) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_cast_crew_image_vertical, parent, false)
            MyViewHolder(view)
        } else {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_cast_crew_image_horizontal, parent, false)
            MyViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Visibility is set to VISIBLE only when a name exists. For a null or empty name the text
        // is blanked and visibility is left as it was, so a recycled row shows no stale name.
        if (videoList!![position].name != null && (videoList!![position].name!!.length != 0)) {
            holder.tv_show_title.visibility = View.VISIBLE
            holder.tv_show_title.text = videoList!![position].name
        } else {
            holder.tv_show_title.text = ""

        }
        if (videoList!![position].role != null && (videoList!![position].role!!.length != 0)) {
            holder.tv_show_role.visibility = View.VISIBLE
            holder.tv_show_role.text = videoList!![position].role

        } else {
            holder.tv_show_role.text = ""

        }
        // A saturation of 0 renders the photo in grayscale. The filter sits on the ImageView
        // itself, so it also applies to the placeholder.
        if (videoList!![position].image != null) {
            val url: String = videoList!![position].image!!
            Log.d("App logger", "" + url)
            val matrix = ColorMatrix()
            matrix.setSaturation(0f) //0 means grayscale
            val cf = ColorMatrixColorFilter(matrix)
            holder.iv_thumbnail.colorFilter = cf
            Log.d("iv_thumbnail", "" + url)
            // Shows the placeholder while loading and loads the same placeholder drawable as the
            // error request if the URL fails. The image is decoded at 240 by 285 and fit-centred
            // within that box.
            Glide.with(context!!).load("" + url)
                .error(
                    Glide.with(context!!).load(
                        ContextCompat.getDrawable(
                            context!!,
                            R.drawable.ic_placeholder
                        )
                    )
                )
                .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.fitCenterTransform())
                .apply(RequestOptions.overrideOf(240, 285))
                .into(
                    holder.iv_thumbnail
                )
            Log.e("IMAGE", "" + url)
        } else {
            // Clearing cancels any load still pending on this recycled view, so an older URL
            // cannot land over the placeholder set next.
            Glide.with(context!!).clear(holder.iv_thumbnail)
            holder.iv_thumbnail.setImageResource(R.drawable.ic_placeholder)
        }
    }

    override fun getItemCount(): Int {
        return videoList!!.size
    }

    /**
     * Keeps the passed list reference itself, so later add and remove calls change the caller's
     * list too.
     */
    fun updateList(list: MutableList<CrewDetailsModel>?) {
        videoList = list
        notifyDataSetChanged()
    }


    /**
     * Each element is added on its own with its own insert notification, and a null element throws
     * at the !!.
     */
    fun addAll(moveResults: List<CrewDetailsModel?>) {
        for (result in moveResults) {
            add(result!!)
        }
    }

    fun add(r: CrewDetailsModel) {
        videoList!!.add(r)
        notifyItemInserted(videoList!!.size - 1)
    }

    /**
     * Removes the front item one at a time, each with notifyItemRemoved, until the count reaches
     * 0. clearAll empties the list in one step with a full refresh instead.
     */
    fun clear() {
        while (itemCount > 0) {
            val item: CrewDetailsModel? = getItem(0)
            remove(item!!)
        }
    }


    fun getItem(position: Int): CrewDetailsModel? {
        return videoList!![position]
    }

    /**
     * indexOf matches by equality, so only the first equal element is removed; a model that is not
     * in the list is ignored.
     */
    fun remove(model: CrewDetailsModel) {
        val position = videoList!!.indexOf(model)
        if (position > -1) {
            videoList!!.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clearAll() {
        videoList!!.clear()
        notifyDataSetChanged()
    }

    val isEmpty: Boolean
        get() = itemCount == 0
}
