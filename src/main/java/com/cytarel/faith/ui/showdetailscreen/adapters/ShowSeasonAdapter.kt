/*
 * Shows a season's episodes as a RecyclerView grid or row of thumbnail cells, built from a list of
 * ShowVideoDetailsModel. Each ViewHolder sizes its cell once, when created, from the stored screen
 * width and the thumbnail orientation preference. onBindViewHolder then fills the title, lock
 * icon, description and duration, and loads the image with Glide for whichever orientation is set
 * at bind time. A tap records the position in row_index, passes it to the itemClickListener and
 * rebinds every row. Both the adapter and its holders read the same SharedPreferenceUtility and
 * TemplateApplication values.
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

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.ShowVideoDetailsModel
import com.cytarel.faith.util.AppUtils

/**
 * The list is a public var, so callers may swap it, but nothing here calls a notify method when
 * they do. getItemCount and every bind read it directly.
 */
class ShowSeasonAdapter(
    private val context: Context,
    private val thisItemClickListener: itemClickListener,
    var videoModelUpdatedList: List<ShowVideoDetailsModel>
) : RecyclerView.Adapter<ShowSeasonAdapter.ViewHolder>() {
    /**
     * Last clicked or selected position, starting at 0. It is written by the click handler and by
     * setSelected.
     */
    var row_index = 0

    private var width = 0

    /**
     * screenWidth must be stored before this adapter is built, because the !! throws a
     * NullPointerException when it is null. Every ViewHolder created afterwards sizes itself from
     * this copied value.
     */
    init {
        width = SharedPreferenceUtility.screenWidth!!
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.item_season, viewGroup, false)
        return ViewHolder(v)
    }

    /**
     * The size check keeps an empty list from throwing on index access, although RecyclerView does
     * not normally bind when getItemCount is 0.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (videoModelUpdatedList.size != 0) {
            // The match is case-sensitive, so "portrait" or any other value takes the horizontal
            // and landscape paths.
            if (SharedPreferenceUtility.thumbnail_orientation.equals(
                    "PORTRAIT", ignoreCase = false
                )
            ) {
                holder.ll_episode.orientation = LinearLayout.VERTICAL
            } else {
                holder.ll_episode.orientation = LinearLayout.HORIZONTAL
            }

            Log.d(
                "TV TITTLE",
                videoModelUpdatedList[position].videoTitle.toString()
            )
            // The title is shown only when it is non-empty and the "hide titles" rule does not
            // apply. For example, hide_titles_under_movies "true" in LANDSCAPE still shows it,
            // because both conditions must hold to hide it.
            if (videoModelUpdatedList[position].videoTitle != null) {
                if (videoModelUpdatedList[position].videoTitle.isNotEmpty()) {
                    // hide_titles_under_movies is compared with the string "true", not parsed as a
                    // boolean.
                    if (SharedPreferenceUtility
                            .hide_titles_under_movies == "true" && SharedPreferenceUtility.thumbnail_orientation.equals(
                            "PORTRAIT", ignoreCase = false
                        )
                    ) {
                        holder.tv_show_title.visibility = View.GONE
                    } else {
                        holder.tv_show_title.text = videoModelUpdatedList[position].videoTitle
                        holder.tv_show_title.visibility = View.VISIBLE
                    }
                } else {
                    holder.tv_show_title.visibility = View.GONE
                }
            } else {
                holder.tv_show_title.visibility = View.GONE
            }
            if (videoModelUpdatedList[position].is_free_video != null) {
                if (videoModelUpdatedList[position].is_free_video) {
                    holder.free_video.visibility = View.GONE
                } else {
                    holder.free_video.visibility = View.GONE
                }
            } else {
                holder.free_video.visibility = View.GONE
            }
            // A locked episode always shows the icon, and its image depends on
            // TemplateApplication.sub_id. If that collection has any entry the icon is
            // icon_unlock, otherwise icon_lock. Unlocked or null-flag episodes hide the icon.
            if (videoModelUpdatedList[position].is_locked != null) {
                if (videoModelUpdatedList[position].is_locked) {
                    holder.lock_video.visibility = View.VISIBLE
                    if (TemplateApplication.sub_id.size > 0) {
                        holder.lock_video.setImageResource(R.drawable.icon_unlock)
                    } else {
                        holder.lock_video.setImageResource(R.drawable.icon_lock)
                    }
                } else {
                    holder.lock_video.visibility = View.GONE
                }
            } else {
                holder.lock_video.visibility = View.GONE
            }
            if (videoModelUpdatedList[position].videoDescription != null) {
                if (videoModelUpdatedList[position].videoDescription.length != 0) {
                    Log.d(
                        "TV DESCRIPTION",
                        videoModelUpdatedList[position].videoDescription.toString()
                    )
                    // Trims the text and turns Windows line breaks into spaces so it reads as one
                    // line. For example, " Part one\r\nPart two " becomes "Part one Part two".
                    var description = videoModelUpdatedList[position].videoDescription.trim()
                    if (description.contains("\r\n")) {
                        description = description.replace("\r\n", " ")
                    }
                    holder.tv_description.setVisibility(View.GONE)
                    Log.d("TV DESCRIPTION", description.toString())
                    holder.tv_description.text = description
                } else {
                    holder.tv_description.setVisibility(View.GONE)
                }
            } else {
                holder.tv_description.setVisibility(View.GONE)
            }
            // The duration text comes from the model's own formatter and is set on every bind,
            // with no null or empty branch.
            holder.tv_duration.text = videoModelUpdatedList[position].getduration_text()

            // The orientation is read again here at bind time. A holder's cell size, however, was
            // fixed when the holder was created.
            if (SharedPreferenceUtility.thumbnail_orientation.equals(
                    "PORTRAIT", ignoreCase = false
                )
            ) {
                val portraitImage = videoModelUpdatedList[position].thumbnail
                // Portrait cells load the plain thumbnail field, decoded to at most 600x450 and
                // fit inside the view. If the load fails, Glide falls back to the category
                // placeholder drawable.
                Glide.with(context)
                    .load(portraitImage)
                    .error(Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.ic_placeholder_category)))
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.ic_placeholder_category)
                            .diskCacheStrategy(
                                DiskCacheStrategy.AUTOMATIC
                            )
                            .fitCenter()
                            .override(600, 450)
                    )
                    .into(holder.iv_thumbnail)
                Log.e(
                    "PORTRAIT EPISODE IMAGE SEASON",
                    "" + videoModelUpdatedList[position].thumbnail
                )
            } else {
                // Landscape cells use the thumbnail_350_200 field with the general placeholder and
                // an 800x450 decode size.
                val thumbnail_main = videoModelUpdatedList[position].thumbnail_350_200.toString()
                Glide.with(context)
                    .load(thumbnail_main)
                    .error(Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.ic_placeholder)))
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.ic_placeholder)
                            .diskCacheStrategy(
                                DiskCacheStrategy.AUTOMATIC
                            )
                            .fitCenter()
                            .override(800, 450)
                    )
                    .into(holder.iv_thumbnail)
                Log.e("EPISODE IMAGE ", "" + videoModelUpdatedList[position].thumbnail_350_200)
            }
        }
    }

    override fun getItemCount(): Int {
        return videoModelUpdatedList.size
    }

    /**
     * An inner class, so its init block can read the adapter's width, context, row_index and
     * listener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rl_details_episode: LinearLayout
        var iv_thumbnail: ImageView
        var free_video: ImageView
        var tv_show_title: TypefacedTextViewSemiBold
        var tv_description: TypefacedTextViewRegular
        var ll_main_layout: FrameLayout
        var cv_show_parent: RelativeLayout
        var ll_episode: LinearLayout
        var tv_duration: TypefacedTextViewSemiBold
        var lock_video: ImageView

        init {
            rl_details_episode = itemView.findViewById<View>(R.id.rl_details_episode) as LinearLayout
            iv_thumbnail = itemView.findViewById<View>(R.id.iv_thumbnail) as ImageView
            free_video = itemView.findViewById<View>(R.id.free_video) as ImageView
            tv_show_title = itemView.findViewById<View>(R.id.tv_show_title) as TypefacedTextViewSemiBold
            tv_description = itemView.findViewById<View>(R.id.tv_description) as TypefacedTextViewRegular
            ll_main_layout = itemView.findViewById<View>(R.id.ll_main_layout) as FrameLayout
            cv_show_parent = itemView.findViewById<View>(R.id.cv_show_parent) as RelativeLayout
            ll_episode = itemView.findViewById<View>(R.id.ll_episode) as LinearLayout
            tv_duration = itemView.findViewById<View>(R.id.tv_duration) as TypefacedTextViewSemiBold
            lock_video = itemView.findViewById<View>(R.id.lock_icon) as ImageView
            // Size the thumbnail cell from the screen width: 4 per row on tablets, 3 otherwise
            val new_width_for_parent = width - 30
            // Portrait cell example: width 1080 gives 1050 usable; a phone gets 1050 / 3 = 350
            // wide and 350 * 3 / 2 = 525 high, a 2:3 poster shape.
            var new_width = 0
            val new_height: Int
            if (SharedPreferenceUtility.screenWidth!! == 720) {
            }
            if (SharedPreferenceUtility.thumbnail_orientation.equals(
                    "PORTRAIT", ignoreCase = false
                )
            ) {
                new_width =
                    if (AppUtils.isTablet(context)) new_width_for_parent / 4 else new_width_for_parent / 3
                new_height = new_width * 3 / 2
                Log.d("IMG", "width - $width")
                Log.d("IMG", "new_width - $new_width")
                Log.d("IMG", "new_height - $new_height")
                val image_parms_portrait = LinearLayout.LayoutParams(new_width, new_height)
                val parent_parms_portrait = RelativeLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
                val main_layout_parms_portrait = FrameLayout.LayoutParams(new_width, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The 20px left margin spaces the portrait cards apart.
                parent_parms_portrait.setMargins(20, 0, 0, 0)
                ll_main_layout.setLayoutParams(image_parms_portrait)
                cv_show_parent.setLayoutParams(parent_parms_portrait)
            } else {
                Log.d("IMG", "width - $width")
                // Landscape ignores the 30px deduction and divides the full stored screen width
                // instead. For example, 1080 / 3 = 360 wide and 360 * 9 / 16 = 202 high after
                // integer division, giving a 16:9 frame.
                new_width =
                    if (AppUtils.isTablet(context)) SharedPreferenceUtility.screenWidth!! / 4 else SharedPreferenceUtility.screenWidth!! / 3
                new_height = new_width * 9 / 16
                val image_parms = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, new_height)
                // The 5px right margin separates neighbouring landscape cells.
                image_parms.setMargins(0, 0, 5, 0)
                val main_layout_parms = LinearLayout.LayoutParams(new_width, new_height)
                ll_episode.setLayoutParams(image_parms)
                ll_main_layout.setLayoutParams(main_layout_parms)
            }
            // adapterPosition is RecyclerView.NO_POSITION (-1) if the holder has been detached
            // from its position. The listener therefore receives whatever value is current at tap
            // time. notifyDataSetChanged afterwards rebinds all rows, not just the tapped one.
            itemView.setOnClickListener { v ->
                row_index = adapterPosition
                thisItemClickListener.onShowEpisodeClicked(adapterPosition)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Implemented by the screen that hosts this adapter, which receives the tapped position.
     */
    interface itemClickListener {
        fun onShowEpisodeClicked(adapterPosition: Int)
    }

    /**
     * Only stores the index. Unlike a tap, it does not request a rebind, so callers must trigger a
     * redraw themselves if needed.
     */
    fun setSelected(index: Int) {
        row_index = index
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    fun getItem(position: Int): ShowVideoDetailsModel {
        return videoModelUpdatedList[position]
    }
}
