/*
 * Shows a bottom sheet listing the seasons of the show held in TemplateApplication.seasonList.
 * onCreateView reads that shared value and flattens every season group's videos into seasonVideos.
 * When single_video is "0", it also builds one display name per group and hands the names to
 * SeasonList_adapter. Tapping a row finds the first group whose season matches that row's name and
 * plays a fade transition on the host activity. The sheet's RecyclerView gets the adapter only
 * when that branch created it.
 */
package com.cytarel.faith.ui.showdetailscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.databinding.FragmentSeasonListingBinding
import com.cytarel.faith.models.ShowMetaDataModel
import com.cytarel.faith.models.ShowVideoDetailsModel
import com.cytarel.faith.ui.showdetailscreen.adapters.SeasonList_adapter

class SeasonListingFragments: BottomSheetDialogFragment() {
    private var bottomSheetClickListener: BottomSheetClickListener? = null
    lateinit var seasonList_adapter: SeasonList_adapter
    lateinit var binding: FragmentSeasonListingBinding
    var showList: ShowMetaDataModel? = null
    /**
     * Filled in onCreateView and never cleared, so a second onCreateView on the same instance
     * appends the same videos again.
     */
    val seasonVideos: MutableList<ShowVideoDetailsModel> = mutableListOf()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.season_list_bottom_sheet, container, false)
        binding = FragmentSeasonListingBinding.inflate(inflater, container, false)
        // Shared value set elsewhere; the rvSeason click handler writes this same object back
        // before navigating.
        showList = TemplateApplication.seasonList

        val recyclerView = view.findViewById<RecyclerView>(R.id.bottomSheetRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)

        // The !! operators throw NullPointerException when showList or its videos list is null, so
        // that shared value must be set before the sheet opens.
        if (showList?.videos?.size!! > 0) {
            for(i in 0 until showList?.videos?.size!!){
                seasonVideos.addAll(showList!!.videos!!.get(i).videos)
            }
            if (showList?.single_video.equals("0")) {
                if (showList?.videos!!.size > 0) {
                    val seasonNames = ArrayList<String>()
                    for (show in showList?.videos!!) {
                        // Row order follows group order, so a row's adapter position indexes
                        // seasonNames; for example, groups with seasons "A" and null give ["A",
                        // "Season 0"].
                        if (show?.season != null) {
                            seasonNames.add(show?.season!!)
                        } else {
                            seasonNames.add("Season 0")
                        }
                    }
                    binding.rvSeason.setOnClickListener {
                        TemplateApplication.seasonList = showList
                        Navigation.findNavController(
                            requireActivity(),
                            R.id.fragmentContainerView
                        )
                            .navigate(R.id.action_showDetailsFragment_to_loginFragment)
                    }
                    seasonList_adapter = SeasonList_adapter(requireActivity(),
                        object : SeasonList_adapter.ItemClickListener {
                            override fun onItemClicked(adapterPosition: Int) {
                                try {
                                    // Only the first season matching the clicked name is handled
                                    for (show in showList?.videos!!) {
                                        var seasonApi = if (show?.season != null) {
                                            show?.season
                                        } else {
                                            "0"
                                        }
                                        // The group's raw season string is compared with the row
                                        // name, and a null season compares as "0" here, not as its
                                        // listed "Season 0".
                                        if (seasonNames.get(adapterPosition) == seasonApi.toString()) {
                                            for(i in 0 until seasonVideos.size) {
                                                var seasonApi:String? = if (seasonVideos[i].season != null) {
                                                    seasonVideos[i].season
                                                } else {
                                                    "0"
                                                }
                                                if ("Season ${seasonApi}" == seasonNames.get(adapterPosition)){
                                                    if (seasonNames.indexOf(seasonNames.get(adapterPosition)) != -1){
                                                        val seasonIndex = seasonNames.indexOf(seasonNames.get(adapterPosition))
                                                    }
                                                }
                                            }
                                            // The fade transition runs once per matching click,
                                            // after the inner scan of seasonVideos finishes.
                                            requireActivity().overridePendingTransition(
                                                R.anim.fade_in,
                                                R.anim.fade_out
                                            )
                                            break
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Any exception in the lookup, such as a position outside
                                    // seasonNames, is printed to standard output, and the click
                                    // otherwise does nothing.
                                    System.out.println("exception catched showdetail seasons:" + e)
                                }
                            }
                        }, false, true, SharedPreferenceUtility.screenWidth!!
                    )
                    binding.rvSeason.isNestedScrollingEnabled = false
                    binding.rvSeason.layoutManager =
                        LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                    binding.rvSeason.adapter = seasonList_adapter

                    // Clearing before addAll leaves the adapter holding exactly seasonNames, in
                    // the same order the click handler indexes by adapterPosition.
                    seasonList_adapter.clearAll()
                    seasonList_adapter.addAll(seasonNames)
                    seasonList_adapter.notifyDataSetChanged()
                }

            }

            // When single_video is not "0", the adapter is never created, so the list stays
            // without an adapter.
            if (::seasonList_adapter.isInitialized) recyclerView.adapter = seasonList_adapter
        }

        return view
    }

    /**
     * Replaces any listener set earlier.
     */
    fun setBottomSheetClickListener(listener: BottomSheetClickListener) {
        bottomSheetClickListener = listener
    }

    /**
     * Callback type that receives a clicked item as a String.
     */
    interface BottomSheetClickListener {
        fun onItemClick(item: String)
    }
}
