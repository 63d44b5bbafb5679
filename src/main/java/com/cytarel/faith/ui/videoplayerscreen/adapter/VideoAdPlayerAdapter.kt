/*
 * Plays IMA ads inside a VideoView by implementing the SDK's VideoAdPlayer. loadAd only records
 * the ad. playAd sets the file and listeners and, once the file is prepared, starts playback and a
 * timer that pushes progress to every registered callback. pauseAd saves the position so the next
 * playAd resumes from it, and completion resets that position and reports the end. stopAd,
 * release, pauses and errors all stop the timer.
 */
package com.cytarel.faith.ui.videoplayerscreen.adapter

import android.media.AudioManager
import android.net.Uri
import android.widget.VideoView
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.util.Timer
import java.util.TimerTask

class VideoAdPlayerAdapter(
    private val videoPlayer: VideoView,
    private val audioManager: AudioManager
) : VideoAdPlayer {
    private val videoAdPlayerCallbacks: MutableList<VideoAdPlayer.VideoAdPlayerCallback> =
        ArrayList<VideoAdPlayer.VideoAdPlayerCallback>()
    private var timer: Timer? = null
    private var adDuration = 0
    private var loadedAdMediaInfo: AdMediaInfo? = null
    /**
     * A value above zero makes the next playAd seek there and report onResume instead of onPlay.
     * Only completion sets it back to zero.
     */
    private var savedAdPosition = 0

    override fun loadAd(p0: AdMediaInfo, p1: AdPodInfo) {
        loadedAdMediaInfo = p0
    }

    override fun pauseAd(p0: AdMediaInfo) {
        savedAdPosition = videoPlayer.currentPosition
        videoPlayer.pause()
        stopAdTracking()
    }

    /**
     * Plays the ad's file in the VideoView from the saved position, reporting progress to the
     * SDK until it ends or fails.
     */
    override fun playAd(p0: AdMediaInfo) {
        videoPlayer.setVideoURI(Uri.parse(p0.url))
        // adDuration is set here, so getAdProgress reports not ready until the first prepare.
        videoPlayer.setOnPreparedListener { mediaPlayer ->
            adDuration = mediaPlayer.duration
            val resuming = savedAdPosition > 0
            if (resuming) mediaPlayer.seekTo(savedAdPosition)
            mediaPlayer.start()
            startAdTracking()
            for (callback in videoAdPlayerCallbacks) if (resuming) callback.onResume(p0) else callback.onPlay(p0)
        }
        videoPlayer.setOnErrorListener { _, _, _ ->
            stopAdTracking()
            // Errors and completion report the ad kept from loadAd, which may differ from p0.
            loadedAdMediaInfo?.let { ad -> for (callback in videoAdPlayerCallbacks) callback.onError(ad) }
            // Returning true marks the error as handled, so VideoView does not also call the
            // completion listener and report onEnded.
            true
        }
        videoPlayer.setOnCompletionListener {
            savedAdPosition = 0
            stopAdTracking()
            loadedAdMediaInfo?.let { ad -> for (callback in videoAdPlayerCallbacks) callback.onEnded(ad) }
        }
    }

    override fun stopAd(p0: AdMediaInfo) {
        stopAdTracking()
        videoPlayer.stopPlayback()
    }

    override fun release() {
        stopAdTracking()
    }

    override fun addCallback(p0: VideoAdPlayer.VideoAdPlayerCallback) {
        videoAdPlayerCallbacks.add(p0)
    }

    override fun removeCallback(p0: VideoAdPlayer.VideoAdPlayerCallback) {
        videoAdPlayerCallbacks.remove(p0)
    }

    override fun getAdProgress(): VideoProgressUpdate {
        // Until a prepare sets the duration, the SDK is told progress is not ready.
        if (adDuration <= 0) return VideoProgressUpdate.VIDEO_TIME_NOT_READY
        return VideoProgressUpdate(videoPlayer.currentPosition.toLong(), adDuration.toLong())
    }

    override fun getVolume(): Int {
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Gives a percentage: a maximum of 15 and a current volume of 9 give 9 * 100 / 15 = 60. A
        // zero maximum returns 0 instead of dividing.
        return if (max == 0) 0 else audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max
    }

    private fun startAdTracking() {
        // Keeps a single timer; a second start while one runs does nothing.
        if (timer != null) return
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the timer's thread and skips the tick if no ad has been loaded.
                val ad = loadedAdMediaInfo ?: return
                val progress = adProgress
                for (callback in videoAdPlayerCallbacks) callback.onAdProgress(ad, progress)
            }
        }, INITIAL_DELAY_MS, POLLING_TIME_MS)
    }

    private fun stopAdTracking() {
        timer?.cancel()
        // Clearing the reference lets startAdTracking build a new Timer, since a cancelled Timer
        // cannot be scheduled again.
        timer = null
    }

/**
 * playAd later replaces this no-op listener with one that resets the position and reports onEnded.
 */
init {
        // Completion is not handled.
        videoPlayer.setOnCompletionListener { mp -> }
    }

    companion object {
        private const val LOGTAG = "IMABasicSample"
        /**
         * The first progress report comes 250 ms after playback starts, then one every 250 ms.
         */
        private const val INITIAL_DELAY_MS: Long = 250
        private const val POLLING_TIME_MS: Long = 250
    }
}
