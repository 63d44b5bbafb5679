/*
 * Applies the channel home response to the fragment: an empty list shows a no-results error, and
 * otherwise the cast flag and button follow the entries and the list goes to checkPremium.
 */
package com.cytarel.faith.ui.live

import android.view.View
import com.cytarel.faith.R
import com.cytarel.faith.models.ASTVHomeResponse

internal suspend fun ChannelLivePlayerFragment.loadChannelDetailsUpdate(response: ASTVHomeResponse?) {
    // A null response or null data skips this error and reaches checkPremium with null.
    if (response != null && response.data != null && response.data!!.size == 0) {
        displayErrorLayout(getString(R.string.no_results_found))
    } else {

        response?.data?.let {
            // With several entries, the last one decides should_chromecast and the button's
            // visibility.
            for (data in it) {
                if (data.should_chromecast) {
                    should_chromecast = data.should_chromecast
                    activity?.runOnUiThread {
                        mMediaRouteButton!!.visibility = View.VISIBLE
                    }
                } else {
                    should_chromecast = data.should_chromecast
                    activity?.runOnUiThread {
                        mMediaRouteButton!!.visibility = View.GONE
                    }
                }
            }
        }

        tHome = response?.data
        checkPremium(tHome)
    }
}
