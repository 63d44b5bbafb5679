/*
 * Lists strings, such as season names, as tappable rows and passes the tapped string to
 * onItemClick. Each bind sets the row text, resets the click listener to the new string and sets
 * the text direction from the stored language code.
 */
package com.cytarel.faith.ui.showdetailscreen.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.util.AppUtils

class CustomSpinnerAdapter(
    private val items: List<String>,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<CustomSpinnerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.custom_spinner_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
        holder.tvSeasonItem.text = (items[position])
        AppUtils.updateLayoutDirectionForTextView(
            holder.tvSeasonItem,
            SharedPreferenceUtility.getLanguage_short_code()
        )
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvSeasonItem: TypefacedTextViewSemiBold = itemView.findViewById(R.id.tvSeasonItem)

        /**
         * Replacing the listener on every bind keeps the callback tied to the string now shown, so
         * a recycled row never reports the item it was first bound to.
         */
        fun bind(item: String) {
            itemView.setOnClickListener { onItemClick(item) }
        }
    }
}
