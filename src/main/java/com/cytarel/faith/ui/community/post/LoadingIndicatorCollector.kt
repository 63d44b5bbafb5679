package com.cytarel.faith.ui.community.post

import android.view.View

suspend fun LoadingIndicatorCollector(isInitialLoading:Boolean, fragment: PostFeedFragment) {
    fragment.binding.progressLoader.visibility = if (isInitialLoading) View.VISIBLE else View.GONE // show loader while initial loading
    // stop the swipe to refresh indicator once initial loading is over
    if (!isInitialLoading) {
        fragment.binding.swipeRefreshLayout.isRefreshing = false
    }
}
