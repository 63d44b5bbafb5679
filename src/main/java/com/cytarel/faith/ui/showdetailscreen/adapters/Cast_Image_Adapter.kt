/*
 * Shows a list of cast or crew entries as grayscale photos with a name and a role, using a
 * vertical or a horizontal item layout depending on isVertical. The two constructors pick the
 * click mode: the first reports only the item position, and the second also reports
 * parentPosition, with isNested deciding which listener the view holder calls. Entries live in
 * videoList, which is replaced by updateList or changed through add, remove, clear and clearAll,
 * each of which notifies the RecyclerView. Each view holder sizes its thumbnail from a screen
 * width stored in SharedPreferenceUtility.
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
import com.cytarel.faith.models.CastDetailsModel
import com.cytarel.faith.util.AppUtils

class Cast_Image_Adapter : RecyclerView.Adapter<Cast_Image_Adapter.MyViewHolder> {
    /**
     * updateList stores its argument as given, so passing null leaves this null and every later
     * videoList!! access, including getItemCount, throws.
     */
    var videoList: MutableList<CastDetailsModel>? = ArrayList()
    var itemClickListener: ItemClickListener? = null
    var context: Context? = null
    var isVertical: Boolean
    var isNested: Boolean
    var isHome: Boolean
    var width:Int = 0
    var nestedItemClickListener: NestedItemClickListener? = null
    var parentPosition: Int = 0

    /**
     * Flat mode: isNested is false, so clicks go to itemClickListener and nestedItemClickListener
     * stays null.
     */
    constructor(
        context: Context,
        itemClickListeners: ItemClickListener,
        isVertical: Boolean,
        isHome: Boolean,
        width: Int
    ) {
        this.itemClickListener = itemClickListeners
        this.context = context
        this.isVertical = isVertical
        this.isNested = false
        this.isHome = isHome
        this.width = width
    }

    /**
     * Nested mode: isNested is true, so clicks go to nestedItemClickListener together with the
     * stored parentPosition.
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
        this.isNested = true
        this.isHome = isHome
        this.width = width
    }

    /**
     * The second parameter is the view type, not a position; the layout depends only on
     * isVertical.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): MyViewHolder {
        val holder: MyViewHolder
        if (isVertical) {
            holder = MyViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_cast_crew_image_vertical, parent, false))
        } else {
            holder = MyViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_cast_crew_image_horizontal, parent, false))
        }
        return holder
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // The empty-text branch leaves visibility as the recycled holder had it and only clears
        // the text.
        if (videoList!![position].name != null && videoList!![position].name.isNotEmpty()) {
            holder.tv_show_title.visibility = View.VISIBLE
            holder.tv_show_title.text = videoList!![position].name
        } else {
            holder.tv_show_title.text = ""
        }

        if (videoList!![position].role != null && videoList!![position].role.isNotEmpty()) {
            holder.tv_show_role.visibility = View.VISIBLE
            holder.tv_show_role.text = videoList!![position].role
        } else {
            holder.tv_show_role.text = ""
        }
        if (videoList!![position].image != null) {
            val url: String = videoList!![position].image
            Log.d("App logger", "" + url)

            // Show the cast photo in grayscale
            val matrix = ColorMatrix()
            // A saturation of 0 drops all colour, so the filter turns the image gray.
            matrix.setSaturation(0F)

            val filter = ColorMatrixColorFilter(matrix)
            holder.iv_thumbnail.colorFilter = filter

            Log.d("iv_thumbnail", "" + url)

                // The placeholder shows while loading, and a failed load falls back to a second
                // request for the same placeholder drawable. Decoding is limited to 240 by 285
                // pixels and fitted inside that box.
                Glide.with(context!!)
                    .load("" + url)
                    .error(Glide.with(context!!)
                        .load(ContextCompat.getDrawable(
                                context!!, R.drawable.
                                ic_placeholder)))
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .apply(RequestOptions.fitCenterTransform())
                    .apply(RequestOptions.overrideOf(240, 285))
                    .into(holder.iv_thumbnail)
            Log.e("IMAGE", "" + url)
        } else {
            // Clearing cancels any pending load for this recycled view, so an older request cannot
            // later replace the placeholder.
            Glide.with(context!!).clear(holder.iv_thumbnail)
            holder.iv_thumbnail.setImageResource(R.drawable.ic_placeholder)
        }
    }

    override fun getItemCount(): Int {
        return videoList!!.size
    }

    fun updateList(list: MutableList<CastDetailsModel>?) {
        this.videoList = list
        notifyDataSetChanged()
    }

    /**
     * Every element is asserted non-null; a null throws partway, after earlier items were already
     * inserted and notified.
     */
    fun addAll(moveResults: List<CastDetailsModel?>) {
        for (result in moveResults) {
            add(result!!)
        }
    }

    fun add(r: CastDetailsModel) {
        videoList!!.add(r)
        notifyItemInserted(videoList!!.size - 1)
    }

    /**
     * Removes the head item one at a time, so each removal fires its own notifyItemRemoved event.
     */
    fun clear() {
        while (itemCount > 0) {
            remove(getItem(0)!!)
        }
    }

    fun getItem(position: Int): CastDetailsModel? {
        return videoList!![position]
    }

    fun remove(model: CastDetailsModel) {
        // indexOf finds the first equal element, so with duplicates only the earliest copy is
        // removed; an absent model is ignored.
        val position = videoList!!.indexOf(model)
        if (position > -1) {
            videoList!!.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Unlike clear, this empties the list in one step with a single full refresh.
     */
    fun clearAll() {
        videoList!!.clear()
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    interface ItemClickListener {
        fun onItemClicked(adapterPosition: Int)
    }

    interface NestedItemClickListener {
        fun onNestedItemClicked(nestedPosition: Int, parentPosition: Int)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_thumbnail: ImageView = itemView.findViewById(R.id.iv_thumbnail)
        var tv_show_title: TypefacedTextViewSemiBold = itemView.findViewById(R.id.tv_show_title)
        var tv_show_role: TypefacedTextViewLight = itemView.findViewById(R.id.tv_show_role)
        var ll_main_layout: FrameLayout = itemView.findViewById(R.id.ll_main_layout)
        var cv_show_parent: CardView = itemView.findViewById(R.id.cv_show_parent)

        init {
            // The stored width must be present, or the !! throws when the holder is created.
            val screenSize = SharedPreferenceUtility.getScreenWidth()!!.toInt()
            var paddedScreenSize:Int
            val primaryWidth: Int
            var height: Int = 0

            // Tablets fit five thumbnails per row, phones four
            if (context != null && AppUtils.isTablet(context as Context)) {
                paddedScreenSize = screenSize
                val divide = ((screenSize / 6))
                primaryWidth = (paddedScreenSize - divide) / 5
                height = (primaryWidth * 19 / 16) + 60
            } else {
                paddedScreenSize = screenSize
                val paddingPixels = ((screenSize / 6))
                primaryWidth = (paddedScreenSize - paddingPixels) / 4
                height = (primaryWidth * 16 / 9)
            }

            // This cancels the tablet's +60, so tablets end at 237 in the example, and phones lose
            // 60, ending at 340.
            height -= 60

            // Only the image is resized; context here is the adapter's field, because the holder
            // is an inner class.
            val layoutParams = FrameLayout.LayoutParams(primaryWidth, height)
            iv_thumbnail.layoutParams = layoutParams

            itemView.setOnClickListener {
                if (!isNested) {
                    // adapterPosition is -1 (NO_POSITION) if the item is clicked while its removal
                    // is pending.
                    itemClickListener!!.onItemClicked(adapterPosition)
                } else {
                    nestedItemClickListener!!.onNestedItemClicked(adapterPosition, parentPosition)
                }
            }
        }
    }
}
