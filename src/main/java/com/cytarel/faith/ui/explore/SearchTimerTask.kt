/*
 * Timer callback that searches shows for whatever is currently typed in the explore box.
 */
package com.cytarel.faith.ui.explore

import android.os.Handler
import java.util.TimerTask

class SearchTimerTask(private val handler:Handler, private val exploreFragment: ExploreFragment) : TimerTask() {
    override fun run() {
        // TimerTask runs off the UI thread, so the view work is posted to the handler.
        handler.post{
            exploreFragment.showProgressBar()
            // Throws if et_explore is null when the task fires.
            exploreFragment.loadShowSearchResult(exploreFragment.et_explore!!.text.toString())
        }
    }
}
