/*
 * Tests the event page and the live-event player. The page's action depends on the event's state,
 * the user and two config switches. Playback of a live event needs its stream token, and chat
 * messages, text or gif, are posted into the event's node of the Firebase tree. Leaving the app
 * hands playback to the background player. launch writes the member into preferences after
 * launchApp. openEvent navigates by id and waits for the title and the plans request, and
 * playLiveEvent taps the page's button and waits for the player. tree reads a path once through
 * get() and polls until its listener fires. The tear-down clears the background-play flag, both
 * config keys and the chat data, since all of them outlive a single test.
 */
package com.cytarel.faith.ui.liveEvent

import android.view.View
import androidx.core.os.bundleOf
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.PlaybackService
import com.cytarel.faith.closeApp
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.currentFragment
import com.cytarel.faith.launchApp
import com.cytarel.faith.navController
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.upcoming_event.ShowUpcomingEventDetailsFragment
import com.cytarel.faith.ui.videoplayerscreen.bindPlaybackService
import com.cytarel.faith.ui.videoplayerscreen.pickFirstGif
import com.cytarel.faith.waitFor
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.StandInData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ServiceController
import standin.Host
import standin.PlatformStandIn
import standin.Config as StandInConfig

/**
 * J42 (the event page: watch, plans or sign-in by the event's state and the user) and J43 (a live
 * event played with its stream token, and its live chat in the firebase tree).
 * Events (events.json): 1 is free and live now, 2 is sold through plans and starts in two days.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EventsTest {
    private lateinit var playbackService: ServiceController<PlaybackService>

    @Before
    fun app() {
        PlatformStandIn.start()
        // reset clears the platform's state, sessions included, which is what the refused-gif test
        // relies on mid-test.
        PlatformStandIn.reset()
        // Puts the Firebase data back to its seeded tree, so chat child counts start from the same
        // children in every test.
        StandInData.restore()
        playbackService = bindPlaybackService()
    }

    @After
    fun restore() {
        // The app is closed first because closing can set mIsBackgroundPlayActive; the flag is
        // cleared only after that.
        closeApp()
        TemplateApplication.mIsBackgroundPlayActive = false
        playbackService.destroy()
        StandInConfig.set("REGISTRATION_MANDATORY", "false")
        StandInConfig.set("SUBSCRIPTION_REQUIRED", "false")
        StandInData.restore()
    }

    private fun received(suffix: String) = PlatformStandIn.received(Host.API).filter { it.path.endsWith(suffix) }

    /** The app with a seeded member signed in, or a guest for null. */
    private fun launch(memberId: Int?): MainActivity {
        val activity = launchApp()
        // For a null id, preferences stay as launchApp left them, which counts as a guest here.
        if (memberId != null) {
            SharedPreferenceUtility.userId = memberId
            SharedPreferenceUtility.guest = false
        }
        return activity
    }

    /** Opens the event page as home, search or a notification do: by the event's id. */
    private fun MainActivity.openEvent(eventId: Int): ShowUpcomingEventDetailsFragment {
        // The titles checked later come from what the page loads for eventId, not from eventTitle.
        navController().navigate(R.id.showUpcomingEventFragment, bundleOf("eventId" to eventId.toString(), "eventTitle" to ""))
        waitFor { currentFragment() is ShowUpcomingEventDetailsFragment }
        val page = currentFragment() as ShowUpcomingEventDetailsFragment
        // received keeps every request of the test. On a second openEvent the plans half is
        // therefore already true, and only the title wait holds the call back.
        waitFor { page.binding.tvShow.text.isNotEmpty() && received("subscription/user").isNotEmpty() }
        return page
    }

    private fun tree(path: String): DataSnapshot {
        var snapshot: DataSnapshot? = null
        // get() answers asynchronously. The listener stores the snapshot and waitFor polls until
        // it is set.
        FirebaseDatabase.getInstance().getReference(path).get().addOnSuccessListener { snapshot = it }
        waitFor { snapshot != null }
        return snapshot!!
    }

    @Test
    fun aLiveEventOffersToWatchAnUpcomingOneShowsWhenItStarts() {
        val activity = launch(1)
        val live = activity.openEvent(1)
        // Event 1 is live now, so its button offers to play and the ended prompt stays hidden.
        assertEquals("Easter Sunrise Service", live.binding.tvShow.text.toString())
        assertEquals(View.VISIBLE, live.binding.tvSubscribe.visibility)
        assertEquals(LanguageChanges.play_now, live.binding.tvSubscribe.text.toString())
        assertEquals(View.GONE, live.binding.endedEventPrompt.visibility)

        activity.onBackPressedDispatcher.onBackPressed()
        val upcoming = activity.openEvent(2)
        assertEquals("Worship Night Live", upcoming.binding.tvShow.text.toString())
        // Event 2 starts in two days. After its subscription check the button hides and the
        // schedule time shows instead.
        waitFor { received("subscription/event").any { it.query["event_id"] == "2" } }
        waitFor { upcoming.binding.tvSubscribe.visibility == View.GONE }
        assertEquals(View.VISIBLE, upcoming.binding.tvScheduleTime.visibility)
        assertTrue(upcoming.binding.tvScheduleTime.text.isNotBlank())
    }

    @Test
    fun aPaidEventIsSoldThroughItsPlansWhenASubscriptionIsRequired() {
        StandInConfig.set("SUBSCRIPTION_REQUIRED", "true")
        val activity = launch(1)
        val page = activity.openEvent(2)
        // With subscriptions required, event 2's button stays visible and carries the plans tag.
        waitFor { page.binding.tvSubscribe.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, page.binding.subscriptionListingTag.visibility)

        page.binding.tvSubscribe.performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.subscriptionLiveEventFragment }
        // No generateToken request means that playback was never started.
        assertTrue(received("generateToken").isEmpty())
    }

    @Test
    fun aGuestIsSentToSignInWhenRegistrationIsRequired() {
        StandInConfig.set("REGISTRATION_MANDATORY", "true")
        // The sign-in page needs the Facebook SDK, which its provider starts on a device.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.redeemtv.FacebookInitProvider")
        val activity = launch(null)
        val page = activity.openEvent(1)
        page.binding.tvSubscribe.performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.loginFragment }
        assertTrue(received("generateToken").isEmpty())
    }

    /** Plays the free live event from its page. */
    private fun MainActivity.playLiveEvent(): ChannelLiveEventPlayerFragment {
        openEvent(1).binding.tvSubscribe.performClick()
        waitFor { currentFragment() is ChannelLiveEventPlayerFragment }
        return currentFragment() as ChannelLiveEventPlayerFragment
    }

    @Test
    fun aLiveEventPlaysAndAChatMessageLandsInItsChat() {
        val player = launch(1).playLiveEvent()
        // Waits for both the token request and the token stored in the player, since the request
        // is recorded before its answer is stored.
        waitFor { received("generateToken").isNotEmpty() && player.token.isNotEmpty() }
        assertEquals("Easter Sunrise Service", player.pHome?.event_name)
        // The free event loaded without a plans check; its "please wait" dialog is closed.
        assertTrue(!player.progressDialog!!.isShowing)

        player.binding.commentsSwitchTab.commentsTab.performClick()
        player.binding.commentEditText.setText("Amen from the valley")
        player.binding.postButton.performClick()
        // Polls the event's chat node until the posted text appears. It then reads the node again
        // to check the author, whose id is compared as a Number converted to a Long, so 1 becomes
        // 1L.
        waitFor {
            tree("comments/event-1").children.any { it.child("comment_text").value == "Amen from the valley" }
        }
        val posted = tree("comments/event-1").children.first { it.child("comment_text").value == "Amen from the valley" }
        assertEquals(1L, (posted.child("user_id").value as Number).toLong())
        // The message must also come back from the tree into the player's own comment list.
        waitFor { player.commentsVideo.any { it.comment_text == "Amen from the valley" } }
    }

    @Test
    fun leavingTheAppHandsALiveEventToTheBackgroundPlayer() {
        val player = launch(1).playLiveEvent()
        waitFor { player.token.isNotEmpty() }
        closeApp()
        assertTrue(TemplateApplication.mIsBackgroundPlayActive)
    }

    @Test
    fun theLiveChatRefusesABlankMessageAndPostsAPickedGifAlone() {
        val activity = launch(1)
        val player = activity.playLiveEvent()
        player.binding.commentsSwitchTab.commentsTab.performClick()
        // Counted before posting, so a refused blank message leaves the count unchanged.
        val before = tree("comments/event-1").childrenCount

        // Whitespace alone counts as blank.
        player.binding.commentEditText.setText("  ")
        player.binding.postButton.performClick()
        assertEquals(before, tree("comments/event-1").childrenCount)

        player.binding.ivGif.performClick()
        activity.pickFirstGif()
        // Uses a longer wait, because the gif is uploaded and its image loaded before the preview
        // shows.
        waitFor(20000) { player.mCurrentPhotoUploadedData != null && player.binding.ivUploadSelected.drawable != null }
        assertEquals(View.VISIBLE, player.binding.fvUploadSelected.visibility)
        // The uploaded gif's URL is what the chat entry must carry under image/url.
        val gif = player.mCurrentPhotoUploadedData!!.url
        assertTrue(received("comments/gif").isNotEmpty())
        // Posted with no text, so the entry holds the gif alone.
        player.binding.postButton.performClick()
        waitFor { tree("comments/event-1").children.any { it.child("image").child("url").value == gif } }
    }

    @Test
    fun aGifThePlatformRefusesLeavesThePostButtonUsable() {
        val activity = launch(1)
        val player = activity.playLiveEvent()
        player.binding.commentsSwitchTab.commentsTab.performClick()
        PlatformStandIn.reset() // the platform forgets the app's session: it answers 401

        player.binding.ivGif.performClick()
        activity.pickFirstGif()
        waitFor(20000) { received("comments/gif").isNotEmpty() && player.binding.ivUploadSelected.drawable != null }
        // After the refused upload, the post button is enabled again and no uploaded data is kept.
        waitFor { player.binding.postButton.isEnabled }
        assertNull(player.mCurrentPhotoUploadedData)
    }
}
