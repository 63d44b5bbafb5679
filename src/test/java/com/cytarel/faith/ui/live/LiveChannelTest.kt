/*
 * Tests the Live tab with the multi-channel switch off. It covers the channel list, opening a
 * channel, leaving it three ways, the device-limit sign-out and the premium redirect to plans. It
 * also covers playback with its programme grid, and the reminder switch that schedules and cancels
 * an alarm. Every test reaches a channel through openChannelList and openChannel, which tap the
 * bottom navigation and a row, then wait for the fragment. laidOut forces a measure and layout
 * pass so RecyclerView view holders exist without a real screen. Expected programmes come from
 * Live.slots over the two days from midnight UTC, so the checks follow the current clock.
 */
package com.cytarel.faith.ui.live

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.common.NotifyService
import com.cytarel.faith.common.PlaybackService
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.currentFragment
import com.cytarel.faith.customviews.LiveScheduleDetailsDialog
import com.cytarel.faith.customviews.LiveSchedulePopUpClass
import com.cytarel.faith.launchApp
import com.cytarel.faith.navController
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.homeScreen.HomeFragment
import com.cytarel.faith.ui.login_register.dialogWith
import com.cytarel.faith.ui.showdetailscreen.signedInBefore
import com.cytarel.faith.ui.videoplayerscreen.bindPlaybackService
import com.cytarel.faith.waitFor
import com.facebook.internal.FacebookInitProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.Host
import standin.Live
import standin.PlatformStandIn
import java.time.Instant
import standin.Config as StandInConfig

