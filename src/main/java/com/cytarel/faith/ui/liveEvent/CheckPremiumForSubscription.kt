/*
 * Exposes the fragment's checkPremium to callers as checkIfPremium, passing the event details
 * unchanged.
 */
package com.cytarel.faith.ui.liveEvent

import com.cytarel.faith.models.LiveEventDetailsModel

fun ChannelLiveEventPlayerFragment.checkIfPremium(tHome: LiveEventDetailsModel) {
    checkPremium(tHome)
}
