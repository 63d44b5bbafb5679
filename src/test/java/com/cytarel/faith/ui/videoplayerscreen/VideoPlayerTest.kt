package com.cytarel.faith.ui.videoplayerscreen

import androidx.core.os.bundleOf
import com.cytarel.faith.R
import com.cytarel.faith.currentFragment
import com.cytarel.faith.launchApp
import com.cytarel.faith.navController
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.waitFor
import com.google.firebase.database.StandInData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Host
import standin.Media
import standin.PlatformStandIn

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {
    @Before
    fun setUp() {
        StandInData.restore()
        bindPlaybackService()
    }

    private fun open(activity: MainActivity, videoId: Int, showId: String): VideoPlayerFragment {
        activity.navController().navigate(R.id.videoPlayerFragment, bundleOf(
            "videoId" to videoId, "videoTitle" to "", "showId" to showId, "pageContext" to "ShowDetails"))
        waitFor { activity.currentFragment() is VideoPlayerFragment }
        return activity.currentFragment() as VideoPlayerFragment
    }

    @Test
    fun playsTheVideoWithTheStreamTokenTheStandInIssued() {
        val activity = launchApp()
        val fragment = open(activity, 101, "1")
        waitFor(20000) { fragment.getExoPlayer()?.currentMediaItem != null }
        val stream = PlatformStandIn.address("/media/videos/101/stream.m3u8")
        assertEquals(stream, fragment.getExoPlayer()!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        waitFor(20000) { PlatformStandIn.received(Host.API, "media/videos/101/stream.m3u8").isNotEmpty() }
        val sent = PlatformStandIn.received(Host.API, "media/videos/101/stream.m3u8").first().headers["token"]
        assertEquals(fragment.token, sent)
        assertTrue(Media.streamTokenUser(sent).first)
    }
}
