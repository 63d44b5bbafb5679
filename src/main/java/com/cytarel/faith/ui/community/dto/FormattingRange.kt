package com.cytarel.faith.ui.community.dto

/**
 * One styled span of text; a single range may carry several style types.
 */
data class FormattingRange(
    val start: Int,                         // Start index of the formatted text
    val end: Int,                           // End index of the formatted text
    val types: MutableSet<String>           // Style types applied to the range
)
