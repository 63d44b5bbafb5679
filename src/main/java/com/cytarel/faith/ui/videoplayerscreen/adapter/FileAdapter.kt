/*
 * Shows a list of FileModel items in a RecyclerView, each row with an optional title, an optional
 * size and a Glide-loaded thumbnail. Callers fill it with add or addAll and empty it with
 * clearAll, and each change notifies the RecyclerView. Each view holder sizes its row from the
 * screen width stored in SharedPreferenceUtility when the holder is created, not when it is bound.
 * A tap on a row stores the tapped position in row_index, reports it to the ItemClickListener and
 * rebinds all rows.
 */
package com.cytarel.faith.ui.videoplayerscreen.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.FileModel

class FileAdapter(
    private val context: Context,
    private var itemClickListener: ItemClickListener?,
    private var isVertical: Boolean,
    private var isHome: Boolean,
    private var width: Int
) : RecyclerView.Adapter<FileAdapter.MyViewHolder?>() {
    /**
     * The type allows nulls, but no null is ever stored: addAll skips nulls and add takes only a
     * non-null model.
     */
    private var fileList: MutableList<FileModel?>
    private var isNested = false

    init {
        this.fileList = java.util.ArrayList<FileModel?>()
    }

    fun clearAll() {
        fileList.clear()
        notifyDataSetChanged()
    }

    /**
     * Nulls in the input are dropped. Each kept item is inserted one at a time, so the
     * RecyclerView gets one insert notification per item.
     */
    fun addAll(moveResults: List<FileModel?>) {
        for (result in moveResults) {
            result?.let { add(it) }
        }
    }

    fun add(r: FileModel) {
        fileList.add(r)
        // The new item always goes at the end, so its index is size - 1, e.g. 3 after a fourth
        // item is added.
        notifyItemInserted(fileList.size - 1)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_file_title: TypefacedTextViewSemiBold
        var tv_file_size: TypefacedTextViewSemiBold
        var iv_thumbnail: ImageView
        var ll_main_layout: FrameLayout
        var cv_show_parent: RelativeLayout

        init {
            tv_file_title = itemView.findViewById<TypefacedTextViewSemiBold>(R.id.tv_file_title)
            tv_file_size = itemView.findViewById<TypefacedTextViewSemiBold>(R.id.tv_fileSize)
            iv_thumbnail = itemView.findViewById<ImageView>(R.id.iv_thumbnail)
             // The !! throws if no screen width has been stored, so the width must be saved before
             // the first row is created.
             var screen_width= SharedPreferenceUtility.screenWidth!!.toDouble()

            // Row width is the screen width divided by 2.5, and the height keeps a 7:4 ratio with
            // integer truncation. A 1080 px screen gives 432.0, so j = 432 and h = 432*4/7 = 246.
            val i = (screen_width/2.5)
            val j= (i).toInt()
            val h= j*4/7
            Log.d("IMG", "width - $width")
            Log.d("IMG", "new_width - $j")
            Log.d("IMG", "new_height - $h")

            val params = LinearLayout.LayoutParams(
                j, h
            )
            val params1 = RelativeLayout.LayoutParams(
               RelativeLayout.LayoutParams.MATCH_PARENT, h
            )
            val params2 = FrameLayout.LayoutParams(
                j,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            ll_main_layout = itemView.findViewById<FrameLayout>(R.id.ll_main_layout)
            cv_show_parent = itemView.findViewById<RelativeLayout>(R.id.cv_show_parent)
            // The frame gets the fixed j x h size. The parent RelativeLayout fills the width at
            // the same height, with 10 px margins on the left and right.
            run {
                 params1.leftMargin = 10
                 params1.rightMargin = 10

                ll_main_layout!!.setLayoutParams(params)
                cv_show_parent!!.setLayoutParams(params1)
            }

            // row_index takes the absolute position, while the listener receives the adapter
            // position. notifyDataSetChanged then rebinds every row.
            itemView.setOnClickListener(View.OnClickListener {
                row_index = getAbsoluteAdapterPosition()
                itemClickListener?.onItemClicked(getAdapterPosition())
                notifyDataSetChanged()
            })
        }
    }

    interface ItemClickListener {
        fun onItemClicked(adapterPosition: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_file, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return fileList.size
    }

    /**
     * The title and size views collapse (GONE) when their text is null or empty, so a recycled
     * holder never shows text left over from an earlier row.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        var show_title: String?
        if (fileList.size != 0) {
            show_title = fileList.get(position)!!.title
            if (show_title != null) {
                if (show_title.length > 0) {
                    holder.tv_file_title.setVisibility(View.VISIBLE)
                    holder.tv_file_title.setText(fileList.get(position)!!.title)
                } else {
                    holder.tv_file_title.setVisibility(View.GONE)
                }
            } else {
                holder.tv_file_title.setVisibility(View.GONE)
            }


            // An empty or null size hides the view.
            show_title = fileList[position]!!.size
            if (show_title != null) {
                if (show_title.length > 0) {
                    holder.tv_file_size.setVisibility(View.VISIBLE)
                    holder.tv_file_size.setText(show_title)
                } else {
                    holder.tv_file_size.setVisibility(View.GONE)
                }
            } else {
                holder.tv_file_size.setVisibility(View.GONE)
            }
            // Clearing first cancels any pending load for this recycled view and empties it. A row
            // with no image then shows nothing instead of an earlier row's thumbnail.
            Glide.with(context).clear(holder.iv_thumbnail)
            if (fileList[position]!!.image != null) {
                if (fileList[position]!!.image!!.length > 0) {
                    val image = fileList[position]!!.image
                    // The placeholder shows while the image loads, and on failure a second request
                    // loads the same placeholder drawable. The image is fitted to the centre and
                    // requested at an override size of 400 x 600, whatever row size the holder
                    // computed.
                    Glide
                        .with(context)
                        .load(image)
                        .error(
                            Glide.with(context)
                                .load(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.ic_placeholder_category
                                    )
                                )
                        )
                        .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder_category))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.fitCenterTransform())
                        .apply(RequestOptions.overrideOf(400, 600))
                        .into(holder.iv_thumbnail)
                }
            }
        }
    }

    /**
     * row_index holds the last tapped absolute position and starts at 0. The setter lets callers
     * preset it.
     */
    fun getRow_index(): Int {
        return row_index
    }

    fun setRow_index(row_index: Int) {
        this.row_index = row_index
    }

    private var row_index: Int = 0
}
