/*
 * Turns each ShowSearchModel into one ViewPager2 page, where the page is a SearchTabListFragment
 * built from that model's orientation, type, category name and shows. FragmentStateAdapter creates
 * the pages on demand and can destroy and recreate them.
 */
package com.cytarel.faith.ui.explore_filter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cytarel.faith.models.ShowSearchModel

class SearchViewPagerAdapter(
    activity: FragmentActivity, // Hosting activity
    private val showListResponseModel: List<ShowSearchModel>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return showListResponseModel?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        // Missing fields become empty strings or an empty list, so newInstance never receives
        // null.
        val listResponseModel = showListResponseModel?.get(position)
        return SearchTabListFragment.newInstance(
            listResponseModel?.thumbnail_orientation ?: "",
            listResponseModel?.type ?: "",
            listResponseModel?.categoryName ?:  "",
            listResponseModel?.shows ?: emptyList()
        )
    }
}
