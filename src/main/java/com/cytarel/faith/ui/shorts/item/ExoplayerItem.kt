/*
 * Pairs a nullable ExoPlayer with an integer position that defaults to -1.
 */
package com.cytarel.faith.ui.shorts.item

import androidx.media3.exoplayer.ExoPlayer

class ExoplayerItem(var exoPlayer: ExoPlayer?, var position: Int = -1)
