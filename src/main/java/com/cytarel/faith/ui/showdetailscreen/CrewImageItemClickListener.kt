/*
 * Sends a tap on a crew image to the explore screen, putting the crew member's name under
 * "videotag" and the type "crew" in the navigation Bundle.
 */
package com.cytarel.faith.ui.showdetailscreen

import android.os.Bundle
import android.util.Log

import androidx.navigation.Navigation

import com.cytarel.faith.R
import com.cytarel.faith.models.CrewDetailsModel
import com.cytarel.faith.ui.showdetailscreen.adapters.Crew_Image_Adapter

class CrewImageItemClickListener(
    private val list: List<CrewDetailsModel>,
    private val fragment: ShowDetailsFragment
) : Crew_Image_Adapter.ItemClickListener {

    override fun onItemClicked(position: Int) {
        val bundle = Bundle()
        val crew_name = list[position].name
        Log.d("edited tag", fragment.tag.toString())
        bundle.putString("videotag", crew_name)
        // Only this "type" value separates crew taps from the cast listeners, which send the same
        // keys with "cast".
        bundle.putString("type", "crew")
        Navigation.findNavController(fragment.requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_showDetailsFragment_to_exploreFragment, bundle)
    }
}
