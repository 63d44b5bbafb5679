/*
 * Supplies ViewPager2 with one SearchTabListFragment per category entry, so the page count always
 * equals the list size, and builds each page's fragment from that entry's fields.
 */
package com.cytarel.faith.ui.explore

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cytarel.faith.models.ShowSearchModel

class SearchViewPagerAdapter(
    activity: FragmentActivity,
    private val showListResponseModel: List<ShowSearchModel>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return showListResponseModel.size
    }

    override fun createFragment(position: Int): Fragment {
        // A missing categoryName, orientation or type becomes an empty string and missing shows
        // become an empty list, so the fragment never receives null.
        val tabName = showListResponseModel[position].categoryName ?: ""
        val orientation = showListResponseModel[position].thumbnail_orientation ?: ""
        val type = showListResponseModel[position].type ?: ""
        val showsList = showListResponseModel[position].shows ?: emptyList()
        return SearchTabListFragment.newInstance(orientation,type, tabName, showsList)
    }
}
