/*
 * Runs a media session service around one ExoPlayer whose HTTP requests can carry a "token"
 * header. onCreate builds the player and session once, and onGetSession hands that same session to
 * every controller. The header value is read from TemplateApplication.videoToken each time a data
 * source is made, not when the service starts. When the task is swiped away, playback pauses and
 * the service stops itself. onDestroy then releases the player and the session and clears the
 * field.
 */
package com.cytarel.faith.common

import android.app.PendingIntent
import android.content.Intent
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import com.cytarel.faith.ui.MainActivity

class PlaybackService : MediaSessionService() {
    private var mediaSession: MediaSession? = null

    @OptIn(UnstableApi::class)
    override fun onCreate() {
        super.onCreate()
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)

        // Custom DataSource.Factory to add "token" header
        val dataSourceFactory = DataSource.Factory {
            val dataSource = httpDataSourceFactory.createDataSource()
            // Read here rather than in onCreate, so a token set later still applies to data
            // sources created after it.
            val token = TemplateApplication.videoToken
            // A null or blank token sends no header at all, not an empty one.
            if (!token.isNullOrBlank()) {
                dataSource.setRequestProperty("token", TemplateApplication.videoToken!!)
            }
            dataSource
        }

        val sessionActivityPendingIntent =
            Intent(applicationContext, MainActivity::class.java).apply {
                // Brings an existing MainActivity to the front instead of stacking a new copy when
                // the session activity is opened.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }.let { sessionIntent ->
                PendingIntent.getActivity(
                    applicationContext, 0, sessionIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        val player = ExoPlayer
            .Builder(this)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .build()

        mediaSession =
            MediaSession.Builder(this, player).setSessionActivity(sessionActivityPendingIntent)
                .build()
    }

    @OptIn(UnstableApi::class)
    override fun onTaskRemoved(rootIntent: Intent?) {
        val player = mediaSession?.player

        mediaSession?.player?.apply {
            // Pauses only if playback is wanted, so a player that is already paused is left as it
            // is.
            if (playWhenReady) {
                pause();
            }
        }

        stopSelf()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? =
        mediaSession

    override fun onDestroy() {
        mediaSession?.run {
            // Releasing the session does not release its player, so the player is released on its
            // own first.
            player.release()
            release()
            // Cleared so that onGetSession returns null once the service has been destroyed.
            mediaSession = null
        }
        super.onDestroy()
    }
}
