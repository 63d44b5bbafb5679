/*
 * Shows search results as a grid or row of thumbnail cards, each with a title and optional free
 * and lock badges. Each view holder sizes its card once, when it is created, from the stored
 * screen width, the thumbnail orientation and whether the device is a tablet. Binding then picks
 * an image path and a title for the row, sets the badges from the subscription flags, and loads
 * the image with Glide. The list can be replaced outright or changed item by item, and each change
 * sends the matching RecyclerView notification.
 */
package com.cytarel.faith.ui.explore_filter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.ShowSearchModel
import com.cytarel.faith.util.AppUtils

/**
 * The width passed to the constructor is not read, because each holder's init overwrites the width
 * field from SharedPreferenceUtility.screenWidth.
 */
class SearchShowVideoAdapter(private val context: Context, private var itemclickListener: itemClickListener, width:Int) :
    RecyclerView.Adapter<SearchShowVideoAdapter.MyViewHolder>() {

    var showList: MutableList<ShowSearchModel> = arrayListOf()
    private var width =0

    /**
     * All sizing happens here rather than in onBindViewHolder, so a card keeps its size while it
     * is recycled for other rows.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_thumbnail: ImageView
        var tv_show_title: TypefacedTextViewSemiBold
        var ll_main_layout: FrameLayout
        var cv_show_parent: CardView
        var rl_main: RelativeLayout
        var free_icon:ImageView
        var lock_icon:ImageView

        init {
            lock_icon=itemView.findViewById(R.id.lock_icon)
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail)
            tv_show_title = itemView.findViewById(R.id.tv_show_title)
            ll_main_layout = itemView.findViewById(R.id.ll_main_layout)
            cv_show_parent = itemView.findViewById(R.id.cv_show_parent)
            rl_main = itemView.findViewById(R.id.rl_main)
            free_icon=itemView.findViewById(R.id.free_video)
            width = SharedPreferenceUtility.screenWidth!!

            var new_width = width
            val new_height: Int
            val params: RelativeLayout.LayoutParams
            val cardview_params: RelativeLayout.LayoutParams

            // The orientation check is case sensitive, so only the exact text "PORTRAIT" selects
            // the portrait sizes.
            if (SharedPreferenceUtility.thumbnail_orientation.equals("PORTRAIT",  ignoreCase = false)) {
                if(AppUtils.isTablet(context)){
                // On a tablet, four columns across a 1600 px screen give 400 px per card, and the
                // thumbnail height is (400 - 60) * 3 / 2 = 510 px.
                new_height = (((new_width/4)-60) * 3/2)
                params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, new_height)
                cardview_params = RelativeLayout.LayoutParams(new_width/4, ViewGroup.LayoutParams.WRAP_CONTENT)
                cardview_params.leftMargin = 10
                cardview_params.topMargin = 30}
                else {
                    // On a phone, three columns across a 1080 px screen give 360 px per card, and
                    // the thumbnail height is (360 - 60) * 3 / 2 = 450 px.
                    new_height = (((new_width/3)-60) * 3/2)
                    params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, new_height)
                    cardview_params = RelativeLayout.LayoutParams(new_width/3, ViewGroup.LayoutParams.WRAP_CONTENT)
                    cardview_params.leftMargin = 10
                    cardview_params.topMargin = 30
                }
            } else {
                if(AppUtils.isTablet(context)){
                // In landscape on a tablet, a 1600 px screen gives a card width of 1600 / 3.3 =
                // 484 px after truncation, and a height of 484 * 4 / 7 = 276 px.
                new_width = ((width.toDouble() / 3.3).toInt())

                new_height = ((new_width * 4).div(7))

                Log.d("IMG", "width - $width")
                Log.d("IMG", "new_width - $new_width")
                Log.d("IMG", "new_height - $new_height")

                params = RelativeLayout.LayoutParams(new_width, new_height)
                cardview_params = RelativeLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
                cardview_params.leftMargin = 10
                cardview_params.topMargin = 30}
                else {
                    // In landscape on a phone, a 1080 px screen gives a card width of 1080 / 2.3 =
                    // 469 px, and a height of 469 * 4 / 7 = 268 px.
                    new_width = ((width.toDouble() / 2.3).toInt())

                    new_height = ((new_width * 4).div(7))

                    Log.d("IMG", "width - $width")
                    Log.d("IMG", "new_width - $new_width")
                    Log.d("IMG", "new_height - $new_height")

                    params = RelativeLayout.LayoutParams(new_width, new_height)
                    cardview_params = RelativeLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
                    cardview_params.leftMargin = 10
                    cardview_params.topMargin = 30
                }
            }

            ll_main_layout.setLayoutParams(params)
            cv_show_parent.setLayoutParams(cardview_params)

            // The click reports adapterPosition at the moment of the tap, so the position stays
            // correct after inserts and removals shift the rows.
            itemView.setOnClickListener { view ->
                itemclickListener.onSearchShowVideoItemClicked(adapterPosition)
            }
        }
    }

    interface itemClickListener {
        fun onSearchShowVideoItemClicked(adapterPosition: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_videos_vertical, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        AppUtils.updateLayoutDirectionForTextView(holder.tv_show_title, SharedPreferenceUtility.language_short_code)

        // The free and lock badges are only changed when subscriptions are mandatory. Otherwise
        // their visibility is left exactly as it was.
        var showIconsEnabled = SharedPreferenceUtility.isSubscription_mandatory_flag
        if (showIconsEnabled == true) {
            // Handle "Free" icon visibility
            if (showList.get(position).is_free_video == true && !SharedPreferenceUtility.isUserHasAnySubscriptionTaken!!) {
                holder.free_icon.visibility = View.VISIBLE
            } else {
                holder.free_icon.visibility = View.GONE
            }

            // Handle "Locked" icon visibility
            if (showList.get(position).is_locked == true) {
                if (!SharedPreferenceUtility.isUserHasAnySubscriptionTaken!!) {
                    holder.lock_icon.visibility = View.VISIBLE
                } else {
                    holder.lock_icon.visibility = View.GONE
                }
            } else {
                // Video is not locked, hide the lock icon
                holder.lock_icon.visibility = View.GONE
            }
        }

        var imagePath : String = ""

        // A row with no videoId is treated as a show: it always uses the logo or thumbnail path
        // and takes its title only from showName.
        val videoId = showList.get(position).videoId
        if (videoId == null) {
            if (SharedPreferenceUtility.thumbnail_orientation.equals("PORTRAIT", false))
                imagePath = "" + showList.get(position).logo
            else
                imagePath = "" + showList.get(position).logoThumb

            Log.e("ThumbnailUrlA", imagePath)

            if (showList.get(position).showName != null && showList.get(position).showName!!.isNotEmpty()) {
                val show_name = showList.get(position).showName!!.trim { it <= ' ' }

                handleTitleVisibility(holder, show_name)
            } else
                holder.tv_show_title.visibility = View.INVISIBLE
        } else {
            // For video rows, a null logo leaves imagePath empty, and Glide then shows the error
            // request's placeholder.
            if (SharedPreferenceUtility.thumbnail_orientation.equals("PORTRAIT", false)) {
                if (showList.get(position).logo != null) {
                    imagePath = "" + showList.get(position).logo
                }
            } else {
                if (showList.get(position).logoThumb != null) {
                    imagePath = "" + showList.get(position).logoThumb
                }
            }
            // For video rows, videoTitle is used first and showName is the fallback. When both are
            // missing, INVISIBLE keeps the title's space so card heights stay equal.
            if (showList.get(position).videoTitle != null && showList.get(position).videoTitle!!.isNotEmpty()) {
                val show_name = showList.get(position).videoTitle!!.trim { it <= ' ' }
                handleTitleVisibility(holder, show_name)
            } else if (showList.get(position).showName != null && showList.get(position).showName!!.isNotEmpty()) {
                val show_name = showList.get(position).showName!!.trim { it <= ' ' }
                handleTitleVisibility(holder, show_name)
            } else
                holder.tv_show_title.visibility = View.INVISIBLE
        }

        // FIT_XY is set before the load, and the image is also given a fitCenter transform.
        holder.iv_thumbnail.scaleType = ImageView.ScaleType.FIT_XY
        Glide.with(context).load(imagePath)
            .error(Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.ic_placeholder)))
            .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .apply(RequestOptions.fitCenterTransform())
            .into(holder.iv_thumbnail)
    }

    /**
     * Centralized handler for showing/hiding and setting the title text.
     * This safely accesses the SharedPreferenceUtility once.
     */
    private fun handleTitleVisibility(holder: MyViewHolder, title: String?) {
        // Titles are hidden only when the stored setting is exactly the text "true". GONE removes
        // their space, which differs from the INVISIBLE used when a title is missing.
        val hideTitles = SharedPreferenceUtility.hide_titles_under_movies
        if (hideTitles.equals("true")) {
            holder.tv_show_title.visibility = View.GONE
            holder.tv_show_title.text = "" // Clear text for safety
        } else {
            holder.tv_show_title.visibility = View.VISIBLE
            holder.tv_show_title.text = title ?: "" // Safely set text, default to empty string if null
        }
    }

    override fun getItemCount(): Int {
        return showList.size
    }

    /**
     * This keeps a reference to the caller's list rather than a copy, so later add and remove
     * calls change that list as well.
     */
    fun updateList(list: MutableList<ShowSearchModel>) {
        this.showList = list
        notifyDataSetChanged()
    }

    /**
     * Each item sends its own insert notification, so adding three items to a list of five
     * notifies positions 5, 6 and 7 in turn.
     */
    fun addAll(moveResults: List<ShowSearchModel>) {
        for (result in moveResults) {
            add(result)
        }
    }

    fun add(r: ShowSearchModel) {
        showList.add(r)
        notifyItemInserted(showList.size - 1)
    }

    /**
     * This removes the first item until none are left and sends one removal notice per item.
     * clearAll sends a single full refresh instead.
     */
    fun clear() {
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun getItem(position: Int): ShowSearchModel {
        return showList.get(position)
    }



    /**
     * The item is found with indexOf, so only its first equal occurrence is removed. A model that
     * is not in the list changes nothing and sends no notification.
     */
    fun remove(model: ShowSearchModel) {
        val position = showList.indexOf(model)
        if (position > -1) {
            showList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clearAll() {
        showList.clear()
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }
}
