/*
 * Starts video 101 and taps the player's PiP button. The test reads the intent started for
 * PiPActivity and builds that activity from it, then waits for its player. It then waits for the
 * PiP player to end, the player screen to move to video 102 and hand that over with its token. The
 * playback service is bound before each test and the static PiP visibility flag reset after, so
 * neither leaks into the next test.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.view.View
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.cytarel.faith.R
import com.cytarel.faith.common.PlaybackService
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.launchApp
import com.google.firebase.database.StandInData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import standin.PlatformStandIn

/**
 * J35: the PiP button hands the video (address, position, token) to the picture-in-picture
 * player; when that one ends, the player screen moves on to the next video and hands it over.
 */
@RunWith(RobolectricTestRunner::class)
class PictureInPictureTest {
    private lateinit var service: ServiceController<PlaybackService>

    @Before
    fun setUp() {
        StandInData.restore()
        service = bindPlaybackService()
    }

    @After
    fun tearDown() {
        TemplateApplication.mPipactivityVisible = false
        service.destroy()
    }

    /**
     * Null when the view has no player or no current item.
     */
    private fun PlayerView.uri() = player?.currentMediaItem?.localConfiguration?.uri?.toString()

    @Test
    fun thePictureInPicturePlayerTakesTheVideoAndTheNextOne() {
        val activity = launchApp()
        val fragment = activity.openVideo(101, "1")
        // The autoplay data must be loaded too, because the video the screen moves on to after the
        // PiP player ends comes from it.
        waitPlaying { fragment.getExoPlayer()?.playbackState == Player.STATE_READY && fragment.autoplayResponseModel?.data != null }

        fragment.binding.exoPlayerViewVideo.findViewById<View>(R.id.exo_pip_button)!!.performClick()
        // Robolectric records the started activity without launching it, so the test reads the
        // intent here and builds PiPActivity from it further down.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PiPActivity::class.java.name, intent.component!!.className)
        assertEquals(PlatformStandIn.address("/media/videos/101/stream.m3u8"), intent.getStringExtra("videoURL"))
        // The position is sent as a string and compared with the player's position when the test
        // reads it.
        assertEquals(fragment.getExoPlayer()!!.currentPosition.toString(), intent.getStringExtra("videoStart"))
        assertEquals(fragment.token, intent.getStringExtra("videoToken"))
        // The player screen shows its PiP layout while the video plays elsewhere.
        assertEquals(View.VISIBLE, fragment.binding.pipLayout.visibility)

        val pip = Robolectric.buildActivity(PiPActivity::class.java, intent).setup().get()
        val pipView = pip.findViewById<PlayerView>(R.id.mini_exo_player_view_video)!!
        waitPlaying { pipView.player?.playbackState == Player.STATE_READY }
        assertEquals(intent.getStringExtra("videoURL"), pipView.uri())
        // The PiP player's stream request must carry the token the player screen was given.
        assertEquals(fragment.token, streamRequests("media/videos/101/stream.m3u8").last().headers["token"])

        // the PiP player ends: its broadcast moves the player screen on, which hands the next video back
        waitPlaying(40000) { fragment.videoId == 102 && pipView.uri() == PlatformStandIn.address("/media/videos/102/stream.m3u8") }
        // Any request for video 102 carrying the fragment's current token passes.
        waitPlaying { streamRequests("media/videos/102/stream.m3u8").any { it.headers["token"] == fragment.token } }
        // The flag stays true while the PiP activity shows.
        assertTrue(TemplateApplication.mPipactivityVisible)
    }
}
