/*
 * Serializable poll option that holds its text and a votes map from String keys to Int values.
 */
package com.cytarel.faith.ui.community.dto

import java.io.Serializable

data class CommunityPollOptions (
    val text: String? = "",
    val votes: Map<String,Int>? = emptyMap()
) : Serializable
