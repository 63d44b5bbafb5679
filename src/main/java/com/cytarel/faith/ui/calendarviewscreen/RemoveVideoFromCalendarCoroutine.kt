/*
 * Asks the server to remove a video from the calendar and reports the result through the owning
 * CalendarViewFragment. The request carries jsonObject plus stored user, device and session
 * values; once it returns, handling moves to the main thread. On success it toasts, flags the
 * fragment to update its selected date, refetches the calendar videos and hides the progress
 * dialog. Otherwise it hides the dialog and toasts an error.
 */
package com.cytarel.faith.ui.calendarviewscreen

import android.util.Log
import android.widget.Toast
import com.google.gson.JsonObject
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.calendarviewscreen.model.AddVideoToCalendarResponse
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal class RemoveVideoFromCalendarCoroutine(
    private val usersService: ApiClient.UsersService,
    private val jsonObject: JsonObject,
    private val fragment: CalendarViewFragment,
) {

    suspend fun run() {
        val response: Response<AddVideoToCalendarResponse>? =
            usersService.removeVideoFromCalendar(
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

        withContext(Dispatchers.Main) {
            // A null response ends the call with no toast and no hideProgressDialog
            // call.
            if (response != null) {
                // A successful response with an empty body also takes the failure branch, hiding
                // the dialog and showing the error toast.
                if (response.isSuccessful && response.body() != null) {
                    Toast.makeText(
                        fragment.requireContext(),
                        response.body()?.message ?: "Video removed from calendar",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Debug log of the fragment's currently selected date.
                    Log.d("fjhkdfhd", "populateVideoData: "+fragment.mSelectedDate)
                    // The flag is set before getCalendarVideosData so it is already in place when
                    // the refetch starts.
                    fragment.mNeedToUpdateSelectedDate = true
                    fragment.getCalendarVideosData()
                    fragment.hideProgressDialog()
                } else {
                    fragment.hideProgressDialog()
                    // In both cases that reach this branch, body() is null, so the fallback text
                    // is what shows.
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
