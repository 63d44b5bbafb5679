/*
 * Reply carrying a list of ShortsVideo items, plus a success flag and a message.
 */
package com.cytarel.faith.ui.shorts.models

data class ShortsResponse(
    val data: List<ShortsVideo>,
    val success: Boolean,
    val message: String
)
