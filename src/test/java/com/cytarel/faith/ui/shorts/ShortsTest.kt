/*
 * Covers the shorts feed: opening a short from the home rail or the drawer, playback of the shown
 * page, liking, commenting through the bottom sheet, loading a second page at the last short, and
 * stopping a guest when the remote config requires sign-in. shorts waits until the fragment's list
 * is filled. holder waits for the pager's inner RecyclerView to bind the page. Comments are
 * written to the StandInData database tree, which restoreTree resets after each test.
 */
package com.cytarel.faith.ui.shorts

import android.graphics.Color
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.currentFragment
import com.cytarel.faith.customviews.LoginRegisterAlert
import com.cytarel.faith.navController
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.community.tree
import com.cytarel.faith.ui.homeScreen.HomeFragment
import com.cytarel.faith.ui.launchMedia
import com.cytarel.faith.ui.homeRail
import com.cytarel.faith.ui.railItem
import com.cytarel.faith.ui.received
import com.cytarel.faith.ui.shorts.adapter.ShortsAdapter
import com.cytarel.faith.ui.account.tapDrawerRow
import com.cytarel.faith.ui.waitAdvancing
import com.cytarel.faith.waitFor
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.database.StandInData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.PlatformStandIn
import standin.Host

/** J44: the shorts feed (play, like, comment), its next page, and the guest stop. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ShortsTest {
    /**
     * Runs after every test, so comments written by one test are never seen by the next.
     */
    @After
    fun restoreTree() = StandInData.restore()

    private fun MainActivity.shorts(): ShortsFragment {
        waitFor { (currentFragment() as? ShortsFragment)?.mShortsList?.isNotEmpty() == true }
        return currentFragment() as ShortsFragment
    }

    private fun ShortsFragment.holder(position: Int): ShortsAdapter.ViewHolder {
        // The pager's first child is the RecyclerView holding its pages. Only bound pages have a
        // holder, so the test waits for one.
        val pages = binding.shortsVp.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(position) != null }
        return pages.findViewHolderForAdapterPosition(position) as ShortsAdapter.ViewHolder
    }

    @Test
    fun aShortFromHomePlaysFirstAndTakesALikeAndAComment() {
        val activity = launchMedia(memberId = 1)
        // Rail item 1 opens short 2, and the feed puts the tapped short first and keeps the rest
        // in order, giving 2, 1, 3, 4.
        activity.homeRail("Shorts").railItem(1).performClick()
        val shorts = activity.shorts()
        assertEquals(1, received("shorts/2").size)
        assertEquals(listOf(2, 1, 3, 4), shorts.mShortsList.map { it.video_id })

        val first = shorts.holder(0)
        assertEquals("The choir warms up", first.listItemShortsBinding.title.text.toString())
        for (text in listOf(first.listItemShortsBinding.title, first.listItemShortsBinding.tvLikeCount, first.listItemShortsBinding.tvCommentCount))
            // A ratio of 4.5:1 is the usual minimum contrast for body text. Title, like count and
            // comment count are each checked against black.
            assertTrue("readable on the player's black", ColorUtils.calculateContrast(text.currentTextColor, Color.BLACK) >= 4.5)
        // The first page starts playing on its own once shown.
        waitFor { first.exoPlayer?.playWhenReady == true }
        waitAdvancing { PlatformStandIn.received(Host.API, "media/shorts/2/short.mp4").isNotEmpty() }

        first.listItemShortsBinding.likeButton.performClick()
        // Also waiting for the button to be enabled again means the like round trip has finished
        // before the count is read.
        waitFor { received("like/video/2/1").isNotEmpty() && first.listItemShortsBinding.likeButton.isEnabled }
        // The like count reads 9 after liking, and the list entry is marked liked as well.
        assertEquals("9", first.listItemShortsBinding.tvLikeCount.text.toString())
        assertTrue(shorts.mShortsList[0].liked)

        first.listItemShortsBinding.commentButton.performClick()
        val sheet = shorts.bottomSheetBinding
        waitFor { sheet.root.isShown }
        sheet.commentEditText.setText("Lovely harmonies")
        sheet.postButton.performClick()
        // The comment goes straight into comments/2 in the database tree. The member's id 1 comes
        // back as a Long, because the database returns whole numbers as Long.
        val posted = tree("comments/2").children.single()
        assertEquals("Lovely harmonies", posted.child("comment_text").value)
        assertEquals(1L, posted.child("user_id").value)
        // The sheet's list fills from the tree with the commenter's display name, and the short's
        // comment count becomes 1.
        waitFor { shorts.commentsVideo.size == 1 && shorts.commentsVideo[0].name == "Mary Member" }
        assertEquals("1", first.listItemShortsBinding.tvCommentCount.text.toString())
    }

    @Test
    fun reachingTheLastShortLoadsTheNextPage() {
        val activity = launchMedia(memberId = 1)
        activity.tapDrawerRow(R.id.ll_shorts)
        val shorts = activity.shorts()
        assertEquals(1, received("shorts/list").size)
        assertEquals(4, shorts.binding.shortsVp.adapter!!.itemCount)

        // Moving to the fourth and last item, index 3, triggers the request for the next page.
        shorts.binding.shortsVp.currentItem = 3
        // The second page appends four more shorts, for 8 in all.
        waitAdvancing { received("shorts/list").size == 2 && shorts.binding.shortsVp.adapter!!.itemCount == 8 }
        assertEquals(listOf(1, 2, 3, 4, 1, 2, 3, 4), shorts.mShortsList.map { it.video_id })
        // The pager stays on index 3 rather than jumping when the adapter grows.
        assertEquals(3, shorts.binding.shortsVp.currentItem)
        // The short at index 3 is still the one playing after the adapter grew.
        waitFor { shorts.holder(3).exoPlayer?.playWhenReady == true }
    }

    @Test
    fun aGuestIsStoppedFromShortsWhenTheyNeedALogin() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.redeemtv.FacebookInitProvider")
        // SHORTS_LOGIN_REQUIRED is true and no memberId is given, so a guest meets the sign-in
        // gate.
        val activity = launchMedia(config = mapOf("SHORTS_LOGIN_REQUIRED" to "true"))
        activity.homeRail("Shorts").requireViewById<View>(R.id.iv_category_redirect).performClick()
        waitFor { ShadowDialog.getLatestDialog() is LoginRegisterAlert }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(activity.currentFragment() is HomeFragment)
        // The guest stays on home, and no shorts list is fetched.
        assertTrue(received("shorts/list").isEmpty())

        // tv_negative on this dialog leads to the login screen.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tv_negative).performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.loginFragment }
    }
}
