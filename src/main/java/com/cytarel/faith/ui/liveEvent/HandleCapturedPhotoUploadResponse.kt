/*
 * Applies an image upload response to the live event player fragment. On success it stores the
 * returned data, with the given height and width, as the current uploaded image. On failure it
 * closes the progress dialog. Both cases re-enable the views.
 */
package com.cytarel.faith.ui.liveEvent

import com.cytarel.faith.ui.shorts.models.ImageResponse
import com.cytarel.faith.ui.videoplayerscreen.models.Image

import retrofit2.Response

fun handleCapturedPhotoUploadResponse(response: Response<ImageResponse>?, channelLiveEventPlayerFragment: ChannelLiveEventPlayerFragment, imageResHeight: Int, imageResWidth: Int) {
    // A null response, or a successful one with a null body, leaves all fragment state untouched.
    if (response != null) {
        if (response.isSuccessful && response.body() != null) {
            channelLiveEventPlayerFragment.mCurrentPhotoUploadedData = Image(
                    imageResHeight,
                    response.body()!!.data,
                    imageResWidth
            )
            channelLiveEventPlayerFragment.areViewsEnabled.value = true
        } else if (!response.isSuccessful) {
            // The safe call makes a null dialog count as not showing, so it is skipped.
            if (channelLiveEventPlayerFragment.progressDialog?.isShowing == true) {
                channelLiveEventPlayerFragment.progressDialog?.dismiss()
            }
            channelLiveEventPlayerFragment.areViewsEnabled.value = true
        }
    }
}
