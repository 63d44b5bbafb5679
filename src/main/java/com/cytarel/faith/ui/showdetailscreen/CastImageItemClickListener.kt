/*
 * Turns a tap on a cast image into navigation from the show details screen to the explore screen.
 * The tapped cast member's name and the type "cast" go in a Bundle.
 */
package com.cytarel.faith.ui.showdetailscreen

import android.os.Bundle
import android.util.Log

import androidx.navigation.Navigation

import com.cytarel.faith.R
import com.cytarel.faith.models.CastDetailsModel
import com.cytarel.faith.ui.showdetailscreen.adapters.Cast_Image_Adapter

class CastImageItemClickListener(
    private val list: List<CastDetailsModel>,
    private val fragment: ShowDetailsFragment
) : Cast_Image_Adapter.ItemClickListener {

    override fun onItemClicked(position: Int) {
        val bundle = Bundle()
        // position indexes list directly, so it must match the adapter's item order; an
        // out-of-range position throws.
        val cast_Name = list[position].name
        Log.d("edited tag", fragment.tag.toString())
        bundle.putString("videotag", cast_Name)
        bundle.putString("type", "cast")
        Navigation.findNavController(fragment.requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_showDetailsFragment_to_exploreFragment, bundle)
    }
}
