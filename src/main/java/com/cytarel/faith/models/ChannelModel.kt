package com.cytarel.faith.models

/**
 * One entry of channel/list.
 */
class ChannelModel {
    val channelId: Int? = null
    val timezone: String? = null
}
