package com.cytarel.faith.subtitle

/**
 * An audio or subtitle language offered by the player's tracks: its display name and code.
 */
data class Language(val name: String, val code: String)
