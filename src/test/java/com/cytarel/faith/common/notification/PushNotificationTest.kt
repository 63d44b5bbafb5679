/*
 * Feeds a push message to TemplateMessagingService and checks the notification it posts. The tap
 * is then followed through NotificationManagerActivity, which starts LicenseActivity because no
 * licence is stored. The helper points that intent at MainActivity, as the app continues once past
 * the licence gate. One test delivers the intent to a running activity through onNewIntent and
 * another builds a new activity with it; both end when navigation reaches the show. A third test
 * checks that a token from onNewToken reaches the platform with the next authentication.
 */
package com.cytarel.faith.common.notification

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import com.cytarel.faith.LicenseActivity
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.currentFragment
import com.cytarel.faith.launchApp
import com.cytarel.faith.navController
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.homeScreen.HomeFragment
import com.cytarel.faith.waitFor
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.Host
import standin.LicenseStandIn
import standin.PlatformStandIn

/**
 * J6: a push message posts the notification; its tap, with no licence stored, ends on the licence form; behind the
 * gate (MainActivity started with the tap's intent) it goes through home to the show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PushNotificationTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The shadow lets the test read back the notifications the service posted.
     */
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    /** Posts a message with [showId] and taps its notification; returns the tap's intent, pointed at MainActivity. */
    private fun receiveAndTap(showId: String): Intent {
        // The message carries only data fields, and the notification's title and body come from
        // them, as the checks below show.
        Robolectric.setupService(TemplateMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("faith@fcm.example")
                .setData(mapOf("title" to "New on Faith", "body" to "Morning Light, episode 2", "showid" to showId)).build()
        )
        val notification = notifications.getNotification(1032)
        assertEquals(context.getString(R.string.channel_id), notification.channelId)
        assertEquals(context.getString(R.string.channel_name), context.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(notification.channelId).name)
        // The notification draws its texts in a custom layout, so contentView is inflated into a
        // throwaway parent to read them.
        val shown = notification.contentView.apply(context, FrameLayout(context))
        assertEquals("New on Faith", shown.requireViewById<TextView>(R.id.tv_title).text)
        assertEquals("Morning Light, episode 2", shown.requireViewById<TextView>(R.id.tv_description).text)

        // The last intent saved in the PendingIntent is the one a tap would send.
        val tap = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(NotificationManagerActivity::class.java.name, tap.component!!.className)
        val trampoline = Robolectric.buildActivity(NotificationManagerActivity::class.java, tap).create().get()
        // Creating the trampoline activity is enough to clear the notification.
        assertNull(notifications.getNotification(1032))
        val main = shadowOf(trampoline).nextStartedActivity
        assertEquals(LicenseActivity::class.java.name, main.component!!.className)
        assertNotNull(Robolectric.buildActivity(LicenseActivity::class.java, main).setup().get().findViewById(R.id.license_edit_text))
        // setClass sends the same intent, extras included, to MainActivity instead of
        // LicenseActivity.
        return main.setClass(context, MainActivity::class.java)
    }

    private fun MainActivity.waitForShow(showId: Int) {
        waitFor { navController().currentDestination?.id == R.id.showDetailsFragment }
        // The show has to arrive both as the navigation argument and as the stored showId string.
        assertEquals(showId, navController().currentBackStackEntry!!.arguments!!.getInt("showId"))
        assertEquals(showId.toString(), SharedPreferenceUtility.showId)
    }

    @Test
    fun aMessageWithAShowPostsTheNotificationAndItsTapOpensTheShow() {
        val activity = launchApp()
        waitFor { activity.currentFragment() is HomeFragment }

        val main = receiveAndTap("3")
        // onNewIntent is protected, so reflection calls it as the system would for an activity
        // that is already running.
        Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, main)
        activity.waitForShow(3)
    }

    @Test
    fun aTapWhileTheAppIsClosedOpensTheShowOnceTheSplashIsDone() {
        LicenseStandIn.start()
        PlatformStandIn.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
        val main = receiveAndTap("2")
        // The intent arrives while the splash is still running, so MainActivity keeps the
        // arguments in pendingNotificationArgs until the splash ends and clears them after
        // navigating.
        val activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        assertTrue(activity.pendingNotificationArgs != null)

        activity.waitForShow(2)
        assertNull(activity.pendingNotificationArgs)
    }

    @Test
    fun aRefreshedTokenGoesToThePlatformWithTheNextSession() {
        // The token is refreshed before the app launches, so it must be stored and then sent with
        // the next account/authenticate query.
        Robolectric.setupService(TemplateMessagingService::class.java).onNewToken("fcm-device-7")
        launchApp()
        assertTrue(PlatformStandIn.received(Host.API).any {
            it.path.endsWith("account/authenticate") && it.query["fcm_token"] == "fcm-device-7"
        })
    }
}
