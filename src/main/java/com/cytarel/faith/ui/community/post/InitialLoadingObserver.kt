/*
 * Collects the view model's initial-loading flow and hands each value to
 * LoadingIndicatorCollector, which toggles the loader and stops swipe refresh.
 */
package com.cytarel.faith.ui.community.post

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun InitialLoadingObserver(viewLifecycleScope: CoroutineScope, fragment: PostFeedFragment) {
    fragment.postFeedViewModel.isInitialLoading.collectLatest {
        LoadingIndicatorCollector(it,fragment)
    }
}
