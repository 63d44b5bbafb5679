/*
 * Fetches a video token using stored identity values and fragment.video_time. The trimmed token is
 * stored on the fragment and in TemplateApplication.videoToken. Then, on the main dispatcher, the
 * fragment either shows the token UI or shows the maximum-device alert when isForcibleLogout is
 * set. Any throwable thrown in the request or these steps is caught: if the fragment is still
 * added, it shows the error layout and a toast.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.util.Log
import android.widget.Toast

import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.VideoDetailsModel
import com.cytarel.faith.webservice.ApiClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TokenFetchCoroutine(
    private val usersService: ApiClient.UsersService,
    private val fragment: VideoPlayerFragment,
    private val videoModel: VideoDetailsModel,
    private val adsFree: Boolean
) {

    suspend fun run() {
        try {
            val token = usersService.getVideoToken(
                SharedPreferenceUtility.getUserId(),
                SharedPreferenceUtility.getCountryCode(),
                "android-phone",
                SharedPreferenceUtility.getAdvertisingId(),
                SharedPreferenceUtility.getIpAddress(),
                "21.0.0",
                SharedPreferenceUtility.getUserAgent(), TemplateApplication.appToken, SharedPreferenceUtility.getPublisher_id(), SharedPreferenceUtility.getChannelId(), fragment.video_time
            )
            // A null response, body or data throws a NullPointerException here, so the catch block
            // handles it.
            fragment.token = token?.body()?.data!!.trim()

            TemplateApplication.videoToken = fragment.token
            Log.e("TOKEN", "video token updated")

            // isForcibleLogout is read only after the token request has returned.
            if (!fragment.isForcibleLogout) {
                withContext(Dispatchers.Main){
                    fragment. showTokenUi (fragment, videoModel, adsFree)

                }
            } else {
                withContext(Dispatchers.Main){
                    fragment.alert(LanguageChanges.getReached_maximum_device_message())
                }

            }
        } catch (thr: Throwable) {
            // The isAdded check guards requireActivity, which throws when the fragment is not
            // attached. When the fragment is detached, the failure is dropped without a log entry.
            if (fragment.isAdded) {
                Log.e("VIDEO", "thr:gettokn " + thr.message)
                fragment.displayErrorLayout()
                Toast.makeText(fragment.requireActivity(), LanguageChanges.getSomething_went_wrong(), Toast.LENGTH_SHORT).show()
            }
        }
    }

}
