/*
 * Builds the fragment's ExoPlayer from the given renderers factory, track selector and data source
 * factory, and stores it on the fragment. The track selector is read from its reference holder, so
 * it must be set before setUp runs or the non-null assertion throws.
 */
package com.cytarel.faith.ui.shorts

import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelector
import kotlin.jvm.internal.Ref

class ExoPlayerSetup(
    private val fragment: ShortsFragment,
    private val renderersFactory: DefaultRenderersFactory,
    private val trackSelector: Ref.ObjectRef<DefaultTrackSelector>,
    private val dataSourceFactory: DataSource.Factory
) {
    fun setUp() {
        fragment.exoPlayer =
            ExoPlayer.Builder(fragment.requireContext(), renderersFactory)
                .setTrackSelector(trackSelector.element!! as TrackSelector)
                .setMediaSourceFactory(
                    DefaultMediaSourceFactory(dataSourceFactory)

                )
                .build()

        // The player has just been assigned, so the assertions hold. The caps and forcing the
        // lowest bitrate steer selection to the smallest video track, no larger than 640x360.
        fragment.exoPlayer!!.trackSelectionParameters = fragment.exoPlayer!!.trackSelectionParameters.buildUpon()
            .setMaxVideoBitrate(500)
            .setForceLowestBitrate(true)
            .setMaxVideoSize(640, 360)
            .build()

    }

}
