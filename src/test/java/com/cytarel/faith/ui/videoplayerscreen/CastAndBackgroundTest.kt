/*
 * Checks how the video player hands its video on: to a cast device, and to the media session's
 * player when the activity goes to the background. Before each test StandInData.restore runs and
 * the playback service is bound. After each, the static background flag is reset and the service
 * destroyed, so neither carries into the next test. Both tests open video 101 and wait for the
 * fragment's player to be ready before checking.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.view.View
import androidx.media3.common.Player
import com.cytarel.faith.common.PlaybackService
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.launchApp
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.firebase.database.StandInData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import standin.PlatformStandIn

/**
 * J36: the video set up for the cast device (no device can be had: what a session would load);
 * J37: in the background the media session's player takes the video, with the stream token.
 */
@RunWith(RobolectricTestRunner::class)
class CastAndBackgroundTest {
    private lateinit var service: ServiceController<PlaybackService>

    @Before
    fun setUp() {
        StandInData.restore()
        service = bindPlaybackService()
    }

    @After
    fun tearDown() {
        TemplateApplication.mIsBackgroundPlayActive = false
        service.destroy()
    }

    @Test
    fun theCastDeviceIsGivenTheVideoWithItsToken() {
        val activity = launchApp()
        val fragment = activity.openVideo(101, "1")
        waitPlaying { fragment.getExoPlayer()?.playbackState == Player.STATE_READY }
        // The cast button is visible once the video plays.
        assertEquals(View.VISIBLE, fragment.binding.mediaRouteButton.visibility)

        // Built without any device. contentId is the plain stream address, while contentUrl adds
        // the token as a query parameter and customData also holds it.
        val media = activity.castMediaInfo!!
        val stream = PlatformStandIn.address("/media/videos/101/stream.m3u8")
        assertEquals(stream, media.contentId)
        assertEquals("$stream?token=${fragment.token}", media.contentUrl)
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, media.streamType)
        assertEquals("Blessed", media.metadata!!.getString(MediaMetadata.KEY_TITLE))
        assertEquals(fragment.token, media.customData!!.getString("token"))
    }

    @Test
    fun inTheBackgroundTheSessionPlayerTakesTheVideoWithItsToken() {
        // A controller is used so the test can move the activity through pause and stop itself.
        val controller = launchAppController()
        val fragment = controller.get().openVideo(101, "1")
        waitPlaying { fragment.getExoPlayer()?.playbackState == Player.STATE_READY }
        // Requests are counted before going to the background, so the later wait proves the
        // session player made a new one.
        val before = streamRequests("media/videos/101/stream.m3u8").size

        // Pause then stop, the order the lifecycle runs them in.
        controller.pause().stop()
        // single() fails unless the service holds exactly one session.
        val sessionPlayer = service.get().sessions.single().player
        val stream = PlatformStandIn.address("/media/videos/101/stream.m3u8")
        waitPlaying { sessionPlayer.currentMediaItem?.localConfiguration?.uri?.toString() == stream }
        assertTrue(TemplateApplication.mIsBackgroundPlayActive)
        waitPlaying { streamRequests("media/videos/101/stream.m3u8").size > before }
        // The session player sends the token stored in TemplateApplication.videoToken, and that
        // token must be the fragment's own.
        assertEquals(TemplateApplication.videoToken, streamRequests("media/videos/101/stream.m3u8").last().headers["token"])
        assertEquals(fragment.token, TemplateApplication.videoToken)
    }
}
