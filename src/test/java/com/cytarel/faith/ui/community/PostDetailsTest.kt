/*
 * Exercises the post details and reply screens for the seeded welcome post: comments with and
 * without GIFs, deleting one's own comment, the Popular sort, and replies. Comments live under
 * comments/post-<postId>/<commentId>, with replies under their replies child, and the post's cc
 * field holds the comment count. Each test therefore checks the tree, the adapters and the visible
 * rows. seedComment writes straight into the tree before the screen opens. pickGif walks the add
 * button, the GIF option and the Giphy grid that both editors share.
 */
package com.cytarel.faith.ui.community

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.currentFragment
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.community.post_detail.PostDetailViewModel
import com.cytarel.faith.ui.community.post_detail.PostDetailsFragment
import com.cytarel.faith.ui.community.post_detail.PostReplyFragment
import com.cytarel.faith.waitFor
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.Uploads

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PostDetailsTest {
    /**
     * Key of the seeded welcome post in the posts node.
     */
    private val welcomePost = "-OFU9Mk-sampleA00001"

    private fun MainActivity.openWelcomePost(): PostDetailsFragment {
        val feed = openCommunity()
        waitFor { feed.postFeedAdapter.itemCount == 2 }
        // The row's comment icon, not the row itself, opens the details screen.
        feed.binding.postFeedRecycler.rowWith("Welcome to the community!")!!.requireViewById<View>(R.id.comment).performClick()
        waitFor { currentFragment() is PostDetailsFragment }
        return currentFragment() as PostDetailsFragment
    }

    /** A comment written earlier by [uid], as another device would have stored it. */
    private fun seedComment(id: String, uid: Long, text: String, crt: Long = 1735700000L, likes: Map<String, Int> = emptyMap()) {
        val db = FirebaseDatabase.getInstance()
        // Fields as the tests read them back: txt, uid, crt, del set to 0, and a likes map from
        // member id to 0 or 1.
        db.getReference("comments/post-$welcomePost/$id")
            .setValue(mapOf("txt" to text, "uid" to uid, "crt" to crt, "del" to 0, "likes" to likes))
        // Sets the post's comment count to 1, matching a single seeded comment.
        db.getReference("posts/$welcomePost/cc").setValue(1)
    }

    @Test
    fun aCommentWithAGifAppearsUnderThePostAndTheCountRises() {
        val activity = launchCommunity()
        val details = activity.openWelcomePost()
        // The test waits for the Empty state so the screen has finished loading before text is
        // typed.
        waitFor { details.postDetailViewModel.commentLoadingState.value == PostDetailViewModel.CommentLoadingState.Empty }
        assertEquals("Welcome to the community!", details.binding.postDesc.text.toString())

        val editor = details.binding.quillWebView
        editor.editTextComment.setText("Amen!")
        pickGif(editor.buttonAdd, details.parentFragmentManager)
        waitFor { editor.gifPreviewContainer.visibility == View.VISIBLE }

        editor.btnSend.performClick()
        // A GIF comment may wait on an upload, hence the longer timeout.
        waitFor(20000) { tree("comments/post-$welcomePost").childrenCount == 1L }
        val comment = tree("comments/post-$welcomePost").children.single()
        assertEquals("Amen!", comment.child("txt").getValue(String::class.java))
        assertEquals(1L, comment.child("uid").getValue(Long::class.java))
        val gif = comment.child("gif/url").getValue(String::class.java)!!
        // The stored GIF URL must end with a key recorded by Uploads.
        assertTrue(gif, Uploads.uploads().keys.any { gif.endsWith(it) })
        // Sending raises the post's cc from 0 to 1.
        waitFor { tree("posts/$welcomePost/cc").getValue(Long::class.java) == 1L }

        waitFor { details.postCommentsAdapter.itemCount == 1 }
        waitFor { details.binding.commentCounts.text.toString() == "1 Comment" }
        val row = details.binding.commentSectionRecycler.rowWith("Amen!")!!
        assertEquals(View.VISIBLE, row.requireViewById<View>(R.id.gifImage).visibility)
        // The editor is cleared once the comment is sent.
        assertEquals("", editor.editTextComment.text.toString())
    }

    @Test
    fun deletingOnesCommentMovesItToDeleted() {
        val activity = launchCommunity()
        // Seeded before the screen opens so the first load shows it; uid 1 is the member
        // launchCommunity signed in, so this is their own comment.
        seedComment("c1", 1L, "Praying for you")
        val details = activity.openWelcomePost()
        waitFor { details.postCommentsAdapter.itemCount == 1 }

        details.binding.commentSectionRecycler.rowWith("Praying for you")!!.requireViewById<View>(R.id.more).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.deleteLayout).performClick()

        // Deleting moves the node: it leaves comments/post-<id> and reappears at
        // deleted/comments/c1 with del set to 1 and the post id, while cc drops back to 0.
        waitFor { !tree("comments/post-$welcomePost/c1").exists() }
        val deleted = tree("deleted/comments/c1")
        assertEquals("Praying for you", deleted.child("txt").getValue(String::class.java))
        assertEquals(1, deleted.child("del").getValue(Int::class.java))
        assertEquals(welcomePost, deleted.child("postId").getValue(String::class.java))
        waitFor { tree("posts/$welcomePost/cc").getValue(Long::class.java) == 0L }
        waitFor { details.postCommentsAdapter.itemCount == 0 }
    }

    /** Picks the first GIF of the picker opened from the editor's add button. */
    private fun pickGif(add: View, fragments: FragmentManager) {
        add.performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.option_gif).performClick()
        // Waits for the Giphy dialog's view, then for its grid to have items, and lays the grid
        // out so that child 0 exists to be clicked.
        waitFor { fragments.findFragmentByTag("comment_giphy_dialog")?.view != null }
        val picker = fragments.findFragmentByTag("comment_giphy_dialog") as GiphyDialogFragment
        val grid = (picker.requireView() as LinearLayout).getChildAt(1) as RecyclerView
        waitFor { (grid.adapter?.itemCount ?: 0) > 0 }
        grid.layOut()
        grid.getChildAt(0).performClick()
    }

    private fun PostDetailsFragment.openReplies(comment: String): PostReplyFragment {
        // Each comment row has its own reply button; the reply screen is ready once its view model
        // holds the comment.
        binding.commentSectionRecycler.rowWith(comment)!!.requireViewById<View>(R.id.replyButton).performClick()
        val activity = requireActivity() as MainActivity
        waitFor { activity.currentFragment() is PostReplyFragment }
        val replies = activity.currentFragment() as PostReplyFragment
        waitFor { replies.postReplyViewModel.comment.value != null }
        return replies
    }

    @Test
    fun popularRanksCommentsByTheirCurrentLikes() {
        val activity = launchCommunity()
        // c1 is newer and has three likes entries, all 0; c2 has two entries, both 1. Counting
        // values gives c1 0 and c2 2, so Popular must put c2 first; counting entries would wrongly
        // put c1 first.
        seedComment("c1", 2L, "Liked, then unliked by three", 1735700100L, mapOf("3" to 0, "101" to 0, "102" to 0))
        seedComment("c2", 3L, "Liked by two", 1735700000L, mapOf("101" to 1, "102" to 1))
        val details = activity.openWelcomePost()
        waitFor { details.postCommentsAdapter.itemCount == 2 }
        details.sortByDropdown.showDropDown()
        val options = shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow.listView!!
        // Position 1 of the sort dropdown is expected to be Popular.
        options.performItemClick(options.adapter.getView(1, null, options), 1, 1)
        waitFor { details.postDetailViewModel.sortPreference.value == "Popular" }
        assertEquals(listOf("c2", "c1"), details.postDetailViewModel.commentsState.value.map { it.commentId })
    }

    @Test
    fun aSecondGifReplyInOneVisitIsPostedOnce() {
        val activity = launchCommunity()
        seedComment("c1", 2L, "Which service do you go to?")
        val details = activity.openWelcomePost()
        waitFor { details.postCommentsAdapter.itemCount == 1 }
        val replies = details.openReplies("Which service do you go to?")
        val editor = replies.binding.quillWebView
        // Reads the text of every stored reply under c1 afresh on each call.
        val stored = { tree("comments/post-$welcomePost/c1/replies").children.map { it.child("txt").getValue(String::class.java) } }
        // Sends two GIF replies in one visit; each waits until its own text is stored before the
        // next is sent.
        for (text in listOf("First", "Second")) {
            editor.editTextComment.setText(text)
            pickGif(editor.buttonAdd, replies.parentFragmentManager)
            waitFor { editor.gifPreviewContainer.visibility == View.VISIBLE }
            editor.btnSend.performClick()
            waitFor(20000) { text in stored() }
        }
        // Exactly these two texts must be stored; a repeated send of the first reply would add a
        // third entry.
        assertEquals(listOf("First", "Second"), stored().sortedBy { it })
    }

    @Test
    fun aReplyAppearsUnderItsComment() {
        val activity = launchCommunity()
        seedComment("c1", 2L, "Which service do you go to?")
        val details = activity.openWelcomePost()
        waitFor { details.postCommentsAdapter.itemCount == 1 }

        val replies = details.openReplies("Which service do you go to?")

        val editor = replies.binding.quillWebView
        editor.editTextComment.setText("The morning one")
        editor.btnSend.performClick()
        waitFor { tree("comments/post-$welcomePost/c1/replies").childrenCount == 1L }
        val reply = tree("comments/post-$welcomePost/c1/replies").children.single()
        assertEquals("The morning one", reply.child("txt").getValue(String::class.java))
        // uid 1 is the signed-in member that launchCommunity set.
        assertEquals(1L, reply.child("uid").getValue(Long::class.java))
        waitFor { replies.postReplyAdapter.itemCount == 1 }
        // each under its author's name: the comment under Peter's, the reply under the member's
        waitFor { replies.binding.repliesRecycler.rowWith("The morning one")?.let { "Mary Member" in texts(it) } == true }
        // The header keeps the name of uid 2, who wrote the seeded comment.
        assertEquals("Peter Pending", replies.binding.userName.text.toString())
    }
}
