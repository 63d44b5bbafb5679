/*
 * Channel record in which every field is nullable and has a default, so Kotlin also generates a
 * no-argument constructor.
 */
package com.cytarel.faith.ui.community.dto

data class ChannelsData(
    val channelId:String? = "",
    val createdAt:Long? = 0L,
    val name:String? = "",
    val published:Int ? = 0,
    val updatedAt:Long? = 0
)
