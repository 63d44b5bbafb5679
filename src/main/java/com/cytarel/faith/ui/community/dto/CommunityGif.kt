/*
 * Serializable GIF descriptor whose width, height and url are all nullable and have defaults.
 */
package com.cytarel.faith.ui.community.dto

import java.io.Serializable

data class CommunityGif (
    val width: Long? = 0L,
    val height:Long ?= 0L,
    val url:String ?= ""
) : Serializable
