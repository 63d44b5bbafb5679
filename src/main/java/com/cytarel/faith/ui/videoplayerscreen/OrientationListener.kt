/*
 * Reads the device's rotation in degrees and sets the fragment's isOrientationChange flag once the
 * physical position matches the orientation the activity has requested. It only ever sets the flag
 * to true and never clears it.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener

/**
 * Watches how the device is held. Once it is turned the way the fullscreen button locked the
 * screen (landscape in fullscreen, portrait out of it), the fragment's timer may hand rotation
 * back to the sensor.
 */
class OrientationListener(
    private val fragment: VideoPlayerFragment,
    private val activity: Activity
) : OrientationEventListener(activity) {

    override fun onOrientationChanged(orientation: Int) {
        // ORIENTATION_UNKNOWN is reported while the device lies flat, and a detached fragment is
        // skipped.
        if (orientation == ORIENTATION_UNKNOWN || !fragment.isAdded) return
        // Bands of 60 degrees around 90 and 270 count as landscape and bands around 0 and 180 as
        // portrait; angles between them, such as 45, match neither, so a half-turned device
        // changes nothing.
        val landscape = orientation in 60..120 || orientation in 240..300
        val portrait = orientation <= 30 || orientation >= 330 || orientation in 150..210
        val requested = activity.requestedOrientation
        if ((requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && landscape) ||
            (requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && portrait)
        ) {
            fragment.isOrientationChange = true
        }
    }
}
