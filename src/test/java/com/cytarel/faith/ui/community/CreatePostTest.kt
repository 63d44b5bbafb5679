/*
 * Drives the create-post screen end to end. Each test opens it from the feed with openCreatePost,
 * fills the editor, channel, media, GIF or poll controls through their bindings, and saves. It
 * then checks both the feed adapter and the posts node read back through tree. The seeded tree
 * holds two posts, so counts of 3 and 4 mean one and two new posts. One test stops PlatformStandIn
 * around a save so the GIF upload fails, then checks that the retry does not create the post
 * twice.
 */
package com.cytarel.faith.ui.community

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.currentFragment
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.community.create_post.CreatePostFragment
import com.cytarel.faith.ui.community.post.PostFeedFragment
import com.cytarel.faith.waitFor
import com.giphy.sdk.ui.views.GiphyDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.PlatformStandIn
import standin.Uploads
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CreatePostTest {

    /**
     * Waits for the two seeded posts before tapping create, and for three channels so the channel
     * dialog has rows to pick from.
     */
    private fun MainActivity.openCreatePost(): Pair<PostFeedFragment, CreatePostFragment> {
        val feed = openCommunity()
        waitFor { feed.postFeedAdapter.itemCount == 2 }
        feed.binding.rlToolbar.requireViewById<View>(R.id.createPostButton).performClick()
        waitFor { currentFragment() is CreatePostFragment }
        val create = currentFragment() as CreatePostFragment
        waitFor { create.createPostViewModel.channelList.value.size == 3 }
        return feed to create
    }

    /**
     * All post nodes as stored, read once from the posts path.
     */
    private fun posts() = tree("posts").children.toList()

    @Test
    fun aPostWithTextAndAnImageAndAPollAppearInTheFeed() {
        val activity = launchCommunity()
        // Grants the media and camera permissions up front, so the upload button goes straight to
        // its chooser dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        val (_, create) = activity.openCreatePost()
        create.binding.editTextPost.setText("Sunday service was wonderful")

        create.binding.channelFieldContainer.performClick()
        val channels = ShadowDialog.getLatestDialog().requireViewById<RecyclerView>(R.id.channelsListRecycler)
        channels.rowWith("General")!!.performClick()
        assertEquals("General", create.binding.selectedChannelName.text.toString())

        create.binding.btnUploadMedia.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.let { it.performItemClick(it, 0, 0) }
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo())))
        waitFor { create.binding.mediaPreviewRecycler.adapter?.itemCount == 1 }

        create.binding.btnSave.performClick()
        waitFor { activity.currentFragment() is PostFeedFragment }
        val feed = activity.currentFragment() as PostFeedFragment
        // The two seeded posts plus the new one make 3; the upload may take time, hence the longer
        // wait.
        waitFor(20000) { feed.postFeedAdapter.itemCount == 3 }
        // The new post is expected first in currentList, ahead of the seeded ones.
        val post = feed.postFeedAdapter.currentList.first().postData
        assertEquals("Sunday service was wonderful", post.content)
        assertEquals("general", post.cat)
        assertEquals(1L, post.uid)
        val image = post.media!!.getValue("md1").url!!
        // The stored image URL must end with one of the keys recorded by Uploads, showing that the
        // file went through the upload path.
        assertTrue(image, Uploads.uploads().keys.any { image.endsWith(it) })
        assertTrue(feed.binding.postFeedRecycler.rowWith("Sunday service was wonderful") != null)

        feed.binding.rlToolbar.requireViewById<View>(R.id.createPostButton).performClick()
        waitFor { activity.currentFragment() is CreatePostFragment }
        val poll = activity.currentFragment() as CreatePostFragment
        poll.binding.btnAddPoll.performClick()
        poll.binding.etPollTitle.setText("Which hymn next week?")
        poll.binding.etOption.setText("Amazing Grace")
        poll.binding.btnAddOptionLayout.performClick()
        // Child 1 of optionsContainer is the option row added by btnAddOptionLayout; child 0 holds
        // the etOption filled above.
        poll.binding.optionsContainer.getChildAt(1).requireViewById<EditText>(R.id.etOption).setText("How Great Thou Art")
        poll.binding.btnSave.performClick()
        waitFor { activity.currentFragment() is PostFeedFragment }
        val again = activity.currentFragment() as PostFeedFragment
        // Four posts now: the two seeded ones, the image post and the poll.
        waitFor(20000) { again.postFeedAdapter.itemCount == 4 }
        // single fails if the poll question was stored zero times or twice.
        val saved = posts().map { it.child("poll") }.single { it.child("ques").getValue(String::class.java) == "Which hymn next week?" }
        assertEquals("Amazing Grace", saved.child("opts/opt1/text").getValue(String::class.java))
        assertEquals("How Great Thou Art", saved.child("opts/opt2/text").getValue(String::class.java))
        assertTrue(again.binding.postFeedRecycler.rowWith("Which hymn next week?") != null)
    }

    @Test
    fun aGifPostSavedAgainAfterItsUploadFailedIsCreatedOnce() {
        val activity = launchCommunity()
        val (_, create) = activity.openCreatePost()
        create.binding.editTextPost.setText("Choir practice moves to Thursday")
        create.binding.btnUploadGif.performClick()
        lateinit var gifs: RecyclerView
        // The GIF grid is child 1 of the GiphyDialogFragment's root LinearLayout; the lambda
        // returns false until the dialog, its view and at least one GIF row exist.
        waitFor(20000) {
            val picker = create.parentFragmentManager.findFragmentByTag("comment_giphy_dialog") as GiphyDialogFragment?
            gifs = (picker?.view as LinearLayout?)?.getChildAt(1) as RecyclerView? ?: return@waitFor false
            gifs.childCount > 0
        }
        gifs.getChildAt(0).performClick()
        waitFor { create.binding.gifPreview.drawable != null }

        // The finally restarts PlatformStandIn even if the failing save times out, so later steps
        // and tests run against a live platform.
        PlatformStandIn.stop()
        try {
            create.binding.btnSave.performClick()
            waitFor { create.binding.btnSave.isEnabled } // the upload failed: save is offered again
        } finally {
            PlatformStandIn.start()
        }
        create.binding.btnSave.performClick()
        waitFor(20000) { posts().any { it.child("content").getValue(String::class.java) == "Choir practice moves to Thursday" } }
        // After the retry exactly one post has this text, and the total is the two seeded posts
        // plus this one.
        assertEquals(1, posts().count { it.child("content").getValue(String::class.java) == "Choir practice moves to Thursday" })
        waitFor { activity.currentFragment() is PostFeedFragment }
        assertEquals(3, posts().size)
    }

    @Test
    fun aPollKeepsItsLimitOfFiveOptionsWhenPollModeIsEnteredAgain() {
        val activity = launchCommunity()
        val (_, create) = activity.openCreatePost()
        create.binding.btnAddPoll.performClick()
        // Five taps push past the limit, so the last tap shows the toast.
        repeat(5) { create.binding.btnAddOptionLayout.performClick() }
        assertEquals("Max 5 options allowed", ShadowToast.getTextOfLatestToast())
        // Leaving poll mode and entering it again must keep the old options, so one more tap still
        // stops at five rows.
        create.binding.btnBack.performClick()
        create.binding.btnAddPoll.performClick()
        create.binding.btnAddOptionLayout.performClick()
        assertEquals(5, create.binding.optionsContainer.childCount)
    }

    @Test
    fun aPostWithNoTextIsRefused() {
        val activity = launchCommunity()
        val (_, create) = activity.openCreatePost()
        // An empty editor gives a toast, stays on this screen and writes nothing, so the tree
        // keeps its two posts.
        create.binding.btnSave.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Post content cannot be empty." }
        assertTrue(activity.currentFragment() is CreatePostFragment)
        assertEquals(2, posts().size)
    }

    @Test
    fun boldTextIsKeptAsMarkdown() {
        val activity = launchCommunity()
        val (_, create) = activity.openCreatePost()
        val editor = create.binding.editTextPost
        editor.requestFocus()
        editor.setText("Praise and worship")
        // In "Praise and worship", "Praise" spans 0 to 6 and "worship" spans 11 to 18; bold and
        // italic must be saved as ** and _ around them.
        editor.setSelection(0, 6)
        create.binding.btnBold.performClick()
        editor.setSelection(11, 18)
        create.binding.btnItalic.performClick()
        create.binding.btnSave.performClick()
        waitFor { activity.currentFragment() is PostFeedFragment }
        waitFor { posts().size == 3 }
        val content = posts().mapNotNull { it.child("content").getValue(String::class.java) }
        assertTrue(content.toString(), "**Praise** and _worship_" in content)
    }

    /**
     * Writes the decoded PNG constant into the app cache, giving the picker result a real file to
     * point at.
     */
    private fun photo(): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        file.writeBytes(Base64.decode(PNG, Base64.DEFAULT))
        return file
    }

    private companion object {
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    }
}
