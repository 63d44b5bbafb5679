/*
 * Wraps one user id as a nullable string, defaulting to null.
 */
package com.cytarel.faith.ui.videoplayerscreen.models

data class CommentLikedUser(val user_id: String? = null)
