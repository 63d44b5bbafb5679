/*
 * Snake_case fields for a comment, with an optional image.
 */
package com.cytarel.faith.ui.videoplayerscreen.models

/**
 * Image defaults to null; the other fields default to empty or zero.
 */
data class NewComment(
    val comment_text: String? = "",
    val created_at: Long? = 0,
    val user_id: Int? = 0,
    val image: Image? = null,
)
