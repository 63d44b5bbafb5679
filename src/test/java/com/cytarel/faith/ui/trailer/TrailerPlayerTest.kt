/*
 * Launches the app and opens the trailer player with a trailer address and a start time. It waits
 * for the fragment's ExoPlayer to reach STATE_READY, then checks two things. The player's current
 * item must be that address, and the last stream request for it must carry the fragment's token in
 * its token header. Media.streamTokenUser must return true in the first member of its pair for
 * that token. The playback service is bound before each test and destroyed after it.
 */
package com.cytarel.faith.ui.trailer

import androidx.core.os.bundleOf
import androidx.media3.common.Player
import com.cytarel.faith.R
import com.cytarel.faith.common.PlaybackService
import com.cytarel.faith.currentFragment
import com.cytarel.faith.launchApp
import com.cytarel.faith.navController
import com.cytarel.faith.ui.videoplayerscreen.bindPlaybackService
import com.cytarel.faith.ui.videoplayerscreen.streamRequests
import com.cytarel.faith.ui.videoplayerscreen.waitPlaying
import com.cytarel.faith.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import standin.Media
import standin.PlatformStandIn

/** J34: a show's trailer plays with the stream token issued for it. */
@RunWith(RobolectricTestRunner::class)
class TrailerPlayerTest {
    private lateinit var service: ServiceController<PlaybackService>

    @Before
    fun setUp() {
        service = bindPlaybackService()
    }

    @After
    fun tearDown() {
        service.destroy()
    }

    @Test
    fun playsTheTrailerWithItsStreamToken() {
        val activity = launchApp()
        val trailer = PlatformStandIn.address("/media/trailers/1/trailer.m3u8")
        // The start time is passed as the string "30".
        activity.navController().navigate(R.id.trailerPlayerFragment, bundleOf("videoURL" to trailer, "videotime" to "30"))
        waitFor { activity.currentFragment() is TrailerPlayerFragment }
        val fragment = activity.currentFragment() as TrailerPlayerFragment
        waitPlaying { fragment.exoPlayer?.playbackState == Player.STATE_READY }

        assertEquals(trailer, fragment.exoPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The token header of the newest request for the trailer's path.
        val sent = streamRequests("media/trailers/1/trailer.m3u8").last().headers["token"]
        assertEquals(fragment.token, sent)
        assertTrue(Media.streamTokenUser(sent).first)
    }
}