/** J39 (the channel list), J38 (a live channel with its schedule) and J40 (programme reminders). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LiveChannelTest {
    /**
     * Kept so that the tear-down can destroy the service each test binds.
     */
    private lateinit var playbackService: ServiceController<PlaybackService>

    @Before
    fun singleChannelApp() {
        PlatformStandIn.start()
        // Each test's app starts with its own preferences (the utility keeps the first ones it opened).
        SharedPreferenceUtility.init(RuntimeEnvironment.getApplication())
        playbackService = bindPlaybackService()
        // The config sends the Live tab to the channel list and names no fast channel of its own.
        StandInConfig.set("MULTI_CHANNELS_REQUIRED", "false")
        StandInConfig.set("FAST_CHANNEL_ID", "-1")
    }

    @After
    fun releaseTheMediaSessionAndRestoreTheConfig() {
        playbackService.destroy()
        // These are fixed literals, not the values read before the test. If the config defaults
        // change, these lines must change with them.
        StandInConfig.set("MULTI_CHANNELS_REQUIRED", "true")
        StandInConfig.set("FAST_CHANNEL_ID", "1")
    }

    /**
     * Filters every request the API host recorded by path suffix. The list is in arrival order, so
     * last() is the newest request, and a size taken before an action counts only later requests.
     */
    private fun received(suffix: String) = PlatformStandIn.received(Host.API).filter { it.path.endsWith(suffix) }

    private fun openChannelList(activity: MainActivity): LiveFragment {
        // Taps the Live item in the bottom navigation rather than navigating directly, so the
        // tab's own routing to the channel list is exercised.
        activity.findViewById<BottomNavigationView>(R.id.btm_navigation)!!.findViewById<View>(R.id.liveFragment2)!!.performClick()
        waitFor { activity.currentFragment() is LiveFragment }
        val list = activity.currentFragment() as LiveFragment
        // Returns only once the adapter holds at least one channel, so callers can index rows
        // straight away.
        waitFor { (list.rv_live_list?.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    private fun openChannel(activity: MainActivity, position: Int): ChannelLivePlayerFragment {
        val list = openChannelList(activity)
        // findViewHolderForAdapterPosition finds only bound holders, and binding needs the layout
        // pass that laidOut supplies.
        list.rv_live_list!!.laidOut().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitFor { activity.currentFragment() is ChannelLivePlayerFragment }
        return activity.currentFragment() as ChannelLivePlayerFragment
    }

    private fun RecyclerView.laidOut(): RecyclerView {
        // Measures at an exact width of 1080 px and a height of at most 4000 px, then lays out in
        // that box. Rows outside the box are reached by scrollToPosition followed by another
        // laidOut.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 4000)
        return this
    }

    @Test
    fun theLiveTabListsTheLiveChannelsAndATapOpensTheChosenOne() {
        val activity = launchApp()
        val list = openChannelList(activity)

        val adapter = list.channelListAdapter!!
        assertEquals(listOf("Faith One", "Faith Kids"), (0 until adapter.itemCount).map { adapter.getItem(it)!!.channelName })
        assertEquals("", received("channel/list").last().query["type"])

        // Counted before opening, so the later wait only succeeds on a fetch caused by opening the
        // channel.
        val asked = received("fastchannel/1").size
        openChannel(activity, 0)
        // Opening the first channel stores its id, 1, and its time zone, UTC, in preferences.
        assertEquals("1", SharedPreferenceUtility.channelId)
        assertEquals("UTC", SharedPreferenceUtility.channelTimeZone)
        waitFor { received("fastchannel/1").size > asked }
    }

    @Test
    fun aChannelIsLeftByBackByItsArrowAndByAnotherTab() {
        val activity = launchApp()
        openChannel(activity, 0)
        // Leaves the channel by the back dispatcher, then by the player's arrow, then by another
        // tab. Each route must end on the channel list or on home.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.currentFragment() is LiveFragment }

        openChannel(activity, 0).iv_back!!.performClick()
        waitFor { activity.currentFragment() is LiveFragment }

        // Without Play services the activity has no cast context; leaving pauses the channel.
        openChannel(activity, 0)
        activity.findViewById<BottomNavigationView>(R.id.btm_navigation)!!.findViewById<View>(R.id.homeFragment)!!.performClick()
        waitFor { activity.currentFragment() is HomeFragment }
    }

    @Test
    fun aMemberOnADeviceBeyondTheLimitIsSignedOutToLogin() {
        // Two extra devices on member 1 put this device over the limit. The finally block removes
        // them and one more entry, so later tests see the user's device list without them.
        PlatformStandIn.user(1)!!.list<String>("devices").addAll(listOf("tv-1", "tv-2"))
        signedInBefore(1)
        // The log-out signs out of Facebook too, whose SDK its provider starts on a device.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.redeemtv.FacebookInitProvider")
        try {
            val activity = launchApp()
            openChannel(activity, 0)
            // Confirms the dialog shown on opening the channel; its positive button starts the
            // sign-out.
            dialogWith(R.id.tv_positive).findViewById<View>(R.id.tv_positive)!!.performClick()
            waitFor { activity.navController().currentDestination?.id == R.id.loginFragment }
            // Back from the login screen goes to the channel list, not to the signed-out channel.
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor { activity.currentFragment() is LiveFragment }
        } finally {
            PlatformStandIn.user(1)!!.list<String>("devices").removeAll(listOf("tv-1", "tv-2", "details-test-device"))
        }
    }

    @Test
    fun aGuestTappingAPremiumChannelIsSentToItsPlans() {
        val activity = launchApp()
        // Position 1 is the second channel, which this unsigned guest cannot watch.
        openChannel(activity, 1)
        waitFor { activity.navController().currentDestination?.id == R.id.subscriptionFragment }
    }

    @Test
    fun aFreeChannelPlaysItsStreamWithItsProgrammes() {
        val activity = launchApp()
        // Counted before opening, so only the plans check that this open causes is compared below.
        val checks = received("api/GetchannelSubscriptions").size
        val player = openChannel(activity, 0)
        // Waits until the player has a media item and the grid adapter has rows.
        waitFor { player.exoPlayer?.currentMediaItem != null && (player.vodLiveAdapter?.itemCount ?: 0) > 0 }

        // The channel played after its plans were checked (a free channel has none).
        assertEquals(listOf("1"), received("api/GetchannelSubscriptions").drop(checks).map { it.query["channel_id"] })
        assertTrue(player.exoPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/channels/1/live.m3u8"))
        assertEquals("Faith One", player.requireView().findViewById<TextView>(R.id.tv_channeltitle)!!.text.toString())

        val channel = Live.channel("1")!!
        // Midnight UTC today, the start of the two-day window whose slot count the grid adapter
        // must match.
        val today = java.time.LocalDate.now(java.time.ZoneOffset.UTC).atStartOfDay().toInstant(java.time.ZoneOffset.UTC)
        val programmes = Live.slots(channel, today, today.plus(2, java.time.temporal.ChronoUnit.DAYS))
        assertEquals(programmes.size, player.vodLiveAdapter!!.itemCount)

        // The programme on now carries the live tag; tapping a programme opens its details.
        val grid = player.rv_video_grid!!.laidOut()
        // The live programme is the first slot with start ≤ now < end.
        val nowIndex = programmes.indexOfFirst { !it.start.isAfter(Instant.now()) && it.end.isAfter(Instant.now()) }
        // Scrolls, then lays out again, so the row at nowIndex is bound even if it lies beyond the
        // first 4000 px box.
        grid.scrollToPosition(nowIndex)
        grid.laidOut()
        val nowRow = grid.findViewHolderForAdapterPosition(nowIndex)!!.itemView
        assertEquals(View.VISIBLE, nowRow.findViewById<View>(R.id.tv_livetag)!!.visibility)
        assertEquals(programmes[nowIndex].title, nowRow.findViewById<TextView>(R.id.tv_video_title)!!.text.toString())
        nowRow.performClick()
        // Tapping a programme shows a dialog. ShadowDialog returns the most recent dialog, which
        // must be the details dialog.
        val details = ShadowDialog.getLatestDialog() as LiveScheduleDetailsDialog
        assertEquals(programmes[nowIndex].title, details.findViewById<TextView>(R.id.tv_item_title)!!.text.toString())

        // The details of the programme that comes next give the day it starts on.
        grid.findViewHolderForAdapterPosition(nowIndex + 1)!!.itemView.performClick()
        val next = ShadowDialog.getLatestDialog() as LiveScheduleDetailsDialog
        // SimpleDateFormat uses the JVM default time zone. The tv_item_date text must match the
        // next programme's start date in that zone, formatted as MM-dd-yy.
        assertEquals(java.text.SimpleDateFormat("MM-dd-yy").format(java.util.Date.from(programmes[nowIndex + 1].start)),
            next.findViewById<TextView>(R.id.tv_item_date)!!.text.toString())
    }

    /** Opens the reminder popup of the first programme still to come in the channel's schedule row. */
    private fun openReminder(player: ChannelLivePlayerFragment): Pair<Live.Slot, LiveSchedulePopUpClass> {
        // Uses the schedule row rather than the grid. Indexes come from the same Live.slots
        // window, so the row must list the same slots in the same order.
        val row = player.requireView().findViewById<RecyclerView>(R.id.rv_live_schedule)!!.laidOut()
        waitFor { (row.adapter?.itemCount ?: 0) > 0 }
        val channel = Live.channel("1")!!
        val today = java.time.LocalDate.now(java.time.ZoneOffset.UTC).atStartOfDay().toInstant(java.time.ZoneOffset.UTC)
        val programmes = Live.slots(channel, today, today.plus(2, java.time.temporal.ChronoUnit.DAYS))
        // The first slot that starts strictly after now, so the reminder it sets lies in the
        // future.
        val next = programmes.indexOfFirst { it.start.isAfter(Instant.now()) }
        row.scrollToPosition(next)
        row.laidOut()
        row.findViewHolderForAdapterPosition(next)!!.itemView.performClick()
        // Returns the slot together with its popup, so callers can compare reminder ids and
        // titles.
        return programmes[next] to ShadowDialog.getLatestDialog() as LiveSchedulePopUpClass
    }

    @Test
    fun aReminderSetForAComingProgrammeGoesOffAtItsStart() {
        val activity = launchApp()
        val player = openChannel(activity, 0)
        val (programme, popup) = openReminder(player)
        // The switch starts off because no reminder id is stored for this slot yet.
        assertFalse(popup.binding.sbReminder.isChecked)

        popup.binding.sbReminder.performClick()

        // The same reminderId is stored as a string in preferences and used as the id of the
        // posted notification.
        val uniqueId = programme.reminderId
        assertEquals(listOf(uniqueId.toString()), SharedPreferenceUtility.getNotificationIds())
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms
        val alarm = alarms.single()
        // Exactly one alarm is pending, and it fires at the programme's start in epoch
        // milliseconds.
        assertEquals(programme.start.toEpochMilli(), alarm.triggerAtTime)

        // The alarm goes off: AlarmReceiver starts NotifyService, which posts the reminder.
        alarm.operation!!.send()
        // Runs the main looper so the broadcast sent by the alarm reaches its receiver before the
        // started-service queue is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val application = RuntimeEnvironment.getApplication() as Application
        // Pops started-service intents until it finds NotifyService's; first() throws if that
        // service was never started.
        val started = generateSequence { shadowOf(application).nextStartedService }
            .first { it.component?.className == NotifyService::class.java.name }
        // Robolectric does not run started services, so the test creates NotifyService from the
        // captured intent and delivers one start command.
        Robolectric.buildService(NotifyService::class.java, started).create().startCommand(0, 1)
        val posted = shadowOf(application.getSystemService(NotificationManager::class.java)).getNotification(uniqueId)
        assertNotNull(posted)
        assertEquals(programme.title, shadowOf(posted).contentTitle.toString())
    }

    @Test
    fun aReminderTurnedOffIsCancelled() {
        val activity = launchApp()
        val player = openChannel(activity, 0)
        val (programme, popup) = openReminder(player)
        popup.binding.sbReminder.performClick()
        // Dismissed so the next tap opens a fresh popup, which must read the stored reminder
        // state.
        popup.dismiss()

        // Opened again, the popup shows the reminder on; turning it off cancels the alarm.
        val (_, again) = openReminder(player)
        assertTrue(again.binding.sbReminder.isChecked)
        again.binding.sbReminder.performClick()

        // Turning the switch off removes the stored id and cancels the alarm, and no notification
        // is left with that id.
        assertEquals(emptyList<String>(), SharedPreferenceUtility.getNotificationIds())
        assertTrue(shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms.isEmpty())
        assertNull(shadowOf(activity.getSystemService(NotificationManager::class.java)).getNotification(programme.reminderId))
    }
}
