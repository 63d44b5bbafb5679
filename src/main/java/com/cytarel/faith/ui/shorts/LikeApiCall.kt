/*
 * Sends one like or dislike for a video with the user's stored identifiers, then updates the like
 * button at the given adapter position on the main thread. Success redraws the button in its new
 * state. A successful non-200 reply warns the user and reverts it.
 */
package com.cytarel.faith.ui.shorts

import android.widget.Toast
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LikeApiCall(
    private val tokenService: ApiClient.UsersService,
    private val videoId: Int,
    private val likeOrDislike: Int,
    private val fragment: ShortsFragment,
    private val position: Int,
    private val currentLikedStatus: Boolean
) {
    suspend fun send() {
        val response = tokenService.likeOrDislike(
            GlobalAccessUtils.accessToken,
            SharedPreferenceUtility.userId,
            SharedPreferenceUtility.countryCode,
            SharedPreferenceUtility.publisher_id,
            "android-phone",
            SharedPreferenceUtility.advertisingId,
            SharedPreferenceUtility.ipAddress,
            SharedPreferenceUtility.channelId,
            "8.322.1",
            SharedPreferenceUtility.userAgent,
            videoId,
            likeOrDislike
        )
        // UI calls such as toasts and adapter updates must run on the main thread, whatever thread
        // the request ran on.
        withContext(Dispatchers.Main) {
            // A null response, a null body or an unsuccessful status skips every button change, so
            // the button is left as it was.
            if (response?.body() != null && response.isSuccessful) {
                if (response.code() == 200) {
                    // Only 1 and 0 are handled. For example, 1 with code 200 calls
                    // modifyLikeButton(true, position, currentLikedStatus, true). Any other value
                    // leaves the button alone.
                    if (likeOrDislike == 1) {
                        fragment.mShortsAdaptor.modifyLikeButton(true, position, currentLikedStatus, true)
                    } else if (likeOrDislike == 0) {
                        fragment.mShortsAdaptor.modifyLikeButton(false, position, currentLikedStatus, true)
                    }
                } else {
                    // A 2xx code other than 200, such as 201, lands here and resets the button
                    // with its last flag false.
                    Toast.makeText(
                        fragment.requireContext(),
                        "An error occurred with your rating. Please try again!",
                        Toast.LENGTH_SHORT
                    ).show()
                    fragment.mShortsAdaptor.modifyLikeButton(false, position, currentLikedStatus, false)

                }
            }
            // Runs for every response, so the progress dialog is hidden on success and failure
            // alike.
            fragment.hideProgressDialog()
        }
    }
}
