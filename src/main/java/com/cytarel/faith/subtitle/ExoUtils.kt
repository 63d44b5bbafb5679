/*
 * Turns the language codes of the player's text tracks into Language entries, each pairing the
 * code's name in that same language (for example "fr" gives "français") with the code itself.
 */
package com.cytarel.faith.subtitle

import androidx.media3.common.C
import androidx.media3.common.Tracks
import java.util.Locale

object ExoUtils {
    fun getLanguagesFromTrackInfo(track: Tracks): List<Language> {
        val subs = track.groups.asSequence()
            .mapNotNull {
                when {
                    it.type == C.TRACK_TYPE_TEXT -> (0 until it.length).map { index ->
                        it.getTrackFormat(index)
                    }.mapNotNull { format -> format.language }
                    else -> null
                }

            }
            .flatten()
            .toSet()
        // The set above leaves one entry per code, and formats with no language were already
        // dropped.
        return subs.map { lang ->
            val l = Locale(lang)
            Language(
                l.getDisplayLanguage(l), lang
            )
        }
    }
}
