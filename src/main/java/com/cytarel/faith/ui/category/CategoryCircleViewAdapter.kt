/*
 * RecyclerView adapter that keeps its own list of categories and binds each one to a title and a
 * round image loaded by Glide. Taps are reported to the supplied listener as adapter positions.
 * The list changes only through addAll and clearAll, and neither notifies the RecyclerView, so
 * shown rows update only after the caller calls a notify method. getItem lets the listener turn a
 * reported position back into a category.
 */
package com.cytarel.faith.ui.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cytarel.faith.R
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.CategoryModel
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Categories as round icons with their names. isVertical picks the grid cell (icon above the
 * name) over the plain row cell.
 */
class CategoryCircleViewAdapter(
    private val context: Context,
    private val clickObj: itemClickListenerForCategory,
    private val isVertical: Boolean
) : RecyclerView.Adapter<CategoryCircleViewAdapter.MyViewHolder>() {

    private val categories: MutableList<CategoryModel.Category> = ArrayList()

    interface itemClickListenerForCategory {
        fun onCategoryItemClickedForCircleView(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layout = if (isVertical) R.layout.item_category_circle_view_vert else R.layout.item_category_circle_view
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val category = categories[position]
        holder.tv_category_title.text = category.category
        // The application context ties the load to the app rather than to an activity lifecycle.
        // The same placeholder drawable shows while loading and on error, and disk caching is left
        // to Glide's automatic choice.
        Glide.with(context.applicationContext)
            .load(category.category_icon)
            .apply(RequestOptions().error(R.drawable.ic_placeholder_category))
            .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder_category))
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .into(holder.cv_category)
    }

    fun addAll(list: List<CategoryModel.Category>) {
        categories.addAll(list)
    }

    fun getItem(position: Int): CategoryModel.Category {
        return categories[position]
    }

    fun clearAll() {
        categories.clear()
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_category_title: TypefacedTextViewSemiBold = itemView.findViewById(R.id.tv_category_title)
        var cv_category: CircleImageView = itemView.findViewById(R.id.cv_category)

        init {
            itemView.setOnClickListener {
                // The listener receives adapterPosition as is, which is RecyclerView.NO_POSITION
                // (-1) if the item is tapped while no position is known.
                clickObj.onCategoryItemClickedForCircleView(adapterPosition)
            }
        }
    }
}
