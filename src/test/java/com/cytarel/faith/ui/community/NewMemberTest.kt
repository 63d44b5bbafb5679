/*
 * Follows one newly registered member from sign-up into the community. The test signs up through
 * the account sheet and writes a post from the feed. It then checks that the feed row and the
 * drawer profile both show the name given at sign-up. No member is set as signed in beforehand, so
 * the name can only come from the registration path.
 */
package com.cytarel.faith.ui.community

import android.view.View
import android.widget.TextView
import com.cytarel.faith.R
import com.cytarel.faith.currentFragment
import com.cytarel.faith.ui.account.BottomSheetFragment
import com.cytarel.faith.ui.account.openAccountTab
import com.cytarel.faith.ui.account.sheet
import com.cytarel.faith.ui.community.create_post.CreatePostFragment
import com.cytarel.faith.ui.community.post.PostFeedFragment
import com.cytarel.faith.ui.community.profile_screen.ProfileFragment
import com.cytarel.faith.ui.login_register.SignUpFragment
import com.cytarel.faith.ui.login_register.launchSignedOut
import com.cytarel.faith.ui.login_register.signUp
import com.cytarel.faith.waitFor
import com.google.android.material.navigation.NavigationView
import com.google.firebase.database.StandInData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Step 26: a member registered through the app takes part in the community under their own name. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", instrumentedPackages = ["retrofit2"])
class NewMemberTest {
    @Test
    fun aNewMemberPostsUnderTheirOwnNameAndTheirProfileShowsIt() {
        // Resets the tree here, because launchCommunity is not used in this test.
        StandInData.restore()
        val activity = launchSignedOut()
        activity.openAccountTab()
        waitFor { activity.sheet<BottomSheetFragment>()?.view != null }
        // The email card of the account sheet opens the sign-up form.
        activity.sheet<BottomSheetFragment>()!!.requireView().requireViewById<View>(R.id.cv_email).performClick()
        waitFor { activity.currentFragment() is SignUpFragment }
        activity.signUp("Ruth Reader", "ruth@faith.example", "faith456")

        val feed = activity.openCommunity()
        // The two seeded posts must be loaded before the create button is used.
        waitFor { feed.postFeedAdapter.itemCount == 2 }
        feed.binding.rlToolbar.requireViewById<View>(R.id.createPostButton).performClick()
        waitFor { activity.currentFragment() is CreatePostFragment }
        val create = activity.currentFragment() as CreatePostFragment
        create.binding.editTextPost.setText("Hello everyone, I just joined the choir")
        create.binding.btnSave.performClick()
        waitFor { activity.currentFragment() is PostFeedFragment }
        val after = activity.currentFragment() as PostFeedFragment
        // Polls for the row because the feed rebinds after the new post arrives; rowWith lays the
        // list out again on each try.
        waitFor { after.binding.postFeedRecycler.rowWith("Hello everyone, I just joined the choir") != null }
        val row = after.binding.postFeedRecycler.rowWith("Hello everyone, I just joined the choir")!!
        // The author name on the row must be the one entered at sign-up, not a seeded member's
        // name.
        assertEquals("Ruth Reader", row.requireViewById<TextView>(R.id.userName).text.toString())

        // The profile entry sits in the drawer's header view, not in its menu.
        activity.requireViewById<NavigationView>(R.id.navigationView).getHeaderView(0)
            .requireViewById<View>(R.id.ll_profile).performClick()
        waitFor { activity.currentFragment() is ProfileFragment }
        val profile = activity.currentFragment()!!.requireView()
        waitFor { profile.requireViewById<TextView>(R.id.textUsername).text.toString() == "Ruth Reader" }
    }
}
