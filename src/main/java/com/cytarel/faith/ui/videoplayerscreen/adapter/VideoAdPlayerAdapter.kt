package com.cytarel.faith.ui.videoplayerscreen.adapter

import android.media.AudioManager
import android.widget.VideoView
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.util.Timer

/**
 * Implements the IMA SDK's VideoAdPlayer on top of an Android VideoView, with an AudioManager
 * supplied by the caller.
 */
class VideoAdPlayerAdapter(
    private val videoPlayer: VideoView,
    private val audioManager: AudioManager
) : VideoAdPlayer {
    /**
     * These fields hold the registered callbacks, the progress timer, the loaded ad with its
     * duration, and the position saved for resuming.
     */
    private val videoAdPlayerCallbacks: MutableList<VideoAdPlayer.VideoAdPlayerCallback> =
        ArrayList<VideoAdPlayer.VideoAdPlayerCallback>()
    private var timer: Timer? = null
    private var adDuration = 0
    private var loadedAdMediaInfo: AdMediaInfo? = null
    private var savedAdPosition = 0

    override fun loadAd(p0: AdMediaInfo, p1: AdPodInfo) {
        TODO("Not yet implemented")
    }

    override fun pauseAd(p0: AdMediaInfo) {
        TODO("Not yet implemented")
    }

    override fun playAd(p0: AdMediaInfo) {
        TODO("Not yet implemented")
    }

    override fun stopAd(p0: AdMediaInfo) {
        TODO("Not yet implemented")
    }

    override fun release() {
        TODO("Not yet implemented")
    }

    override fun addCallback(p0: VideoAdPlayer.VideoAdPlayerCallback) {
        TODO("Not yet implemented")
    }

    override fun removeCallback(p0: VideoAdPlayer.VideoAdPlayerCallback) {
        TODO("Not yet implemented")
    }

    override fun getAdProgress(): VideoProgressUpdate {
        TODO("Not yet implemented")
    }

    override fun getVolume(): Int {
        TODO("Not yet implemented")
    }

init {
        // Completion is not handled.
        videoPlayer.setOnCompletionListener { mp -> }
    }

    companion object {
        private const val LOGTAG = "IMABasicSample"
        /**
         * Both intervals are in milliseconds.
         */
        private const val INITIAL_DELAY_MS: Long = 250
        private const val POLLING_TIME_MS: Long = 250
    }
}
