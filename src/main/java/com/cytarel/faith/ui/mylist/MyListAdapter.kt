/*
 * A RecyclerView adapter that shows a caller-owned mutable list of ShowDetailsModel items as
 * thumbnail cards. Each ViewHolder sizes its card once, when it is created, from the width passed
 * in and the thumbnail orientation preference. onBindViewHolder then fills the title, the free and
 * lock badges and the Glide image for each position. A tap on the card goes to onItemClicked and a
 * tap on the close icon goes to onLongItemclicked, each with the holder's position at tap time.
 * The add and remove helpers change the shared list and then send the matching notify call, so
 * RecyclerView stays in step with the data.
 */
package com.cytarel.faith.ui.mylist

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
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.ShowDetailsModel
import com.cytarel.faith.util.AppUtils

class MyListAdapter(
        private val pageContext: String,
        private val watchListModelList: MutableList<ShowDetailsModel>,
        private val context: Context,
        private val onItemClicked: OnItemClicked,
        private val onLongItemclicked: OnLongItemclicked,
        private var width : Int) :
        RecyclerView.Adapter<MyListAdapter.ViewHolder>() {

    private val position: Int = -1

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_mylist, viewGroup, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return watchListModelList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (0 != watchListModelList.size) {
            holder.apply {
                // The title is only set when the name is non-null and non-empty, and it is hidden
                // instead whenever the preference string equals "true".
                if (null != watchListModelList[position].showName && watchListModelList[position].showName?.isEmpty()?.not() == true) {
                    if (SharedPreferenceUtility.hide_titles_under_movies == "true") {
                        tv_show_title.visibility = View.GONE
                    } else {
                        tv_show_title.visibility = View.VISIBLE
                        tv_show_title.text = watchListModelList[position].showName!!
                    }
                } else {
                    tv_show_title.text = ""
                }
                // The badges are only touched when the subscription flag is true; otherwise they
                // keep whatever visibility the layout or an earlier bind gave them.
                if (SharedPreferenceUtility.isSubscription_mandatory_flag == true) {
                    // The free badge appears only for a free item when the user has no
                    // subscription; the !! throws if the subscription check returns null.
                    if (watchListModelList[position].is_free_video == true) {
                        if (!SharedPreferenceUtility.isUserHasAnySubscriptionTaken()!!) {
                            free_icon.visibility = View.VISIBLE
                        } else {
                            free_icon.visibility = View.GONE
                        }
                    } else {
                        free_icon.visibility = View.GONE
                    }
                    if (watchListModelList[position].is_locked == true) {
                        if (!SharedPreferenceUtility.isUserHasAnySubscriptionTaken()!!) {
                            lock_icon.visibility = View.VISIBLE
                            // The lock drawable depends on a global list rather than on the item:
                            // a non-empty TemplateApplication.sub_id (say two entries) gives
                            // icon_unlock, and an empty one gives icon_lock.
                            if (TemplateApplication.sub_id.size > 0)
                                lock_icon.setImageResource(R.drawable.icon_unlock)
                            else
                                lock_icon.setImageResource(R.drawable.icon_lock)
                        } else {
                            lock_icon.visibility = View.GONE
                        }
                    } else {
                        lock_icon.visibility = View.GONE
                    }

                }
                val requestOptions = RequestOptions().placeholder(R.drawable.ic_placeholder)
                // Portrait cards load logo and other cards load logo_thumb. Prefixing "" turns a
                // null field into the text "null". Both requests decode at 400x600 with fitCenter
                // and fall back to the placeholder drawable on error.
                if (SharedPreferenceUtility.thumbnail_orientation == "PORTRAIT") {
                    Glide.with(context.applicationContext)
                        .load("" + watchListModelList[position].logo)
                        .error(Glide.with(context.applicationContext).load(ContextCompat.getDrawable(context, R.drawable.ic_placeholder)))
                        .apply(requestOptions)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.fitCenterTransform())
                        .apply(RequestOptions.overrideOf(400, 600)).into(iv_thumbnail)
                } else {
                    Glide.with(context.applicationContext)
                        .load("" + watchListModelList[position].logo_thumb)
                        .error(Glide.with(context.applicationContext).load(ContextCompat.getDrawable(context, R.drawable.ic_placeholder)))
                        .apply(requestOptions)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.fitCenterTransform())
                        .apply(RequestOptions.overrideOf(400, 600))
                        .into(iv_thumbnail)
                }
                // The position is read when the click happens, not captured when the item was
                // bound.
                close_icon.setOnClickListener {
                    // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder is
                    // detached, and removeItem ignores -1.
                    onLongItemclicked.onShowItemLongClick(adapterPosition)
                }
            }
        }
    }

    interface OnItemClicked {
        fun onShowItemClicked(adapterPosition: Int)
    }

    interface OnLongItemclicked {
        fun onShowItemLongClick(adapterPosition: Int)
    }

    /**
     * This is an inner class so it can read the adapter's context and width. Because sizing runs
     * only in init, a holder keeps the size it was given when created.
     */
    inner class ViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        var iv_thumbnail: ImageView = itemView.findViewById(R.id.iv_thumbnail)
        var close_icon: ImageView = itemView.findViewById(R.id.close_icon)
        var free_icon: ImageView = itemView.findViewById(R.id.free_icon)
        var tv_show_title: TypefacedTextViewSemiBold = itemView.findViewById(R.id.tv_show_title)
        var ll_main_layout: FrameLayout = itemView.findViewById(R.id.ll_main_layout)
        var cv_show_parent: CardView = itemView.findViewById(R.id.cv_show_parent)
        var rl_main: RelativeLayout = itemView.findViewById(R.id.rl_main)
        var lock_icon: ImageView = itemView.findViewById(R.id.lock_icon)

        init {
            AppUtils.updateLayoutDirectionForTextView(tv_show_title, SharedPreferenceUtility.language_short_code)
            val scale: Float = context.resources.displayMetrics.density
            // wid is the width in dp and is only logged.
            val wid = (width/scale).toInt()
            Log.d("IMG","width - "+width)
            Log.d("IMG","width dp= "+wid)

            // Card size is derived from the available width: more columns on tablets
            if (SharedPreferenceUtility.thumbnail_orientation == "PORTRAIT") {

                // One sixth of the width is set aside, and the rest is split into 4 columns on
                // tablets or 3 on phones, with integer division. For a 1080 px phone this gives
                // (1080 - 180) / 3 = 300, so the height is (300 - 15) * 3 / 2 = 427.
                val calculatedWidth = if (AppUtils.isTablet(context)) {
                    ((width) - width / 6) / 4
                } else {
                    ((width) - width / 6) / 3
                }
                val calculatedHeight = (calculatedWidth - 15) * 3 / 2
                // The image frame fills the card's width at a fixed height. The card has a fixed
                // width, and its margins are raw pixels, not dp.
                val portraitLayout = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, calculatedHeight)
                val card_layout = RelativeLayout.LayoutParams(calculatedWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                // This local rl_main shadows the holder property, which is why the assignment
                // below goes through this.rl_main.
                val rl_main = FrameLayout.LayoutParams(calculatedWidth,ViewGroup.LayoutParams.WRAP_CONTENT)
                card_layout.leftMargin = 5
                card_layout.topMargin = 30
                card_layout.rightMargin = 5

                ll_main_layout.layoutParams = portraitLayout
                cv_show_parent.layoutParams = card_layout
                this.rl_main.layoutParams = rl_main

            } else {
                // Landscape cards take half the width on phones and a third on tablets, at a 7:4
                // ratio. For example, 1080 px gives 540 × 2160 / 7 = 540 × 308.
                val calculated_width = if (AppUtils.isTablet(context)) {
                    width / 3
                } else {
                    width / 2
                }
                val calculated_height = calculated_width * 4 / 7
                val landscape = RelativeLayout.LayoutParams(calculated_width, calculated_height)
                val card_layout = RelativeLayout.LayoutParams(calculated_width, ViewGroup.LayoutParams.WRAP_CONTENT)
                card_layout.leftMargin = 5
                card_layout.topMargin = 10
                card_layout.rightMargin = 5
                ll_main_layout.layoutParams = landscape
                cv_show_parent.layoutParams = card_layout
            }
            // The listener is attached once per holder and reads adapterPosition only when the tap
            // happens, so recycled holders report their current item.
            itemView.setOnClickListener {
                this@MyListAdapter.onItemClicked.onShowItemClicked(adapterPosition)
            }


        }
    }

    /**
     * Each item is appended on its own, so one notifyItemInserted is sent per item.
     */
    fun addAll(moveResults: List<ShowDetailsModel>) {
        for (result in moveResults) {
            if (result != null) {
                add(result)
            }
        }
    }

    fun add(r: ShowDetailsModel) {
        watchListModelList.add(r)
        // After the append, size - 1 is the index of the new last row.
        notifyItemInserted(watchListModelList.size - 1)
    }

    fun remove(model: ShowDetailsModel) {
        // indexOf uses equals and finds the first match, so only that one entry is removed; an
        // absent model gives -1 and nothing changes.
        val position = watchListModelList.indexOf(model)
        if (position > -1) {
            watchListModelList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Only the lower bound is checked, so the caller must pass an index below the current size or
     * removeAt throws.
     */
    fun removeItem(position: Int) {
        if (position > -1) {
            watchListModelList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clearAll() {
        watchListModelList.clear()
        // A single notifyDataSetChanged redraws everything, unlike clear, which sends one removal
        // per item.
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    fun getItem(position: Int): ShowDetailsModel {
        return watchListModelList.get(position)
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    /**
     * Removes from the front one item at a time. indexOf always finds the head at index 0, so each
     * pass sends notifyItemRemoved(0) and the loop ends when the count reaches zero.
     */
    fun clear() {
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

}
