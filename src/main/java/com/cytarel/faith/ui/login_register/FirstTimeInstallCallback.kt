/*
 * A Retrofit callback that only logs the first-install result: the HTTP status and body for any
 * response, error codes included, or the throwable when the call fails.
 */
package com.cytarel.faith.ui.login_register

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hears the analytics host's answer to the first-install report; nothing on screen depends on it.
 */
class FirstTimeInstallCallback : Callback<String> {
    override fun onResponse(call: Call<String>, response: Response<String>) {
        Log.e("000##", "FRST: " + response.code() + " " + response.body())
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        Log.e("000##", "FRST failed: $t")
    }
}
