/*
 * A RecyclerView adapter that shows category tiles: each tile shows either a remote banner image
 * or a grey square with the category name. The backing list is swapped whole by updateList or
 * changed item by item through add, remove and clear, and each change fires the matching notify
 * call so RecyclerView updates only what changed. Every view holder sizes its tile from the stored
 * screen width when it is created. It passes taps to the itemClickListener as the holder's adapter
 * position.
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
import com.cytarel.faith.models.CategoryModel
import com.cytarel.faith.models.CategoryWiseShowModel
import com.cytarel.faith.util.AppUtils

class CategoryListAdapter constructor(
    private val context: Context,
    private val clickObj: itemClickListener,
     private var width: Int
) :
    RecyclerView.Adapter<CategoryListAdapter.MyViewHolder>() {

    /**
     * Starts as an empty list. After updateList this is the caller's own list object, cast rather
     * than copied, so add and remove change that list in place.
     */
    private var categories: MutableList<CategoryModel.Category> = ArrayList()
    var categoryModel: MutableList<CategoryWiseShowModel>? = null

    interface itemClickListener {
        fun onCategoryItemClicked(adapterPosition: Int)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_explore_category, parent, false)
        return MyViewHolder(view)
    }


    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        categoryModel = TemplateApplication.category_2
        val category_banner = categories[position].category_icon
        // The let block ends with Log.e, which returns an Int and is never null. So the run branch
        // below runs only when category_icon is null.
        category_banner?.let {
            holder.tv_category_title.text = ""

            Glide.with(context.applicationContext)
                .load(categories[position].category_icon)
                .apply(RequestOptions().error(R.drawable.ic_placeholder))
                .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.fitCenterTransform())
                .apply(RequestOptions.overrideOf(400, 600))
                .into(holder.iv_thumbnail)
            Log.e("Category_banner", "" + category_banner)
        } ?: run {
            // Without a banner, the name is shown over a plain grey square instead.
            holder.tv_category_title.text = categories[position].category
            Glide
                .with(context.applicationContext)
                .load(R.drawable.bg_square_grey)
                .error(
                    Glide
                        .with(context.applicationContext)
                        .load(ContextCompat.getDrawable(context, R.drawable.ic_placeholder))
                )
                .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .into(holder.iv_thumbnail)
        }

        // Both branches hide the show title, so the text set here is not visible until its
        // visibility changes.
        if ((categories[position].category?.length ?: 0) > 0) {
            holder.tv_show_title.visibility = View.GONE
            holder.tv_show_title.text = categories[position].category


        } else {
            holder.tv_show_title.visibility = View.GONE
            holder.tv_show_title.text = ""

        }
    }

    fun updateList(list: List<CategoryModel.Category>) {
        this.categories = list as MutableList<CategoryModel.Category>
        notifyDataSetChanged()
    }

    fun addAll(moveResults: List<CategoryModel.Category>) {
        for (result in moveResults) {
            add(result)
        }
    }

    fun add(r: CategoryModel.Category) {
        categories.add(r)
        // The item was appended, so its index is the last one.
        notifyItemInserted(categories.size - 1)

    }

    fun clear() {
        // Removes from the front one item at a time, so each removal fires its own
        // notifyItemRemoved(0), whereas clearAll uses a single notifyDataSetChanged.
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun getItem(position: Int): CategoryModel.Category {
        return categories[position]
    }


    fun remove(model: CategoryModel.Category) {
        // indexOf matches by equals and finds only the first match, so with duplicates one call
        // removes one copy. An absent item gives -1 and nothing happens.
        val position = categories.indexOf(model)
        if (position > -1) {
            categories.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clearAll() {
        categories.clear()
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    inner class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        var ll_main_layout: FrameLayout = itemView.findViewById(R.id.ll_main_layout)
        var cv_show_parent: CardView = itemView.findViewById(R.id.cv_show_parent)
        var iv_thumbnail: ImageView = itemView.findViewById(R.id.iv_thumbnail)
        var tv_show_title: TypefacedTextViewSemiBold = itemView.findViewById(R.id.tv_show_title)
        var tv_category_title: TypefacedTextViewSemiBold = itemView.findViewById(R.id.tv_category_title)

    init {


        val width = SharedPreferenceUtility.screenWidth
        // Throws if no screen width has been saved, so it must be stored before any holder is
        // created.
        var screenWidth = width!!
        // Logs the constructor width; the local width above shadows it for sizing.
        Log.d("IMG", "width - "+this@CategoryListAdapter.width)

        // Item width is a fraction of the screen width, narrower on tablets
        screenWidth = if (context != null && AppUtils.isTablet(context)) {
            (screenWidth / 3.3).toInt()
        } else {
            (screenWidth / 2.3).toInt()
        }

        // Tile height is 4/7 of its width. On a 1080 px phone, 1080 / 2.3 gives 469, and 469 * 4 /
        // 7 gives 268 in integer math.
        val screenWidthFlatlist: Int = (screenWidth * 4 / 7);
        val r = RelativeLayout.LayoutParams(screenWidth,screenWidthFlatlist)
        val p = RelativeLayout.LayoutParams(screenWidth,RelativeLayout.LayoutParams.WRAP_CONTENT)
        // Margins are raw pixels, not dp.
        p.leftMargin = 5
        p.topMargin = 15
        p.rightMargin = 5

        ll_main_layout.layoutParams=r
        cv_show_parent.layoutParams=p


        itemView.setOnClickListener {
            // The position is read at tap time, so it reflects later inserts and removals. It is
            // NO_POSITION (-1) while the holder is being removed.
            clickObj.onCategoryItemClicked(adapterPosition)


        }
    }

}
}
