package com.cytarel.faith.ui.community

import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.currentFragment
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.community.followers_list.FollowersListFragment
import com.cytarel.faith.ui.community.following_list.FollowingListFragment
import com.cytarel.faith.ui.community.post.PostFeedFragment
import com.cytarel.faith.ui.community.profile_screen.ProfileFragment
import com.cytarel.faith.ui.community.report.ReportBottomSheetFragment
import com.cytarel.faith.waitFor
import com.google.android.material.navigation.NavigationView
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
        assertEquals(View.GONE, view.requireViewById<View>(R.id.followButton).visibility)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.moreButton).visibility)
    }

    @Test
    fun followingThenUnfollowingLeavesBothMembersListsAsTheyWere() {
        val activity = launchCommunity()
        val view = activity.openGracesProfile().requireView()
        val follow = view.requireViewById<Button>(R.id.followButton)
        waitFor { view.text(R.id.textUsername) == "Grace Member" && follow.visibility == View.VISIBLE }

        follow.performClick()
        waitFor { tree("users/101/followers/1").getValue(Int::class.java) == 1 }
        assertEquals(1, tree("users/1/following/101").getValue(Int::class.java))
        waitFor { follow.text.toString() == "Unfollow" && view.text(R.id.followerCount) == "1" }

        follow.performClick()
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
    fun aMemberReportsAnotherMemberOnlyOnce() {
        val activity = launchCommunity()
        val profile = activity.openGracesProfile()
        val view = profile.requireView()
        val more = view.requireViewById<View>(R.id.moreButton)
        waitFor { view.text(R.id.textUsername) == "Grace Member" && more.visibility == View.VISIBLE }

        more.performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.reportLayout).performClick()
        waitFor { profile.parentFragmentManager.findFragmentByTag("ReportBottomSheet")?.view != null }
        val sheet = profile.parentFragmentManager.findFragmentByTag("ReportBottomSheet") as ReportBottomSheetFragment
        sheet.requireView().requireViewById<RadioButton>(R.id.radioSpam).performClick()
        sheet.requireView().requireViewById<View>(R.id.submitReportButton).performClick()
        waitFor { tree("reported/user/101/1").getValue(String::class.java) == "Spam" }
        assertEquals("Report submitted", ShadowToast.getTextOfLatestToast())
        waitFor { profile.parentFragmentManager.findFragmentByTag("ReportBottomSheet") == null }

        more.performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.reportLayout).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "You already reported this user" }
        assertNull(profile.parentFragmentManager.findFragmentByTag("ReportBottomSheet"))
        assertEquals(1L, tree("reported/user/101").childrenCount)
    }
}

/** Grace's profile, opened from her name on the welcome post in the feed. */
fun MainActivity.openGracesProfile(): ProfileFragment {
    val feed = openCommunity()
    waitFor { feed.postFeedAdapter.itemCount >= 2 }
    feed.binding.postFeedRecycler.rowWith("Welcome to the community!")!!.requireViewById<View>(R.id.userName).performClick()
    waitFor { currentFragment() is ProfileFragment }
    return currentFragment() as ProfileFragment
}

fun View.text(id: Int): String = requireViewById<TextView>(id).text.toString()
