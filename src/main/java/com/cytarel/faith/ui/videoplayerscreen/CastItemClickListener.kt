/*
 * Reacts to a tap on a cast entry by sending the cast member's name, with type "cast", to the
 * explore screen through the activity's navigation controller.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.os.Bundle
import android.util.Log
import androidx.navigation.Navigation
import com.cytarel.faith.R
import com.cytarel.faith.models.CastDetailsModel
import com.cytarel.faith.ui.showdetailscreen.adapters.CastCrewAdapter

/**
 * A cast member under the video opens the explore screen on that name.
 */
class CastItemClickListener(
    private val list: List<CastDetailsModel>?,
    private val fragment: VideoPlayerFragment
) : CastCrewAdapter.ItemClickListener {

    override fun onItemClicked(position: Int) {
        val bundle = Bundle()
        // A null list or a position outside it returns before any navigation, so a tap on a stale
        // row does nothing.
        val castName = list?.getOrNull(position)?.name ?: return
        Log.d("edited tag", castName)
        bundle.putString("videotag", castName)
        bundle.putString("type", "cast")
        Navigation.findNavController(fragment.requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_videoPlayerFragment_to_exploreFragment, bundle)
    }
}
