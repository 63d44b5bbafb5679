/*
 * Packs the three load-more flags into a Triple, in the order LoadMoreVisibilityUpdater
 * destructures them.
 */
package com.cytarel.faith.ui.community.post

suspend fun LoadMoreStateCombiner(
    isPaginating: Boolean,
    isLoadMoreClicked: Boolean,
    hasMore: Boolean,
): Triple<Boolean, Boolean, Boolean> {
    return Triple(isPaginating, isLoadMoreClicked, hasMore)
}
