/*
 * A channel with its logos, timezone and the subscriptions that unlock it; every field may be
 * null.
 */
package com.cytarel.faith.models

/**
 * One entry of channel/list.
 */
class ChannelModel {
    val channelId: Int? = null
    val channelName: String? = null
    val logo: String? = null
    val logo_thumb: String? = null
    val timezone: String? = null
    val subscriptions: List<LiveSubscriptions>? = null
}
