/*
 * Fetches a video token for an event and starts the player with it, unless the user has been
 * forced out, in which case it shows the maximum-device alert. tokenRequest ignores a null event
 * and otherwise calls the private getToken extension. The trimmed token is stored in the
 * fragment's token field before initializePlayer is called. Any exception, including a missing
 * body, shows the error layout and a generic toast.
 */
package com.cytarel.faith.ui.liveEvent

import android.util.Log
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.EventDetailsModel
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ChannelLiveEventPlayerFragment.getToken(
    apiService: ApiClient.UsersService,
    pHome: EventDetailsModel
) {
    try {
        val tokenCall = apiService.getVideoToken(
            SharedPreferenceUtility.getUserId(),
            SharedPreferenceUtility.getCountryCode(),
            "android-phone",
            SharedPreferenceUtility.getAdvertisingId(),
            SharedPreferenceUtility.getIpAddress(),
            "8.322.1",
            SharedPreferenceUtility.getUserAgent(), TemplateApplication.appToken,
            SharedPreferenceUtility.getPublisher_id(),
            SharedPreferenceUtility.getChannelId(),
            SharedPreferenceUtility.getVideo_time().toString()
        )
        // A null response, body or data throws NullPointerException through `!!`, which the catch
        // below handles like any failed request.
        token = tokenCall?.body()?.data!!.trim()
        // initializePlayer is called on the caller's dispatcher; only the alert is moved to the
        // main thread.
        if (!isForcibleLogout) {
            initializePlayer(pHome)
        } else {
            withContext(Dispatchers.Main) {
                alert(LanguageChanges.reached_maximum_device_message)
            }
        }
    } catch (exception: Throwable) {
        // Only the exception message is logged, not the stack trace.
        Log.e("VIDEO", "thr:gettokn " + exception.message)
        displayErrorLayout("")
        // Not requireActivity(): a call cancelled by leaving lands here with the player detached.
        TemplateApplication.showToast(LanguageChanges.something_went_wrong)
    }
}

/**
 * A null event does nothing: no request is made and no error is shown.
 */
internal suspend fun tokenRequest(apiService: ApiClient.UsersService, fragment: ChannelLiveEventPlayerFragment, pHome: EventDetailsModel?) {
    if (pHome != null) fragment.getToken(apiService, pHome)
}
