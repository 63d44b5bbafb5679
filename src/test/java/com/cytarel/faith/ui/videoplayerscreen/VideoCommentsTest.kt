package com.cytarel.faith.ui.videoplayerscreen

import android.view.View
import android.widget.TextView
import com.cytarel.faith.R
import com.cytarel.faith.common.PlaybackService
import com.cytarel.faith.launchApp
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.waitFor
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ServiceController
import standin.PlatformStandIn
import standin.Uploads

/** J33: a comment under the video, with a GIF picked from the GIF picker, lands in the comments tree, shows and takes a like. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class VideoCommentsTest {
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

    private fun posted(text: String): DataSnapshot? =
        FirebaseDatabase.getInstance().getReference("comments/101").get().result.children
            .firstOrNull { it.child("comment_text").value == text }

    /** Opens video 101 and its comments tab. */
    private fun MainActivity.openComments(): VideoPlayerFragment {
        val fragment = openVideo(101, "1")
        waitFor(20000) { fragment.binding.llSwitch.visibility == View.VISIBLE }
        fragment.binding.commentsSwitchTab.commentsTab.performClick()
        return fragment
    }

    @Test
    fun aCommentWithAGifLandsUnderTheVideoShowsAndTakesALike() {
        val activity = launchApp()
        val fragment = activity.openComments()

        fragment.binding.ivGif.performClick()
        activity.pickFirstGif()
        waitFor(20000) { fragment.mCurrentPhotoUploadedData != null && fragment.binding.postButton.isEnabled }
        val gif = fragment.mCurrentPhotoUploadedData!!.url!!
        assertTrue(Uploads.uploads().keys.any { PlatformStandIn.address(it) == gif })

        fragment.binding.commentEditText.setText("Amen to that")
        fragment.binding.postButton.performClick()
        val comment = posted("Amen to that")!!
        assertEquals(appUser().id.toString(), comment.child("user_id").value.toString())
        assertEquals(gif, comment.child("image").child("url").value)

        lateinit var row: View
        waitFor {
            val rows = fragment.binding.rvComments.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            row = rows.firstOrNull { it.findViewById<TextView>(R.id.commentText)?.text.toString() == "Amen to that" }
                ?: return@waitFor false
            row.isShown
        }
        row.findViewById<View>(R.id.likeButton)!!.performClick()
        assertEquals("1", posted("Amen to that")!!.child("likes").value.toString())
        assertEquals("1", posted("Amen to that")!!.child("liked_users").child(appUser().id.toString()).value.toString())
    }

    @Test
    fun aBlankCommentIsRefused() {
        val fragment = launchApp().openComments()

        fragment.binding.commentEditText.setText("   ")
        fragment.binding.postButton.performClick()
        waitFor { true }
        assertNull(posted("   "))
    }
}
