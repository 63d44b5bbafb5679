/*
 * Serializable poll that holds a question and its options keyed by string, with an empty map by
 * default.
 */
package com.cytarel.faith.ui.community.dto

import java.io.Serializable

data class CommunityPoll (
    val opts: Map<String, CommunityPollOptions>? = emptyMap(),
    val ques: String? = ""
) : Serializable
