/*
 * Handles a pick from the list shown in a bottom sheet. The chosen label is written into the
 * spinner text, and its position in theme selects the matching entry of showDetails.videos. That
 * entry's videos go into a new season adapter, which is set on the fragment's season list. Because
 * only position links the two lists, theme must be in the same order as videos. The sheet closes
 * after every pick, whether or not a label matched.
 */
package com.cytarel.faith.ui.showdetailscreen

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.models.ShowMetaDataModel
import com.cytarel.faith.ui.showdetailscreen.adapters.ShowSeasonAdapter

class ThemeSelectionListener(
    private val customSpinner: TextView,
    private val theme: List<String>,
    private val showDetailsFragment: ShowDetailsFragment,
    private val showDetails: ShowMetaDataModel,
    private val bottomSheetDialog: BottomSheetDialog
) : (String) -> Unit {
    override fun invoke(item: String) {
        customSpinner.text = item
        for (i in theme.indices) {
            // The loop never breaks, so every equal label is handled; with a repeated label, the
            // last match decides the adapter.
            if (theme[i].equals(item)) {
                showDetailsFragment.showSeasonAdapter = ShowSeasonAdapter(
                    showDetailsFragment.requireActivity(), ShowSeasonItemClickListener(showDetailsFragment), showDetails.videos!!.get(i).videos)
                showDetailsFragment.binding.rvSeasonList.isNestedScrollingEnabled = false
                // The match is case-sensitive: "PORTRAIT" gives a horizontal row, while "portrait"
                // or any other value gives a vertical list.
                if (SharedPreferenceUtility.thumbnail_orientation.equals(
                        "PORTRAIT",
                        ignoreCase = false
                    )
                ) {
                    showDetailsFragment.binding.rvSeasonList.layoutManager =
                        LinearLayoutManager(
                            showDetailsFragment.requireActivity(),
                            RecyclerView.HORIZONTAL,
                            false
                        )
                } else {
                    showDetailsFragment.binding.rvSeasonList.layoutManager = LinearLayoutManager(
                        showDetailsFragment.requireActivity(), RecyclerView.VERTICAL, false
                    )
                }
                showDetailsFragment.binding.rvSeasonList.adapter = showDetailsFragment.showSeasonAdapter
                showDetailsFragment.showSeasonAdapter!!.notifyDataSetChanged()
            }
        }
        bottomSheetDialog.dismiss()
    }
}
