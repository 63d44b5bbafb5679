/*
 * Extension steps of MultipleLiveFragment for loading a channel: once the details answer arrives,
 * each channel is either played straight away or first checked against the user's subscriptions,
 * and a locked channel ends in the fragment's subscription offer. The two offer helpers take the
 * fragment as a parameter and are not extensions.
 */
package com.cytarel.faith.ui.multiple_live_channel

import android.view.View
import com.cytarel.faith.models.ASTVHome
import com.cytarel.faith.models.ASTVHomeResponse

/** The chosen channel's details arrived: the player shows in place of the loading dialog. */
internal fun MultipleLiveFragment.showChannelDetailsOnMain() {
    // Hides the loading dialog before the player is shown, so the two never overlap; both touch
    // views and so must run on the main thread.
    hideProgressDialog()
    binding.exoPlayerView.visibility = View.VISIBLE
}

/**
 * Plays each channel of the answer: at once when no plan locks it (channelSubscriptionModelList is
 * empty), else after the user's subscriptions are matched against its plans.
 */
internal suspend fun MultipleLiveFragment.finishChannelDetails(
    home: ASTVHomeResponse?,
    id: Int,
    isThisCaseForLivePlayOnLaunch: Boolean
) {
    // A null answer or null data list plays nothing; every channel in the list is passed the same
    // id.
    home?.data?.forEach { channel ->
        if (channelSubscriptionModelList.isNullOrEmpty()) {
            playVideo(id, channel)
        } else {
            getChannelSubscriptions(id, channel, isThisCaseForLivePlayOnLaunch)
        }
    }
}

/** The user holds subscriptions, none of them a plan of this channel: offer to subscribe. */
internal fun subscribeAndPlayVideo(programModel: ASTVHome, fragment: MultipleLiveFragment) {
    // channelId must be set, because the !! throws when it is null; a null channelName becomes the
    // text "null".
    fragment.freeVideoSubscription(programModel.channelName.toString(), programModel.channelId!!)
}

/** The user holds no subscription and the channel needs one: offer to subscribe. */
internal fun showSubscriptionRequiredVideo(programModel: ASTVHome, fragment: MultipleLiveFragment) {
    // Makes the same call as subscribeAndPlayVideo, so both cases lead to the same offer.
    fragment.freeVideoSubscription(programModel.channelName.toString(), programModel.channelId!!)
}
