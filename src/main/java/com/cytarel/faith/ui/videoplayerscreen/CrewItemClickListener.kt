/*
 * Reacts to a tap on a crew entry by sending the crew member's name, with type "crew", to the
 * explore screen through the activity's navigation controller.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.os.Bundle
import android.util.Log
import androidx.navigation.Navigation
import com.cytarel.faith.R
import com.cytarel.faith.models.CrewDetailsModel
import com.cytarel.faith.ui.showdetailscreen.adapters.CrewAdapter

/**
 * A crew member under the video opens the explore screen on that name.
 */
class CrewItemClickListener(
    private val list: List<CrewDetailsModel>?,
    private val fragment: VideoPlayerFragment
) : CrewAdapter.ItemClickListener {

    override fun onItemClicked(position: Int) {
        val bundle = Bundle()
        // A null list or a position outside it returns before any navigation, so a tap on a stale
        // row does nothing.
        val crewName = list?.getOrNull(position)?.name ?: return
        Log.d("edited tag", crewName)
        bundle.putString("videotag", crewName)
        bundle.putString("type", "crew")
        Navigation.findNavController(fragment.requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_videoPlayerFragment_to_exploreFragment, bundle)
    }
}
