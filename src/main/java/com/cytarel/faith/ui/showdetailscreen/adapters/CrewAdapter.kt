/*
 * A RecyclerView adapter that shows crew entries, each with a name and a role, in either a
 * vertical or a horizontal row layout. The constructor used sets the click mode. The first
 * constructor sends taps to ItemClickListener with the adapter position. The second marks the
 * adapter as nested and reports the tapped position together with the parentPosition it was given.
 * In the horizontal home case, the view holder widens the row container from the width passed in,
 * and onBindViewHolder fills the title and role from the backing list. That list can be replaced
 * through updateList or changed item by item through add, remove and clear, each of which sends
 * its matching RecyclerView notification.
 */
package com.cytarel.faith.ui.showdetailscreen.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.TypefacedTextViewLight
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.CrewDetailsModel
import com.cytarel.faith.util.AppUtils

class CrewAdapter : RecyclerView.Adapter<CrewAdapter.MyViewHolder> {
    /**
     * Backing list for every position. updateList stores the caller's list reference itself, so
     * later add and remove calls change that same list object.
     */
    private var videoList: MutableList<CrewDetailsModel> = ArrayList<CrewDetailsModel>()
    private var itemClickListener: ItemClickListener? = null
    private var context: Context? = null
    private var isVertical = false
    private var isNested = false
    private var isHome = false
    /**
     * Width used by the view holder to size rows. It is read only when holders are created, so
     * changing it afterwards has no effect on rows that already exist.
     */
    private var width = 0

    constructor(
        context: Context,
        itemClickListener: ItemClickListener?,
        isVertical: Boolean,
        isHome: Boolean,
        width: Int
    ) {
        this.itemClickListener = itemClickListener
        this.context = context
        this.isVertical = isVertical
        // This flag decides which of the two listeners the row click handler calls.
        isNested = false
        this.isHome = isHome
        this.width = width
    }

    private var nestedItemClickListener: NestedItemClickListener? = null
    /**
     * Used only in nested mode, where it is passed back unchanged with every nested click.
     */
    private var parentPosition = 0

    constructor(
        context: Context,
        nestedItemClickListener: NestedItemClickListener?,
        parentPosition: Int,
        isVertical: Boolean,
        isHome: Boolean,
        width: Int
    ) {
        this.nestedItemClickListener = nestedItemClickListener
        this.context = context
        this.parentPosition = parentPosition
        this.isVertical = isVertical
        isNested = true
        this.isHome = isHome
        this.width = width
    }

    interface ItemClickListener {
        fun onItemClicked(adapterPosition: Int)
    }

