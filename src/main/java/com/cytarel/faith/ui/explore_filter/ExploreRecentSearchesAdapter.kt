/*
 * Shows recent search keywords as a list and reports taps through a listener. Each row is inflated
 * from item_recent_search and bound to the keyword at its position. A tap on a row sends the
 * holder's adapter position and that keyword back to the listener.
 */
package com.cytarel.faith.ui.explore_filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cytarel.faith.R
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.roomController.RoomShowSearchModel

class ExploreRecentSearchesAdapter(
    private val context: Context,
    private val keywordList: List<RoomShowSearchModel>,
    suggestedShowItemClickListener: suggestedShowItemClickListener
) : RecyclerView.Adapter<ExploreRecentSearchesAdapter.MyViewHolder>() {
    /**
     * Nullable copy of the listener, which the click handler checks before each call.
     */
    private var suggestedShowItemClick: suggestedShowItemClickListener? = suggestedShowItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_recent_search, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tv_keyword.text = keywordList[position].searchKeyword
    }

    override fun getItemCount(): Int {
        return keywordList.size
    }

    /**
     * True when keywordList holds no entries, since itemCount returns its size.
     */
    val isEmpty: Boolean
        get() = itemCount == 0

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_keyword: TypefacedTextViewRegular

        init {
            // The click listener is set once per holder, so it reads adapterPosition at tap time
            // instead of keeping the position from binding.
            tv_keyword = itemView.findViewById(R.id.tv_recent_search)
            itemView.setOnClickListener {
                if (suggestedShowItemClick != null) suggestedShowItemClick!!.onSuggestedItemClicked(adapterPosition, keywordList[adapterPosition].searchKeyword)
            }
        }
    }

    interface suggestedShowItemClickListener {
        fun onSuggestedItemClicked(adapterPosition: Int, searchKey: String?)
    }
}
