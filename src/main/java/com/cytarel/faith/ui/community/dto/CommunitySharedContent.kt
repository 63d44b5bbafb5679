/*
 * Carries one shared content item as plain nullable fields with defaults, so an omitted argument
 * becomes zero or an empty string.
 */
package com.cytarel.faith.ui.community.dto

import java.io.Serializable

data class CommunitySharedContent(
    val desc: String? = "",
    val epId: Long? = 0,
    val sId: Long? = 0,
    val evId: Long? = 0,
    val vId: Long? = 0,
    val show: String? = "",
    val tmb: String? = "",
    val title: String? = "",
    val type: String? = "",
    val vUrl: String? = ""
) : Serializable
