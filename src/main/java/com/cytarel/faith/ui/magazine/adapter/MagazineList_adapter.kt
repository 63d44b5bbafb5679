/*
 * Shows magazine cover thumbnails, sized three to a row, with optional titles in a RecyclerView.
 * Callers fill it with add or addAll and empty it with clearAll. Each of these changes
 * magazineList and sends the matching change notification, and getItemCount and onBindViewHolder
 * read that same list. Each holder sizes its views once, when it is created, from the
 * constructor's width. Binding loads the image with Glide and decides from the name and a shared
 * preference whether to show the title. Taps pass the holder's position to the optional
 * itemClickListener.
 */
package com.cytarel.faith.ui.magazine.adapter

import android.annotation.SuppressLint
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
import com.cytarel.faith.ui.magazine.model.MagazineModel

class MagazineList_adapter(
    context: Context,
    itemListener: itemClickListener?,
    is_Vertical: Boolean,
    is_Home: Boolean,
    width: Int
) : RecyclerView.Adapter<MagazineList_adapter.MyViewHolder>() {
    private var parentPosition: Int = 0
    private var magazineList: MutableList<MagazineModel> = ArrayList()
    private val context: Context
    private var isVertical: Boolean
    private var isHome: Boolean
    private var itemclickListener: itemClickListener?=null
    private var isNested: Boolean
    /**
     * Total width in pixels that each new holder divides into three cells; it is read when a
     * holder is created, not when it is bound.
     */
    private var width:Int=0
    /**
     * Starts as the same list object as magazineList, so adds and clears made here show up in it
     * until it is given another list.
     */
    var originalList: List<MagazineModel> = magazineList

    init {
        this.context = context
        this.itemclickListener = itemListener
        this.isVertical = is_Vertical
        this.isHome = is_Home
        this.isNested = false
        this.width=width
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val itemView: View
        itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_explore_show_category_list, parent, false)

        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return magazineList.size
    }


    /**
     * Every row goes at once, so one whole-data-set notification is sent instead of one removal
     * per item.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearAll() {
        magazineList.clear()
        notifyDataSetChanged()

    }

    /**
     * Appends items one at a time through add, so each item gets its own insert notification at
     * the end of the list.
     */
    fun addAll(moveResults: MutableList<MagazineModel>) {
        for (result in moveResults) {
            if (result != null) {
                add(result)
            }

        }
    }

    fun add(r: MagazineModel) {
        magazineList.add(r)
        // The new item has the last index: adding to a list of 3 makes its size 4 and notifies
        // position 3.
        notifyItemInserted(magazineList.size - 1)
    }

    @SuppressLint("LongLogTag")
    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {

        // The title shows only when name is non-null and non-empty and the
        // hide_titles_under_movies preference isn't "true". The null and empty branches also clear
        // the text, because holders are reused for other rows.
        if (magazineList[position].name != null) {
            if (magazineList[position].name!!.isNotEmpty()) {
                if (SharedPreferenceUtility.hide_titles_under_movies=="true"){
                    holder.tv_show_title.setVisibility(View.GONE)


                }else{
                    holder.tv_show_title.setVisibility(View.VISIBLE)
                    holder.tv_show_title.setText(magazineList[position].name)
                }
            } else {
                holder.tv_show_title.setVisibility(View.GONE)
                holder.tv_show_title.setText("")
            }

        }else{
            holder.tv_show_title.setVisibility(View.GONE)
            holder.tv_show_title.setText("")

        }

        var Image_url: String = magazineList[position].image.toString()
        // Uses the application context, so the request is not tied to an activity's lifecycle. The
        // placeholder shows while loading and again through the error request if the load fails.
        // The image is fitted within 400x600 whatever the cell size.
        Glide.with(context.getApplicationContext()).load(Image_url)
            .error(Glide.with(context.getApplicationContext()).load(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_placeholder_category
                )
            ))
            .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder_category))
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .apply(RequestOptions.fitCenterTransform())
            .apply(RequestOptions.overrideOf(400,600))
            .into(holder.iv_thumbnail)
        Log.e("IMAGE","" + Image_url)
    }

    /**
     * ViewHolder class
     */

    inner class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        lateinit var iv_thumbnail: ImageView
        lateinit var free_icon: ImageView
        lateinit var tv_show_title: TypefacedTextViewSemiBold
        lateinit var ll_main_layout: FrameLayout
        lateinit var cv_show_parent: CardView
        lateinit var rl_main: RelativeLayout

        init {
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail)
            free_icon = itemView.findViewById(R.id.free_video)
            tv_show_title = itemView.findViewById(R.id.tv_show_title)
            ll_main_layout = itemView.findViewById(R.id.ll_main_layout)
            cv_show_parent = itemView.findViewById(R.id.cv_show_parent)
            rl_main = itemView.findViewById(R.id.rl_main)

            // Three items per row: take off a sixth of the width as spacing, keep a 2:3 aspect ratio
            val new_width:Int =(width - 30)
            val new_padding:Int =new_width/6

            // All of this is integer division: a width of 1080 gives new_width 1050, padding 175,
            // cell (1050-175)/3 = 291 and height (291-15)*3/2 = 414.
            val new_width_per_cat:Int = ((new_width-new_padding)/3)
            val new_height =
                (new_width_per_cat - 15) * 3 / 2
            Log.d("IMG","new_height - "+new_height)

            // Each LayoutParams class must match the view's parent type in the item layout. The
            // frame gets the cell height, and the card and inner layout get the cell width.
            val ll_main: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                new_height
            )

            val cv_show_parent_params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                new_width_per_cat,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )

            val rl_main_layout: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                new_width_per_cat,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            rl_main_layout.topMargin=30
            rl_main_layout.rightMargin=20
            rl_main_layout.leftMargin=20

            ll_main_layout.setLayoutParams(ll_main)
            cv_show_parent.setLayoutParams(cv_show_parent_params)
            rl_main.setLayoutParams(rl_main_layout)



            itemView.setOnClickListener(View.OnClickListener {
                    // adapterPosition is read at tap time, so it counts items inserted since
                    // binding. It is NO_POSITION (-1) when the holder has no current position, and
                    // no call is made without a listener.
                    itemclickListener?.onItemClicked(adapterPosition)
            })
        }
    }
}
