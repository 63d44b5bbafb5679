/*
 * Applies the result of an image upload request to the fragment. On success it stores the returned
 * data together with the given size, and in every non-null case it re-enables the fragment's
 * views.
 */
package com.cytarel.faith.ui.videoplayerscreen

import com.cytarel.faith.ui.shorts.models.ImageResponse
import com.cytarel.faith.ui.videoplayerscreen.models.Image
import retrofit2.Response

/**
 * Extension function for handlePhotoUploadResponse
 */
private fun VideoPlayerFragment.handlePhotoUploadResponse(
    imageResponseResponse: Response<ImageResponse>?,
    height: Int,
    width: Int
) {
    // A null response changes nothing.
    if (imageResponseResponse != null) {
        // A successful status with an empty body counts as failure; the progress dialog is hidden
        // only on that failure path, not on success.
        if (imageResponseResponse.isSuccessful && imageResponseResponse.body() != null) {
            val data: String = imageResponseResponse.body()!!.data
            // The Image constructor takes height first, then the data, then width.
            mCurrentPhotoUploadedData = Image(height, data, width)
            areViewsEnabled.value = true
        } else {
            hideProgressDialog()
            areViewsEnabled.value = true
        }
    }
}
