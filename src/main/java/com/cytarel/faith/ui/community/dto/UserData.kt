/*
 * Describes a user profile read from Firebase; isFollowing is excluded from field, getter and
 * setter mapping, so it holds only local state.
 */
package com.cytarel.faith.ui.community.dto

import com.google.firebase.database.Exclude

data class UserData(
    var userId: Long? = 0L,
    val name: String? = "",
    val image: String? = "",
    val followers: Map<String, Int>? = emptyMap(),
    val following: Map<String, Int>? = emptyMap(),
    @field:Exclude @get:Exclude @set:Exclude // Prevent Firebase from trying to save this
    var isFollowing: Boolean = false
)
