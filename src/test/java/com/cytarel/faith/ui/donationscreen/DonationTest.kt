/*
 * Checks that tapping the drawer's donation row opens DonationFragment, whose web view is given
 * the donation page's address from PlatformStandIn. A progress dialog must show while that page
 * loads and be gone once browse has loaded it in the web view.
 */
package com.cytarel.faith.ui.donationscreen

import android.app.ProgressDialog
import com.cytarel.faith.R
import com.cytarel.faith.currentFragment
import com.cytarel.faith.launchApp
import com.cytarel.faith.ui.subscribe.browse
import com.cytarel.faith.ui.account.tapDrawerRow
import com.cytarel.faith.ui.subscribe.pageIn
import com.cytarel.faith.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.PlatformStandIn

/** J54 donate: the drawer opens the config's donation page in the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", instrumentedPackages = ["retrofit2"])
class DonationTest {
    @Test
    fun theDrawerOpensTheDonationPage() {
        val activity = launchApp()
        activity.tapDrawerRow(R.id.ll_donation)
        waitFor { activity.currentFragment() is DonationFragment }

        val (web, url) = activity.pageIn(R.id.wv_donation)
        assertEquals(PlatformStandIn.address("/media/pages/donate.html"), url)
        // The latest dialog is taken to be the loading indicator, and the cast fails the test if
        // that dialog is not a ProgressDialog.
        val loading = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(loading.isShowing)

        web.browse(url)
        assertTrue(!loading.isShowing)
    }
}
