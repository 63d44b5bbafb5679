/*
 * Exercises the podcast flow. The drawer opens the podcast list, and the first podcast of its
 * first row opens the podcast player. The tests then check the player's title, duration and pause
 * button, the POP04 analytics event, and the error view shown when the list request is refused.
 * tapFirstPodcast registers the episode's length with ShadowMediaPlayer before anything plays,
 * because Robolectric's media player reports only what it was told. launchMedia with a memberId
 * starts signed in; without one it starts as a guest.
 */
package com.cytarel.faith.ui.podcast

import android.app.ProgressDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.currentFragment
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.launchMedia
import com.cytarel.faith.ui.received
import com.cytarel.faith.ui.account.tapDrawerRow
import com.cytarel.faith.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import standin.Analytics
import standin.PlatformStandIn

/** J45: a podcast picked from the podcast list plays in the podcast player and pauses. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PodcastTest {
    /**
     * Keeps only analytics entries of kind event that carry the given event_type; other kinds are
     * ignored.
     */
    private fun events(type: String) = Analytics.events.filter { it.kind == "event" && it.fields["event_type"] == type }

    /** Opens the podcast list from the drawer and taps the first podcast of its first row (Sermons). */
    private fun MainActivity.tapFirstPodcast() {
        // The episode's length, as the device's player learns it from the stream.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(PlatformStandIn.address("/media/podcasts/1/episode.mp3")),
            ShadowMediaPlayer.MediaInfo(125000, 0)
        )
        tapDrawerRow(R.id.ll_podcast)
        // The podcast list has two rows, so waiting for both means the podcast/list response has
        // been applied.
        waitFor { (currentFragment() as? PodcastFragment)?.rv_audioList?.adapter?.itemCount == 2 }
        val list = (currentFragment() as PodcastFragment).rv_audioList
        // A view holder exists only once its row is laid out, so the outer row and the nested grid
        // are each awaited this way.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val sermons = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Sermons", sermons.requireViewById<TextView>(R.id.tv_title).text.toString())
        val shows = sermons.requireViewById<RecyclerView>(R.id.rv_video_grid)
        waitFor { shows.findViewHolderForAdapterPosition(0) != null }
        shows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun aGuestWhereRegistrationIsOptionalPlaysAPodcast() {
        val activity = launchMedia()
        activity.tapFirstPodcast()
        waitFor { activity.currentFragment() is PodcastPlayerFragment }
    }

    @Test
    fun aPodcastFromTheListPlaysAndPauses() {
        val activity = launchMedia(memberId = 1)
        activity.tapFirstPodcast()
        // Exactly one podcast/list request for opening the list once.
        assertEquals(1, received("podcast/list").size)

        waitFor { activity.currentFragment() is PodcastPlayerFragment }
        val player = activity.currentFragment()!!.requireView()
        assertEquals("The Narrow Road: Audio", player.requireViewById<TextView>(R.id.title).text.toString())
        // The registered 125000 ms is 2 minutes 5 seconds, which the player shows as 02 : 05.
        assertEquals("02 : 05", player.requireViewById<TextView>(R.id.txtSongTime).text.toString())
        // Pause is showing, so the episode is playing on arrival.
        assertEquals(View.VISIBLE, player.requireViewById<View>(R.id.btnPause).visibility)

        player.requireViewById<View>(R.id.btnPause).performClick()
        waitFor { events("POP04").isNotEmpty() }
        // single() also proves that exactly one POP04 was logged for the pause, and that it
        // carries podcast id 1.
        assertEquals("1", events("POP04").single().fields["podcast_id"])
        assertEquals(View.VISIBLE, player.requireViewById<View>(R.id.btnPlay).visibility)
        // After pausing, Play replaces Pause and must be tappable.
        assertTrue(player.requireViewById<View>(R.id.btnPlay).isEnabled)
    }

    @Test
    fun aPodcastListThePlatformRefusesShowsTheErrorInsteadOfAnEndlessSpinner() {
        val activity = launchMedia(memberId = 1)
        PlatformStandIn.reset() // the platform forgets the app's session: podcast/list answers 401
        activity.tapDrawerRow(R.id.ll_podcast)
        waitFor { activity.currentFragment() is PodcastFragment }
        val podcasts = activity.currentFragment() as PodcastFragment
        // The error layout must appear. A single podcast/list request shows there was no retry,
        // and no progress dialog may still be showing.
        waitFor { podcasts.ll_error?.visibility == View.VISIBLE }
        assertEquals(1, received("podcast/list").size)
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().none { it.isShowing })
    }
}
