/*
 * Shows a list of categories as fixed-size tiles in a RecyclerView and reports tile taps to the
 * caller-supplied listener. Each holder sizes its views from the stored screen width when it is
 * created. On bind, Glide loads the category icon into the tile, or a grey square with the
 * category name when there is no icon. The backing list can be replaced wholesale or changed item
 * by item, and each change sends the matching RecyclerView notification.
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
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.CategoryModel
import com.cytarel.faith.models.CategoryWiseShowModel
import com.cytarel.faith.util.AppUtils

/**
 * The width parameter is only logged, and tile size comes from SharedPreferenceUtility.screenWidth
 * instead.
 */
class CategoryListAdapter(private val context: Context, private val clickObj : itemClickListener, private var width : Int) : RecyclerView.Adapter<CategoryListAdapter.MyViewHolder>() {
    private var categories = mutableListOf<CategoryModel.Category>()
    var categoryModel : List<CategoryWiseShowModel>? = null
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ll_main_layout : FrameLayout = itemView.findViewById(R.id.ll_main_layout)
        var cv_show_parent : CardView = itemView.findViewById(R.id.cv_show_parent)
        var iv_thumbnail : ImageView = itemView.findViewById(R.id.iv_thumbnail)
        var tv_show_title : TypefacedTextViewSemiBold = itemView.findViewById(R.id.tv_show_title)
        var tv_category_title : TypefacedTextViewSemiBold = itemView.findViewById(R.id.tv_category_title)

        init {
            // SharedPreferenceUtility.screenWidth must be set before the first holder is created,
            // because the !! throws on null.
            val screenWidth = SharedPreferenceUtility.screenWidth!!
            Log.d("IMG", "width - $width")
            // Item width is a fraction of the screen width, height keeps a 7:4 ratio
            val h: Int
            // For example, with a 1080 screen a phone gets 1080/2.3 → 469 wide and 469*4/7 → 268
            // high, while a tablet gets 327 by 186.
            h = if (context != null && AppUtils.isTablet(context)) {
                (screenWidth / 3.3).toInt()
            } else{
                (screenWidth / 2.3).toInt()
            }
            val v: Int = h * 4 / 7
            val params1 = RelativeLayout.LayoutParams(h, v)
            val params3 = RelativeLayout.LayoutParams(h, RelativeLayout.LayoutParams.WRAP_CONTENT )
            params3.setMargins(5, 15, 5, 0);

            ll_main_layout.layoutParams = params1
            cv_show_parent.layoutParams = params3
            with(itemView) {
                setOnClickListener {
                    // The holder's current adapter position is read at click time, so the index
                    // reflects inserts and removals made since binding.
                    clickObj.onCategoryItemClicked(adapterPosition)

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_explore_category, parent, false)
        return MyViewHolder(v)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        categoryModel = TemplateApplication.category_2

        val category_banner = categories[position].category_icon
        // When an icon is present the title text is cleared, so a recycled holder does not keep a
        // previous category's name over the image.
        if (category_banner != null) {
            holder.tv_category_title.text = ""
            // The loads use the application context, so they are not tied to an activity's
            // lifecycle, and they decode at a fixed 400 by 600 with fit-centre scaling.
            Glide.with(context.applicationContext)
                .load(categories[position].category_icon)
                .apply(RequestOptions().error(R.drawable.ic_placeholder))
                .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.fitCenterTransform())
                .apply(RequestOptions.overrideOf(400, 600))
                .into(holder.iv_thumbnail)
            Log.e("Category_banner", "$category_banner")

        }else {
            holder.tv_category_title.text = categories[position].category
            Glide.with(context.applicationContext)
                .load(R.drawable.bg_square_grey)
                .error(Glide.with(context.applicationContext).load(ContextCompat.getDrawable(context, R.drawable.ic_placeholder)))
                .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .into(holder.iv_thumbnail)
        }

        // The title view ends up GONE in both branches, and only the text it holds differs: the
        // name, or empty when the name is null or empty.
        if (categories[position].category!=null && categories[position].category!!.isNotEmpty()){
            holder.tv_show_title.visibility = View.GONE
            holder.tv_show_title.text = categories[position].category
        } else {
            holder.tv_show_title.visibility = View.GONE
            holder.tv_show_title.text = ""
        }

    }

    /**
     * The given list is kept by reference, so later add and remove calls change the caller's list
     * too.
     */
    fun updateList(list: MutableList<CategoryModel.Category>){
        this.categories = list
        notifyDataSetChanged()
    }

    fun addAll(moveResults: List<CategoryModel.Category>) {
        for (result in moveResults) {
            add(result)
        }
    }

    fun add(r: CategoryModel.Category) {
        categories.add(r)
        notifyItemInserted(categories.size - 1)
    }

    fun clear() {
        // Items are removed one by one from the front, each sending its own removal notice, while
        // clearAll sends a single full refresh.
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun getItem(position: Int): CategoryModel.Category {
        return categories[position]
    }

    /**
     * indexOf removes only the first equal element, and nothing happens when the item is absent.
     */
    fun remove(r: CategoryModel.Category) {
        val position = categories.indexOf(r)
        if (position > -1) {
            categories.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clearAll() {
        categories.clear()
        notifyDataSetChanged()
    }

    val isEmpty: Boolean
        get() = itemCount == 0

    interface itemClickListener{
        fun onCategoryItemClicked(pos : Int)
    }

}
