/*
 * Shows each ShowSeasonDetailsModel in videoModelUpdatedList as an item_season row in a
 * RecyclerView. Each ViewHolder sizes its layouts once, when it is created, from the stored screen
 * width and the thumbnail orientation preference, so every row of one adapter shares one size.
 * onBindViewHolder then fills the row from the model at that position: title, lock icon,
 * description text, duration and a Glide-loaded thumbnail. A tap stores the position in row_index,
 * reports it to the itemClickListener and redraws the whole list.
 */
package com.cytarel.faith.ui.showdetailscreen.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.ShowSeasonDetailsModel
import com.cytarel.faith.util.AppUtils

/**
 * The list is a public var, so callers can replace it, but the adapter is not told of the change;
 * getItemCount and binding read whatever list is current.
 */
class ShowNonSeasonAdapter(
    private val context: Context,
    private val thisItemClickListener: ShowNonSeasonAdapter.itemClickListener,
    var videoModelUpdatedList: List<ShowSeasonDetailsModel>
) : RecyclerView.Adapter<ShowNonSeasonAdapter.ViewHolder>() {

    /**
     * Written by row clicks and setSelected; binding never reads it.
     */
    var row_index: Int = 0
    /**
     * Read once, when the adapter is built; the !! throws if no screen width has been stored.
     * ViewHolder init reads it, so it must be set before any holder is created.
     */
    private var width = SharedPreferenceUtility.getScreenWidth()!!.toInt() / 1

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_season, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Rows are recycled, so every branch below sets visibility explicitly. Otherwise a row would
     * keep the state of the item it showed before.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        if (videoModelUpdatedList.size != 0) {

            // Orientation is set again on each bind. PORTRAIT stacks the image above the text; any
            // other value puts them side by side.
            if (SharedPreferenceUtility.getThumbnail_orientation() == "PORTRAIT")
                viewHolder.ll_episode.orientation =
                    LinearLayout.VERTICAL
            else
            viewHolder.ll_episode.orientation =
                LinearLayout.HORIZONTAL

            // video Title
            Log.d("TV TITTLE", videoModelUpdatedList[i].videoTitle.toString())
            // The title is shown only when it is non-null, non-empty and not hidden by the
            // combination of the hide-titles flag and PORTRAIT mode.
            if (videoModelUpdatedList[i].videoTitle != null) {
                if (videoModelUpdatedList[i].videoTitle!!.length > 0) {
                    if (SharedPreferenceUtility.getHide_titles_under_movies() == "true" && SharedPreferenceUtility.getThumbnail_orientation() == "PORTRAIT") {
                        viewHolder.tv_show_title.visibility = View.GONE
                    } else {
                        viewHolder.tv_show_title.text = videoModelUpdatedList[i].videoTitle
                        viewHolder.tv_show_title.visibility = View.VISIBLE
                    }

                } else {
                    viewHolder.tv_show_title.visibility = View.GONE
                }


            } else {
                viewHolder.tv_show_title.visibility = View.GONE
            }

            // Every branch hides free_video, so is_free_video has no visible effect here.
            if (videoModelUpdatedList[i].is_free_video != null) {
                if (videoModelUpdatedList[i].is_free_video!!) {
                    viewHolder.free_video.visibility = View.GONE
                } else {
                    viewHolder.free_video.visibility =
                        View.GONE
                }
            } else {
                viewHolder.free_video.visibility = View.GONE
            }



            // A null is_locked is treated like false. For a locked item, the unlock icon is shown
            // when any subscription id is stored, and the lock icon when none is.
            if (videoModelUpdatedList[i].is_locked != null) {
                if (videoModelUpdatedList[i].is_locked!!) {
                    viewHolder.lock_video.visibility = View.VISIBLE
                    if (TemplateApplication.getSub_id().size > 0)
                        viewHolder.lock_video.setImageResource(R.drawable.icon_unlock)
                    else
                        viewHolder.lock_video.setImageResource(R.drawable.icon_lock)
                } else {
                    viewHolder.lock_video.visibility = View.GONE
                }
            } else {
                viewHolder.lock_video.visibility = View.GONE
            }


            // video Description
            if (videoModelUpdatedList[i].videoDescription != null) {
                if (videoModelUpdatedList[i].videoDescription!!.length != 0) {
                    Log.d(
                        "TV DESCRIPTION",
                        videoModelUpdatedList[i].videoDescription.toString()
                    )
                    // Surrounding whitespace is trimmed, and each CRLF pair inside becomes one
                    // space, so "A\r\nB" becomes "A B". The text is stored even though the view is
                    // set to GONE.
                    var vDescription: String =
                        videoModelUpdatedList[i].videoDescription!!.trim()
                            .toString()
                    if (vDescription.contains("\r\n")) {
                        vDescription = vDescription.replace("\r\n", " ")
                    }
                    viewHolder.tv_description.visibility = View.GONE
                    Log.d("TV DESCRIPTION", vDescription)
                    viewHolder.tv_description.text = vDescription

                } else {
                    viewHolder.tv_description.visibility = View.GONE
                }

            } else {
                viewHolder.tv_description.visibility = View.GONE
            }

            // video Duration
            viewHolder.tv_duration.text = videoModelUpdatedList[i].getduration_text()

            // video Thumbnail
            if (SharedPreferenceUtility.getThumbnail_orientation() == "PORTRAIT") {
                // PORTRAIT rows load the plain thumbnail with the category placeholder. Other
                // rows, below, load thumbnail_350_200 with the generic placeholder.
                val videoThumbnail = videoModelUpdatedList[i].thumbnail
                if (videoThumbnail != null && videoThumbnail.isNotEmpty()) {
                    // The placeholder shows while the image loads, and the error drawable shows if
                    // the load fails. override(400, 600) asks Glide for an image decoded at that
                    // size, and fitCenter scales it to fit inside the ImageView.
                    Glide.with(context)
                        .load(videoThumbnail)
                        .error(R.drawable.ic_placeholder_category)
                        .apply(
                            RequestOptions.placeholderOf(
                                R.drawable.ic_placeholder_category
                            )
                        )
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.fitCenterTransform())
                        .apply(RequestOptions().override(400, 600))
                        .into(viewHolder.iv_thumbnail)
                } else {
                    // With no URL, Glide is not called and the placeholder is set directly.
                    viewHolder.iv_thumbnail.setImageResource(
                        R.drawable.ic_placeholder_category
                    )
                }
            } else {
                val videoThumbnail = videoModelUpdatedList[i].thumbnail_350_200
                if (videoThumbnail != null && videoThumbnail.isNotEmpty()) {
                    Glide.with(context)
                        .load(videoThumbnail)
                        .error(R.drawable.ic_placeholder)
                        .apply(
                            RequestOptions.placeholderOf(
                                R.drawable.ic_placeholder
                            )
                        )
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.fitCenterTransform())
                        .apply(RequestOptions().override(400, 600))
                        .into(viewHolder.iv_thumbnail)
                } else {
                    viewHolder.iv_thumbnail.setImageResource(
                        R.drawable.ic_placeholder
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return videoModelUpdatedList.size
    }

    /**
     * An inner class, so it can read the adapter's width, context and row_index and call
     * notifyDataSetChanged.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rl_details_episode: LinearLayout = view.findViewById(R.id.rl_details_episode)
        var iv_thumbnail: ImageView = view.findViewById(R.id.iv_thumbnail)
        var free_video: ImageView = view.findViewById(R.id.free_video)
        var tv_show_title: TypefacedTextViewSemiBold =
            view.findViewById(R.id.tv_show_title)
        var tv_description: TypefacedTextViewRegular = view.findViewById(R.id.tv_description)
        var ll_main_layout: FrameLayout = view.findViewById(R.id.ll_main_layout)
        var cv_show_parent: RelativeLayout = view.findViewById(R.id.cv_show_parent)
        var ll_episode: LinearLayout = view.findViewById(R.id.ll_episode)
        var tv_duration: TypefacedTextViewSemiBold =
            view.findViewById(R.id.tv_duration)
        var lock_video: ImageView = view.findViewById(R.id.lock_icon)

        /**
         * Sizes are fixed here, once per holder, not on each bind.
         */
        init {
            // 30 pixels are taken off before sizing.
            var screenWidth = (width - 30)
            SharedPreferenceUtility.getScreenWidth()!!.toInt()
            if (SharedPreferenceUtility.getThumbnail_orientation() == "PORTRAIT") {
                // A seventh of the width is reserved before the rest is split into 4 columns on
                // tablets and 3 on phones. With width 1080 on a phone: screenWidth 1050, (1050 -
                // 150) / 3 = 300.
                val new_width =
                    if (AppUtils.isTablet(context)) {
                        (screenWidth - screenWidth / 7) / 4
                    } else {
                        (screenWidth - screenWidth / 7) / 3
                    }
                // The image box keeps a 2:3 ratio after a 15-pixel trim. For new_width 300: (300 -
                // 15) * 3 / 2 = 427, since integer division drops the fraction.
                val new_height = (new_width - 15) * 3 / 2
                Log.d("IMG", "width - $width")
                Log.d("IMG", "new_width - $new_width")
                Log.d("IMG", "new_height - $new_height")
                val relativeParams = LinearLayout.LayoutParams(
                    new_width,
                    new_height
                )
                val relativeLayoutParams = RelativeLayout.LayoutParams(
                    new_width,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                val layoutParams = FrameLayout.LayoutParams(
                    new_width,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                // The 20-pixel left margin spaces portrait cards. This branch never applies the
                // FrameLayout params built above.
                relativeLayoutParams.leftMargin = 20
                ll_main_layout.layoutParams = relativeParams
                cv_show_parent.layoutParams = relativeLayoutParams

            } else {
                Log.d("IMG", "width - $width")
                // This local width hides the adapter's width field, so the log line above still
                // prints the field's value.
                val width =
                    if (AppUtils.isTablet(context)) {
                        SharedPreferenceUtility.getScreenWidth()!! / 4

                    } else {
                        SharedPreferenceUtility.getScreenWidth()!! / 3
                    }
                // The thumbnail is kept at 16:9. On a phone with width 1080: 1080 / 3 = 360, and
                // 360 * 9 / 16 = 202.
                val height = width * 9 / 16
                val relativeParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    height
                )
                relativeParams.rightMargin = 5
                ll_episode.layoutParams = relativeParams

                val relativeParams2 = LinearLayout.LayoutParams(
                    width,
                    height
                )
                ll_main_layout.layoutParams = relativeParams2

            }

            // adapterPosition can be NO_POSITION (-1) while a layout is pending, and that value is
            // passed on as given. notifyDataSetChanged rebinds every row, not just the tapped one.
            itemView.setOnClickListener {
                row_index = adapterPosition
                thisItemClickListener.onShowEpisodeClicked(adapterPosition)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * This only stores the index. It does not redraw anything, so the caller must trigger a
     * refresh if one is needed.
     */
    fun setSelected(index: Int) {
        row_index = index
    }

    /**
     * Implemented by the screen that owns the adapter; it receives the position of the tapped row.
     */
    interface itemClickListener {
        fun onShowEpisodeClicked(adapterPosition: Int)
    }

    /**
     * Throws IndexOutOfBoundsException when position is outside the current list.
     */
    fun getItem(position: Int): ShowSeasonDetailsModel {
        return videoModelUpdatedList[position]
    }

}
