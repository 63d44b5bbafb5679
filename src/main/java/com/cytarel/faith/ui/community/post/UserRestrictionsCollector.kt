package com.cytarel.faith.ui.community.post

import android.view.View
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility

/**
 * Runs for each restrictions value. When blocked, the feed and its controls are hidden. Otherwise
 * the feed is restored and, unless returning, refetched.
 */
suspend fun UserRestrictionsCollector(restrictions: PostFeedViewModel.UserRestrictions,fragment: PostFeedFragment) {
    if (restrictions.isBlockedFromCommunity) {
        // Show blocked from community dialog
        fragment.binding.postFeedRecycler.visibility = View.GONE
        fragment.binding.sortingLayout.visibility = View.GONE
        fragment.binding.loadMoreButton.visibility = View.GONE
        fragment.binding.progressLoader.visibility = View.GONE
        fragment.hideEmptyState()
        fragment.showBlockedFromCommunityDialog()
    } else {
        // dismiss dialog when block is removed
        fragment.blockedDialog?.dismiss()
        // Nulled after dismissing so the next unblocked emission does not dismiss the same dialog
        // again.
        fragment.blockedDialog = null
        fragment.binding.postFeedRecycler.visibility = View.VISIBLE
        fragment.binding.sortingLayout.visibility = View.VISIBLE
        // create post button visibility based on if user is blocked from posting
        fragment.binding.rlToolbar.findViewById<View>(R.id.createPostButton).visibility =
            if (restrictions.isBlockedFromPosting) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // store whether user is blocked from commenting
        SharedPreferenceUtility.setIsBlockedFromCommenting(restrictions.isBlockedFromCommenting)
        // check if user has selected a channel before proceeding
        val channelId = fragment.arguments?.getString("channelId")
        fragment.isChannelSelected = !channelId.isNullOrEmpty()
        // check if user is returning to the fragment
        fragment.isReturningToFragment = fragment.postFeedViewModel.scrollPosition.value > 0
        // Sorting controls appear only on the home feed, never inside a channel.
        fragment.binding.sortButton.visibility = if (fragment.isChannelSelected) View.GONE else View.VISIBLE
        fragment.binding.sortedByText.visibility = if (fragment.isChannelSelected) View.GONE else View.VISIBLE
        // fetch post feed based on selected channel
        if (!channelId.isNullOrEmpty()) {
            // fetch post feed based on selected channel if not returning to the fragment
            if (!fragment.isReturningToFragment) {
                fragment.postFeedViewModel.fetchPostFeed(channelId, forceRefresh = true)
            }
            fragment.binding.selectedChannelName.text = SharedPreferenceUtility.getSelectedCommunityChannel().toString()
        } else {
            // fetch post feed based on home if not returning to the fragment
            SharedPreferenceUtility.setSelectedCommunityChannel(null)
            if (!fragment.isReturningToFragment) {
                fragment.postFeedViewModel.fetchPostFeed(null, forceRefresh = true)
            }
            fragment.binding.selectedChannelName.text = fragment.getString(R.string.home)
        }
    }
}
