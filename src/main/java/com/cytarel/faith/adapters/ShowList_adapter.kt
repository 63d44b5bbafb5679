/*
 * Shows a list of show cards in a RecyclerView, either as a vertical grid or as a horizontal row,
 * and sizes each card from the pixel width given to the constructor. Each card's title, its free
 * and lock badges (driven by SharedPreferenceUtility flags) and its Glide-loaded thumbnail are set
 * when it is bound. The two constructors decide whether a click goes to a flat listener or to a
 * nested listener that also gets the parent row's position. The list methods change videoList and
 * send the matching RecyclerView notification so the visible rows stay in step.
 */
package com.cytarel.faith.adapters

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
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.ShowDetailsModel

class ShowList_adapter : RecyclerView.Adapter<ShowList_adapter.MyViewHolder>{
    /**
     * Starts empty. After updateList it is the very list object that was passed in, so later add
     * and remove calls change that caller's list too.
     */
    private var videoList: MutableList<ShowDetailsModel> = ArrayList()
    private var context: Context
    private var isVertical: Boolean
    private var isNested: Boolean
    private var isHome: Boolean
    /**
     * Set only by the nested constructor and stays 0 otherwise. It is passed back unchanged with
     * each nested click.
     */
    private var parentPosition: Int = 0
    /**
     * Pixel width that card sizes are computed from in MyViewHolder's init. The vertical branch
     * turns it into dp by dividing by screen density.
     */
    private var width: Int
    private var itemclickListener: itemClickListener? = null
    private var nesteditemClickListener: nestedItemClickListener? = null

    /**
     * Flat mode sets isNested to false, so a click reports only the item's adapter position.
     */
    constructor(context: Context, itemclickListener: itemClickListener?, isVertical: Boolean, isHome: Boolean, width: Int) {
        this.itemclickListener = itemclickListener
        this.context = context
        this.isVertical = isVertical
        this.isNested = false
        this.isHome = isHome
        this.width = width
    }

    /**
     * Nested mode sets isNested to true, so a click reports the item position together with
     * parentPosition.
     */
    constructor(context: Context, nesteditemClickListener: nestedItemClickListener?, parentPosition: Int, isVertical: Boolean, isHome: Boolean, width: Int) {
        this.nesteditemClickListener = nesteditemClickListener
        this.context = context
        this.parentPosition = parentPosition
        this.isVertical = isVertical
        this.isNested = true
        this.isHome = isHome
        this.width = width
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_thumbnail: ImageView=itemView.findViewById(R.id.iv_thumbnail)
        var free_icon: ImageView=itemView.findViewById(R.id.free_video)
        var tv_show_title: TypefacedTextViewSemiBold=itemView.findViewById(R.id.tv_show_title)
        var  tv_day: TextView = itemView.findViewById(R.id.tv_day)
        var ll_main_layout: FrameLayout=itemView.findViewById(R.id.ll_main_layout)
        var cv_show_parent:CardView=itemView.findViewById(R.id.cv_show_parent)
        var lock_icon: ImageView=itemView.findViewById(R.id.lock_icon)

        init {
            if (!isVertical){
                if (isHome){
                    // Worked example: width 1080 gives 1080/2.3 = 469.56, which truncates to 469.
                    // The height is then 469*4/7 = 268 with integer division, which is about a 7:4
                    // card.
                    var w:Int = (width/2.3).toInt()
                    var h:Int = w*4/7
                    Log.d("IMG","width - "+width)
                    Log.d("IMG","new_width - "+w)
                    Log.d("IMG","new_height - "+h)

                    val params = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        h
                    )

                    val params2 = FrameLayout.LayoutParams(
                        w,
                        FrameLayout.LayoutParams.WRAP_CONTENT )
                    // Margins and sizes here are raw pixels, so the 20 px gap looks different on
                    // screens with different density.
                    params2.leftMargin=20

                    ll_main_layout.layoutParams = params

                    cv_show_parent.layoutParams = params2
                }else{
                    // A non-home horizontal list uses a fixed 128 by 165 pixel frame and leaves
                    // the card's own layout params unchanged.
                    val params = RelativeLayout.LayoutParams(
                        128,
                        165
                    )

                    ll_main_layout.layoutParams = params
                }
            }else{
                // Three cards per row: width in dp, minus spacing, divided by three, back to px
                var scale:Float=context.resources.displayMetrics.density
                var wd:Int = (width/scale).toInt()
                // Worked example: width 1080 at density 3 gives wd 360, (360-22)/3 = 112 in
                // integer division, then 112*3.0 gives w = 336 px.
                var w:Int = (((wd-22)/3)*scale).toInt()
                // Division runs before multiplication, so an odd w loses a pixel. With w 336, h is
                // 504; with w 335, h is 167*3 = 501.
                var h:Int = (w/2*3)
                Log.d("IMG","width - "+width)
                Log.d("IMG","width dp= "+wd)
                Log.d("IMG","new_width = "+w)
                Log.d("IMG","new_height = "+h)


                val params = RelativeLayout.LayoutParams(
                    w,
                    h)

                val params2 = FrameLayout.LayoutParams(
                    w,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
                params2.leftMargin=3

                ll_main_layout.layoutParams = params

                cv_show_parent.layoutParams = params2

            }
            // adapterPosition is read when the click happens, not when the row is bound, so it
            // matches the item's current place after inserts or removals.
            itemView.setOnClickListener {
                if(!isNested)
                    itemclickListener?.onItemClicked(adapterPosition)
                else
                    nesteditemClickListener?.onNestedItemClicked(adapterPosition,parentPosition)
            }
        }


    }


