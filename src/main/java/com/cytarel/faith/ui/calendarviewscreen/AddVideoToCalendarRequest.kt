package com.cytarel.faith.ui.calendarviewscreen

import android.widget.Toast
import com.google.gson.JsonObject
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CalendarViewFragment.addVideoToCalendarRequest(service: ApiClient.UsersService, jsonObject: JsonObject, date:LocalDate){
    val apiResponse = service.addVideoToCalendar(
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
        if (apiResponse!= null && apiResponse.isSuccessful) {
            Toast.makeText(requireContext(),apiResponse.body()?.message ?: "Video added to calendar",Toast.LENGTH_SHORT).show()
            mNeedToUpdateSelectedDate = true
            getCalendarVideosData()
            hideProgressDialog()
            mSelectedDate = date
        } else {
            hideProgressDialog()
            Toast.makeText(
                requireContext(),
                apiResponse?.body()?.message ?:"Something went wrong. Please try again!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
