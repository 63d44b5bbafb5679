/*
 * Puts a tapped recent-search key into the explore search box; the position is ignored.
 */
package com.cytarel.faith.ui.explore

class SuggestedItemClick(private val exploreFragment: ExploreFragment) : ExploreRecentSearchesAdapter.suggestedShowItemClickListener {

    override fun onSuggestedItemClicked(adapterPosition: Int, searchKey: String?) {
        exploreFragment.et_explore!!.setText(searchKey)
    }

}
