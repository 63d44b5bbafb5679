/*
 * Checks the guide of FAST channels in MultipleLiveFragment: which channels it lists and plays,
 * switching on a tap, leaving by tab or back, the fullscreen toggle, the timing of the watch
 * events, the programme on now per row, and the category filter. Each test starts PlatformStandIn,
 * gives the app fresh preferences and binds PlaybackService, which is destroyed afterwards.
 * openGuide waits until the player has a media item and the EPG has rows. Row and cell helpers
 * look into the guide library's RecyclerViews by its own ids.
 */
package com.cytarel.faith.ui.multiple_live_channel

import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.common.PlaybackService
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.currentFragment
import com.cytarel.faith.launchApp
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.homeRail
import com.cytarel.faith.ui.homeScreen.HomeFragment
import com.cytarel.faith.ui.railItem
import com.cytarel.faith.ui.waitAdvancing
import com.cytarel.faith.ui.videoplayerscreen.bindPlaybackService
import com.cytarel.faith.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.Analytics
import standin.Host
import standin.Live
import standin.PlatformStandIn
import java.time.Instant
import com.fenlebex.androidtvprogramguide.R as GuideR

/** J41: the guide of the FAST channels, what is on now on each, switching channels, the category filter. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MultipleLiveGuideTest {
    private lateinit var playbackService: ServiceController<PlaybackService>

    @Before
    fun setUp() {
        PlatformStandIn.start()
        // Each test's app starts with its own preferences (the utility keeps the first ones it opened).
        SharedPreferenceUtility.init(RuntimeEnvironment.getApplication())
        // The playback service is bound before any app launches, and released in
        // releaseTheMediaSession after each test.
        playbackService = bindPlaybackService()
    }

    @After
    fun releaseTheMediaSession() {
        playbackService.destroy()
    }

    /**
     * Unlike the login helper, this matches any API path ending in the suffix, whatever prefix it
     * carries.
     */
    private fun received(suffix: String) = PlatformStandIn.received(Host.API).filter { it.path.endsWith(suffix) }

    /** The Live tab of a multi-channel app (or [open]) opens the guide; it is shown once the first channel plays. */
    private fun openGuide(activity: MainActivity, open: () -> Unit = {
        activity.findViewById<BottomNavigationView>(R.id.btm_navigation)!!.findViewById<View>(R.id.multipleLiveFragment)!!.performClick()
    }): MultipleLiveFragment {
        // open defaults to tapping the Live item in the bottom navigation;
        // backLeavesTheGuideOpenedFromHomesChannelsRail passes the home rail instead.
        open()
        waitFor { activity.currentFragment() is MultipleLiveFragment }
        val guide = activity.currentFragment() as MultipleLiveFragment
        // The guide only counts as shown once a channel's media item is set and the EPG list has
        // laid out children.
        waitFor { guide.exoplayer?.currentMediaItem != null && guide.binding.epg.findViewById<RecyclerView>(GuideR.id.epg_recycler_view)!!.childCount > 0 }
        return guide
    }

    private fun rows(guide: MultipleLiveFragment) = guide.binding.epg.findViewById<RecyclerView>(GuideR.id.epg_recycler_view)!!
    private fun channels(guide: MultipleLiveFragment) = guide.binding.epg.findViewById<RecyclerView>(GuideR.id.channels_recycler_view)!!

    /** The programme cell of the guide's row [row] (each row holds what is on now). */
    private fun nowCell(guide: MultipleLiveFragment, row: Int): View {
        // This needs the row's holder to be bound already, or the !! fails.
        val programmes = rows(guide).findViewHolderForAdapterPosition(row)!!.itemView.findViewById<RecyclerView>(GuideR.id.horizontal_recycler_view)!!
        waitFor { programmes.childCount > 0 }
        // The first child is the cell for what is on now.
        return programmes.getChildAt(0)
    }

    @Test
    fun theGuideListsTheFastChannelsPlaysTheFirstAndSwitchesOnATap() {
        val activity = launchApp()
        // Counted before opening, so the check below proves that the guide requests the schedule
        // itself.
        val guides = received("schedule/fastchannels").size
        val guide = openGuide(activity)

        assertTrue(received("schedule/fastchannels").size > guides)
        assertEquals(2, channels(guide).adapter!!.itemCount)
        // The first channel listed, id 3, is the one that plays.
        assertTrue(guide.exoplayer!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/channels/3/live.m3u8"))
        assertEquals("Faith Films", guide.binding.tvChannelTitle.text.toString())
        assertTrue(guide.timelineList!!.isNotEmpty())

        // Counted before the tap, so a new fastchannel/4 request shows that the switch fetched
        // that channel.
        val asked = received("fastchannel/4").size
        channels(guide).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { guide.exoplayer!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/channels/4/live.m3u8") }
        assertEquals("Faith Worship", guide.binding.tvChannelTitle.text.toString())
        assertTrue(received("fastchannel/4").size > asked)
    }

    @Test
    fun anotherTabLeavesTheGuide() {
        val activity = launchApp()
        openGuide(activity)
        // Without Play services the activity has no cast context; leaving pauses the guide.
        activity.findViewById<BottomNavigationView>(R.id.btm_navigation)!!.findViewById<View>(R.id.homeFragment)!!.performClick()
        waitFor { activity.currentFragment() is HomeFragment }
    }

    @Test
    fun backLeavesTheGuideOpenedFromHomesChannelsRail() {
        val activity = launchApp()
        openGuide(activity) { activity.homeRail("Channels").railItem(0).performClick() }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.currentFragment() is HomeFragment }
    }

    @Test
    fun theGuidesWatchEventWaitsForAMinuteOfPlay() {
        val activity = launchApp()
        openGuide(activity)
        waitFor { Analytics.events.any { it.fields["event_type"] == "POP02" } }
        // 2.5 seconds of play, far short of a minute, must pass with no POP03.
        val end = System.currentTimeMillis() + 2500
        waitAdvancing { System.currentTimeMillis() > end }
        assertTrue(Analytics.events.none { it.fields["event_type"] == "POP03" })
    }

    @Test
    fun backInFullScreenRestoresTheOrientationAndTheTabsAsTheButtonDoes() {
        val activity = launchApp()
        val guide = openGuide(activity)
        guide.binding.exoPlayerView.findViewById<View>(R.id.exo_fullscreen_button)!!.performClick()
        // The fullscreen button turns the activity to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)

        activity.onBackPressedDispatcher.onBackPressed()
        // Back while fullscreen must do what the button does: leave fullscreen, turn back to
        // portrait and show the tabs again.
        assertTrue(!guide.mIsExoPlayerFullscreen)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btm_navigation)!!.visibility)
    }

    @Test
    fun afterTwoChannelSwitchesTheGuideCountsOneSecondOfPlayPerSecond() {
        val guide = openGuide(launchApp())
        // The pairs are row to channel id: first row 1 (channel 4), then row 0 (channel 3), and
        // each switch waits until its stream is loaded.
        listOf(1 to "4", 0 to "3").forEach { (row, id) ->
            channels(guide).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            waitFor { guide.exoplayer!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/channels/$id/live.m3u8") }
        }
        waitFor { guide.isTimerActive }
        // POP03 goes out each time the count reaches a multiple of 60.
        val counted = guide.livePlayerTime
        val start = System.currentTimeMillis()
        waitFor { System.currentTimeMillis() > start + 3000 }
        // Whole seconds of wall time; for example 3.4 s gives 3, so the count may grow by at most
        // 5, which catches timers that stack up after switches.
        val seconds = (System.currentTimeMillis() - start) / 1000
        assertTrue(guide.livePlayerTime - counted <= seconds + 2)
    }

    @Test
    fun eachRowShowsTheProgrammeOnNowByTheClock() {
        val activity = launchApp()
        val guide = openGuide(activity)

        listOf("3", "4").forEachIndexed { row, id ->
            val (now, _) = Live.nowAndNext(Live.channel(id)!!, Instant.now())
            val cell = nowCell(guide, row)
            assertEquals(now.title, cell.findViewById<TextView>(R.id.program_title)!!.text.toString())
            // The current programme's cell has a darkBlue ColorDrawable background.
            assertEquals(ContextCompat.getColor(activity, R.color.darkBlue),
                (cell.findViewById<View>(R.id.ll_live_program)!!.background as ColorDrawable).color)
        }
    }

    @Test
    fun aCategoryLeavesOnlyItsChannelsInTheGuide() {
        val activity = launchApp()
        val guide = openGuide(activity)

        guide.binding.customSpinner.performClick()
        // The spinner shows its choices in an AlertDialog, taken as the latest dialog shown.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val categories = dialog.findViewById<RecyclerView>(R.id.recyclerViewDialog)!!
        waitFor { categories.childCount > 0 }
        // Children are searched for the row that reads "Worship", since its position is not fixed.
        val worship = (0 until categories.childCount).map { categories.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.itemTextView)!!.text == "Worship" }
        worship.performClick()

        // Only channel 4 is left, and row 0 now shows its programme on now.
        waitFor { channels(guide).adapter!!.itemCount == 1 }
        assertEquals("Worship", guide.binding.customSpinner.text.toString())
        assertEquals(Live.nowAndNext(Live.channel("4")!!, Instant.now()).first.title,
            nowCell(guide, 0).findViewById<TextView>(R.id.program_title)!!.text.toString())
        // Picking a category also closes the dialog.
        assertTrue(!dialog.isShowing)
    }
}
