/*
 * Resolves a browsable view link through the package manager to prove that MainActivity2 handles
 * it, builds the activity with that intent, and reads what it stored in TemplateApplication. Every
 * pass of a loop writes the same static fields, so each assertion checks what the latest link
 * wrote.
 */
package com.cytarel.faith.ui

import android.content.Intent
import android.net.Uri
import com.cytarel.faith.LicenseActivity
import com.cytarel.faith.R
import com.cytarel.faith.common.TemplateApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J5: a link to the site opens the app, which keeps the page it names and, with no licence stored, starts the licence form. */
@RunWith(RobolectricTestRunner::class)
class MainActivity2Test {
    private fun open(link: String): MainActivity2 {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // The match comes from the app's intent filter for browsable VIEW links.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!
        assertEquals(MainActivity2::class.java.name, target.activityInfo.name)
        return Robolectric.buildActivity(MainActivity2::class.java, intent).setup().get()
    }

    @Test
    fun aShowLinkWithAndWithoutAQueryKeepsTheShowAndEndsOnTheLicenceForm() {
        for (link in listOf("https://faith.example/show-details/the-good-shepherd?utm=mail",
            "https://faith.example/show-details/the-good-shepherd")) {
            val trampoline = open(link)
            // The query is dropped from the slug but kept in affiliatelink, which holds the whole
            // link.
            assertEquals("the-good-shepherd", TemplateApplication.affiliateValue)
            assertEquals("ShowDetails", TemplateApplication.pageContext)
            assertEquals(link, TemplateApplication.affiliatelink)
            val next = shadowOf(trampoline).nextStartedActivity
            assertEquals(LicenseActivity::class.java.name, next.component!!.className)
            assertNotNull(Robolectric.buildActivity(LicenseActivity::class.java, next).setup().get().findViewById(R.id.license_edit_text))
            // The trampoline finishes itself once it has started the licence form.
            assertTrue(trampoline.isFinishing)
        }
    }

    @Test
    fun aShowNewsOrEventLinkOpensItsPageWhateverItsSlugHolds() {
        for ((path, page) in listOf("show-details/coming-home" to "ShowDetails", "news-info/home-again?ref=mail" to "NewsDetails",
            "event/homecoming" to "Event")) {
            open("https://faith.example/$path")
            // The expected slug comes from the path: "news-info/home-again?ref=mail" gives
            // "home-again", and a path without a query gives the part after the first slash.
            assertEquals(path.substringAfter("/").substringBefore("?"), TemplateApplication.affiliateValue)
            assertEquals(page, TemplateApplication.pageContext)
        }
    }
}
