/*
 * Schedules and cancels programme reminder alarms. sendNotifications builds a broadcast for
 * AlarmReceiver that carries the reminder text, title, start time and numeric ids, and wraps it in
 * a PendingIntent whose request code is the programme's unique id. clearNotification looks up the
 * same PendingIntent by that request code. The two calls pair only through uniqueId, which must
 * parse as an Int.
 */
package com.cytarel.faith.common.notification

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.cytarel.faith.R
import com.cytarel.faith.common.AlarmReceiver

/**
 * Programme reminders: an alarm per programme, keyed by its unique id, that AlarmReceiver turns into
 * the reminder NotifyService posts.
 */
object NotificationTriggerActivity {

    /** Sets the reminder for the programme that starts at [epoch] (seconds). */
    @JvmStatic
    fun sendNotifications(epoch: Long, videoTitle: String?, channelId: String, uniqueId: String, context: Context?) {
        if (context == null) return
        // channelId and uniqueId go through toInt, which throws NumberFormatException for
        // non-numeric text before anything is scheduled.
        val intent = Intent(context, AlarmReceiver::class.java)
            .putExtra("reason", context.getString(R.string.live_reminder_text))
            .putExtra("video_title", videoTitle)
            .putExtra("timestamp", epoch)
            .putExtra("channel_id", channelId.toInt())
            .putExtra("unique_id", uniqueId.toInt())
        // Using the unique id as the request code keeps each programme's PendingIntent distinct.
        // FLAG_UPDATE_CURRENT makes a repeat call for the same id refresh the extras, and the new
        // alarm replaces the earlier one instead of adding a second.
        val pendingIntent = PendingIntent.getBroadcast(
            context, uniqueId.toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Converts seconds to milliseconds, as AlarmManager expects; for example, 1,000 s becomes
        // 1,000,000 ms.
        val triggerAt = epoch * 1000
        // Before Android 12 exact alarms need no extra permission. From Android 12 on, an app
        // without that access falls back to an inexact alarm, which the system may deliver late.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
        }
    }

    /** Cancels the programme's alarm and takes down its reminder if it is showing. */
    @JvmStatic
    fun clearNotification(uniqueId: String, context: Context?) {
        if (context == null) return
        // PendingIntent matching ignores extras, so this bare intent with the same request code
        // finds the one sendNotifications made. FLAG_NO_CREATE returns null rather than creating
        // one when none exists.
        val pendingIntent = PendingIntent.getBroadcast(
            context, uniqueId.toInt(), Intent(context, AlarmReceiver::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
        if (pendingIntent != null) {
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
            // Cancelling the PendingIntent itself means a later NO_CREATE lookup for this id
            // returns null.
            pendingIntent.cancel()
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(uniqueId.toInt())
    }
}
