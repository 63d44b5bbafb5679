/*
 * Shows search results as a grid of cards, sizing each card in pixels from the screen width kept
 * in shared preferences. Each holder's init computes default card sizes for the chosen orientation
 * once and saves the resulting layout params. onBindViewHolder then sets the free and lock badges,
 * picks the thumbnail URL and resizes the card for PODCAST and SHORTS items. For any other type it
 * puts the saved params back, so a recycled holder does not keep a podcast or short size. Callers
 * change the list through updateList, add, remove, clear and clearAll, which notify the adapter,
 * and a click reports the holder's adapter position to the listener.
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
import com.cytarel.faith.models.Shows
import com.cytarel.faith.util.AppUtils

/**
 * imageOrientation equal to "PORTRAIT" selects portrait sizing and the logo field; any other value
 * is handled as landscape.
 */
class SearchAdapterVideos(
    private val context: Context,
    imageOrientation: String,
    private val itemclickListener: itemClickListener,
    width: Int
) :
    RecyclerView.Adapter<SearchAdapterVideos.MyViewHolder>() {
    /**
     * updateList stores the caller's list object itself, so the later add, remove and clearAll
     * calls change that same list.
     */
    var showList: MutableList<Shows> = ArrayList()
    private val image_orientation: String = imageOrientation
    /**
     * Holds the most recently bound position. Binds follow scrolling order, so this is not the
     * clicked item.
     */
    var itemPosition = 0
    /**
     * This one adapter-wide value is overwritten with the stored screen width by every holder init
     * and by every podcast or short bind, and the size calculations read it from here.
     */
    private var width: Int = 0

    /**
     * There is a single view type, so every row inflates the same item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_videos_vertical, parent, false)
        return MyViewHolder(itemView)
    }

    /**
     * Binding runs in a fixed order: badges, thumbnail URL, title, then sizing and the image load
     * by item type.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        //Updating Direction for RTL and LTR
        AppUtils.updateLayoutDirectionForTextView(holder.tv_show_title, SharedPreferenceUtility.getLanguage_short_code())
        itemPosition = position
        // Both icons are set only when the subscription-mandatory flag is true. Otherwise neither
        // is touched, so each keeps whatever visibility the layout or an earlier bind of this
        // holder gave it.
        if (SharedPreferenceUtility.isSubscription_mandatory_flag() == true) {
            if (showList[position].is_free_video == true) {
                // The !! throws a NullPointerException if the preference returns null.
                if (!SharedPreferenceUtility.isUserHasAnySubscriptionTaken()!!) {
                    holder.free_icon.visibility = View.VISIBLE
                } else {
                    holder.free_icon.visibility = View.GONE
                }
            } else {
                holder.free_icon.visibility = View.GONE
            }
            // The lock shows only for a locked item while the user has no subscription. For
            // example, is_locked true with no subscription gives VISIBLE, and is_locked true with
            // a subscription gives GONE.
            if (showList[position].is_locked == true) {
                if (!SharedPreferenceUtility.isUserHasAnySubscriptionTaken()!!) {
                    holder.lock_icon.visibility = View.VISIBLE
                } else {
                    holder.lock_icon.visibility = View.GONE
                }
            } else {
                holder.lock_icon.visibility = View.GONE
            }
        }

        //Load Image Using Glide
        val thumbnailUrl: String
        // Podcasts always use logoThumb. Other types use logo in portrait and logoThumb in
        // landscape. A null field becomes the text "null" through toString and is passed to Glide
        // as is.
        thumbnailUrl = if (showList[position].type == "PODCAST") {
            // When Item is Podcast
            Log.d("Logo", "" + showList[position].logoThumb)
            showList[position].logoThumb.toString()
        } else {
            // When Item is Video/Short & Layout is Portrait
            if (image_orientation == "PORTRAIT") {
                Log.d("Logo", "" + showList[position].logo)
                showList[position].logo.toString()
            }
            // When Item is Video/Short & Layout is Landscape
            else {
                Log.d("Logo", "" + showList[position].logoThumb)
                showList[position].logoThumb.toString()
            }
        }

        Log.e("ThumbnailUrlA", thumbnailUrl)
        // A null or empty name makes the title INVISIBLE rather than GONE, so the card keeps its
        // height. The hide setting is compared against the string "true".
        if (showList[position].showName != null) {
            if (showList[position].showName!!.length > 0) {
                if (SharedPreferenceUtility.getHide_titles_under_movies() == "true") {
                    holder.tv_show_title.visibility = View.INVISIBLE
                    holder.tv_show_title.text = ""

                } else {
                    holder.tv_show_title.visibility = View.VISIBLE
                    // trim with it <= ' ' strips leading and trailing spaces and control
                    // characters.
                    holder.tv_show_title.text = showList[position].showName!!.trim { it <= ' ' }
                    Log.d("show name", "" + showList[position].showName)
                }
            } else {
                holder.tv_show_title.visibility = View.INVISIBLE
            }
        } else {
            holder.tv_show_title.visibility = View.INVISIBLE
        }
        // FIT_XY is set on every bind, so the image fills the thumbnail box whatever its aspect
        // ratio.
        holder.iv_thumbnail.scaleType = ImageView.ScaleType.FIT_XY

        // Type is Podcast
        if (showList[position].type == "PODCAST") {
            // Podcast cards are a 7:4 box. On a 1080 px phone 1080 / 2.3 gives 469 wide and 469 *
            // 4 / 7 gives 268 high; on a tablet the divisor is 3.3, giving 327 wide. The !! throws
            // if no width is stored.
            val container_width = SharedPreferenceUtility.getScreenWidth()
            width = container_width!!
            val new_width: Int
            val new_height: Int
            if (context != null && AppUtils.isTablet(context)) {
                new_width = (1.0 * width / 3.3).toInt()
            } else {
                new_width = (1.0 * width / 2.3).toInt()
            }
            new_height = new_width * 4 / 7
            Log.d("IMG", "width - $width")
            Log.d("IMG", "new_width - $new_width")
            Log.d("IMG", "new_height - $new_height")
            val params = RelativeLayout.LayoutParams(new_width, new_height)
            val params_card = RelativeLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Margins here are raw pixels, not dp.
            params_card.leftMargin = 10
            params_card.topMargin = 30
            holder.ll_main_layout.setLayoutParams(params)
            holder.cv_show_parent.setLayoutParams(params_card)
            // Glide decodes at a fixed 400x600 whatever the computed card size, and shows
            // ic_placeholder while loading and on error.
            Glide.with(context.applicationContext).load(thumbnailUrl)
                .error(Glide.with(context.applicationContext).load(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_placeholder
                    )
                ))
                .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.fitCenterTransform()).apply(RequestOptions.overrideOf(400, 600))
                .into(holder.iv_thumbnail)
        } else {

            // Type is Short
            if (showList[position].type == "SHORTS") {

                // Init Variables
                var thumbnailUrl: String? = null
                val container_width: Int
                val new_height: Int
                val new_width: Int
                // Shorts always use logo, whatever the orientation. This local thumbnailUrl
                // shadows the value chosen above.
                thumbnailUrl = showList[position].logo.toString()
                container_width = SharedPreferenceUtility.getScreenWidth()!!
                width = container_width
                if (context != null && AppUtils.isTablet(context)) {
                    // On a 1080 px phone 1080 / 3.3 gives 327 wide and 327 * 16 / 9.5 gives 550
                    // high, a tall box; tablets divide by 4.3 instead.
                    new_width = ((1.0 * width / 4.3).toInt())
                } else {
                    new_width = (1.0 * width / 3.3).toInt()
                }
                new_height = ((1.0 * new_width * 16 / 9.5).toInt())

                Log.d("IMG", "width - $width")
                Log.d("IMG", "new_width - $new_width")
                Log.d("IMG", "new_height - $new_height")
                val params = RelativeLayout.LayoutParams(new_width, new_height)
                val params_card = RelativeLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
                val params_thumbnail = FrameLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
                params_card.leftMargin = 10
                params_card.topMargin = 30
                holder.ll_main_layout.setLayoutParams(params)
                holder.cv_show_parent.setLayoutParams(params_card)
                // The thumbnail gets its own params only here, and the plain-video branch later
                // replaces them with the saved ones.
                holder.iv_thumbnail.setLayoutParams(params_thumbnail)
                // Unlike the other branches, the decode size here matches the computed card size.
                Glide.with(context.applicationContext).load(thumbnailUrl)
                    .error(Glide.with(context.applicationContext).load(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_placeholder_category
                        )
                    ))
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder_category))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .apply(RequestOptions.fitCenterTransform()).apply(RequestOptions.overrideOf(new_width, new_height))
                    .into(holder.iv_thumbnail)
            } else {
                // Plain videos restore the layout params saved at the end of the holder's init.
                holder.ll_main_layout.layoutParams = holder.init_main_params
                holder.cv_show_parent.layoutParams = holder.init_card_params
                holder.iv_thumbnail.layoutParams = holder.init_thumbnail_params
                // Portrait uses the category placeholder and landscape the general one; both
                // decode at 400x600.
                if (image_orientation == "PORTRAIT") {
                    Glide.with(context.applicationContext).load(thumbnailUrl)
                        .error(Glide.with(context.applicationContext).load(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_placeholder_category
                            )
                        ))
                        .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder_category))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.fitCenterTransform()).apply(RequestOptions.overrideOf(400, 600))
                        .into(holder.iv_thumbnail)
                } else {
                    Glide.with(context.applicationContext).load(thumbnailUrl)
                        .error(Glide.with(context.applicationContext).load(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_placeholder
                            )
                        ))
                        .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.fitCenterTransform()).apply(RequestOptions.overrideOf(400, 600))
                        .into(holder.iv_thumbnail)
                }
            }
        }
    }

    /**
     * Drives the row count and isEmpty.
     */
    override fun getItemCount(): Int {
        return showList.size
    }

    /**
     * Receives the holder's adapter position at click time.
     */
    interface itemClickListener {
        fun onSearchShowVideoItemClicked(position: Int)
    }

    /**
     * Inner class, so it reads the adapter's context, orientation, width and listener.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_thumbnail: ImageView
        var tv_show_title: TypefacedTextViewSemiBold
        var ll_main_layout: FrameLayout
        var cv_show_parent: CardView
        var rl_main: RelativeLayout
        var free_icon: ImageView
        var lock_icon: ImageView
        /**
         * Saved at the end of init and restored when a plain video is bound. Podcast and short
         * binds assign new param objects, so these saved objects are left unchanged.
         */
        var init_main_params: ViewGroup.LayoutParams
        var init_card_params: ViewGroup.LayoutParams
        var init_thumbnail_params: ViewGroup.LayoutParams

        init {
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail)
            tv_show_title = itemView.findViewById(R.id.tv_show_title)
            ll_main_layout = itemView.findViewById(R.id.ll_main_layout)
            cv_show_parent = itemView.findViewById(R.id.cv_show_parent)
            rl_main = itemView.findViewById(R.id.rl_main)
            free_icon = itemView.findViewById(R.id.free_video)
            lock_icon = itemView.findViewById(R.id.lock_icon)
            // Runs once per created holder. The params set here are saved at the end of init and
            // put back when a plain video is bound.
            val container_width = SharedPreferenceUtility.getScreenWidth()
            // The !! throws if no screen width has been stored before the first holder is created.
            this@SearchAdapterVideos.width = container_width!!

            // Init Variables
            var new_height = 0
            var new_width = 0

            // Portrait
            if (image_orientation == "PORTRAIT") {
                // On a 1080 px phone 1080 / 3 gives 360 wide and (360 - 60) * 3 / 2 gives 450
                // high. On a tablet 1080 / 4 gives 270 wide and 315 high.
                new_width = if (context != null && AppUtils.isTablet(context)) {
                    (1.0 * width / 4).toInt()
                } else {
                    (1.0 * width / 3).toInt()
                }
                new_height = ((new_width - 60) * 3 / 2)
                val params = RelativeLayout.LayoutParams(new_width, new_height)
                val params_card = RelativeLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
                val params_lock = FrameLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
                params_card.leftMargin = 20
                params_card.topMargin = 30
                params_card.rightMargin = 30
                ll_main_layout!!.setLayoutParams(params)
                cv_show_parent.setLayoutParams(params_card)
                rl_main.layoutParams = params_lock
            } else {
                // Landscape
                // Calculating 16:9 ratio
                new_width = if (context != null && AppUtils.isTablet(context)) {
                    (1.0 * width / 3.3).toInt()
                } else {
                    (1.0 * width / 2.3).toInt()
                }
                // On a 1080 px phone 1080 / 2.3 gives 469 wide and 469 * 9 / 16 gives 263 high.
                // Only the thumbnail and card are resized, so the main layout keeps its XML
                // params.
                new_height = new_width * 9 / 16
                // 9:16 = h:w
                Log.d("IMG", "width - $width")
                Log.d("IMG", "new_width - $new_width")
                Log.d("IMG", "new_height - $new_height")
                var params = FrameLayout.LayoutParams(new_width, new_height)
                val params_card = RelativeLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
                params_card.leftMargin=5
                params_card.rightMargin=5
                params_card.topMargin = 30
                iv_thumbnail!!.layoutParams = params
                cv_show_parent.setLayoutParams(params_card)
            }
            // The snapshot is taken after sizing so that the restored params are the
            // orientation-sized ones. Views not resized above keep their layout-file params.
            init_main_params = ll_main_layout.layoutParams
            init_card_params = cv_show_parent.layoutParams
            init_thumbnail_params = iv_thumbnail.layoutParams
            // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder is being removed,
            // and that value is passed on unchanged.
            itemView.setOnClickListener {
                itemclickListener?.onSearchShowVideoItemClicked(adapterPosition)
            }
        }
    }

    //Update ShowList
    fun updateList(list: MutableList<Shows>) {
        // Replaces the whole list and redraws every row without item animations.
        showList = list
        notifyDataSetChanged()
    }

    /**
     * Calls notifyItemInserted once for each item, not once for the batch.
     */
    fun addAll(moveResults: List<Shows>) {
        for (result in moveResults) {
            add(result)
        }
    }

    fun add(r: Shows) {
        showList.add(r)
        notifyItemInserted(showList.size - 1)
    }

    /**
     * Removes from the front one item at a time, each with its own removal notification.
     * getItem(0) is always matched at index 0 by indexOf, so the loop ends.
     */
    fun clear() {
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun getItem(position: Int): Shows {
        return showList[position]
    }

    /**
     * Removes the first element equal to model by equals. If no element matches, nothing changes
     * and nothing is notified.
     */
    fun remove(model: Shows) {
        val position = showList.indexOf(model)
        if (position > -1) {
            showList.removeAt(position)
            notifyItemRemoved(position)
        }
    }
    /**
     * Empties the list in place with a single full refresh, unlike clear, which notifies per item.
     */
    fun clearAll() {
        showList.clear()
        notifyDataSetChanged()
    }

    /**
     * True when showList has no elements.
     */
    val isEmpty: Boolean
        get() = itemCount == 0
}