    /**
     * The second parameter is RecyclerView's view type. Only one type is used here, so the layout
     * is chosen from isVertical alone.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): MyViewHolder {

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

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // A null or empty name hides the title. The text is also cleared so a recycled holder does
        // not keep the previous item's title.
        if (videoList[position].showName != null&&videoList[position].showName!!.isNotEmpty()){
            holder.tv_show_title.visibility = View.VISIBLE
            holder.tv_show_title.setText(videoList[position].showName)
        }else{
            holder.tv_show_title.visibility = View.GONE
            holder.tv_show_title.setText("")
        }
        // The free badge is updated only while subscriptions are mandatory. It shows only for a
        // free video when the user has no subscription.
        if (SharedPreferenceUtility.isSubscription_mandatory_flag == true) {
                        if(videoList[position].is_free_video==true) {
                            if (!SharedPreferenceUtility.isUserHasAnySubscriptionTaken!!) {
                                holder.free_icon.visibility = View.VISIBLE

                            } else {
                                holder.free_icon.visibility = View.GONE
                            }
                        }else{
                            holder.free_icon.visibility = View.GONE
                        }
        }
        // The lock badge follows the same gating: it is visible only for a locked item while the
        // user has no subscription.
        if (SharedPreferenceUtility.isSubscription_mandatory_flag == true) {
            if(videoList[position].is_locked==true) {
                if (!SharedPreferenceUtility.isUserHasAnySubscriptionTaken!!){
                    holder.lock_icon.visibility= View.VISIBLE
                    // A non-empty TemplateApplication.sub_id switches the badge image to the
                    // unlock drawable; otherwise the lock drawable is used.
                    if(TemplateApplication.sub_id.size>0){
                        holder.lock_icon.setImageResource(R.drawable.icon_unlock)
                    }else{
                        holder.lock_icon.setImageResource(R.drawable.icon_lock)
                    }

                }else{
                    holder.lock_icon.visibility= View.GONE
                }
            }else{
                holder.lock_icon.visibility= View.GONE
            }
        }
        var showThumb = videoList[position].logo_thumb.toString()
        // The placeholder shows while the image loads, and the error request falls back to the
        // same drawable. The decode is capped at 400 by 600 and then fitted to center.
        Glide.with(context).load("" + showThumb)
            .error(
                Glide.with(context)
                    .load(ContextCompat.getDrawable(context, R.drawable.ic_placeholder_category))
            )
            .apply(
                RequestOptions.placeholderOf(R.drawable.ic_placeholder_category)
            ).apply(
                RequestOptions.diskCacheStrategyOf(
                    DiskCacheStrategy.AUTOMATIC
                )
            )
            .apply(RequestOptions.fitCenterTransform())
            .apply(RequestOptions.overrideOf(400,600))
            .into(holder.iv_thumbnail)

        Log.e("IMAGE", "" + showThumb)
    }

    // --------------------------------- Interface -----------------------------------------

    interface itemClickListener {

        fun onItemClicked(adapterPosition: Int)

    }

    interface nestedItemClickListener {

        fun onNestedItemClicked(nestedPosition: Int,parentPosition:Int)

    }



    // ---------------------------------- Methods ---------------------------------------

    fun updateList(list: List<ShowDetailsModel>) {
        // Replaces the whole list and redraws every row with a single full notification.
        videoList = list as MutableList<ShowDetailsModel>;
        notifyDataSetChanged()
    }

    /**
     * Adds items one at a time, each with its own insert notification. Null entries are skipped by
     * the safe call.
     */
    fun addAll(moveResults: List<ShowDetailsModel>) {
        for (result in moveResults) {
            result?.let { add(it) }
        }
    }

    fun add(r: ShowDetailsModel) {
        videoList.add(r)
        // The new item was appended, so its index is the last one, size - 1.
        notifyItemInserted(videoList.size - 1)
    }

    /**
     * Removes the front item repeatedly, and each removal sends its own notifyItemRemoved.
     * clearAll does the same job with one full refresh.
     */
    fun clear() {
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun getItem(position: Int): ShowDetailsModel {
        return videoList.get(position);
    }

    fun remove(model: ShowDetailsModel) {
        // indexOf matches by equals and finds the first equal element. A missing model gives -1
        // and nothing is removed or notified.
        var position = videoList.indexOf(model)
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
        // Counts through itemCount, so it gives the same answer as getItemCount.
        return itemCount == 0
    }

    // ------------------------------ END ---------------------------------------------------


}
