/*
 * Feeds a RecyclerView of show tiles from a mutable list of ShowCategoryDetailsModel, sizing each
 * tile once when its holder is built and filling it with title, lock badge and thumbnail when it
 * is bound. The list can be grown, shrunk, cleared, replaced or sorted, and each change is
 * followed by the matching notify call so the view stays in step. Tile size and the image field
 * both follow one switch: category_thumbnail_orientation when it is set, else
 * thumbnail_orientation. Clicks go to one of two listener interfaces, chosen by which constructor
 * built the adapter.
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
import com.cytarel.faith.models.ShowCategoryDetailsModel
import com.cytarel.faith.util.AppUtils

/**
 * The constructor with a parent position builds a nested adapter that reports clicks with that
 * position; the constructor with a key builds a flat adapter that reports the item position alone.
 */
class CategoryShowList_adapter : RecyclerView.Adapter<CategoryShowList_adapter.MyViewHolder> {
    private var videoList:MutableList<ShowCategoryDetailsModel> = ArrayList<ShowCategoryDetailsModel>()
    /**
     * Set only by the key constructor, where it is the same list object as videoList, so appends
     * and removals show up in both until videoList is reassigned by updateList or a sort.
     */
    lateinit var originalList: MutableList<ShowCategoryDetailsModel>
    private var itemclickListener: itemClickListener? = null
    private lateinit var context:Context
    private var isVertical = false
    private var isNested = false
    private var isHome = false
    /**
     * Width in pixels that tiles are computed from; holders first subtract 30 from it and then
     * split the rest into columns.
     */
    private var width = 0
    private var key: String? = null

    private var nesteditemClickListener: nestedItemClickListener? = null
    /**
     * Position of the outer row this nested adapter sits in, passed back with every nested click.
     */
    private var parentPosition = 0


    constructor(context: Context,nesteditemClickListener: nestedItemClickListener?,parentPosition : Int, isVertical: Boolean, isHome: Boolean, width: Int){
        this.nesteditemClickListener = nesteditemClickListener
        this.context = context
        this.parentPosition = parentPosition
        this.isVertical = isVertical
        isNested = true
        this.isHome = isHome
        this.width = width
    }

    constructor(context: Context,itemclickListener: itemClickListener?, isVertical: Boolean, isHome: Boolean, width: Int,key:String){
        originalList = videoList
        this.itemclickListener = itemclickListener
        this.context = context
        this.isVertical = isVertical
        isNested = false
        this.isHome = isHome
        this.width = width
        this.key = key
    }


