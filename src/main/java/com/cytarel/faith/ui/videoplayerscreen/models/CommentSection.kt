/*
 * Groups comments in a nullable map keyed by string, null by default.
 */
package com.cytarel.faith.ui.videoplayerscreen.models

data class CommentSection (
    val comments: Map<String, Comment>? = null
)
