/*
 * Lists shows in a RecyclerView, as vertical grid items or horizontal row items depending on the
 * isVertical flag. Each holder sizes its thumbnail once, when it is created, from the screen
 * width, the screen density and the stored thumbnail orientation. Binding then fills the title,
 * the free and lock badges and the Glide thumbnail, and wires a click that hands the item back
 * through ItemClicked. updateList swaps the whole list, while add, addAll, remove and clear change
 * it one item at a time; each sends the matching notify call so the view stays in step with
 * videoList.
 */
package com.cytarel.faith.ui.videoplayerscreen.adapter

import android.annotation.SuppressLint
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
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.ShowDetailsModel

class ShowListAdapterForVideoPlayerPage(
    private var context: Context,
    isVertical: Boolean,
    isHome: Boolean,
    private var screenWidth: Int,
    private var ItemClicked: (ShowDetailsModel?) -> Unit
) : RecyclerView.Adapter<ShowListAdapterForVideoPlayerPage.MyViewHolder>() {
    private var isHome: Boolean = isHome
    private var isVertical: Boolean = isVertical
    /**
     * Starts empty. updateList swaps in the caller's own list object, so later add, remove and
     * clearAll calls change that same list.
     */
    private var videoList: MutableList<ShowDetailsModel?> = ArrayList()
    /**
     * Holds the screen width given at construction; the vertical sizing branch in MyViewHolder
     * reads it.
     */
    private var width: Int = screenWidth
    private var parentPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // isVertical picks the layout here and the sizing branch inside MyViewHolder, so both
        // always agree.
        if (isVertical) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_videos_vertical, parent, false)
            return MyViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_videos_horizontal, parent, false)
            return MyViewHolder(view)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // A missing or empty name hides the title and clears its text, so a recycled holder never
        // keeps the previous show's title.
        if (videoList[position]?.showName != null && videoList[position]?.showName!!.isNotEmpty()) {
            holder.tv_show_title.visibility = View.VISIBLE
            holder.tv_show_title.text = videoList[position]?.showName!!
        } else {
            holder.tv_show_title.visibility = View.GONE
            holder.tv_show_title.text = ""
        }

        // When the flag is not true, neither badge's visibility is set here, and each keeps
        // whatever the layout or an earlier bind left.
        if (SharedPreferenceUtility.isSubscription_mandatory_flag == true) {
            // The !! calls throw if is_free_video or the subscription flag is null. The free badge
            // shows only for a free video seen by a user with no subscription.
            if (videoList[position]?.is_free_video!!) {
                if (!SharedPreferenceUtility.isUserHasAnySubscriptionTaken!!) {
                    holder.free_icon.visibility = View.VISIBLE
                } else {
                    holder.free_icon.visibility = View.GONE
                }
            } else {
                holder.free_icon.visibility = View.GONE
            }
            // The lock badge follows the same rule: a locked video shows the lock only when the
            // user has no subscription.
            if (videoList[position]?.is_locked!!) {
                if (!SharedPreferenceUtility.isUserHasAnySubscriptionTaken!!) {
                    holder.lock_icon.visibility = View.VISIBLE
                } else {
                    holder.lock_icon.visibility = View.GONE
                }
            } else {
                holder.lock_icon.visibility = View.GONE
            }
        }


        // This is an exact, case-sensitive match. Any other value, including "portrait", loads
        // logo_thumb instead of logo.
        val isImageLogo: Boolean =
            SharedPreferenceUtility.thumbnail_orientation.equals("PORTRAIT", ignoreCase = false)
        if (isImageLogo) {
            // Prefixing "" turns a null logo into the text "null". A failed load shows
            // ic_placeholder through the error request, and the image is sized for a 400 by 600
            // target and fitted inside it.
            Glide.with(context)
                .load("" + videoList[position]?.logo)
                .error(
                    Glide.with(context).load(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_placeholder
                        )
                    )
                )
                .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.fitCenterTransform())
                .apply(RequestOptions.overrideOf(400, 600))
                .into(holder.iv_thumbnail)
            Log.e("IMAGE", "" + videoList[position]?.logo)
        } else {
            Glide.with(context)
                .load("" + videoList[position]?.logo_thumb)
                .error(
                    Glide.with(context).load(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_placeholder
                        )
                    )
                )
                .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.fitCenterTransform())
                .apply(RequestOptions.overrideOf(400, 600))
                .into(holder.iv_thumbnail)
            Log.e("IMAGE", "" + videoList[position]?.logo_thumb)
        }

        // The item is looked up at click time using the holder's current adapter position.
        holder.itemView.setOnClickListener {
            // The guard skips a click while the holder has no adapter position, or when the list
            // has become shorter than that position since the bind.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION && currentPosition < videoList.size) {
                ItemClicked(videoList[currentPosition])
            }
        }
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    /**
     * Replaces the list reference and redraws every row, with no per-item animation.
     */
    fun updateList(list: MutableList<ShowDetailsModel?>) {
        videoList = list
        notifyDataSetChanged()
    }

    /**
     * Sends one insert notification per item, in order.
     */
    fun addAll(moveResults: List<ShowDetailsModel?>) {
        for (result in moveResults) {
            add(result)
        }
    }

    fun add(r: ShowDetailsModel?) {
        videoList.add(r)
        // The new item is always last, so its index is size - 1.
        notifyItemInserted(videoList.size - 1)
    }

    fun clear() {
        // getItem(0) always sits at index 0, so remove finds it there. Each pass deletes the head
        // and notifies a removal at 0 until the list is empty.
        while (itemCount > 0) {
            val item: ShowDetailsModel? = getItem(0)
            remove(item)
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    fun getItem(position: Int): ShowDetailsModel? {
        return videoList[position]
    }

    fun remove(r: ShowDetailsModel?) {
        // indexOf matches by equals and returns the first match. An absent item gives -1, and
        // nothing changes.
        val position = videoList.indexOf(r)
        if (position > -1) {
            videoList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clearAll() {
        // Empties the current list in place, unlike updateList, which swaps the reference.
        videoList.clear()
        notifyDataSetChanged()
    }

    val isEmpty: Boolean
        get() = itemCount == 0

    /**
     * Sizing happens here, once per created holder, so a later change to the stored orientation
     * resizes only holders created afterwards.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_thumbnail: ImageView
        var tv_show_title: TypefacedTextViewSemiBold
        var tv_live_tag: TypefacedTextViewBold
        var tv_day: TextView
        var lock_icon: ImageView
        var free_icon: ImageView
        var rl_main: RelativeLayout
        var ll_main_layout: FrameLayout
        var cv_show_parent: CardView

        init {
            iv_thumbnail = (itemView.findViewById<View>(R.id.iv_thumbnail) as ImageView)
            free_icon = (itemView.findViewById<View>(R.id.free_video) as ImageView)
            tv_show_title =
                itemView.findViewById<View>(R.id.tv_show_title) as TypefacedTextViewSemiBold
            tv_day = (itemView.findViewById<View>(R.id.tv_day) as TextView)
            rl_main = (itemView.findViewById<View>(R.id.rl_main) as RelativeLayout)
            ll_main_layout = (itemView.findViewById<View>(R.id.ll_main_layout) as FrameLayout)
            cv_show_parent = itemView.findViewById(R.id.cv_show_parent)
            tv_live_tag = itemView.findViewById(R.id.tv_live_tag)
            lock_icon = itemView.findViewById<View>(R.id.lock_icon) as ImageView
            // The live tag is always hidden by this adapter.
            tv_live_tag.visibility = View.GONE
            if (!isVertical) {
                val isImageLogo: Boolean = SharedPreferenceUtility.thumbnail_orientation
                    .equals("PORTRAIT", ignoreCase = false)
                if (isImageLogo) {
                    // For a portrait row, one sixth of the screen is taken off and the rest is
                    // split into thirds. With screenWidth 1080 that gives (1080 - 180) / 3 = 300
                    // px wide and ((300 - 15) * 3) / 2 = 427 px tall.
                    var width = (screenWidth - (screenWidth / 6))
                    width = width / 3

                    val height = ((width - 15) * 3) / 2
                    Log.d("IMG", "new_height - $height")
                    val layoutParams = RelativeLayout.LayoutParams(width, height)
                    val layoutParamsCardview = RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val layoutParamsMain = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Margins are raw pixels, not dp.
                    layoutParamsCardview.leftMargin = 30
                    ll_main_layout.layoutParams = layoutParams
                    cv_show_parent.layoutParams = layoutParamsCardview
                    rl_main.layoutParams = layoutParamsMain
                } else {
                    // A landscape row fits about 2.5 cards per screen width. A width of 1080 gives
                    // 432 px wide and 432 * 4 / 7 = 246 px tall.
                    val new_width = (screenWidth / 2.5).toInt()
                    val new_height = (new_width * 4) / 7
                    Log.d("IMG", "width - $width")
                    Log.d("IMG", "new_width - " + new_width)
                    Log.d("IMG", "new_height - " + new_height)
                    val layoutParams = RelativeLayout.LayoutParams(new_width, new_height)
                    val layoutParamsMain =
                        FrameLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val layoutParamsCardview =
                        RelativeLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParamsCardview.leftMargin = 30
                    layoutParamsCardview.topMargin = 30
                    ll_main_layout.layoutParams = layoutParams
                    cv_show_parent.layoutParams = layoutParamsCardview
                    rl_main.layoutParams = layoutParamsMain
                }
            } else {
                // Three columns in dp, then converted back to pixels.
                val scale = context.resources.displayMetrics.density
                // For example, at density 3 with width 1080: 360 dp, minus 22 gives 338, integer
                // division by 3 gives 112, back to 336 px, and the height is (336 / 2) * 3 = 504
                // px.
                var dpWidth = width / scale
                var new_width: Int = (dpWidth - 22).toInt()
                new_width /= 3
                new_width = (new_width * scale).toInt()
                val new_height = (new_width / 2) * 3
                Log.d("IMG", "width - $width")
                Log.d("IMG", "width dp= " + dpWidth.toInt())
                Log.d("IMG", "new_width = $new_width")
                Log.d("IMG", "new_height = $new_height")
                val layoutParams = RelativeLayout.LayoutParams(new_width, new_height)
                val layoutParamsMain =
                    FrameLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
                val layoutParamsCardview =
                    RelativeLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParamsCardview.leftMargin = 30
                layoutParamsCardview.topMargin = 30
                ll_main_layout.layoutParams = layoutParams
                cv_show_parent.layoutParams = layoutParamsCardview
                rl_main.layoutParams = layoutParamsMain
            }

            // Does nothing. Each onBindViewHolder call sets a new click listener on itemView that
            // replaces this one.
            itemView.setOnClickListener {

            }
        }
    }
}
