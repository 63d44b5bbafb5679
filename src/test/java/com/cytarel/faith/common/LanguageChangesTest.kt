/*
 * Saves a keyword map and a language code to preferences, then has LanguageChanges rebuild its
 * texts, and checks where each text came from. The order matters: initializeLanguageKeywords reads
 * what has already been saved, so anything saved after it goes unseen.
 */
package com.cytarel.faith.common

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The texts come from the config's LANGUAGE_KEYWORDS in the chosen language, else the English ones. */
@RunWith(RobolectricTestRunner::class)
class LanguageChangesTest {

    private val keywords = mapOf(
        "about_us" to mapOf("en" to "About the channel", "fr" to "À propos"),
        "dark_mode" to mapOf("en" to "Night look")
    )

    @Test
    fun theServerKeywordIsUsedInTheChosenLanguageAndEnglishFillsTheGaps() {
        SharedPreferenceUtility.saveLanguageKeywords(keywords)
        SharedPreferenceUtility.language_short_code = "fr"

        LanguageChanges.initializeLanguageKeywords()

        assertEquals("À propos", LanguageChanges.about_us)
        // French is chosen but dark_mode has no French entry, so the built-in text is used instead
        // of the server's English one.
        assertEquals("Dark mode", LanguageChanges.dark_mode)
    }

    @Test
    fun aLanguageTheServerHasNoKeywordsForFallsBackToItsEnglishKeywords() {
        SharedPreferenceUtility.saveLanguageKeywords(keywords)
        SharedPreferenceUtility.language_short_code = "de"

        LanguageChanges.initializeLanguageKeywords()

        // German has no entries at all, so both texts come from the server's English entries.
        assertEquals("About the channel", LanguageChanges.about_us)
        assertEquals("Night look", LanguageChanges.dark_mode)
        // sign_in is missing from the map in every language, so the built-in text remains.
        assertEquals("Sign In", LanguageChanges.sign_in)
    }
}
