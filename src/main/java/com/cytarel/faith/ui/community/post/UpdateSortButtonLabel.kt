/*
 * Maps each sort option to the sort button's text. The exhaustive when needs a label for every
 * option.
 */
package com.cytarel.faith.ui.community.post

internal fun PostFeedFragment.updateSortButtonLabel(option: PostFeedViewModel.SortOption) {
    binding.sortButton.text = when (option) {
        PostFeedViewModel.SortOption.LATEST -> "Latest Activity"
        PostFeedViewModel.SortOption.POPULAR -> "Popular"
    }
}
