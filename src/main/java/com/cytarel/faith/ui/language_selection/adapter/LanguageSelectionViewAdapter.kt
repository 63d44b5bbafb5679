/*
 * Shows Languages as square tiles in a RecyclerView and outlines the tile whose id matches
 * SharedPreferenceUtility.selected_language_id. Items live in an internal list changed through
 * add, addAll, remove, clear and clearAll, and each of these sends the matching notify call so the
 * view stays in step. Tile size comes from SharedPreferenceUtility.screenWidth, which must be set
 * before the first view holder is built. A tap passes the adapter position to itemClickListener,
 * which can read the model back through getItem.
 */
package com.cytarel.faith.ui.language_selection.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.customviews.TypefacedTextViewLight
import com.cytarel.faith.ui.language_selection.model.Languages

class LanguageSelectionViewAdapter(
    private val context: Context,
    private val itemClickListener: itemClickListenerForLanguage,
    private val isVertical: Boolean
) : RecyclerView.Adapter<LanguageSelectionViewAdapter.LanguageSquareAdapterViewHolder>() {
    private val languagelist = ArrayList<Languages>()
    private var selectedItemPosition = -1

    /**
     * Callback the host implements to learn which tile position was tapped.
     */
    interface itemClickListenerForLanguage {
        fun onLanguageItemClickedForSquareView(adapterPosition: Int)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LanguageSquareAdapterViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_language_square_view, null)
        return LanguageSquareAdapterViewHolder(view)
    }

    inner class LanguageSquareAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var sv_language: LinearLayout
        var tv_language_title: TypefacedTextViewBold
        var tv_language_title_local: TypefacedTextViewLight

        init {
            sv_language = itemView.findViewById(R.id.ll_language)
            tv_language_title = itemView.findViewById(R.id.tv_language_title)

            tv_language_title_local = itemView.findViewById(R.id.tv_language_title_local)
            // Throws if the screen width was never stored.
            val width: Int = SharedPreferenceUtility.screenWidth!!
            // three square tiles per row
            var LLWidth = ((width - 50) - 50)
            // Integer division: a width of 1080 gives 1080 - 100 = 980, then 980 / 3 = 326 pixels,
            // used for both width and height.
            LLWidth /= 3
            val params = LinearLayout.LayoutParams(
                LLWidth,
                LLWidth
            )
            // left, top and right margins only
            params.leftMargin = 15
            params.topMargin = 15
            params.rightMargin = 15

            sv_language.setLayoutParams(params)

            // adapterPosition can be RecyclerView.NO_POSITION (-1) while an update is pending, so
            // the listener may receive -1.
            itemView.setOnClickListener { v: View? ->
                itemClickListener.onLanguageItemClickedForSquareView(
                    adapterPosition
                )
            }
        }
    }

    override fun onBindViewHolder(
        languageSquareAdapterViewHolder: LanguageSquareAdapterViewHolder,
        position: Int
    ) {
        if (languagelist.size > 0) {
            languageSquareAdapterViewHolder.tv_language_title.text =
                languagelist[position].localName
            languageSquareAdapterViewHolder.tv_language_title_local.text =
                languagelist[position].languageName
            // Both branches set a background, so a recycled tile never keeps the previous item's
            // highlight.
            if (languagelist[position].languageId
                    == SharedPreferenceUtility.selected_language_id
            ) {
                languageSquareAdapterViewHolder.sv_language.setBackgroundResource(R.drawable.language_rectangle_transparent)
            } else{
                languageSquareAdapterViewHolder.sv_language.setBackgroundResource(R.drawable.language_solid_rectangle_semitransparent)
            }
        }
    }

    fun addAll(moveResults: List<Languages>) {
        for (result in moveResults) {
            add(result)
        }
    }

    fun add(r: Languages) {
        languagelist.add(r)
        // The new item is always at the last index.
        notifyItemInserted(languagelist.size - 1)
    }

    override fun getItemCount(): Int {
        return languagelist.size
    }

    fun getItem(position: Int): Languages {
        return languagelist[position]
    }

    fun clearAll() {
        languagelist.clear()
        // Redraws everything at once, whereas clear below removes items one by one with a removal
        // notification for each.
        notifyDataSetChanged()
    }

    fun clear() {
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun remove(model: Languages) {
        // indexOf uses data-class equality, so the first item with all fields equal is removed; an
        // absent item leaves the list untouched.
        val position = languagelist.indexOf(model)
        if (position > -1) {
            languagelist.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
