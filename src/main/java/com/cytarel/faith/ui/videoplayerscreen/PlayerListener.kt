/*
 * Acts only when the player reaches its end state while background play is active and the fragment
 * is attached. It then switches the fragment to the video in its autoplay response, records that
 * id in shared preferences, loads the video and restarts comment fetching.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.util.Log
import androidx.media3.common.Player
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication

/**
 * Listens to the background player (PlaybackService, through the MediaController). When its
 * video ends while playback runs in the background, the autoplay video is loaded, and
 * initializePlayer hands it to the controller again.
 */
class PlayerListener(private val fragment: VideoPlayerFragment) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState != Player.STATE_ENDED || !TemplateApplication.mIsBackgroundPlayActive || !fragment.isAdded) return
        val next = fragment.autoplayResponseModel?.data ?: return
        // Stops when the autoplay video is the one that just ended, so the same video is not
        // loaded again in a loop.
        if (next.videoId == fragment.videoId) return
        Log.d("VideoProvider", "background video ended, next ${next.videoId}")
        fragment.videoId = next.videoId
        // The per-video flags are reset before loading, so duration and end handling start fresh
        // for the next video.
        fragment.durationSet = false
        fragment.isVideoEnd = false
        fragment.isVideoEndT = false
        fragment.isTimerActive = false
        SharedPreferenceUtility.setVideoId(fragment.videoId)
        fragment.getSelectedVideo(fragment.videoId)
        fragment.stopfetchComments()
        fragment.fetchCommentFirst()
    }
}