    interface nestedItemClickListener{
        fun onNestedItemClicked(nestedPosition: Int,parentPosition: Int)
    }
    interface itemClickListener {
        fun onItemClicked(adapterPosition:Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_explore_show_category_list, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Sets text direction from the stored language code before the title is filled, so
        // recycled holders pick up the current setting.
        AppUtils.updateLayoutDirectionForTextView(
            holder.tv_show_title,SharedPreferenceUtility.language_short_code
        )

        if(videoList[position].show_name!=null){
            // Empty or null names collapse the title with GONE; the hide setting uses INVISIBLE
            // instead, which keeps the row's space so tiles stay aligned.
            if(!videoList[position].show_name.isNullOrEmpty()  && videoList[position].show_name?.length!! >0) {
                if (SharedPreferenceUtility.hide_titles_under_movies == "true") {
                    holder.tv_show_title.setVisibility(View.INVISIBLE)
                    holder.tv_show_title.setText("")

                } else {
                    holder.tv_show_title.setVisibility(View.VISIBLE)
                    holder.tv_show_title.setText(videoList[position].show_name)

                }
            }else {
                holder.tv_show_title.setVisibility(View.GONE)
                holder.tv_show_title.setText("")
            }
        }else {
            holder.tv_show_title.setVisibility(View.GONE)
            holder.tv_show_title.setText("")
        }
        // Badges are only updated when subscription is mandatory; otherwise both icons keep
        // whatever state the layout or an earlier bind left.
        if(SharedPreferenceUtility.isSubscription_mandatory_flag == true){
            if(videoList[position].is_free_video == true){
                // isUserHasAnySubscriptionTaken must be non-null whenever a free or locked item is
                // bound here, or the !! throws.
                var flag = SharedPreferenceUtility.isUserHasAnySubscriptionTaken!!
                if(flag){
                    holder.free_icon.visibility =View.GONE
                }else{
                    holder.free_icon.visibility =View.GONE
                }
            }else {
                holder.free_icon.visibility =View.GONE
            }


            // Locked item: hidden for subscribed users; otherwise shown, as the unlock drawable
            // when TemplateApplication.sub_id has entries and the lock drawable when it is empty.
            if(videoList[position].is_locked == true){
                var flag = SharedPreferenceUtility.isUserHasAnySubscriptionTaken!!
                if(flag){
                    holder.lock_icon.visibility =View.GONE
                }else {
                    holder.lock_icon.visibility =View.VISIBLE

                    if(TemplateApplication.sub_id.size > 0){
                        holder.lock_icon.setImageResource(R.drawable.icon_unlock)
                    }else {
                        holder.lock_icon.setImageResource(R.drawable.icon_lock)
                    }
                }
            }else {
                holder.lock_icon.visibility =View.GONE
            }
        }


        // A non-null category orientation overrides the general thumbnail orientation, matching
        // the same choice made in MyViewHolder.init so image and tile shape agree.
        if (SharedPreferenceUtility.category_thumbnail_orientation != null) {
            if(SharedPreferenceUtility.category_thumbnail_orientation.equals("PORTRAIT")){
                Log.e("IMAGE FORMAT","portrait")
                // Portrait tiles load logo with the category placeholder, others load logo_thumb
                // with the plain placeholder; the same placeholder is also loaded as the error
                // request if the URL fails.
                var img_url = videoList[position].logo.toString()
                // overrideOf(400, 600) fixes the decoded size regardless of the tile size computed
                // in the holder, and fitCenter scales it into the ImageView.
                Glide.with(context!!.applicationContext).load(img_url).error(
                    Glide.with(context!!.applicationContext)
                        .load(ContextCompat.getDrawable(context!!,
                            R.drawable.ic_placeholder_category))
                ).apply(
                    RequestOptions.placeholderOf(
                        R.drawable.ic_placeholder_category
                    )
                ).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)).apply(RequestOptions.fitCenterTransform()).apply(RequestOptions.overrideOf(400, 600)).into(holder.iv_thumbnail)
                Log.e("IMAGE", "" + img_url)
            }else {
                var img_url =videoList[position].logo_thumb.toString()
                Glide.with(context!!.applicationContext).load(img_url).error(
                    Glide.with(context!!.applicationContext)
                        .load(ContextCompat.getDrawable(context!!,
                            R.drawable.ic_placeholder))
                ).apply(
                    RequestOptions.placeholderOf(
                        R.drawable.ic_placeholder
                    )
                ).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)).apply(RequestOptions.fitCenterTransform()).apply(RequestOptions.overrideOf(400, 600)).into(holder.iv_thumbnail)
                Log.e("IMAGE", "" + img_url)
            }
        }else {
            if (SharedPreferenceUtility.thumbnail_orientation.equals("PORTRAIT")) {
                Log.e("IMAGE FORMAT", "portrait")
                var img_url = videoList[position].logo.toString()
                Glide.with(context!!.applicationContext).load(img_url).error(
                    Glide.with(context!!.applicationContext)
                        .load(ContextCompat.getDrawable(context!!,
                            R.drawable.ic_placeholder_category))
                ).apply(
                    RequestOptions.placeholderOf(
                        R.drawable.ic_placeholder_category
                    )
                ).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)).apply(RequestOptions.fitCenterTransform()).apply(RequestOptions.overrideOf(400, 600)).into(holder.iv_thumbnail)
                Log.e("IMAGE", "" + img_url)
            } else {
                var img_url = videoList[position].logo_thumb.toString()
                Glide.with(context!!.applicationContext).load(img_url).error(
                    Glide.with(context!!.applicationContext)
                        .load(ContextCompat.getDrawable(context!!,
                            R.drawable.ic_placeholder))
                ).apply(
                    RequestOptions.placeholderOf(
                        R.drawable.ic_placeholder
                    )
                ).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)).apply(RequestOptions.fitCenterTransform()).apply(RequestOptions.overrideOf(400, 600)).into(holder.iv_thumbnail)
                Log.e("IMAGE", "" + img_url)
            }
        }




    }

    /**
     * This method will append data to existing lists.
     *
     * @param newData The new data which will be shown in the list
     */
    fun appendData(newData: List<ShowCategoryDetailsModel>) {
        // Captures the old size first; with 10 items and 5 new ones this notifies an insert of 5
        // at position 10.
        val lastPos: Int = videoList.size
        videoList.addAll(newData)
        notifyItemRangeInserted(lastPos, newData.size)
    }

    fun updateList(list: List<ShowCategoryDetailsModel>) {
        // The adapter then works on the caller's list object itself, so later add and remove calls
        // change that list.
        videoList = list as MutableList<ShowCategoryDetailsModel>
        notifyDataSetChanged()
    }

    fun updatedefault() {
        // Points videoList back at originalList, so later appends go into originalList again.
        videoList = originalList
        notifyDataSetChanged()
    }

    fun sortDataAlphabetically() {
        // Sorts a copy, leaving originalList in its first order; compareBy puts null names first
        // and compares the rest with String ordering, which is case-sensitive. The sort is stable,
        // so equal names keep their order.
        videoList = originalList.sortedWith(compareBy { it.show_name }).toMutableList()
        notifyDataSetChanged()
    }

    fun sortDataByDate() {
        // Same as the alphabetical sort but keyed on schedule_date, using that field's natural
        // order with nulls first.
        videoList = originalList.sortedWith(compareBy { it.schedule_date }).toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Null entries are skipped; each remaining item is inserted on its own with its own notify
     * call.
     */
    fun addAll(moveResults: List<ShowCategoryDetailsModel?>) {
        for (result in moveResults) {
            if(result!= null){
                add(result)
            }
        }
    }

    fun add(r: ShowCategoryDetailsModel) {
        videoList.add(r)
        notifyItemInserted(videoList.size - 1)
    }

    fun clear() {
        // indexOf of item 0 always finds index 0, so each pass removes the first row and sends a
        // single-item removal notice until the list is empty.
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun getItem( position : Int): ShowCategoryDetailsModel {
        return videoList[position]
    }

    fun remove(model: ShowCategoryDetailsModel) {
        // Uses equals of the model, so only the first matching entry is removed; a model not in
        // the list is ignored.
        val position = videoList.indexOf(model)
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
     * Inner class so it can read the adapter's width, context, listeners and nesting mode.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_thumbnail: ImageView = itemView.findViewById(R.id.iv_thumbnail)
        var free_icon: ImageView = itemView.findViewById(R.id.free_video)

        var tv_show_title: TypefacedTextViewSemiBold = itemView.findViewById(R.id.tv_show_title)
        var ll_main_layout: FrameLayout = itemView.findViewById(R.id.ll_main_layout)
        var cv_show_parent: CardView = itemView.findViewById(R.id.cv_show_parent)
        var rl_main: RelativeLayout = itemView.findViewById(R.id.rl_main)
        var lock_icon: ImageView = itemView.findViewById(R.id.lock_icon)

        init {

            val width = width - 30

            if (SharedPreferenceUtility.category_thumbnail_orientation != null) {
                if(SharedPreferenceUtility.category_thumbnail_orientation.equals("PORTRAIT")){
                    // Portrait: 4 columns on tablets, 3 on phones, height 16/9 of the width. With
                    // width 1080 on a phone, 1050 / 3 = 350 wide and 350 * 16 / 9 = 622 high in
                    // integer maths.
                    val new_width = if (AppUtils.isTablet(context)) {
                        width / 4
                    } else {
                        width / 3
                    }

                    val new_height = (new_width * 16) / 9
                    Log.d("IMG", "new_height - $new_height")

                    // The image frame matches its parent's width and takes the computed height,
                    // while the card and inner layout are pinned to the column width.
                    val ll_main_lp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        new_height
                    )

                    val card_main_lp = RelativeLayout.LayoutParams(
                        new_width,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )

                    val rl_main_lp = FrameLayout.LayoutParams(
                        new_width,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )



                    // Horizontal margins of 10 on each side of the card; the landscape branch uses
                    // 5 plus a top margin of 10.
                    card_main_lp.setMarginStart(10)
                    card_main_lp.setMarginEnd(10)

                    ll_main_layout.layoutParams = ll_main_lp
                    cv_show_parent.layoutParams = card_main_lp
                    rl_main.layoutParams = rl_main_lp

                }else {
                    // Landscape: 3 columns on tablets, 2 on phones, height 4/7 of the width. With
                    // width 1080 on a phone, 1050 / 2 = 525 wide and 525 * 4 / 7 = 300 high.
                    val new_width = if (AppUtils.isTablet(context)) {
                        width / 3
                    } else {
                        width / 2
                    }

                    val new_height = (new_width * 4) / 7

                    Log.d("IMG", "width - ${this@CategoryShowList_adapter.width}")
                    Log.d("IMG", "new_width - $new_width")
                    Log.d("IMG", "new_height - $new_height")


                    // Here the frame gets both the column width and the height directly, and
                    // rl_main keeps the layout's own params.
                    val ll_main_lp = RelativeLayout.LayoutParams(
                        new_width,
                        new_height
                    )

                    val card_main_lp = RelativeLayout.LayoutParams(
                        new_width,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )



                    card_main_lp.setMarginStart(5)
                    card_main_lp.topMargin = (10)
                    card_main_lp.setMarginEnd(5)

                    ll_main_layout.layoutParams = ll_main_lp
                    cv_show_parent.layoutParams = card_main_lp
                }
            }else {
                // Same sizing rules as above, used when no category orientation is stored, so both
                // branches must be changed together.
                if (SharedPreferenceUtility.thumbnail_orientation.equals("PORTRAIT")) {
                    val new_width = if (AppUtils.isTablet(context)) {
                        width / 4
                    } else {
                        width / 3
                    }

                    val new_height = (new_width * 16) / 9
                    Log.d("IMG", "new_height - $new_height")

                    val ll_main_lp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        new_height
                    )

                    val card_main_lp = RelativeLayout.LayoutParams(
                        new_width,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )

                    val rl_main_lp = FrameLayout.LayoutParams(
                        new_width,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )



                    card_main_lp.setMarginStart(10)
                    card_main_lp.setMarginEnd(10)

                    ll_main_layout.layoutParams = ll_main_lp
                    cv_show_parent.layoutParams = card_main_lp
                    rl_main.layoutParams = rl_main_lp

                } else {
                    val new_width = if (AppUtils.isTablet(context)) {
                        width / 3
                    } else {
                        width / 2
                    }

                    val new_height = (new_width * 4) / 7

                    Log.d("IMG", "width - ${this@CategoryShowList_adapter.width}")
                    Log.d("IMG", "new_width - $new_width")
                    Log.d("IMG", "new_height - $new_height")


                    val ll_main_lp = RelativeLayout.LayoutParams(
                        new_width,
                        new_height
                    )

                    val card_main_lp = RelativeLayout.LayoutParams(
                        new_width,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )



                    card_main_lp.setMarginStart(5)
                    card_main_lp.topMargin = (10)
                    card_main_lp.setMarginEnd(5)

                    ll_main_layout.layoutParams = ll_main_lp
                    cv_show_parent.layoutParams = card_main_lp
                }
            }
            // Read adapterPosition at click time instead of storing it at bind time, so rows moved
            // by inserts or removals report where they are now.
            itemView.setOnClickListener {
                // Only the listener matching the constructor used is set, so the other branch's
                // listener is null and a null listener makes the click do nothing.
                if(!isNested){
                    if (itemclickListener != null)
                        itemclickListener!!.onItemClicked(
                            adapterPosition
                        )
                }else{
                    if (nesteditemClickListener != null)
                        nesteditemClickListener!!.onNestedItemClicked(
                            adapterPosition, parentPosition
                        )
                }

            }
        }
    }
}
