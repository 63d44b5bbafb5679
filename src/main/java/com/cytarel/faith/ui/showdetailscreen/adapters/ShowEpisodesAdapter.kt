/*
 * Binds a list of ShowSeasonDetailsModel episodes to cards showing a thumbnail, title and
 * description, sized from the width returned by SharedPreferenceUtility.getScreenWidth(). Each
 * ViewHolder sets its card, image and text layout sizes once when it is created, so binding only
 * fills in content. Taps report the adapter position to the itemClickListener passed in, then
 * store it in row_index and redraw every row, while setSelected sets row_index without a redraw.
 * The list is a public var, and getItem reads from it by position.
 */
package com.cytarel.faith.ui.showdetailscreen.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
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
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.ShowSeasonDetailsModel

/**
 * ShowDetails Screen
 * Episode list adapter
 *
 */

class ShowEpisodesAdapter(
    private val context: Context,
    private val thisItemClickListener: itemClickListener,
    var videoModelUpdatedList: List<ShowSeasonDetailsModel>
) : RecyclerView.Adapter<ShowEpisodesAdapter.ViewHolder>() {
    var row_index = 0
    /**
     * Read once per adapter; the !! throws at construction if getScreenWidth() returns null. Every
     * ViewHolder derives its card sizes from this value.
     */
    private var width: Int = SharedPreferenceUtility.getScreenWidth()!!
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_episode, viewGroup, false)
        return ViewHolder(
            view
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {

        if (videoModelUpdatedList.size != 0) {

            // When the title is missing, only the text is cleared; visibility stays as the
            // previous bind of this recycled holder left it.
            if (videoModelUpdatedList[position].getVideoTitle() != null && videoModelUpdatedList[position].getVideoTitle().isNotEmpty()) {

                    // Titles are hidden only when the setting holds the string "true".
                    if (SharedPreferenceUtility.hide_titles_under_movies == "true") {
                        holder.tv_show_title.visibility = View.GONE
                    } else {
                        holder.tv_show_title.text =
                            videoModelUpdatedList[position].getVideoTitle()
                        holder.tv_show_title.visibility = View.VISIBLE
                    }

            } else {
                holder.tv_show_title.text = ""
            }

            if (videoModelUpdatedList[position].getVideoDescription() != null && videoModelUpdatedList[position].getVideoDescription().isNotEmpty()) {

                // Trim the description and replace \r\n with spaces
                var string = videoModelUpdatedList[position].getVideoDescription().trim()
                // Only CRLF pairs become spaces, after the ends are trimmed: " Ep 1\r\nPilot "
                // becomes "Ep 1 Pilot", while a lone \n is kept.
                if (string.contains("\r\n")) {
                    string = string.replace("\r\n", " ")
                }

                holder.tv_description.text = string

            } else {
                holder.tv_description.text = ""
            }
            val is_free_video = videoModelUpdatedList[position].getIs_free_video()
            if (is_free_video){
                holder.free_tag.visibility = View.GONE
            }else{
                holder.free_tag.visibility = View.GONE
            }

            // The concatenation turns a null thumbnail into the text "null" rather than passing
            // null. ic_placeholder shows while loading, and the error request loads the same
            // drawable if the load fails. Glide chooses the disk caching, and the image is scaled
            // to fit inside iv_thumbnail.
            Glide.with(context)
                .load("" + videoModelUpdatedList[position].getThumbnail())
                .error(
                    Glide.with(context)
                        .load(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_placeholder
                            )
                        )
                )
                .apply(
                    RequestOptions.placeholderOf(R.drawable.ic_placeholder)
                )
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.fitCenterTransform())
                .into(holder.iv_thumbnail)

        }

    }

    override fun getItemCount(): Int {
        return videoModelUpdatedList.size
    }

    /* setSelected */
    fun setSelected(
        index: Int
    ) {
        // Only stores the index, without notifying the RecyclerView.
        row_index = index
    }

    /* Getting item position */
    fun getItem(
        position: Int
    ): ShowSeasonDetailsModel {
        return videoModelUpdatedList[position]
    }


    interface itemClickListener {
        fun onShowEpisodeClicked(adapterPosition: Int)
    }


    inner class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(
        itemView
    ) {
        var rl_details_episode: RelativeLayout
        var iv_thumbnail: ImageView
        var free_tag: ImageView
        var tv_show_title: TypefacedTextViewSemiBold
        var tv_description: TypefacedTextViewRegular
        var ll_main_layout: FrameLayout
        var cv_show_parent: CardView


        init {
            rl_details_episode = itemView.findViewById(R.id.rl_details_episode)
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail)
            free_tag = itemView.findViewById(R.id.free_video)
            tv_show_title = itemView.findViewById(R.id.tv_show_title)
            tv_description = itemView.findViewById(R.id.tv_description)
            ll_main_layout = itemView.findViewById(R.id.ll_main_layout)
            cv_show_parent = itemView.findViewById(R.id.cv_show_parent)

            val screenMargins = context.resources.getDimension(R.dimen.dimen_40dp)
            // The local width is computed from the adapter's width field and takes three quarters
            // of it, and the height keeps a 7:4 ratio. For 1080 px this gives 810 by 462, because
            // integer division drops the fraction of 462.86.
            val width = width * 3 / 4
            val mWidth = width
            val mHeight = mWidth  * 4 / 7
            //Image Layout Params
            val mParams = LinearLayout.LayoutParams(
                mWidth,
                mHeight
            )

            //Title Layout Params
            val tParams = LinearLayout.LayoutParams(
                mWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            //Parent Layout Params
            val pParams = FrameLayout.LayoutParams(
                mWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // The image frame gets the full 7:4 size and the details block gets the same width
            // with natural height. The card also gets that width, with dimen_7dp left and
            // dimen_3dp right margins, so every card has the same width whatever its content.
            ll_main_layout.layoutParams = mParams
            rl_details_episode.layoutParams = tParams
            pParams.leftMargin = context.resources.getDimension(R.dimen.dimen_7dp).toInt()
            pParams.rightMargin = context.resources.getDimension(R.dimen.dimen_3dp).toInt()
            cv_show_parent.layoutParams = pParams



            /* OnCLickListener */
            itemView.setOnClickListener {
                // The listener receives the position before row_index changes, and
                // notifyDataSetChanged then rebinds every row.
                thisItemClickListener.onShowEpisodeClicked(adapterPosition)
                row_index = adapterPosition
                notifyDataSetChanged()
            }

        }
    }
}
