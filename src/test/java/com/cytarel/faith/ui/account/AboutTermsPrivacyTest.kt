/*
 * Resets the platform before each test, then reaches About, and the register sheet, from the
 * account tab and follows each one to TermsAndPrivacyFragment. loadedPage checks the page title
 * and the web view's last URL, then fetches that URL itself so the assertion sees the text that
 * the platform actually serves.
 */
package com.cytarel.faith.ui.account

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.cytarel.faith.R
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.currentFragment
import com.cytarel.faith.launchApp
import com.cytarel.faith.ui.about.AboutFragment
import com.cytarel.faith.ui.about.TermsAndPrivacyFragment
import com.cytarel.faith.waitFor
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J21: About shows the config's text and opens the terms; the register sheet opens the privacy
 * policy. Each page is the config's address with the app token, and the platform serves it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AboutTermsPrivacyTest {
    @Before
    fun resetStandIn() = resetPlatform()

    private fun loadedPage(fragment: TermsAndPrivacyFragment, title: String): String {
        val page = fragment.requireView()
        assertEquals(title, page.requireViewById<TextView>(R.id.tv_title).text.toString())
        val url = shadowOf(page.requireViewById<WebView>(R.id.wv_layout)).lastLoadedUrl
        // The URL is also the failure message, so a wrong suffix shows the whole address.
        assertTrue(url, url.endsWith("?antkn=" + TemplateApplication.appToken))
        // readText fetches the address directly from the test JVM and returns the page body for
        // the callers' content checks.
        return URL(url).readText()
    }

    @Test
    fun aboutShowsTheConfigsTextAndOpensTheTerms() {
        val activity = launchApp()
        // openAccountTabAsGuest opens the account page itself rather than the register sheet, so
        // About can be tapped.
        activity.openAccountTabAsGuest().requireView().requireViewById<View>(R.id.ll_about).performClick()
        waitFor { activity.currentFragment() is AboutFragment }
        val about = activity.currentFragment()!!.requireView()
        assertEquals("Faith", about.requireViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Faith streams worship, teaching, films and live channels.",
            about.requireViewById<TextView>(R.id.tv_about_description).text.toString())

        about.requireViewById<View>(R.id.ll_terms_of_use).performClick()
        waitFor { activity.currentFragment() is TermsAndPrivacyFragment }
        val terms = activity.currentFragment() as TermsAndPrivacyFragment
        assertTrue(loadedPage(terms, "Terms of Use").contains("Terms and Conditions"))
        // The terms come from the media pages path, and the query after "?" carries the token.
        assertTrue(shadowOf(terms.wv_layout!!).lastLoadedUrl.contains("/media/pages/terms.html?"))
    }

    @Test
    fun theRegisterSheetOpensThePrivacyPolicy() {
        val activity = launchApp()
        activity.openAccountTab()
        // For a guest the sheet opens on its own; waiting until its view exists makes sure the
        // privacy link is there to tap.
        waitFor { activity.sheet<BottomSheetFragment>()?.view != null }
        activity.sheet<BottomSheetFragment>()!!.requireView().requireViewById<View>(R.id.tv_privacy_policy).performClick()
        waitFor { activity.currentFragment() is TermsAndPrivacyFragment }
        val privacy = activity.currentFragment() as TermsAndPrivacyFragment
        assertTrue(loadedPage(privacy, "Privacy Policy").contains("We never sell your data."))
    }
}
