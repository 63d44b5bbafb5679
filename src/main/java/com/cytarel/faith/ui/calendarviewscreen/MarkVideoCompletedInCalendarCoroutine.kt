/*
 * Asks the server to mark a video as completed in the calendar and reports the result through the
 * owning CalendarViewFragment. run must be called from a coroutine; the request is awaited first,
 * and only the result handling moves to the main thread. On success it toasts, refetches the
 * calendar videos and hides the progress dialog; otherwise it hides the dialog and toasts an
 * error.
 */
package com.cytarel.faith.ui.calendarviewscreen

import android.widget.Toast
import com.google.gson.JsonObject
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.calendarviewscreen.model.AddVideoToCalendarResponse
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal class MarkVideoCompletedInCalendarCoroutine(
    private val usersService: ApiClient.UsersService,
    private val jsonObject: JsonObject,
    private val fragment: CalendarViewFragment,
) {

    suspend fun run() {
        // Every argument except jsonObject comes from stored preferences, the access token or
        // fixed literal strings, so the request body is the only per-call input.
        val response: Response<AddVideoToCalendarResponse>? =
            usersService.markVideoCompletedInCalendar(
                GlobalAccessUtils.getAccessToken(),
                SharedPreferenceUtility.getUserId(),
                SharedPreferenceUtility.getCountryCode(),
                SharedPreferenceUtility.getPublisher_id(),
                "android-phone",
                SharedPreferenceUtility.getAdvertisingId(),
                SharedPreferenceUtility.getIpAddress(),
                SharedPreferenceUtility.getChannelId(),
                "8.322.1",
                SharedPreferenceUtility.getUserAgent(),
                jsonObject
            )

        // Toasts and fragment calls touch the UI, so they run on the main thread.
        withContext(Dispatchers.Main) {
            // A null response ends the call with no toast and no hideProgressDialog
            // call.
            if (response != null) {
                if (response.isSuccessful) {
                    Toast.makeText(
                        fragment.requireContext(),
                        response.body()?.message ?: "Video marked as completed!",
                        Toast.LENGTH_SHORT
                    ).show()
                    fragment.getCalendarVideosData()
                    fragment.hideProgressDialog()
                } else {
                    fragment.hideProgressDialog()
                    // Retrofit returns a null body() for unsuccessful responses, so this toast
                    // normally shows the fallback text.
                    Toast.makeText(
                        fragment.requireContext(),
                        response.body()?.message ?: "Something went wrong. Please try again!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
