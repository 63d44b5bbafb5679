/*
 * Follows the LIVE rail at position 1 of home from inline play into LiveFullscreenPlayerActivity
 * and out again. The inline player must hold the channel's stream. The fullscreen button then
 * starts the full screen activity for a result, with that stream as "video_url". That activity,
 * built from the same intent, must play the stream and finish with RESULT_OK when closed.
 */
package com.cytarel.faith.ui.homeScreen

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.media3.ui.PlayerView
import com.cytarel.faith.R
import com.cytarel.faith.currentFragment
import com.cytarel.faith.launchApp
import com.cytarel.faith.ui.homeScreen.activity.LiveFullscreenPlayerActivity
import com.cytarel.faith.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.Host
import standin.PlatformStandIn

/** J24: the home's LIVE rail plays the channel inline and opens it full screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LiveFullscreenPlayerTest {
    @Test
    fun theLiveRailOpensTheChannelInTheFullScreenPlayer() {
        val activity = launchApp()
        waitFor { (activity.currentFragment() as? HomeFragment)?.binding?.rvCategoriesHomeList?.adapter?.itemCount ?: 0 > 0 }
        val rails = (activity.currentFragment() as HomeFragment).binding.rvCategoriesHomeList
        waitFor { rails.findViewHolderForAdapterPosition(1) != null }
        val live = rails.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.VISIBLE, live.requireViewById<View>(R.id.ll_live_section).visibility)
        val fullscreen = live.requireViewById<View>(R.id.exo_fullscreen_button)
        // The test waits for the button's click listener before checking the v1/fastchannel/1
        // request and the inline player.
        waitFor { fullscreen.hasOnClickListeners() }
        assertTrue(PlatformStandIn.received(Host.API, "v1/fastchannel/1").isNotEmpty())
        // The expected stream is resolved against the base of Host.API and compared in full with
        // the media item of both players.
        val stream = Host.API.base.resolve("media/channels/1/live.m3u8").toString()
        val inline = live.requireViewById<PlayerView>(R.id.player_live_view).player!!
        assertEquals(stream, inline.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals("Faith One", live.requireViewById<TextView>(R.id.tv_live_title).text)

        fullscreen.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LiveFullscreenPlayerActivity::class.java.name, started.intent.component!!.className)
        assertEquals(stream, started.intent.getStringExtra("video_url"))

        // The started intent is handed to a fresh activity that Robolectric builds, so the full
        // screen player is set up from exactly what the home screen sent.
        val player = Robolectric.buildActivity(LiveFullscreenPlayerActivity::class.java, started.intent).setup().get()
        val playerView = player.requireViewById<PlayerView>(R.id.player_fullscreen)
        assertEquals(stream, playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The title starts with the channel name and " - "; the text after that is not checked.
        assertTrue(player.requireViewById<TextView>(R.id.tv_fs_title).text.startsWith("Faith One - "))

        // iv_fullscreen leaves full screen: the activity finishes and returns RESULT_OK to the
        // caller.
        player.requireViewById<View>(R.id.iv_fullscreen).performClick()
        assertTrue(player.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(player).resultCode)
    }
}
