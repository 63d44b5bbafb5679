/*
 * Retrofit callback for a String-bodied call that ignores the body and only writes, at error
 * level, either the HTTP status code or the thrown failure.
 */
package com.cytarel.faith.ui.account

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The answer to the device (FRST) analytics call; it is only logged. */
class DeviceAnalyticsCallback : Callback<String> {
    override fun onResponse(call: Call<String>, response: Response<String>) {
        Log.e("000##", " FRST: ${response.code()}")
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        Log.e("000##", "exception: FRST - $t")
    }
}
