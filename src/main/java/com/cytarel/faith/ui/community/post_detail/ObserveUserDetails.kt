/*
 * Suspends while collecting user details from the view model and handing each emission to
 * UserDetailsCollector.
 */
package com.cytarel.faith.ui.community.post_detail

internal suspend fun PostReplyFragment.observeUserDetails() {
    postReplyViewModel.userDetailsState.collect(UserDetailsCollector(this))
}
