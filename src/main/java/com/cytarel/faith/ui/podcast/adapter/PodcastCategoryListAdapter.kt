/*
 * Builds a vertical list of podcast categories, where each row shows a category title above a
 * nested RecyclerView of that category's shows, rendered by PodcastAdapter. Taps on nested items
 * come back through onNestedItemClicked with both the nested and the parent position. From there
 * the code opens show details, the login screen or the podcast player on the hosting
 * PodcastFragment. Every nested list shares one RecycledViewPool, so item views can be reused
 * across rows. The nested layout depends on how many categories there are.
 */
package com.cytarel.faith.ui.podcast.adapter

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.cytarel.faith.R
import com.cytarel.faith.adapters.ShowList_adapter
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.ItemDecorationAlbumColumns
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.PodcastCategoryModel
import com.cytarel.faith.models.PodcastModel
import com.cytarel.faith.ui.podcast.PodcastFragment

class PodcastCategoryListAdapter(
    private val categoriesHomeListVideoModelList: List<PodcastCategoryModel>?,
    private val context: Context, private var isHome: Boolean,
    private var width: Int, private val frg: PodcastFragment
) :
    RecyclerView.Adapter<PodcastCategoryListAdapter.ItemRowHolder>(), ShowList_adapter.nestedItemClickListener {
    /**
     * Created once per adapter and handed to the nested RecyclerView of every row, so show item
     * views scrolled out of one row can be reused by another row.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool

    init {
        recycledViewPool = RecyclerView.RecycledViewPool()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemRowHolder {
        val v: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_podcast_vertical_list, null)
        return ItemRowHolder(v)
    }

    override fun onBindViewHolder(holder: ItemRowHolder, position: Int) {
        // The list is read at the bound position for both the title and the shows, so position
        // must index the same list that getItemCount measured.
        val category_name: String? = categoriesHomeListVideoModelList!![position].category_name
        val mediaCoverModelArrayList: List<PodcastModel>? = categoriesHomeListVideoModelList[position].shows
        holder.tv_title.setText(category_name)
        // Holders are recycled, so decorations from an earlier bind are removed first; without
        // this loop each rebind would stack another decoration and widen the spacing.
        while (holder.rv_video_grid.itemDecorationCount > 0) holder.rv_video_grid.removeItemDecorationAt(0)
        // With several categories each row scrolls horizontally. A lone category instead fills a
        // two-column grid, for example 1 category gives the grid and 3 give horizontal rows.
        if (categoriesHomeListVideoModelList.size > 1) {
            holder.rv_video_grid.setLayoutManager(
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL, false
                )
            )
            holder.rv_video_grid.addItemDecoration(
                ItemDecorationAlbumColumns(7, 3)
            )
        } else {
            holder.rv_video_grid.setLayoutManager(GridLayoutManager(TemplateApplication.currentContext, 2))
            holder.rv_video_grid.addItemDecoration(
                ItemDecorationAlbumColumns(7, 2)
            )
        }
        // A nested adapter is built only when a screen width is stored in preferences; otherwise
        // adapter stays null and setAdapter below leaves the row without content.
        val adapter: PodcastAdapter? = SharedPreferenceUtility.getScreenWidth()?.let { screenWidth ->
            PodcastAdapter(
                context,
                object : PodcastAdapter.nestedItemClickListener {
                    // The row position captured at bind time is passed as parentPosition, which
                    // lets onNestedItemClicked find the category the tapped show belongs to.
                    override fun onNestedItemClicked(nestedPosition: Int, parentPosition: Int) {
                        this@PodcastCategoryListAdapter.onNestedItemClicked(nestedPosition, parentPosition)
                    }
                },  position, false, isHome, screenWidth
            )
        }
        // The shows list may be null, in which case the nested adapter is left empty after
        // clearAll.
        adapter?.clearAll()
        if (mediaCoverModelArrayList != null) adapter?.addAll(mediaCoverModelArrayList)
        // The snap helper aligns the first visible show to the start edge after a fling.
        val gravityPagerSnapHelper = GravitySnapHelper(Gravity.START)
        gravityPagerSnapHelper.attachToRecyclerView(holder.rv_video_grid)
        holder.rv_video_grid.setAdapter(adapter)
        holder.rv_video_grid.setRecycledViewPool(recycledViewPool)
        holder.ll_title.setOnClickListener {
            val arguments = Bundle()
            // Stores the category as "id;name", so id 12 and name Sermons give "12;Sermons". The
            // same string is also put in a Bundle under "key".
            SharedPreferenceUtility.setCategoryId(categoriesHomeListVideoModelList[position].category_id.toString() + ";" + categoriesHomeListVideoModelList[position].category_name)
            arguments.putString(
                "key",
                categoriesHomeListVideoModelList[position].category_id.toString() + ";" + categoriesHomeListVideoModelList[position].category_name
            )
        }
    }

    override fun getItemCount(): Int {
        // A null category list counts as zero rows, so onBindViewHolder is never called for it.
        return categoriesHomeListVideoModelList?.size ?: 0
    }

    /**
     * Derived from itemCount, so it is also true when the category list is null.
     */
    val isEmpty: Boolean
        get() = itemCount == 0

    /**
     * Only the type "SHOW" opens show details; every other type follows the guest and player path.
     */
    override fun onNestedItemClicked(nestedPosition: Int, parentPosition: Int) {
        if (categoriesHomeListVideoModelList!!.get(parentPosition).shows!![nestedPosition]
                .getType() == "SHOW"
        ) {
            // The free-video flag and the show id are written to preferences before the show
            // details fragment is loaded.
            SharedPreferenceUtility.setFreeVideo(false)
            SharedPreferenceUtility.setShowId(categoriesHomeListVideoModelList[parentPosition].shows?.get(
                nestedPosition
            )?.getShow_id())
            val bundle = Bundle()
            bundle.putString(
                "show_name",
                categoriesHomeListVideoModelList[parentPosition].shows!![nestedPosition].getName()
            )
            // The show id string is parsed as a decimal Int, and parseInt throws
            // NumberFormatException when it is not numeric.
            bundle.putInt(
                "showId", Integer.parseInt(
                    categoriesHomeListVideoModelList[parentPosition].shows!![
                        nestedPosition
                    ].getShow_id()
                )
            )
            frg.loadShowDetailsFragment(bundle)
        } else {
            // The comparison with true treats a null guest flag as not a guest. A guest is only
            // sent to login when registration is mandatory; otherwise the podcast plays.
            if (SharedPreferenceUtility.getGuest() == true &&
                SharedPreferenceUtility.isRegistration_mandatory_flag() == true) {
                // The login fragment receives "Home" as its PageContext.
                val bundle = Bundle()
                bundle.putString(
                    "PageContext", "Home"
                )
                frg.loadLiginFragment(bundle)
            } else {
                // Both player branches send the same show_name, podcast_id, Url and description
                // keys. They differ only in the "Image" value, which is the full logo for the
                // PORTRAIT orientation and the logo thumbnail for any other orientation.
                if (SharedPreferenceUtility.getThumbnail_orientation()
                        .equals("PORTRAIT")
                ) {
                    val bundle = Bundle()
                    bundle.putString(
                        "show_name",
                        categoriesHomeListVideoModelList[parentPosition].shows!![nestedPosition].getName()
                    )
                    bundle.putString(
                        "podcast_id", java.lang.String.valueOf(
                            categoriesHomeListVideoModelList[parentPosition].shows!![
                                nestedPosition
                            ].getPodcast_id()
                        )
                    )
                    bundle.putString(
                        "Url", categoriesHomeListVideoModelList[parentPosition].shows!![
                            nestedPosition
                        ].getUrl()
                    )
                    bundle.putString(
                        "Image", categoriesHomeListVideoModelList[parentPosition].shows!![
                            nestedPosition
                        ].getLogo()
                    )
                    bundle.putString(
                        "description", categoriesHomeListVideoModelList[parentPosition].shows!![
                            nestedPosition
                        ].getDescription()
                    )
                    frg.loadPodcastPlayerFragment(bundle)
                } else {
                    val bundle = Bundle()
                    bundle.putString(
                        "show_name",
                        categoriesHomeListVideoModelList[parentPosition].shows!![nestedPosition].getName()
                    )
                    bundle.putString(
                        "podcast_id", java.lang.String.valueOf(
                            categoriesHomeListVideoModelList[parentPosition].shows!![
                                nestedPosition
                            ].getPodcast_id()
                        )
                    )
                    bundle.putString(
                        "Url", categoriesHomeListVideoModelList[parentPosition].shows!![
                            nestedPosition
                        ].getUrl()
                    )
                    bundle.putString(
                        "Image", categoriesHomeListVideoModelList[parentPosition].shows!![
                            nestedPosition
                        ].getLogo_thumb()
                    )
                    bundle.putString(
                        "description", categoriesHomeListVideoModelList[parentPosition].shows!![
                            nestedPosition
                        ].getDescription()
                    )
                    frg.loadPodcastPlayerFragment(bundle)
                }
            }
        }
    }

    /**
     * Looks up the title container, title text and nested list once per inflated row, so
     * onBindViewHolder can reuse them on every rebind.
     */
    inner class ItemRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ll_title: LinearLayout
        var tv_title: TypefacedTextViewSemiBold
        var rv_video_grid: RecyclerView

        init {
            ll_title = itemView.findViewById(R.id.ll_title)
            tv_title = itemView.findViewById(R.id.tv_title)
            rv_video_grid = itemView.findViewById(R.id.rv_video_grid)
        }
    }
}
