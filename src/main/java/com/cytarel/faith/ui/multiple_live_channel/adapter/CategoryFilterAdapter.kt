/*
 * Lists categories as tappable chips, highlights the one matching selectedText, and reports taps
 * through the onItemClick lambda. selectedText and itemList are fixed when the adapter is built,
 * so the highlight can only change by building a new adapter.
 */
package com.cytarel.faith.ui.multiple_live_channel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cytarel.faith.R
import com.cytarel.faith.models.category

import java.util.ArrayList

class CategoryFilterAdapter(private val selectedText:String,private val context: Context,
    private val itemList: ArrayList<category>,
    private val onItemClick: (item: category, pos: Int) -> Unit
) :
    RecyclerView.Adapter<CategoryFilterAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemTextView: TextView = itemView.findViewById(R.id.itemTextView)
        val parent_cardview: CardView = itemView.findViewById(R.id.parent_cardview)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.category_filter_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemList[position]
        holder.itemTextView.text = item.categoryName
        // A row is highlighted when its name equals selectedText. When selectedText is the literal
        // "Categories", the first row is also highlighted, and repeated names can highlight more
        // than one row.
        if (selectedText==item.categoryName || (selectedText=="Categories" && position==0)){
            holder.itemTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.parent_cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.darkBlue))

        }else{
            // Both branches set both colors, so a recycled holder never keeps an earlier row's
            // highlight.
            holder.itemTextView.setTextColor(ContextCompat.getColor(context, R.color.lightGreyTextColor))
            holder.parent_cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorBGBlack))
        }
        // The lambda captures the item and position at bind time and replaces the holder's earlier
        // listener.
        holder.itemView.setOnClickListener { onItemClick(item,position) }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