    interface NestedItemClickListener {
        fun onNestedItemClicked(nestedPosition: Int, parentPosition: Int)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {

        var tv_show_title: TypefacedTextViewSemiBold
        var rl_main: ViewGroup
        var tv_show_role: TypefacedTextViewLight

        init {
            tv_show_title = itemView.findViewById(R.id.tv_show_title)
            rl_main =  itemView.findViewById(R.id.rl_main)
            tv_show_role = itemView.findViewById(R.id.tv_show_role)
            // The holder is an inner class so it can read the adapter's sizing flags. The
            // constructors set those flags before any holder can be created.
            if (!isVertical) {
                if (!isHome) {
                    RelativeLayout.LayoutParams(128, 165)
                } else {
                    // With width 720, width / 6 / 3 is 40, so new_width is 680 and new_height is
                    // (680 - 15) * 3 / 2 = 997 under integer division. Only new_width reaches
                    // rl_main below.
                    var new_width = width - width / 6 / 3
                    var new_height = (new_width - 15) * 3 / 2
                    Log.d("IMG", "width - $width")
                    Log.d("IMG", "new_width - $new_width")
                    Log.d("IMG", "new_height - $new_height")
                    RelativeLayout.LayoutParams(
                        new_width,
                        new_height
                    )
                    var layoutParams: RelativeLayout.LayoutParams =
                        RelativeLayout.LayoutParams(new_width, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    var rl_lp = FrameLayout.LayoutParams(new_width, FrameLayout.LayoutParams.WRAP_CONTENT)
                    layoutParams.leftMargin = 40
                    // Gives rl_main a FrameLayout width of new_width, while its height wraps its
                    // content.
                    rl_main.setLayoutParams(rl_lp)
                }
            } else {
                // With width 720, new_width is 288 and new_height is 288 * 4 / 7 = 164 after
                // truncation. These values are only logged here.
                var new_width: Int = (width / 2.5).toInt()
                var new_height = new_width * 4 / 7
                Log.d("IMG", "width - $width")
                Log.d("IMG", "new_width - $new_width")
                Log.d("IMG", "new_height - $new_height")
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    new_height
                )

                var layoutParams: RelativeLayout.LayoutParams =
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.leftMargin = 40
            }

            // adapterPosition is read when the tap happens, not when the holder is created, so the
            // reported position follows any inserts or removals made since binding.
            itemView.setOnClickListener(View.OnClickListener {
                if (!isNested) {
                    itemClickListener!!.onItemClicked(adapterPosition)
                } else {
                    nestedItemClickListener!!.onNestedItemClicked(adapterPosition, parentPosition)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): MyViewHolder {
        // The second parameter is the view type. The layout chosen depends only on isVertical.
        return if (isVertical) {

            val itemView: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_crew_vertical, parent, false)
            MyViewHolder(itemView)
        } else {
            val itemView: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_crew_horizontal, parent, false)
            MyViewHolder(itemView)
        }
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // The text direction is reapplied on every bind from the current language code, so a
        // recycled view follows the language in effect now.
        AppUtils.updateLayoutDirectionForTextView(
            holder.tv_show_title,
            SharedPreferenceUtility.language_short_code
        );
        AppUtils.updateLayoutDirectionForTextView(
            holder.tv_show_role,
            SharedPreferenceUtility.language_short_code
        );
        // A null or empty role clears the role view's text; its visibility stays as it was before
        // this bind.
        holder.tv_show_role.setText("")
        if (videoList.get(position).role != null) {

            if (videoList.get(position).role!!.length > 0) {
                holder.tv_show_role.setVisibility(View.VISIBLE)
                holder.tv_show_role.setText(videoList.get(position).role)
            }

        }

        // Unlike the role, the title is not cleared before this check. A null or empty name
        // therefore leaves whatever text the recycled view already showed.
        if (videoList.get(position).name != null) {

            if (videoList.get(position).name!!.length > 0) {
                holder.tv_show_title.setVisibility(View.VISIBLE);
                holder.tv_show_title.setText(videoList.get(position).name)
            }
        }



    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    fun updateList(list: MutableList<CrewDetailsModel>) {

        videoList = list;
        notifyDataSetChanged()
    }

    // to add the items at the end of the list
    fun addAll(moveResults: List<CrewDetailsModel?>) {
        for (result in moveResults) {
            // Null entries are skipped. Each non-null entry is inserted and notified one at a
            // time.
            result?.let { add(it) }
        }
    }

    // add one item to the adapter list
    fun add(r: CrewDetailsModel) {
        videoList.add(r)
        // The new item is always at the end, so its position is size - 1 after the add.
        notifyItemInserted(videoList.size - 1)
    }

    // this is used for to clear the item and reset the list
    fun clear() {
        // Removes the first item repeatedly, sending one removal notification per item. clearAll
        // empties the list with a single full refresh instead.
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun getItem(position: Int): CrewDetailsModel {
        return videoList[position]
    }

    // clear the item from the list
    fun remove(model: CrewDetailsModel) {
        // indexOf matches with equals and removes only the first match. A result of -1 means the
        // model is absent, and then nothing changes.
        val position: Int =videoList .indexOf(model)
        if (position > -1) {
            videoList.removeAt(position)
            notifyItemRemoved(position)
        }
    }


    fun clearAll() {
        videoList.clear()
        notifyDataSetChanged()
    }

    val isEmpty: Boolean
        get() = itemCount == 0
}
