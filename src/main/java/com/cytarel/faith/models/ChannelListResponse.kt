/*
 * Wraps a channel list reply; data stays null when the reply omits it.
 */
package com.cytarel.faith.models

class ChannelListResponse {
    val data: List<ChannelModel>? = null
}
