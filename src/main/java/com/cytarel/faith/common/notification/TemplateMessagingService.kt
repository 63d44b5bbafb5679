/*
 * Turns Firebase data messages into custom notifications and stores refreshed FCM tokens. For each
 * message, onMessageReceived makes sure the channel exists and reads the title, body and three ids
 * from the data payload. It then picks an image URL and downloads it before calling
 * openNotification. openNotification fills a small and a large RemoteViews layout, colouring the
 * text for night mode. Tapping either layout opens NotificationManagerActivity with the ids. Every
 * message is posted under the fixed id 1032, so a new message replaces the one shown before.
 */
package com.cytarel.faith.common.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.MainActivity
import java.io.IOException
import java.net.URL

class TemplateMessagingService : FirebaseMessagingService() {
    /**
     * Holds the image of the latest message and is overwritten by each one.
     */
    var bitmap: Bitmap? = null
    public override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("MessagingService", "Data: " + remoteMessage.data)
        Log.d("MessagingService", "Notification: " + remoteMessage.notification)
        createNotificationChannel()

        // A missing key gives the text "null" here, not null; the receiving activity treats that
        // text as absent.
        val title: String = (remoteMessage.data.get("title")).toString()
        val body: String = (remoteMessage.data.get("body")).toString()
        val showid: String = (remoteMessage.data.get("showid")).toString()
        val videoid: String = (remoteMessage.data.get("videoid")).toString()
        val eventid: String = (remoteMessage.data.get("eventid")).toString()
        Log.d("DWMessagingService", " title: " + title + " body: " + body + " showid: " + showid + " videoid: " + videoid)
        var image = remoteMessage.data["image"]
        var imp = false
        // An empty or "null" data image falls back to the image URL of the notification payload,
        // if there is one.
        if (image.isNullOrEmpty() || image == "null") {
            image = null
            val notification = remoteMessage.notification
            val url1 = notification?.imageUrl
            val url2 = url1?.toString()
            if (url2 != null) {
                image = url2
            }
        }
        if (image != null && image != "" && image != "null") {
            imp = true
            // The download finishes before the notification is built, so a slow image delays the
            // notification.
            bitmap = image?.let { getBitmapfromUrl(it) }
            openNotification(videoid, showid, eventid, bitmap, title, body, imp)
        } else {
            imp = false
            // URL("") throws MalformedURLException, an IOException, so this gives a null bitmap.
            // That is harmless because imp is false and the image views get hidden.
            bitmap = "".let { getBitmapfromUrl(it) }
            openNotification(videoid, showid, eventid, bitmap, title, body, imp)
        }


    }

    private fun openNotification(videoid: String, showid: String, eventid: String, image: Bitmap?, title: String, description: String, im: Boolean) {
        Log.d("MessagingService", "title: " + title)

        val newIntent = Intent(this@TemplateMessagingService, NotificationManagerActivity::class.java)
        newIntent.putExtra("videoid", videoid)
        newIntent.putExtra("showid", showid)
        newIntent.putExtra("eventid", eventid)
        val stackBuilder = TaskStackBuilder.create(this@TemplateMessagingService)
        // Adds the parent activities declared for MainActivity, so Back from the opened screen
        // goes up through them.
        stackBuilder.addParentStack(MainActivity::class.java)
        stackBuilder.addNextIntent(newIntent)
        // A random request code keeps each notification's PendingIntent separate. Otherwise,
        // without FLAG_UPDATE_CURRENT, a matching earlier intent with its old ids would be reused.
        val pendingIntent = stackBuilder.getPendingIntent(java.util.Random().nextInt(), PendingIntent.FLAG_IMMUTABLE)


        val views = RemoteViews(packageName, R.layout.notification_small)
        val large_views = RemoteViews(packageName, R.layout.notification_large)

        // The custom layouts do not take their text colour from the theme, so white or black_ is
        // set here from the night-mode bits.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {

                large_views.setTextColor(R.id.tv_title, this.getResources().getColor(R.color.colorWhite))
                large_views.setTextColor(R.id.tv_description, this.getResources().getColor(R.color.colorWhite))

                views.setTextColor(R.id.tv_title, this.getResources().getColor(R.color.colorWhite))
                views.setTextColor(R.id.tv_description, this.getResources().getColor(R.color.colorWhite))
            }
            else -> {

                large_views.setTextColor(R.id.tv_title, this.getResources().getColor(R.color.black_))
                large_views.setTextColor(R.id.tv_description, this.getResources().getColor(R.color.black_))

                views.setTextColor(R.id.tv_title, this.getResources().getColor(R.color.black_))
                views.setTextColor(R.id.tv_description, this.getResources().getColor(R.color.black_))

            }
        }

        views.setTextViewText(R.id.tv_title, title)
        views.setTextViewText(R.id.tv_description, description)

        large_views.setTextViewText(R.id.tv_title, title)
        large_views.setTextViewText(R.id.tv_description, description)

        // With no image, both image views are removed from the layout instead of showing an empty
        // slot.
        if (!im) {
            large_views.setViewVisibility(R.id.iv_bitmap, View.GONE)
            views.setViewVisibility(R.id.iv_small_notification, View.GONE)

        } else {
            large_views.setViewVisibility(R.id.iv_bitmap, View.VISIBLE)
            views.setViewVisibility(R.id.iv_small_notification, View.VISIBLE)
            large_views.setImageViewBitmap(R.id.iv_bitmap, image)
            views.setImageViewBitmap(R.id.iv_small_notification, image)
        }

        // The click goes on the root view of each layout, so a tap anywhere opens the intent.
        views.setOnClickPendingIntent(R.id.rl_parent, pendingIntent)
        large_views.setOnClickPendingIntent(R.id.rl_parent, pendingIntent)


        // The channel is the one createNotificationChannel registers under the text of CHANNEL_ID.
        val builder = NotificationCompat.Builder(this@TemplateMessagingService, getString(CHANNEL_ID))
            .setSmallIcon(R.mipmap.ic_notification)
            .setCustomContentView(views)
            .setCustomBigContentView(large_views)
            .setContentIntent(pendingIntent)
        val notification = builder.build()
        // The fixed id 1032 replaces any notification this service posted before, and
        // NotificationManagerActivity cancels the same id.
        val notificationManager: NotificationManager? = getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.notify(1032, notification)
    }




    /**
     * Decodes the image at the URL. Data that is not an image makes decodeStream return null, and
     * the ic_placeholder drawing is used instead. A network or URL failure returns null.
     */
    fun getBitmapfromUrl(imageUrl: String?): Bitmap? {
        var bitmap: Bitmap?
        try {
            val url = URL(imageUrl)
            bitmap = BitmapFactory.decodeStream(url.openStream())
            bitmap = bitmap ?: drawableToBitmap(
                ContextCompat.getDrawable(
                    this@TemplateMessagingService,
                    R.drawable.ic_placeholder
                )
            )
        } catch (e: IOException) {
            e.printStackTrace()
            bitmap = null
        }

        return bitmap
    }

    companion object {
        private const val TAG = "TemplateMessagingService"
        /**
         * Holds a string resource id, not the text, so each use passes it through getString.
         */
        private val CHANNEL_ID = R.string.channel_id
        /**
         * A BitmapDrawable that has a bitmap is returned as it is. Any other drawable is drawn
         * into a new ARGB_8888 bitmap of its own size. If either size is 0 or below, it is drawn
         * into a 1×1 bitmap instead; a drawable reporting -1 × 24 also gives a 1×1 bitmap. A null
         * drawable throws at the !!.
         */
        fun drawableToBitmap(drawable: Drawable?): Bitmap {
            var bitmap: Bitmap? = null
            if (drawable is BitmapDrawable) {
                val bitmapDrawable = drawable
                if (bitmapDrawable.bitmap != null) {
                    return bitmapDrawable.bitmap
                }
            }
            bitmap = if (drawable!!.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Single color bitmap will be created of 1x1 pixel
            } else {
                Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
            }
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
    }

    /**
     * Runs for every message. Registering a channel id that already exists again does not reset
     * the importance the user chose.
     */
    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val name: CharSequence = getString(R.string.channel_name)
            val description = getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(getString(CHANNEL_ID), name, importance)
            channel.description = description
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager = getSystemService(
                NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Saves the new token for the rest of the app; the log line leaves out its value.
        SharedPreferenceUtility.setFcmToken(token)
        Log.e("FIREBASE_TOKEN", "token refreshed")

    }

}
