/*
 * Timer task that posts to the handler, so showing progress, setting the query and starting the
 * filtered search for searchText run on the handler's thread.
 */
package com.cytarel.faith.ui.explore_filter

import android.os.Handler

import java.util.TimerTask

class SearchTextTimerTask(
    private val handler: Handler,
    private val fragment: ExploreFragment,
    private val searchText: String
) : TimerTask() {
    override fun run() {
        handler.post {
            fragment.showProgressBar()
            fragment.viewModel.setSearchQuery(searchText)
            fragment.loadShowSearchResultWithFilters(searchText)
        }
    }
}
