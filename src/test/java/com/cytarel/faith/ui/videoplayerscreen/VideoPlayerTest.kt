package com.cytarel.faith.ui.videoplayerscreen

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.media3.common.Player
import com.cytarel.faith.R
import com.cytarel.faith.common.PlaybackService
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.ContinueWatchingAlertClass
import com.cytarel.faith.customviews.LoginRegisterAlert
import com.cytarel.faith.currentFragment
import com.cytarel.faith.launchApp
import com.cytarel.faith.navController
import com.cytarel.faith.waitFor
import com.google.firebase.database.StandInData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import standin.Media
import standin.MyList
import standin.PlatformStandIn
import standin.Subscriptions
import java.time.Duration

/** J32: a video from the platform plays with the stream token issued for it; its plans, ads and the saved position. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {
    private lateinit var service: ServiceController<PlaybackService>

    @Before
    fun setUp() {
        StandInData.restore()
        service = bindPlaybackService()
    }

    @After
    fun tearDown() {
        service.destroy()
    }

    private fun VideoPlayerFragment.playing() = getExoPlayer()?.playbackState == Player.STATE_READY

    private fun adTags() = ShadowLog.getLogsForTag("ima_ads").map { it.msg }
        .filter { it.startsWith("adTagUrl>>") }.map { it.removePrefix("adTagUrl>>") }

    @Test
    fun playsTheVideoWithTheStreamTokenTheStandInIssued() {
        val fragment = launchApp().openVideo(101, "1")
        waitPlaying { fragment.playing() }

        val stream = PlatformStandIn.address("/media/videos/101/stream.m3u8")
        assertEquals(stream, fragment.getExoPlayer()!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        val sent = streamRequests("media/videos/101/stream.m3u8").last().headers["token"]
        assertEquals(fragment.token, sent)
        assertTrue(Media.streamTokenUser(sent).first)
        assertEquals("Blessed", fragment.binding.tvVideoName.text.toString())
        waitFor { fragment.binding.rvFilesPdf.childCount == 1 }
        assertEquals("2 KB", fragment.binding.rvFilesPdf.getChildAt(0).requireViewById<TextView>(R.id.tv_fileSize).text.toString())
        // once it plays, the next video is fetched for the up-next card
        waitFor { fragment.autoplayResponseModel?.data?.videoId == 102 }
    }

    @Test
    fun aPremiumVideoAsksAGuestToSignInAndPlaysForAPlanHolder() {
        val activity = launchApp()
        val before = streamRequests("media/videos/202/stream.m3u8").size
        activity.openVideo(202, "2")
        waitFor(20000) { (ShadowDialog.getLatestDialog() as? LoginRegisterAlert)?.isShowing == true }
        assertEquals(before, streamRequests("media/videos/202/stream.m3u8").size)

        ShadowDialog.getLatestDialog().dismiss()
        Subscriptions.grant(appUser(), 1)
        activity.navController().popBackStack()
        val segments = streamRequests("media/videos/202/stream-segment0.ts").size
        val fragment = activity.openVideo(202, "2")
        waitPlaying { fragment.playing() }
        // the segment is only fetched once the playlist was served, which a premium stream refuses without the plan
        assertTrue(streamRequests("media/videos/202/stream-segment0.ts").size > segments)
    }

    @Test
    fun aFreeVideoAsksForAPreRollUnlessAPlanMakesItAdFree() {
        val activity = launchApp()
        SharedPreferenceUtility.ad_required = true
        val withAds = activity.openVideo(101, "1")
        waitFor(20000) { adTags().isNotEmpty() }
        val tag = adTags().single()
        assertTrue(tag, tag.startsWith(PlatformStandIn.address("/ads/vast") + "?video_id=101&title=Blessed&ifa="))
        assertFalse(tag, tag.contains("["))
        // no ad comes from the ad server: the video goes on
        waitPlaying { withAds.playing() }

        ShadowLog.clear()
        Subscriptions.grant(appUser(), 1)
        activity.navController().popBackStack()
        val adFree = activity.openVideo(101, "1")
        waitPlaying { adFree.playing() }
        assertTrue(adTags().isEmpty())
    }

    @Test
    fun leavingRightAfterFullScreenEndsItsOrientationTimer() {
        val activity = launchApp()
        val fragment = activity.openVideo(101, "1")
        val fullscreen = fragment.binding.exoPlayerViewVideo.requireViewById<View>(R.id.exo_fullscreen_button)
        fullscreen.performClick()
        fullscreen.performClick()
        fragment.isOrientationChange = true // the device turned the way the button locked the screen
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.currentFragment() !is VideoPlayerFragment }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
    }

    @Test
    fun resumesWhereTheUserLeftTheVideo() {
        val activity = launchApp()
        MyList.progress(appUser(), 101, 4)
        val fragment = activity.openVideo(101, "1")
        waitFor(20000) { (ShadowDialog.getLatestDialog() as? ContinueWatchingAlertClass)?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.tv_continue)!!.performClick()
        waitPlaying { fragment.playing() && fragment.getExoPlayer()!!.currentPosition >= 4000 }
    }
}
