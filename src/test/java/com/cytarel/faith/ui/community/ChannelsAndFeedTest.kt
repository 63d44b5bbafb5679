/*
 * Covers the community screens against the Firebase Realtime Database: channels and a channel's
 * feed, a feed with no posts, likes and poll votes, popular sorting, reporting, and a member who
 * may not post. Each test starts with launchCommunity, opens the feed with openCommunity and finds
 * rows by their text with rowWith. Writes made through the UI are checked by reading paths of the
 * database tree with tree. The two post ids are the keys of the feed's two posts, and likes, votes
 * and reports land under member id 1.
 */
package com.cytarel.faith.ui.community

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytarel.faith.R
import com.cytarel.faith.ui.community.report.ReportBottomSheetFragment
import com.google.firebase.database.FirebaseDatabase
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import com.cytarel.faith.currentFragment
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.community.channels.ChannelsHomeFragment
import com.cytarel.faith.ui.community.post.PostFeedFragment
import com.cytarel.faith.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ChannelsAndFeedTest {

    /** Opens the channel list from the feed and the feed of the channel [name]. */
    private fun MainActivity.openChannel(name: String): PostFeedFragment {
        val feed = openCommunity()
        feed.binding.rlToolbar.requireViewById<android.view.View>(R.id.channelRedirection).performClick()
        waitFor { currentFragment() is ChannelsHomeFragment }
        val channels = currentFragment() as ChannelsHomeFragment
        val list = channels.binding.channelsListingRecycler
        waitFor { (list.adapter?.itemCount ?: 0) == 3 }
        // All three channels must be listed before one is opened, and rowWith gives null for a
        // missing one.
        val names = (0 until 3).map { list.rowWith(listOf("Announcements", "General", "Prayer Requests")[it]) }
        names.forEach { assertNotNull(it) }

        list.rowWith(name)!!.performClick()
        // The channel's feed is a new PostFeedFragment, so the wait also requires it to differ
        // from the feed it came from.
        waitFor { currentFragment() is PostFeedFragment && currentFragment() !== feed }
        return currentFragment() as PostFeedFragment
    }

    @Test
    fun channelsListTheDataFilesCategoriesAndOpenTheFeedOfOne() {
        val general = launchCommunity().openChannel("General")
        // The channel id passed on is the lower-case key, not the shown name.
        assertEquals("general", general.arguments?.getString("channelId"))
        waitFor { general.postFeedAdapter.itemCount == 2 }
        assertEquals("General", general.binding.selectedChannelName.text.toString())
    }

    @Test
    fun aChannelWithoutPostsSaysSo() {
        val announcements = launchCommunity().openChannel("Announcements")
        waitFor { announcements.binding.noPostsLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, announcements.binding.postFeedRecycler.visibility)
        // a pull to refresh that finds nothing says so again
        val pull = announcements.binding.swipeRefreshLayout
        pull.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { !pull.isRefreshing }
        waitFor { announcements.binding.noPostsLayout.visibility == View.VISIBLE }
    }

    private val welcomePost = "-OFU9Mk-sampleA00001"
    private val pollPost = "-OG2CV--sampleB00002"

    @Test
    fun theFeedShowsThePostsAndALikeAndAPollVoteLandInTheTree() {
        val activity = launchCommunity()
        val feed = activity.openCommunity()
        val list = feed.binding.postFeedRecycler
        waitFor { feed.postFeedAdapter.itemCount == 2 }
        // Newest first: the poll (Jan 8) above the welcome post (Jan 1).
        assertEquals(listOf(pollPost, welcomePost), feed.postFeedAdapter.currentList.map { it.postData.postId })
        assertNotNull(list.rowWith("John Member"))

        list.rowWith("Welcome to the community!")!!.requireViewById<View>(R.id.likeIcon).performClick()
        // A like raises the post's lc counter to 1 and writes 1 under likes/post-<id>/<member id>.
        waitFor { tree("posts/$welcomePost/lc").getValue(Long::class.java) == 1L }
        assertEquals(1, tree("likes/post-$welcomePost/1").getValue(Int::class.java))
        waitFor { list.rowWith("1 like") != null }

        val poll = list.rowWith("Which service do you attend?")!!
        val options = poll.requireViewById<RecyclerView>(R.id.optionsRecyclerView)
        // The options list is laid out first so its child views exist; index 1 is the second
        // option, stored as opt2.
        options.layOut()
        options.getChildAt(1).performClick()
        waitFor { tree("posts/$pollPost/poll/opts/opt2/votes/1").getValue(Int::class.java) == 1 }
        waitFor { list.rowWith("1 vote") != null }
    }

    @Test
    fun popularPutsTheMostLikedPostFirst() {
        val activity = launchCommunity()
        // Written before the feed opens, so the welcome post has the higher lc when the popular
        // sort runs while the default order still puts the poll first.
        FirebaseDatabase.getInstance().getReference("posts/$welcomePost/lc").setValue(3)
        val feed = activity.openCommunity()
        waitFor { feed.postFeedAdapter.itemCount == 2 }
        assertEquals(pollPost, feed.postFeedAdapter.currentList.first().postData.postId)

        feed.binding.sortButton.performClick()
        // performIdentifierAction runs the sort_popular item's action without a popup window being
        // shown.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.sort_popular, 0)
        waitFor {
            feed.postFeedAdapter.itemCount == 2 &&
                feed.postFeedAdapter.currentList.first().postData.postId == welcomePost
        }
        assertEquals("Popular", feed.binding.sortButton.text.toString())
    }

    @Test
    fun aMemberReportsAPostOnlyOnce() {
        val activity = launchCommunity()
        val feed = activity.openCommunity()
        waitFor { feed.postFeedAdapter.itemCount == 2 }
        // A lambda, so each use looks the row up again instead of holding a view the list may have
        // rebound.
        val row = { feed.binding.postFeedRecycler.rowWith("Welcome to the community!")!! }

        row().requireViewById<View>(R.id.more).performClick()
        val options = ShadowDialog.getLatestDialog()
        options.requireViewById<View>(R.id.reportLayout).performClick()
        waitFor { feed.childFragmentManager.findFragmentByTag("ReportBottomSheet")?.view != null }
        val sheet = feed.childFragmentManager.findFragmentByTag("ReportBottomSheet") as ReportBottomSheetFragment
        sheet.requireView().requireViewById<RadioButton>(R.id.radioSpam).performClick()
        sheet.requireView().requireViewById<View>(R.id.submitReportButton).performClick()
        // The report is kept under the post id and member id, with the chosen reason as its value.
        waitFor { tree("reported/post/$welcomePost/1").getValue(String::class.java) == "Spam" }

        row().requireViewById<View>(R.id.more).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.reportLayout).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "You have already reported this post" }
        // The second attempt is refused with a toast before the sheet opens, and the tree still
        // holds one report for the post.
        assertNull(feed.childFragmentManager.findFragmentByTag("ReportBottomSheet"))
        assertEquals(1L, tree("reported/post/$welcomePost").childrenCount)
    }

    @Test
    fun aMemberBlockedFromPostingGetsNoCreateButton() {
        // Member 9002 is the one this test treats as blocked from posting.
        val activity = launchCommunity(memberId = 9002)
        val feed = activity.openCommunity()
        waitFor { feed.postFeedAdapter.itemCount == 2 }
        assertEquals(View.GONE, feed.binding.rlToolbar.requireViewById<View>(R.id.createPostButton).visibility)
    }
}
