/*
 * Forwards the video model and ad-free flag unchanged to the fragment's player setup.
 */
package com.cytarel.faith.ui.videoplayerscreen

import com.cytarel.faith.models.VideoDetailsModel

internal fun VideoPlayerFragment.initializePlayerWhenReady(videoModel: VideoDetailsModel, adsFree: Boolean) {
    initializePlayer(videoModel, adsFree)
}
