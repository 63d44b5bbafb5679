/*
 * Tests member profiles in the community screens. Each test starts with launchCommunity, reaches
 * Grace's profile through openGracesProfile or the signed-in member's own profile from the drawer
 * header, then works follow buttons, the follower, following and liker lists, the image viewer and
 * the report dialogs. Extra data is written with seed after launch and before opening the screen
 * that reads it. Results are checked on screen and in the Firebase Realtime Database through tree.
 * Follow and like entries are stored as 1 or 0, and several tests check that a 0 entry counts as
 * absent.
 */
package com.cytarel.faith.ui.community

import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cytarel.faith.R
import com.cytarel.faith.currentFragment
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.community.followers_list.FollowersListFragment
import com.cytarel.faith.ui.community.following_list.FollowingListFragment
import com.cytarel.faith.ui.community.liked_users.LikedUsersListFragment
import com.cytarel.faith.ui.community.post_detail.FullScreenImageViewerFragment
import com.cytarel.faith.ui.community.post.PostFeedFragment
import com.cytarel.faith.ui.community.profile_screen.ProfileFragment
import com.cytarel.faith.ui.community.report.ReportBottomSheetFragment
import com.cytarel.faith.waitFor
import com.google.android.material.navigation.NavigationView
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Seeded: member 1 (Mary) is signed in; Grace (101) wrote the welcome post, John (102) the poll. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ProfileTest {
    /**
     * Key of the seeded welcome post, used to build its likes, lc and reported paths.
     */
    private val welcomePost = "-OFU9Mk-sampleA00001"

    /**
     * setValue replaces whatever is at path, and its Task is not awaited, so tests wait on the
     * screen instead.
     */
    private fun seed(path: String, value: Any) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value)
    }

    @Test
    fun anAuthorsNameInTheFeedOpensTheirProfileWithOnlyTheirPosts() {
        val activity = launchCommunity()
        val profile = activity.openGracesProfile()
        val view = profile.requireView()
        waitFor { view.text(R.id.textUsername) == "Grace Member" }
        val posts = view.requireViewById<RecyclerView>(R.id.recyclerUserPosts)
        waitFor { posts.adapter?.itemCount == 1 }
        assertNotNull(posts.rowWith("Welcome to the community!"))
        assertNull(posts.rowWith("Which service do you attend?"))
        assertEquals("0", view.text(R.id.followerCount))
        assertEquals("0", view.text(R.id.followingCount))
        assertEquals("Follow", view.text(R.id.followButton))
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.moreButton).visibility)
    }

    @Test
    fun myProfileInTheDrawerShowsTheSignedInMemberWithoutFollowOrReport() {
        val activity = launchCommunity()
        activity.requireViewById<NavigationView>(R.id.navigationView).getHeaderView(0)
            .requireViewById<View>(R.id.ll_profile).performClick()
        waitFor { activity.currentFragment() is ProfileFragment }
        val view = activity.currentFragment()!!.requireView()
        waitFor { view.text(R.id.textUsername) == "Mary Member" }
        // Viewing one's own profile hides both controls, GONE rather than INVISIBLE.
        assertEquals(View.GONE, view.requireViewById<View>(R.id.followButton).visibility)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.moreButton).visibility)
    }

    @Test
    fun deletingMyOnlyPostEmptiesMyProfilesList() {
        val activity = launchCommunity()
        // uid 1 ties the post to the signed-in member, so it appears on her own profile.
        seed("posts/-OGmine-sampleC00003", mapOf("type" to "Post", "content" to "My first post", "cat" to "general",
            "uid" to 1, "crt" to 1736900000, "upd" to 1736900000, "lc" to 0, "cc" to 0, "cDis" to 0, "del" to 0))
        activity.requireViewById<NavigationView>(R.id.navigationView).getHeaderView(0)
            .requireViewById<View>(R.id.ll_profile).performClick()
        waitFor { activity.currentFragment() is ProfileFragment }
        val view = activity.currentFragment()!!.requireView()
        val posts = view.requireViewById<RecyclerView>(R.id.recyclerUserPosts)
        // The row must be bound as well as counted before its more button can be clicked.
        waitFor { posts.adapter?.itemCount == 1 && posts.rowWith("My first post") != null }

        posts.rowWith("My first post")!!.requireViewById<View>(R.id.more).performClick()
        // Deleting the last post must empty the list and show noPostsLayout.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.deleteLayout).performClick()
        waitFor { posts.adapter?.itemCount == 0 }
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.noPostsLayout).visibility)
    }

    @Test
    fun followingThenUnfollowingLeavesBothMembersListsAsTheyWere() {
        val activity = launchCommunity()
        val view = activity.openGracesProfile().requireView()
        val follow = view.requireViewById<Button>(R.id.followButton)
        waitFor { view.text(R.id.textUsername) == "Grace Member" && follow.visibility == View.VISIBLE }

        follow.performClick()
        // A follow writes a mirrored pair, Grace's followers and Mary's following; both are
        // checked.
        waitFor { tree("users/101/followers/1").getValue(Int::class.java) == 1 }
        assertEquals(1, tree("users/1/following/101").getValue(Int::class.java))
        waitFor { follow.text.toString() == "Unfollow" && view.text(R.id.followerCount) == "1" }

        follow.performClick()
        // Unfollowing sets both entries to 0 rather than removing them, and the empty-list screens
        // below show that 0 counts as not following.
        waitFor { tree("users/101/followers/1").getValue(Int::class.java) == 0 }
        assertEquals(0, tree("users/1/following/101").getValue(Int::class.java))
        waitFor { follow.text.toString() == "Follow" && view.text(R.id.followerCount) == "0" }

        view.requireViewById<View>(R.id.followerLayout).performClick()
        waitFor { activity.currentFragment() is FollowersListFragment }
        val followers = activity.currentFragment()!!.requireView()
        waitFor { followers.requireViewById<View>(R.id.tvNoData).visibility == View.VISIBLE }
        assertEquals("No Followers Yet", followers.text(R.id.tvNoData))

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.currentFragment() is ProfileFragment }
        // Two back presses go from the followers list to Grace's profile, then to the feed, before
        // Mary's profile is opened from the drawer.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.currentFragment() is PostFeedFragment }
        activity.requireViewById<NavigationView>(R.id.navigationView).getHeaderView(0)
            .requireViewById<View>(R.id.ll_profile).performClick()
        waitFor { activity.currentFragment()?.view?.text(R.id.textUsername) == "Mary Member" }
        activity.currentFragment()!!.requireView().requireViewById<View>(R.id.followingLayout).performClick()
        waitFor { activity.currentFragment() is FollowingListFragment }
        val following = activity.currentFragment()!!.requireView()
        waitFor { following.requireViewById<View>(R.id.tvNoData).visibility == View.VISIBLE }
        assertEquals("No Followings Yet", following.text(R.id.tvNoData))
    }

    @Test
    fun theFollowersAndFollowingListsShowTheMembersAndOpenTheirProfiles() {
        val activity = launchCommunity()
        // Two mirrored pairs: member 3 follows Grace, and Grace follows John (102), which makes
        // each of her counts 1.
        seed("users/101/followers/3", 1)
        seed("users/3/following/101", 1)
        seed("users/101/following/102", 1)
        seed("users/102/followers/101", 1)
        val view = activity.openGracesProfile().requireView()
        waitFor { view.text(R.id.followerCount) == "1" && view.text(R.id.followingCount) == "1" }

        view.requireViewById<View>(R.id.followerLayout).performClick()
        waitFor { activity.currentFragment() is FollowersListFragment }
        val followers = activity.currentFragment()!!.requireView().requireViewById<RecyclerView>(R.id.followersListRecycler)
        waitFor { followers.adapter?.itemCount == 1 }
        val sam = followers.rowWith("Sam Social")!!
        // Mary (1) does not follow member 3, so the row offers Follow.
        assertEquals("Follow", sam.requireViewById<Button>(R.id.followButton).text.toString())
        sam.requireViewById<View>(R.id.userName).performClick()
        waitFor { activity.currentFragment()?.view?.text(R.id.textUsername) == "Sam Social" }
        // Sam's following count comes from the seeded users/3/following/101.
        assertEquals("1", activity.currentFragment()!!.requireView().text(R.id.followingCount))

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.currentFragment() is FollowersListFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        // Back twice returns through the followers list to Grace's profile.
        waitFor { activity.currentFragment()?.view?.text(R.id.textUsername) == "Grace Member" }
        activity.currentFragment()!!.requireView().requireViewById<View>(R.id.followingLayout).performClick()
        waitFor { activity.currentFragment() is FollowingListFragment }
        val following = activity.currentFragment()!!.requireView().requireViewById<RecyclerView>(R.id.followingListRecycler)
        waitFor { following.adapter?.itemCount == 1 }
        assertNotNull(following.rowWith("John Member"))
    }

    @Test
    fun aPostsLikeCountListsWhoLikedItAndTheListFollowsAMember() {
        val activity = launchCommunity()
        // Members 1 and 3 like the post and 102 holds 0; lc is set to 2 separately so the row's
        // count matches the list.
        seed("likes/post-$welcomePost", mapOf("1" to 1, "3" to 1, "102" to 0))
        seed("posts/$welcomePost/lc", 2)
        val view = activity.openGracesProfile().requireView()
        val posts = view.requireViewById<RecyclerView>(R.id.recyclerUserPosts)
        waitFor { posts.adapter?.itemCount == 1 }
        val row = posts.rowWith("Welcome to the community!")!!
        // The row's label is lower case ("2 likes"), unlike the list header's "2 Likes" below.
        assertEquals("2 likes", row.text(R.id.likesCount))
        row.requireViewById<View>(R.id.likes).performClick()
        waitFor { activity.currentFragment() is LikedUsersListFragment }

        val likes = activity.currentFragment()!!.requireView()
        val list = likes.requireViewById<RecyclerView>(R.id.likesListRecycler)
        waitFor { list.adapter?.itemCount == 2 }
        assertEquals("2 Likes", likes.text(R.id.likesCount))
        // John's 0 entry keeps him off the list of likers.
        assertNull(list.rowWith("John Member"))
        // The signed-in member's own row has no follow button.
        assertEquals(View.GONE, list.rowWith("Mary Member")!!.requireViewById<View>(R.id.followButton).visibility)
        val follow = list.rowWith("Sam Social")!!.requireViewById<Button>(R.id.followButton)
        follow.performClick()
        // Following from the likers list writes the same mirrored pair as the profile button; the
        // label is checked once the write is seen.
        waitFor { tree("users/1/following/3").getValue(Int::class.java) == 1 }
        assertEquals(1, tree("users/3/followers/1").getValue(Int::class.java))
        assertEquals("Unfollow", follow.text.toString())
    }

    @Test
    fun tappingAPostsSecondImageOpensItFullScreenAndSwipingGoesBack() {
        val activity = launchCommunity()
        // A second post by Grace (uid 101) with two images, so her list now holds 2 rows.
        seed("posts/-OH0000-sampleC00003", mapOf(
            "type" to "Post", "content" to "Two photos", "cat" to "general", "uid" to 101,
            "crt" to 1736900000L, "upd" to 1736900000L, "lc" to 0, "cc" to 0, "cDis" to 0, "del" to 0,
            "media" to mapOf(
                "md1" to mapOf("type" to "image", "url" to "https://localhost/community/one.png"),
                "md2" to mapOf("type" to "image", "url" to "https://localhost/community/two.png")
            )
        ))
        val view = activity.openGracesProfile().requireView()
        val posts = view.requireViewById<RecyclerView>(R.id.recyclerUserPosts)
        waitFor { posts.adapter?.itemCount == 2 }
        val pager = posts.rowWith("Two photos")!!.requireViewById<ViewPager2>(R.id.viewPagerMedia)
        // Jumps to page 1 without animation. The first child of a ViewPager2 is its inner
        // RecyclerView, whose holder for page 1 is awaited before its image is tapped.
        pager.setCurrentItem(1, false)
        posts.layOut()
        val pages = pager.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(1) != null }
        pages.findViewHolderForAdapterPosition(1)!!.itemView.requireViewById<View>(R.id.mediaImage).performClick()
        waitFor { activity.currentFragment() is FullScreenImageViewerFragment }

        val viewer = activity.currentFragment()!!.requireView()
        val images = viewer.requireViewById<ViewPager2>(R.id.viewPager)
        assertEquals(2, images.adapter?.itemCount)
        // The viewer opens on the tapped image, index 1, and its counter is one-based: "2 / 2".
        assertEquals(1, images.currentItem)
        assertEquals("2 / 2", viewer.text(R.id.tvCounter))
        images.setCurrentItem(0, false)
        waitFor { viewer.text(R.id.tvCounter) == "1 / 2" }

        // Closing the viewer returns to the profile it was opened from.
        viewer.requireViewById<View>(R.id.btnClose).performClick()
        waitFor { activity.currentFragment() is ProfileFragment }
    }

    @Test
    fun aPostAlreadyReportedIsNotReportedAgainFromAProfile() {
        val activity = launchCommunity()
        // Member 1 already reported the welcome post with reason Spam.
        seed("reported/post/$welcomePost/1", "Spam")
        val profile = activity.openGracesProfile()
        val posts = profile.requireView().requireViewById<RecyclerView>(R.id.recyclerUserPosts)
        waitFor { posts.adapter?.itemCount == 1 }
        posts.rowWith("Welcome to the community!")!!.requireViewById<View>(R.id.more).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.reportLayout).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "You have already reported this post" }
        // This report sheet is looked for in the profile's child fragment manager, while the
        // member report sheet below is looked for in its parent manager.
        assertNull(profile.childFragmentManager.findFragmentByTag("ReportBottomSheet"))
        assertEquals("Spam", tree("reported/post/$welcomePost/1").getValue(String::class.java))
    }

    @Test
    fun aMemberReportsAnotherMemberOnlyOnce() {
        val activity = launchCommunity()
        val profile = activity.openGracesProfile()
        val view = profile.requireView()
        val more = view.requireViewById<View>(R.id.moreButton)
        waitFor { view.text(R.id.textUsername) == "Grace Member" && more.visibility == View.VISIBLE }

        more.performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.reportLayout).performClick()
        // Waits for the sheet's view so the radio button and submit button can be found.
        waitFor { profile.parentFragmentManager.findFragmentByTag("ReportBottomSheet")?.view != null }
        val sheet = profile.parentFragmentManager.findFragmentByTag("ReportBottomSheet") as ReportBottomSheetFragment
        sheet.requireView().requireViewById<RadioButton>(R.id.radioSpam).performClick()
        sheet.requireView().requireViewById<View>(R.id.submitReportButton).performClick()
        // A member report is stored under the reported member's id and then the reporter's id,
        // with the reason as its value.
        waitFor { tree("reported/user/101/1").getValue(String::class.java) == "Spam" }
        assertEquals("Report submitted", ShadowToast.getTextOfLatestToast())
        waitFor { profile.parentFragmentManager.findFragmentByTag("ReportBottomSheet") == null }

        more.performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.reportLayout).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "You already reported this user" }
        assertNull(profile.parentFragmentManager.findFragmentByTag("ReportBottomSheet"))
        // Still one child, so the second attempt wrote nothing.
        assertEquals(1L, tree("reported/user/101").childrenCount)
    }
}

/** Grace's profile, opened from her name on the welcome post in the feed. */
fun MainActivity.openGracesProfile(): ProfileFragment {
    val feed = openCommunity()
    // At least 2 rows means the welcome post and the poll have both loaded before the author's
    // name is tapped.
    waitFor { feed.postFeedAdapter.itemCount >= 2 }
    feed.binding.postFeedRecycler.rowWith("Welcome to the community!")!!.requireViewById<View>(R.id.userName).performClick()
    waitFor { currentFragment() is ProfileFragment }
    return currentFragment() as ProfileFragment
}

/**
 * requireViewById throws on a missing id, so a wrong id fails the test instead of yielding null.
 */
fun View.text(id: Int): String = requireViewById<TextView>(id).text.toString()
