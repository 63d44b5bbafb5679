/*
 * The base URL is read once from the analytics.base.url system property when the companion is
 * first used, falling back to ConstantUtils.ANALYTICS_BASE_URL, so a property set after that has
 * no effect.
 */
package com.cytarel.faith.webservice

import com.cytarel.faith.util.ConstantUtils
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The analytics host: device details on first install and usage events, each a JSON object the
 * caller builds. Answers come back as plain text.
 */
interface AnalyticsApi {

    @POST("install")
    fun firstTimeInstall(@Body deviceInfo: JsonObject): Call<String>

    @POST("event")
    fun eventCall2(@Body event: JsonObject): Call<String>

    companion object {
        private val baseUrl = System.getProperty("analytics.base.url", ConstantUtils.ANALYTICS_BASE_URL)

        // The scalars converter comes first so Call<String> answers are read as text. It does not
        // handle JsonObject, so Gson writes the request bodies. Each call builds a new Retrofit.
        fun createScalar(): AnalyticsApi = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AnalyticsApi::class.java)
    }
}
