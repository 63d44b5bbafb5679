/*
 * Forwards an episode tap from the season adapter to the fragment's onSeasonVideoClicked with the
 * same position.
 */
package com.cytarel.faith.ui.showdetailscreen

import com.cytarel.faith.ui.showdetailscreen.adapters.ShowSeasonAdapter

class ShowSeasonAdapterItemClickListener(
    private val fragment: ShowDetailsFragment
) : ShowSeasonAdapter.itemClickListener {

    override fun onShowEpisodeClicked(position: Int) {
        fragment.onSeasonVideoClicked(position)
    }
}
