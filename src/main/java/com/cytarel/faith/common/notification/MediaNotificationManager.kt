/*
 * Builds a media-style notification linked to a compat media session. It has three buttons that
 * send play/pause, previous and next as media-button intents. Tapping the body opens the session's
 * activity, taken from its controller. The notification is built under the fixed channel id and
 * returned without being posted; the caller shows it.
 */
package com.cytarel.faith.common.notification

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver
import com.cytarel.faith.R

class MediaNotificationManager(private val context: Context) {
    companion object {
        /**
         * The built notification goes to the channel with exactly this id.
         */
        private const val CHANNEL_ID = "channel_id"
    }
    fun buildNotification(
        mediaSession: MediaSessionCompat,
        title: String,
        subtitle: String,
        bitmap: Bitmap?
    ): Notification {
        // The controller is used only for the session activity, which becomes the notification's
        // tap target.
        val controller = mediaSession.controller
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        // The array order matters: addAction adds them as indexes 0 to 2, and
        // setShowActionsInCompactView(0, 1, 2) refers to those same indexes.
        val actions = arrayOf(
            NotificationCompat.Action(
                android.R.drawable.ic_media_pause, context.getString(R.string.pause),
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY_PAUSE)
            ),
            NotificationCompat.Action(
                android.R.drawable.ic_media_previous, context.getString(R.string.previous),
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
            ),
            NotificationCompat.Action(
                android.R.drawable.ic_media_next, context.getString(R.string.next),
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
            )
        )

        // Create style
        val style = androidx.media.app.NotificationCompat.MediaStyle()
            .setMediaSession(mediaSession.sessionToken)
            .setShowActionsInCompactView(0, 1, 2)

        // Create the notification
        return builder.setContentTitle(title)
                .setContentText(subtitle)
                .setContentIntent(controller.sessionActivity)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) // Show even in lock screen.
                .setSmallIcon(R.drawable.icon_logo_main)
                .addAction(actions[0])
                .addAction(actions[1])
                .addAction(actions[2])
                .setStyle(style)
                .build()
        }
}
