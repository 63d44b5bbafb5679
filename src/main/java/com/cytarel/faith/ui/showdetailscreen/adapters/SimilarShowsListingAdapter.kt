/*
 * Shows a list of shows as thumbnail cards in a RecyclerView, either as a vertical grid-style list
 * or a horizontal row. The constructor flag isVertical picks the item layout, and the view holder
 * sizes each card from screenWidth, the tablet check and the saved thumbnail orientation.
 * onBindViewHolder reads global SharedPreferenceUtility settings to set the title, lock icon and
 * image for the bound item, and reports taps through ItemClicked with the bound position. The list
 * is changed through updateList, add, remove and the clear methods, and each one sends the
 * matching RecyclerView notification.
 */
package com.cytarel.faith.ui.showdetailscreen.adapters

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
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.ShowDetailsModel
import com.cytarel.faith.util.AppUtils

/**
 * ItemClicked receives the adapter position that was passed to onBindViewHolder for the tapped
 * card.
 */
class SimilarShowsListingAdapter(private var context: Context,
                                 isVertical: Boolean,
                                 isHome: Boolean, private var screenWidth: Int,
                                 private var ItemClicked: (Int) -> Unit
) : RecyclerView.Adapter<SimilarShowsListingAdapter.MyViewHolder>() {

    // The constructor flags are stored in these fields.
    private var isHome: Boolean = isHome
    private var isVertical: Boolean = isVertical
    private var videoList: MutableList<ShowDetailsModel?> = ArrayList()
    private var parentPosition: Int = 0
    /**
     * This holds the same value as screenWidth, in pixels; only the vertical sizing branch and the
     * log lines read it.
     */
    private var width: Int = screenWidth


    /**
     * The second parameter is really the view type, which is ignored here. Every holder uses the
     * layout chosen by isVertical, so both layouts must contain every id that MyViewHolder looks
     * up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): MyViewHolder {
        return if (isVertical) {
            MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_similar_show_vertical, parent, false))
        } else {
            MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_similar_show_horizontal, parent, false))
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, pos: Int) {
        // A null or empty name removes the title with GONE, so it takes no space. A hidden-titles
        // setting uses INVISIBLE instead, which keeps the title's space so cards with and without
        // names stay the same height.
        if (videoList[pos]?.showName != null && !videoList[pos]?.showName!!.isEmpty())
        {
            if (SharedPreferenceUtility.hide_titles_under_movies == "true")
            {
                holder.tv_show_title.visibility=View.INVISIBLE
                holder.tv_show_title.text=""
            }
            else{
                holder.tv_show_title.visibility=View.VISIBLE
                holder.tv_show_title.text = videoList[pos]?.showName!!
            }
        }
        else
        {
            holder.tv_show_title.visibility=View.GONE
            holder.tv_show_title.text=""

        }

        // Icons change only when subscriptions are mandatory; otherwise both icons keep the
        // visibility they already had. In this branch is_free_video, is_locked and
        // isUserHasAnySubscriptionTaken must be non-null, because !! throws on null.
        if (SharedPreferenceUtility.isSubscription_mandatory_flag == true) {
            // Every path through this check sets free_icon to GONE.
            if (videoList[pos]?.is_free_video!!) {
                if (! SharedPreferenceUtility.isUserHasAnySubscriptionTaken!!) {
                    holder.free_icon.visibility = View.GONE
                } else {
                    holder.free_icon.visibility = View.GONE
                }
            } else {
                holder.free_icon.visibility = View.GONE
            }

            // The lock shows only for a locked item when the user has no subscription. If
            // TemplateApplication.sub_id has any entries, the unlock drawable is shown instead of
            // the lock.
            if (videoList[pos]?.is_locked!!) {
                if (! SharedPreferenceUtility.isUserHasAnySubscriptionTaken!!) {
                    holder.lock_icon.visibility = View.VISIBLE
                    if (TemplateApplication.sub_id.size > 0) {
                        holder.lock_icon.setImageResource(R.drawable.icon_unlock)
                    } else {
                        holder.lock_icon.setImageResource(R.drawable.icon_lock)
                    }
                } else {
                    holder.lock_icon.visibility = View.GONE
                }
            } else {
                holder.lock_icon.visibility = View.GONE
            }
        }

        // In portrait mode the image comes from logo with the category placeholder; otherwise it
        // comes from logo_thumb with the plain placeholder. The string template turns a null field
        // into the text "null" instead of a null model, so the error request supplies the fallback
        // drawable.
        if (SharedPreferenceUtility.thumbnail_orientation.equals("PORTRAIT")) {
            Glide.with(context).load("${videoList[pos]?.logo}")
                .error(
                    Glide.with(context)
                        .load(ContextCompat.getDrawable(context, R.drawable.ic_placeholder_category))
                )
                .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder_category))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.fitCenterTransform())
                .apply(RequestOptions.overrideOf(400,600))
                .into(holder.iv_thumbnail)
        } else {
            Glide.with(context).load("${videoList[pos]?.logo_thumb}")
                .error(
                    Glide.with(context)
                        .load(ContextCompat.getDrawable(context, R.drawable.ic_placeholder))
                )
                .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.fitCenterTransform())
                .apply(RequestOptions.overrideOf(400,600))
                .into(holder.iv_thumbnail)
        }

        AppUtils.updateLayoutDirectionForTextView(holder.tv_show_title,SharedPreferenceUtility.language_short_code)

        // The listener captures pos at bind time. It is set again on every bind, which replaces
        // the empty listener set in the holder's init.
        holder.itemView.setOnClickListener { ItemClicked(pos) }
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    /**
     * The adapter keeps the caller's list object itself, not a copy, so later add and remove calls
     * change that same list.
     */
    fun updateList(list: MutableList<ShowDetailsModel?>) {
        videoList = list
        notifyDataSetChanged()
    }

    fun addAll(moveResults: List<ShowDetailsModel?>) {
        for (result in moveResults) {
            add(result)
        }
    }

    fun add(r: ShowDetailsModel?) {
        videoList.add(r)
        // The new item is always appended, so its index is size - 1.
        notifyItemInserted(videoList.size - 1)
    }

    /**
     * This removes items one at a time from the front, and each removal sends
     * notifyItemRemoved(0). clearAll empties the list in one step with a single full refresh.
     */
    fun clear() {
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun getItem(position: Int): ShowDetailsModel? {
        return videoList[position]
    }

    /**
     * indexOf compares with equals and finds only the first match. An item that is not in the list
     * gives -1 and nothing changes.
     */
    fun remove(r: ShowDetailsModel?) {
        val position = videoList.indexOf(r)
        if (position > -1) {
            videoList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clearAll() {
        videoList.clear()
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    /**
     * This is an inner class, so init can read the adapter's isVertical, context, screenWidth and
     * width. Sizes are worked out once per holder and are not updated when the orientation setting
     * changes later.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_thumbnail: ImageView
        var tv_show_title: TypefacedTextViewSemiBold
        var tv_day: TextView
        var rl_main: RelativeLayout
        var ll_main_layout: FrameLayout
        var cv_show_parent:CardView
        lateinit var tv_live_tag: TypefacedTextViewBold
        var free_icon: ImageView
        var lock_icon: ImageView


        /**
         * Each findViewById result is cast to a non-null type, so a layout missing any of these
         * ids throws when the holder is created.
         */
        init {
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail) as ImageView
            free_icon = itemView.findViewById(R.id.free_video) as ImageView
            tv_show_title = itemView.findViewById(R.id.tv_show_title) as TypefacedTextViewSemiBold
            tv_day =itemView.findViewById(R.id.tv_day)as TextView
            rl_main =itemView.findViewById(R.id.rl_main)as RelativeLayout
            ll_main_layout =itemView.findViewById(R.id.ll_main_layout)as FrameLayout
            cv_show_parent=itemView.findViewById(R.id.cv_show_parent)as CardView
            tv_live_tag=itemView.findViewById(R.id.tv_live_tag)as TypefacedTextViewBold
            lock_icon = itemView.findViewById(R.id.lock_icon) as ImageView

            // The live tag is always hidden here, and nothing in this adapter shows it again.
            tv_live_tag.visibility=View.GONE

            if (!isVertical)
            {
                // For example, on a phone with screenWidth 1080: portrait gives 1080/3 = 360 wide
                // and 360*3/2 = 540 high. Landscape gives 1080/2 = 540 wide and 540*9/16 = 303
                // high, because integer division truncates 303.75.
                var new_width = 0
                var new_height = 0
                if (SharedPreferenceUtility.thumbnail_orientation.equals("PORTRAIT")) {

                    if (AppUtils.isTablet(context)){
                        new_width = screenWidth / 4
                    }
                    else{
                        new_width = screenWidth / 3
                    }
                    new_height = new_width * 3 / 2

                    Log.d("IMG", "width - $width")
                    Log.d("IMG", "new_width - $new_width")
                    Log.d("IMG", "new_height - $new_height")

                    val thumbLayoutParams = RelativeLayout.LayoutParams(
                        new_width,
                        new_height
                    )
                    val cardViewLayoutParams = RelativeLayout.LayoutParams(
                        new_width,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    val overallLayoutParams = FrameLayout.LayoutParams(
                        new_width,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Margins are raw pixel values and are not scaled by density.
                    cardViewLayoutParams.leftMargin = 40
                    // The thumbnail container gets the fixed size, while the card and the outer
                    // layout take the same width and wrap their height so the title fits below.
                    ll_main_layout.layoutParams=thumbLayoutParams
                    cv_show_parent.layoutParams=cardViewLayoutParams
                    rl_main.layoutParams=overallLayoutParams

                }
                else{
                    if (AppUtils.isTablet(context)){
                        new_width = screenWidth / 3
                    }
                    else{
                        new_width = screenWidth / 2
                    }
                    new_height = new_width * 9/16

                    Log.d("IMG", "width - $width")
                    Log.d("IMG", "new_width - $new_width")
                    Log.d("IMG", "new_height - $new_height")

                    val thumbLayoutParams = RelativeLayout.LayoutParams(
                        new_width,
                        new_height
                    )
                    val cardViewLayoutParams = RelativeLayout.LayoutParams(
                        new_width,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    val overallLayoutParams = FrameLayout.LayoutParams(
                        new_width,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    cardViewLayoutParams.leftMargin = 25
                    cardViewLayoutParams.rightMargin = 25
                    ll_main_layout.layoutParams=thumbLayoutParams
                    cv_show_parent.layoutParams=cardViewLayoutParams
                    rl_main.layoutParams=overallLayoutParams
                }
            }
            else
            {
                var new_width = 0
                var new_height = 0
                val density = context.resources.displayMetrics.density
                // The width is turned into dp so that 22 dp can be taken off before dividing into
                // columns. For example, with width 1080 and density 3: dpWidth is 360, and on a
                // phone (360-22)/3 = 112 using integer division. That gives 112*3 = 336 px wide
                // and (336/2)*3 = 504 px high.
                val dpWidth = (width / density).toInt()

                if (AppUtils.isTablet(context)){
                    new_width = (((dpWidth - 22) / 4) * density).toInt()
                }
                else{
                    new_width = (((dpWidth - 22) / 3) * density).toInt()
                }
                // Halving before multiplying truncates for odd widths. For example, 337 gives
                // 168*3 = 504, not 505.
                new_height = (new_width / 2) * 3

                Log.d("IMG", "width - $width")
                Log.d("IMG", "width dp= $dpWidth")
                Log.d("IMG", "new_width = $new_width")
                Log.d("IMG", "new_height = $new_height")

                val thumbLayoutParams =
                    RelativeLayout.LayoutParams(new_width, new_height)
                val cardViewLayoutParams = RelativeLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
                val overallLayoutParams = FrameLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
                cardViewLayoutParams.leftMargin = 40
                ll_main_layout.layoutParams=thumbLayoutParams
                cv_show_parent.layoutParams=cardViewLayoutParams
                rl_main.layoutParams=overallLayoutParams
            }

            itemView.setOnClickListener {
            }
        }
    }
}
