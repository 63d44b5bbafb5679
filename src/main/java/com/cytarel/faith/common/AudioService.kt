package com.cytarel.faith.common

import android.app.Service
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import android.util.Log

/**
 * Plays one audio stream in the background with a MediaPlayer, so playback outlives the screen
 * that started it. The stream is the data URI of the intent the service is started with; bound
 * clients toggle it through the AudioBinder.
 */
class AudioService : Service() {
    private val binder = AudioBinder()
    private var mediaPlayer: MediaPlayer? = null
    private var url: String? = null
    private var prepared = false
    private var playWhenPrepared = false

    inner class AudioBinder : Binder() {
        fun getService(): AudioService = this@AudioService
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.dataString?.takeIf { it != url }?.let { setSource(it) }
        return START_NOT_STICKY
    }

    private fun setSource(source: String) {
        mediaPlayer?.release()
        url = source
        prepared = false
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
            setOnPreparedListener {
                prepared = true
                if (playWhenPrepared) it.start()
            }
            setOnErrorListener { _, what, extra ->
                Log.e("AudioService", "playback error $what/$extra for $source")
                prepared = false
                true
            }
            try {
                setDataSource(source)
                prepareAsync()
            } catch (e: Exception) {
                Log.e("AudioService", "cannot play $source", e)
            }
        }
    }

    /** Pauses a playing stream, or starts it (as soon as it is ready). Without a stream, nothing plays. */
    fun togglePlayback() {
        val player = mediaPlayer ?: return
        if (isPlaying()) {
            player.pause()
            playWhenPrepared = false
        } else {
            playWhenPrepared = true
            if (prepared) player.start()
        }
    }

    fun isPlaying(): Boolean = prepared && mediaPlayer?.isPlaying == true

    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }
}
