/*
 * Binds search results for shows and videos into fixed-size thumbnail cards in a RecyclerView and
 * reports taps back through itemClickListener with the tapped position. Each MyViewHolder sizes
 * its card once, when it is created, from the stored screen width, the thumbnail orientation and
 * the tablet check. onBindViewHolder then picks each row's image URL, title and lock badge from
 * the item and from SharedPreferenceUtility settings. showList is the one backing list: add,
 * remove and clear send per-row change notifications, updateList and clearAll refresh everything,
 * and setShowList swaps the list without notifying.
 */
package com.cytarel.faith.ui.explore

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.ShowSearchModel
import com.cytarel.faith.util.AppUtils

class SearchShowVideoAdapter(
    private val context: Context, itemClickListener: itemClickListener,
    width: Int
) :
    RecyclerView.Adapter<SearchShowVideoAdapter.MyViewHolder>() {

    /**
     * Overwritten with the stored screen width each time a view holder is created.
     */
    private var width: Int = 0
    private var showList = mutableListOf<ShowSearchModel>()
    private var itemclickListener: itemClickListener? = itemClickListener

    interface itemClickListener {
        fun onSearchShowVideoItemClicked(adapterPosition: Int)
    }

    /**
     * Returns the live backing list, so changes made through it reach the RecyclerView only if the
     * caller also notifies the adapter.
     */
    fun getShowList(): MutableList<ShowSearchModel> {
        return showList
    }

    /**
     * Replaces the backing list without any notify call, so the caller must trigger a refresh.
     */
    fun setShowList(showList: MutableList<ShowSearchModel>) {
        this.showList = showList
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_videos_vertical, parent, false)
        return MyViewHolder(view)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        AppUtils.updateLayoutDirectionForTextView(holder.tv_show_title, SharedPreferenceUtility.language_short_code)
        val thumbnail: String
        val thumbnail_status = SharedPreferenceUtility.isSubscription_mandatory_flag

        // Badges are updated only when subscriptions are mandatory; otherwise a recycled view
        // keeps whatever visibility it had before.
        if (thumbnail_status == true) {

            if (showList.get(position).is_free_video == true) {
                if (!SharedPreferenceUtility.isUserHasAnySubscriptionTaken!!) {
                    holder.free_icon.visibility = GONE
                } else {
                    holder.free_icon.visibility = GONE
                }
            } else {
                holder.free_icon.visibility = GONE
            }
            // A locked item shows the badge only to a user without a subscription: the unlock
            // drawable when TemplateApplication.sub_id is non-empty, the lock drawable otherwise.
            if (showList.get(position).is_locked == true) {
                // The !! requires isUserHasAnySubscriptionTaken to be set before binding; if it is
                // null, this throws NullPointerException.
                if (!SharedPreferenceUtility.isUserHasAnySubscriptionTaken!!) {
                    holder.lock_icon.visibility = VISIBLE
                    if (TemplateApplication.sub_id.size > 0) {
                        holder.lock_icon.setImageResource(R.drawable.icon_unlock)
                    } else {
                        holder.lock_icon.setImageResource(R.drawable.icon_lock)
                    }
                } else {
                    holder.lock_icon.visibility = GONE
                }
            } else {
                holder.lock_icon.visibility = GONE
            }

        }


        // A null videoId marks a show entry, which takes its title from showName only, while video
        // entries prefer videoTitle and fall back to showName.
        if (showList.get(position).videoId == null) {

            // The match is case-sensitive, so any value other than exactly PORTRAIT (for example
            // "portrait") uses logoThumb.
            if (SharedPreferenceUtility.thumbnail_orientation.equals("PORTRAIT", ignoreCase = false)) {
                thumbnail = "" + showList[position].logo
            } else {
                thumbnail = "" + showList[position].logoThumb
            }
            Log.e("ThumbnailUrlA", thumbnail)
            if (showList[position].showName != null) {
                if (showList[position].showName!!.isNotEmpty()) {
                    // Trimming with it <= ' ' strips spaces and control characters from both ends,
                    // so a whitespace-only name passes the isNotEmpty check and still yields an
                    // empty title.
                    handleTitleVisibility(holder, showList[position].showName!!.trim { it <= ' ' })
                } else {
                    // INVISIBLE keeps the title's space in the layout, unlike GONE.
                    holder.tv_show_title.visibility = View.INVISIBLE
                }
            } else {
                holder.tv_show_title.visibility = View.INVISIBLE
            }
        } else {
            if (SharedPreferenceUtility.thumbnail_orientation.equals("PORTRAIT", ignoreCase = false)) {
                if (showList.get(position).logo != null) {
                    thumbnail = "" + showList.get(position).logo
                } else {
                    thumbnail = ""
                }
            } else {
                if (showList.get(position).logoThumb != null) {
                    thumbnail = "" + showList[position].logoThumb
                } else {
                    thumbnail = ""
                }
            }
            if (showList.get(position).videoTitle != null && showList.get(position).videoTitle!!.isNotEmpty()) {

                handleTitleVisibility(holder, showList.get(position).videoTitle!!.trim { it <= ' ' })

            } else if (showList.get(position).showName != null) {
                if (showList[position].showName!!.isNotEmpty()) {
                    handleTitleVisibility(holder, showList[position].showName!!.trim { it <= ' ' })
                } else {
                    holder.tv_show_title.visibility = View.INVISIBLE
                }
            } else {
                holder.tv_show_title.visibility = View.INVISIBLE
            }
        }
        holder.iv_thumbnail.scaleType = ImageView.ScaleType.FIT_XY
        // Glide shows ic_placeholder while loading and, if the thumbnail fails, runs a second
        // request that loads the same drawable; AUTOMATIC lets Glide choose what to disk-cache for
        // each source.
        Glide.with(context).load(thumbnail)
            .error(Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.ic_placeholder)))
            .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .apply(RequestOptions.fitCenterTransform())
            .into(holder.iv_thumbnail)

    }

    private fun handleTitleVisibility(holder: MyViewHolder, title: String) {
        // The setting is compared as the exact string "true"; when titles are hidden, the text is
        // also cleared so a recycled view keeps no earlier title.
        if (SharedPreferenceUtility.hide_titles_under_movies.equals("true")){
            holder.tv_show_title.visibility = GONE
            holder.tv_show_title.text=""
        }else{
            holder.tv_show_title.visibility = VISIBLE
            holder.tv_show_title.text = title
        }
    }

    override fun getItemCount(): Int {
        return showList.size
    }

    fun updateList(list: MutableList<ShowSearchModel>) {
        showList = list
        notifyDataSetChanged()
    }

    /**
     * Inserts items one at a time, which sends one notifyItemInserted per item instead of one
     * range notification.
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

    fun clear() {
        // Repeatedly removes the first row, so every removal is notified at index 0; indexOf finds
        // the first equal element, which is the one at index 0.
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun getItem(position: Int): ShowSearchModel {
        return showList[position]
    }

    fun remove(model: ShowSearchModel) {
        // indexOf matches by equals, so with duplicate entries the first match is removed; -1
        // means the model is absent and nothing changes.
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

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_thumbnail: ImageView
        var tv_show_title: TypefacedTextViewSemiBold
        var ll_main_layout: FrameLayout
        var cv_show_parent: CardView
        var rl_main: RelativeLayout
        var free_icon: ImageView
        var lock_icon: ImageView

        init {

            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail)
            tv_show_title = itemView.findViewById(R.id.tv_show_title)
            ll_main_layout = itemView.findViewById(R.id.ll_main_layout)
            cv_show_parent = itemView.findViewById(R.id.cv_show_parent)
            rl_main = itemView.findViewById(R.id.rl_main)
            free_icon = itemView.findViewById(R.id.free_video)
            lock_icon = itemView.findViewById(R.id.lock_icon)
            // Card size is derived from the stored screen width
            width = SharedPreferenceUtility.screenWidth!!
            // The local copy shadows the field for the size calculations below.
            val width = width

            // Sizes are set once per holder, not per bind, so later changes to orientation or
            // screen width affect only holders created afterwards.
            if (SharedPreferenceUtility.thumbnail_orientation.equals("PORTRAIT", ignoreCase = false)) {
                // Portrait example: a phone width of 1080 gives new_width 360 and new_height (360
                // - 60) * 3 / 2 = 450; a tablet divides the width by 4 instead of 3.
                val new_width = if (context !=null && AppUtils.isTablet(context!!)) {
                    width / 4
                } else width / 3
                val new_height = (new_width - 60) * 3 / 2
                val h_params = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    new_height
                )
                val h_params1 =
                    RelativeLayout.LayoutParams(new_width, LinearLayout.LayoutParams.WRAP_CONTENT)
                val h_params_cardview =
                    FrameLayout.LayoutParams(new_width, LinearLayout.LayoutParams.WRAP_CONTENT)

                h_params1.leftMargin = 10
                h_params1.topMargin = 30
                // The image frame gets the fixed height across the full card width, while the card
                // gets new_width plus margins of 10 left and 30 top, in pixels.
                ll_main_layout.layoutParams = h_params
                cv_show_parent.layoutParams = h_params1
            } else {
                // Landscape example: a phone width of 1080 gives (1080 / 2.3).toInt() = 469 and
                // new_height 469 * 4 / 7 = 268; on a tablet, 1080 / 3.3 gives 327 and a height of
                // 186.
                val new_width = if (context !=null && AppUtils.isTablet(context!!)) {
                    (width / 3.3).toInt()
                } else (width / 2.3).toInt()
                val new_height = new_width * 4 / 7

                Log.d("IMG", "width - $width")
                Log.d("IMG", "new_width - $new_width")
                Log.d("IMG", "new_height - $new_height")

                val h_params = RelativeLayout.LayoutParams(new_width, new_height)
                val h_params1 =
                    RelativeLayout.LayoutParams(new_width, LinearLayout.LayoutParams.WRAP_CONTENT)
                h_params1.leftMargin = 10
                h_params1.topMargin = 30
                ll_main_layout.layoutParams = h_params
                cv_show_parent.layoutParams = h_params1
            }
            // adapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being removed
            // or changes are pending, and the listener receives that value unchanged.
            itemView.setOnClickListener { itemclickListener?.onSearchShowVideoItemClicked(adapterPosition) }
        }
    }
}
