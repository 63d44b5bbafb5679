/*
 * Copies a tapped recent keyword into the explore field and the view model query, sending null as
 * an empty string.
 */
package com.cytarel.faith.ui.explore_filter

class SearchSuggestionClickListener(
    private val fragment: ExploreFragment
) : ExploreRecentSearchesAdapter.suggestedShowItemClickListener {
    override fun onSuggestedItemClicked(adapterPosition: Int, searchKey: String?) {
        fragment.et_explore?.setText(searchKey)
        fragment.viewModel.setSearchQuery(searchKey ?: "")
    }
}
