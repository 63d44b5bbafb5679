/*
 * Shows search-result Shows as thumbnail cards, sized from the stored screen width, the
 * orientation string passed in and each show's type. Each holder sets a base size when it is
 * created and keeps those layout params. onBindViewHolder restores them on every bind and then
 * overrides them for PODCAST and SHORTS items, so a recycled holder does not keep another type's
 * size. Binding also sets the title and lock icon and loads the image through Glide. Contents
 * change through updateList, add, addAll, remove, clear or clearAll, each of which notifies the
 * adapter, and taps go to itemClickListener by adapter position.
 */
package com.cytarel.faith.ui.explore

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
import com.cytarel.faith.models.Shows
import com.cytarel.faith.util.AppUtils

class SearchAdapterVideos
(
    private val context: Context,
    imageOrientation: String,
    itemClickListener: itemClickListener,
    width: Int
) :
    RecyclerView.Adapter<SearchAdapterVideos.MyViewHolder>() {
    // Set from the constructor argument in the init block at the end of the class. Only the exact
    // value "PORTRAIT" selects portrait sizing and logo images; any other value is treated as
    // landscape.
    private var image_orientation: String
    private var itemclickListener: itemClickListener? = itemClickListener
    // Holds the position of the most recently bound row, which is not necessarily the row that was
    // tapped or is visible.
    var itemPosition = 0
    // Backing list for every row. updateList stores the caller's own list object, so later changes
    // the caller makes to it show up here without any notify call.
    var showList = mutableListOf<Shows>()
    // Starts at 0 and is overwritten from SharedPreferenceUtility.screenWidth whenever a holder is
    // created or a PODCAST or SHORTS row is bound. The constructor's width argument is not stored
    // into it.
    private var width = 0


    interface itemClickListener {
        fun onSearchShowVideoItemClicked(adapterPosition: Int)
    }

    // All rows share one view type, so every holder fixes the same orientation-based default size
    // once, at creation.
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_thumbnail: ImageView
        var tv_show_title: TypefacedTextViewSemiBold
        var ll_main_layout: FrameLayout
        var cv_show_parent: CardView
        var rl_main: RelativeLayout
        var free_icon: ImageView
        var lock_icon: ImageView
        val default_ll_params: ViewGroup.LayoutParams
        val default_card_params: ViewGroup.LayoutParams
        val default_thumb_params: ViewGroup.LayoutParams
        val default_rl_params: ViewGroup.LayoutParams

        init {
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail)
            tv_show_title = itemView.findViewById(R.id.tv_show_title)
            ll_main_layout = itemView.findViewById(R.id.ll_main_layout)
            cv_show_parent = itemView.findViewById(R.id.cv_show_parent)
            rl_main = itemView.findViewById(R.id.rl_main)
            free_icon = itemView.findViewById(R.id.free_video)
            lock_icon = itemView.findViewById(R.id.lock_icon)
            val params: FrameLayout.LayoutParams
            val card_params: RelativeLayout.LayoutParams
            // screenWidth!! throws if no screen width has been stored, so it must be saved before
            // the first holder is created.
            width = SharedPreferenceUtility.screenWidth!!
            val new_width: Int
            val new_height: Int
            // Portrait cards are a third of the screen wide on phones and a quarter on tablets,
            // and their height is 1.5 times the width less 60. For a 1080-pixel phone that gives
            // 360 wide and (360 - 60) * 3 / 2 = 450 tall. The height goes only to ll_main_layout,
            // while the card and rl_main get just the width.
            if (image_orientation == "PORTRAIT") {
                new_width = if (AppUtils.isTablet(context)) {
                    width / 4
                } else {
                    width / 3
                }
                new_height = (new_width - 60) * 3 / 2
                val rl_params = RelativeLayout.LayoutParams(new_width, new_height)
                card_params = RelativeLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
                val thumb_params = FrameLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
                card_params.leftMargin = 20
                card_params.topMargin = 30
                card_params.rightMargin = 30
                ll_main_layout.layoutParams = rl_params
                cv_show_parent.layoutParams = card_params
                rl_main.layoutParams = thumb_params
            } else {
                // Landscape cards size iv_thumbnail itself to 16:9. On a 1080-pixel phone, 1080 /
                // 2.3 = 469.56 truncates to 469, and 469 * 9 / 16 = 263 in integer math. The
                // divisors fit about 2.3 cards per screen width on phones and 3.3 on tablets.
                new_width = if (AppUtils.isTablet(context)) {
                    (width / 3.3).toInt()
                } else {
                    (width / 2.3).toInt()
                }
                new_height = new_width * 9 / 16
                Log.d("IMG", "width - $width")
                Log.d("IMG", "new_width - $new_width")
                Log.d("IMG", "new_height - $new_height")
                params = FrameLayout.LayoutParams(new_width, new_height)

                card_params = RelativeLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
                card_params.leftMargin = 5
                card_params.rightMargin = 5
                card_params.topMargin = 30
                iv_thumbnail.layoutParams = params
                cv_show_parent.layoutParams = card_params
            }
            // Snapshot of the params as the branch above left them, including the XML params that
            // branch did not replace. onBindViewHolder puts these back on every bind before it
            // applies sizes for each type.
            default_ll_params = ll_main_layout.layoutParams
            default_card_params = cv_show_parent.layoutParams
            default_thumb_params = iv_thumbnail.layoutParams
            default_rl_params = rl_main.layoutParams
            // Passes adapterPosition straight through, so a tap during removal can report
            // NO_POSITION (-1) to the listener.
            itemView.setOnClickListener {
                if(itemclickListener!= null) {
                    itemclickListener!!.onSearchShowVideoItemClicked(adapterPosition)
                }
            }
        }
    }

    // Usually involves inflating a layout from XML and returning the holder
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): MyViewHolder {
        // Inflate the layout
        val contactView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_videos_vertical, parent, false)
        // Return a new holder instance
        return MyViewHolder(contactView)
    }



    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Title text direction follows SharedPreferenceUtility.language_short_code and is applied
        // again on each bind.
        AppUtils.updateLayoutDirectionForTextView(holder.tv_show_title,SharedPreferenceUtility.language_short_code)
        itemPosition = position


            // The icons are adjusted only when the mandatory-subscription flag is exactly true;
            // null counts as false. Otherwise both icons keep whatever visibility the layout or a
            // previous bind left. In this branch, free_icon ends up GONE on every path.
            if(SharedPreferenceUtility.isSubscription_mandatory_flag == true){
                if(showList[position].is_free_video == true){
                    if (!SharedPreferenceUtility.isUserHasAnySubscriptionTaken!!) {
                        holder.free_icon.visibility = View.GONE
                    } else {
                        holder.free_icon.visibility = View.GONE
                    }
                }else{
                    holder.free_icon.visibility = View.GONE
                }
                // A locked show gets a lock icon only when the user has no subscription, and
                // isUserHasAnySubscriptionTaken!! throws if that flag is null. The icon is
                // icon_unlock when TemplateApplication.sub_id has any entries and icon_lock when
                // it is empty.
                if( showList[position].is_locked == true ){
                    if (!SharedPreferenceUtility.isUserHasAnySubscriptionTaken!!) {
                        holder.lock_icon.visibility = View.VISIBLE
                        if(TemplateApplication.sub_id.size > 0){
                            holder.lock_icon.setImageResource(R.drawable.icon_unlock)
                        }else{
                            holder.lock_icon.setImageResource(R.drawable.icon_lock)
                        }
                    } else {
                        holder.lock_icon.visibility = View.GONE
                    }
                }else{
                    holder.lock_icon.visibility = View.GONE
                }
            }



        val thumbnailUrl: String
        // PODCAST rows and every non-PORTRAIT row use logoThumb. Only non-podcast rows in PORTRAIT
        // use logo.
        thumbnailUrl = if (showList[position].type.equals("PODCAST")) {
            Log.d("Logo", showList[position].logoThumb.toString())
            showList[position].logoThumb.toString()
        } else if (image_orientation == "PORTRAIT") {
            Log.d("Logo", showList[position].logo.toString())
            showList[position].logo.toString()
        } else {
            Log.d("Logo", showList[position].logoThumb.toString())
            showList[position].logoThumb.toString()
        }
        Log.e("ThumbnailUrlA", thumbnailUrl)
        // The title is made INVISIBLE, keeping its space, when the name is null or empty or when
        // hide_titles_under_movies is the string "true". Otherwise the name is shown with leading
        // and trailing whitespace and control characters trimmed. In the null or empty case the
        // previous text is left in place.
        if (showList[position].showName!==null && showList[position].showName!!.isNotEmpty()) {
            if (SharedPreferenceUtility.hide_titles_under_movies.equals("true")) {
                holder.tv_show_title.visibility = View.INVISIBLE
                holder.tv_show_title.text = ""
            } else {
                holder.tv_show_title.visibility = View.VISIBLE
                holder.tv_show_title.text = showList[position].showName!!.trim { it <= ' ' }
            }
        } else {
            holder.tv_show_title.visibility = View.INVISIBLE
        }
        // Restoring the creation-time params before branching matters because PODCAST and SHORTS
        // rows replace them. Without this, a recycled holder would keep the size of the last type
        // it showed.
        holder.iv_thumbnail.scaleType = ImageView.ScaleType.FIT_XY
        holder.ll_main_layout.layoutParams = holder.default_ll_params
        holder.cv_show_parent.layoutParams = holder.default_card_params
        holder.iv_thumbnail.layoutParams = holder.default_thumb_params
        holder.rl_main.layoutParams = holder.default_rl_params
        // Podcast cards use the landscape width with a 4:7 height; on a 1080-pixel phone that is
        // 469 * 4 / 7 = 268. Only ll_main_layout and the card are resized, and the image is
        // requested at 400 x 600 and fit centered.
        if (showList[position].type.equals("PODCAST")) {
            val rl_params: RelativeLayout.LayoutParams
            val card_params: RelativeLayout.LayoutParams

            width = SharedPreferenceUtility.screenWidth!!

            val new_width = if (AppUtils.isTablet(context)) {
                (width / 3.3).toInt()
            } else {
                (width / 2.3).toInt()
            }
            val new_height = new_width * 4 / 7
            Log.d("IMG", "width - $width")
            Log.d("IMG", "new_width - $new_width")
            Log.d("IMG", "new_height - $new_height")
            rl_params = RelativeLayout.LayoutParams(new_width, new_height)
            card_params = RelativeLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
            card_params.leftMargin = 10
            card_params.topMargin = 30
            holder.ll_main_layout.layoutParams = rl_params
            holder.cv_show_parent.layoutParams = card_params

            // The error request loads the same drawable as the placeholder, so a failed URL looks
            // like an image that is still loading.
            Glide.with(context.applicationContext).load(thumbnailUrl)
                .error(
                    Glide.with(context.applicationContext)
                        .load(ContextCompat.getDrawable(context, R.drawable.ic_placeholder))
                )
                .apply(
                    RequestOptions.placeholderOf(R.drawable.ic_placeholder)
                ).apply(
                    RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
                )
                .apply(RequestOptions.fitCenterTransform())
                //setup requested size of the image to be loaded
                .apply(RequestOptions.overrideOf(400, 600))
                //show resulting drawable in the ImageView
                .into(holder.iv_thumbnail)
        } else if (showList[position].type.equals("SHORTS")) {

            // Shorts load logo instead of thumbnailUrl into a tall card. On a 1080-pixel phone,
            // 1080 / 3.3 truncates to 327, and 327 * 16 / 9.5 = 550.7 truncates to 550. The image
            // is requested at that same size instead of 400 x 600.
            var params: FrameLayout.LayoutParams
            var rl_params: RelativeLayout.LayoutParams
            var card_params: RelativeLayout.LayoutParams

            val logoUrl = showList[position].logo.toString()
            width = SharedPreferenceUtility.screenWidth!!
            val new_width: Int = if (AppUtils.isTablet(context)) {
                (width / 4.3).toInt()
            } else {
                (width / 3.3).toInt()
            }
            val new_height = (new_width * 16 / 9.5).toInt()
            Log.d("IMG", "width - $width")
            Log.d("IMG", "new_width - $new_width")
            Log.d("IMG", "new_height - $new_height")
            rl_params = RelativeLayout.LayoutParams(new_width, new_height)
            card_params = RelativeLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
            params = FrameLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
            card_params.leftMargin = 10
            card_params.topMargin = 30
            holder.ll_main_layout.layoutParams = rl_params
            holder.cv_show_parent.layoutParams = card_params
            holder.iv_thumbnail.layoutParams = params

            Glide.with(context.applicationContext).load(logoUrl)
                .error(
                    Glide.with(context.applicationContext)
                        .load(ContextCompat.getDrawable(context, R.drawable.ic_placeholder_category))
                )
                .apply(
                    RequestOptions.placeholderOf(R.drawable.ic_placeholder_category)
                ).apply(
                    RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
                )

                .apply(RequestOptions.fitCenterTransform())
                //setup requested size of the image to be loaded
                .apply(RequestOptions.overrideOf(new_width, new_height))
                //show resulting drawable in the ImageView
                .into(holder.iv_thumbnail)
        } else {
            // All other types keep the creation-time size. Portrait rows use the category
            // placeholder and landscape rows the plain one, both requested at 400 x 600.
            if (image_orientation == "PORTRAIT") {
                Glide.with(context.applicationContext)
                    .load(thumbnailUrl)
                    .error(
                        Glide.with(context.applicationContext)
                            .load(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_placeholder_category
                                )
                            )
                    ).apply(
                        RequestOptions.placeholderOf(R.drawable.ic_placeholder_category)
                    ).apply(
                        RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
                    )
                    .apply(RequestOptions.fitCenterTransform())
                    //setup requested size of the image to be loaded
                    .apply(RequestOptions.overrideOf(400, 600))
                    //show resulting drawable in the ImageView
                    .into(holder.iv_thumbnail)
            } else {
                Glide.with(context.applicationContext)
                    .load(thumbnailUrl)
                    .error(
                        Glide.with(context.applicationContext)
                            .load(ContextCompat.getDrawable(context, R.drawable.ic_placeholder))
                    )
                    .apply(
                        RequestOptions.placeholderOf(R.drawable.ic_placeholder)
                    ).apply(
                        RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
                    )
                    .apply(RequestOptions.fitCenterTransform())
                    //setup requested size of the image to be loaded
                    .apply(RequestOptions.overrideOf(400, 600))
                    //show resulting drawable in the ImageView
                    .into(holder.iv_thumbnail)
            }
        }
    }

    // Return the total count of items
    override fun getItemCount(): Int {
        return showList.size
    }

    // Stores the given list reference without copying it, then redraws every row.
    fun updateList(list: MutableList<Shows>) {
        showList = list
        notifyDataSetChanged()
    }

    // Appends the items one at a time, so each gets its own insertion notice at the end of the
    // list.
    fun addAll(moveResults: List<Shows>) {
        for (result in moveResults) {
            add(result)
        }
    }

    fun add(r: Shows) {
        showList.add(r)
        notifyItemInserted(showList.size - 1)
    }

    // Removes items from the front one at a time, each with notifyItemRemoved(0). clearAll empties
    // the list with a single full refresh instead.
    fun clear() {
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun getItem(position: Int): Shows {
        return showList[position]
    }

    // Finds the first element equal to model. If none matches, nothing changes and no notification
    // is sent.
    fun remove(model: Shows) {
        val position = showList.indexOf(model)
        if (position > -1) {
            showList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clearAll() {
        showList.clear()
        this.notifyDataSetChanged()
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    // Runs during construction, so image_orientation is set before any holder is created and reads
    // it.
    init {
        image_orientation = imageOrientation
    }



}
