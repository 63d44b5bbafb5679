/*
 * Builds the channel field from the received channels, and an empty list skips setupChannelField
 * entirely.
 */
package com.cytarel.faith.ui.community.create_post

import com.cytarel.faith.ui.community.dto.ChannelsData

// Observe channel data
internal fun CreatePostFragment.observeChannelDataUpdate(channels: List<ChannelsData>) {
    if (channels.isNotEmpty()) {
        setupChannelField(channels)
    }
}
