/*
 * Exercises the comments under video 101 in Robolectric with a playback service bound. The tests
 * read the comments tree at comments/101 through FirebaseDatabase and check what the app wrote
 * there: text, author, GIF url, likes and the absence of an image or blank text. openComments
 * waits for the video to start, then switches to the comments tab. shownComment waits for a given
 * comment's row to appear on screen. Setup restores StandInData and binds the service; teardown
 * destroys the service after every test.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.view.View
import android.widget.TextView
import com.cytarel.faith.R
import com.cytarel.faith.common.PlaybackService
import com.cytarel.faith.currentFragment
import com.cytarel.faith.recreateApp
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.launchMedia
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReportBottomSheet
import com.cytarel.faith.waitFor
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.StandInData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ServiceController
import standin.PlatformStandIn
import standin.Uploads

/** J33: a comment under the video, with a GIF picked from the GIF picker, lands in the comments tree, shows and takes a like. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class VideoCommentsTest {
    /**
     * Bound before each test and destroyed after it.
     */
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

    /**
     * Reads .result at once, with no wait, then takes the first comment whose comment_text
     * matches; gives null when none does.
     */
    private fun posted(text: String): DataSnapshot? =
        FirebaseDatabase.getInstance().getReference("comments/101").get().result.children
            .firstOrNull { it.child("comment_text").value == text }

    /** Opens video 101 and its comments tab. */
    private fun MainActivity.openComments(): VideoPlayerFragment {
        val fragment = openVideo(101, "1")
        // the video's start (its stream token) selects the player tab; the comments tab comes after
        waitFor(20000) { fragment.token.isNotEmpty() && fragment.binding.llSwitch.visibility == View.VISIBLE }
        fragment.binding.commentsSwitchTab.commentsTab.performClick()
        return fragment
    }

    /** The comments list's row of [text], once it shows. */
    private fun VideoPlayerFragment.shownComment(text: String): View {
        // Looks only at rows the list currently holds as children; returning false keeps waiting
        // until the row is present and shown.
        lateinit var row: View
        waitFor {
            val rows = binding.rvComments.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            row = rows.firstOrNull { it.findViewById<TextView>(R.id.commentText)?.text.toString() == text }
                ?: return@waitFor false
            row.isShown
        }
        return row
    }

    @Test
    fun aCommentWithAGifLandsUnderTheVideoShowsAndTakesALike() {
        val activity = launchMedia()
        val fragment = activity.openComments()

        fragment.binding.ivGif.performClick()
        activity.pickFirstGif()
        // The GIF first has to finish uploading; the post button is enabled only then.
        waitFor(20000) { fragment.mCurrentPhotoUploadedData != null && fragment.binding.postButton.isEnabled }
        val gif = fragment.mCurrentPhotoUploadedData!!.url!!
        // The uploaded GIF's url has to match one of the upload keys turned into an address.
        assertTrue(Uploads.uploads().keys.any { PlatformStandIn.address(it) == gif })

        fragment.binding.commentEditText.setText("Amen to that")
        fragment.binding.postButton.performClick()
        val comment = posted("Amen to that")!!
        assertEquals(appUser().id.toString(), comment.child("user_id").value.toString())
        // The posted comment carries the author's id and the GIF url under image/url.
        assertEquals(gif, comment.child("image").child("url").value)

        val row = fragment.shownComment("Amen to that")
        row.findViewById<View>(R.id.likeButton)!!.performClick()
        // A single like makes likes 1 and records the user under liked_users with the value 1.
        assertEquals("1", posted("Amen to that")!!.child("likes").value.toString())
        assertEquals("1", posted("Amen to that")!!.child("liked_users").child(appUser().id.toString()).value.toString())
    }

    @Test
    fun aCommentsReportSheetClosesWhenTheSystemRecreatesTheScreen() {
        val activity = launchMedia()
        val fragment = activity.openComments()
        fragment.binding.commentEditText.setText("Peace be with you")
        fragment.binding.postButton.performClick()
        // A long press on the posted comment opens the report sheet.
        fragment.shownComment("Peace be with you").performLongClick()
        waitFor { fragment.parentFragmentManager.fragments.any { it is ReportBottomSheet && it.view != null } }

        val recreated = recreateApp()
        waitFor { recreated.currentFragment() is VideoPlayerFragment }
        assertTrue(recreated.currentFragment()!!.parentFragmentManager.fragments.none { it is ReportBottomSheet })
    }

    @Test
    fun aGifRemovedBeforePostingDoesNotGoOut() {
        val activity = launchMedia()
        val fragment = activity.openComments()
        fragment.binding.ivGif.performClick()
        activity.pickFirstGif()
        waitFor(20000) { fragment.mCurrentPhotoUploadedData != null && fragment.binding.postButton.isEnabled }

        // Removing the picked GIF before posting means the comment goes out with no image child.
        fragment.binding.selectedImageRemovalButton.performClick()
        fragment.binding.commentEditText.setText("Just words")
        fragment.binding.postButton.performClick()
        assertFalse(posted("Just words")!!.child("image").exists())
    }

    @Test
    fun withCommentsOffThePlayerCommentsSwitchStaysHidden() {
        val fragment = launchMedia(config = mapOf("COMMENTS_REQUIRED" to "false")).openVideo(101, "1")
        waitFor(20000) { fragment.token.isNotEmpty() }
        // Forces a layout pass before checking, so the switch has had its chance to appear.
        fragment.requireView().requestLayout()
        waitFor { true }
        assertEquals(View.GONE, fragment.binding.llSwitch.visibility)
    }

    @Test
    fun aCommentAndItsReplyFrom29DaysAgoAreFourWeeksOld() {
        val activity = launchMedia()
        // 29 days are 29 × 86400 = 2,505,600 seconds, and created_at is kept in seconds.
        val daysAgo29 = System.currentTimeMillis() / 1000 - 29 * 86400
        val old = mapOf("comment_text" to "Old words", "created_at" to daysAgo29, "user_id" to 1)
        FirebaseDatabase.getInstance().getReference("comments/101/old")
            .setValue(old + mapOf("reply_count" to 1, "replies" to mapOf("r1" to old)))
        val fragment = activity.openComments()
        waitFor { fragment.binding.rvComments.childCount == 1 }
        fragment.binding.rvComments.getChildAt(0).findViewById<View>(R.id.tv_replycount)!!.performClick()

        waitFor { fragment.binding.rvReply.childCount == 1 }
        // 29 days are 4 whole weeks and 1 day, so both the comment and the reply show an age
        // starting with "4 ".
        assertTrue(fragment.binding.commentTime.text.startsWith("4 "))
        assertTrue(fragment.binding.rvReply.getChildAt(0).findViewById<TextView>(R.id.commentTime)!!.text.startsWith("4 "))
    }

    @Test
    fun aBlankCommentIsRefused() {
        val fragment = launchMedia().openComments()

        // Text made only of spaces must never reach the tree.
        fragment.binding.commentEditText.setText("   ")
        fragment.binding.postButton.performClick()
        waitFor { true }
        assertNull(posted("   "))
    }
}
