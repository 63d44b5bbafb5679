/*
 * Shows saved recent search keywords as rows, each bound to the searchKeyword of its
 * RoomShowSearchModel, and passes taps back to a suggestedShowItemClickListener. The click handler
 * reads keywordList by adapter position at tap time, so the list passed in must stay in step with
 * what the adapter has been told. The adapter never changes the list itself.
 */
package com.cytarel.faith.ui.explore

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
) :
    RecyclerView.Adapter<ExploreRecentSearchesAdapter.MyViewHolder>() {
    private var suggestedShowItemClick: suggestedShowItemClickListener? = suggestedShowItemClickListener

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_keyword: TypefacedTextViewRegular
        init {
            tv_keyword = itemView.findViewById(R.id.tv_recent_search)

            itemView.setOnClickListener { v: View? ->
                val position = adapterPosition
                // adapterPosition is NO_POSITION while a row is being removed or is not yet laid
                // out. Skipping that case keeps keywordList[position] from being read with -1.
                if (suggestedShowItemClick!=null && position != RecyclerView.NO_POSITION){
                    suggestedShowItemClick!!.onSuggestedItemClicked(
                        position,
                        keywordList[position].searchKeyword
                    )
                }

            }

        }
    }

    interface suggestedShowItemClickListener {
        fun onSuggestedItemClicked(adapterPosition: Int, searchKey: String?)
    }

    /**
     * True when keywordList has no entries, since itemCount is its size.
     */
    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_recent_search, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.tv_keyword.text = keywordList[position].searchKeyword

    }

    override fun getItemCount(): Int {
        return keywordList.size
    }

}
