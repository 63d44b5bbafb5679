/*
 * Keeps a single ExoPlayer reference compared by identity; setCurrent pauses the one it replaces,
 * and releaseCurrent frees the held player and empties the slot.
 */
package com.cytarel.faith.ui.community.post.adapters

import androidx.media3.exoplayer.ExoPlayer

/**
 * The one post video allowed to play: each media adapter owns a player, and the one a user starts
 * becomes current, pausing the player that was current before.
 */
object VideoPlayerManager {
    private var current: ExoPlayer? = null

    fun isCurrent(player: ExoPlayer?): Boolean = player != null && player === current

    fun setCurrent(player: ExoPlayer) {
        // Setting the player that is already current does not pause it.
        if (current !== player) current?.pause()
        current = player
    }

    fun releaseCurrent() {
        current?.release()
        current = null
    }
}
