/*
 * Robolectric tests of the analytics posts. PlatformStandIn.start() runs before each test, and
 * Analytics.events records what the analytics host received, each with a kind and its fields as
 * strings. Both tests note the event count first and look only at events after it, so events from
 * earlier tests do not count.
 */
package com.cytarel.faith

import android.os.Build
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.webservice.AnalyticsApi
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import standin.Analytics
import standin.PlatformStandIn
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** J64: the app's analytics posts reach the analytics host through AnalyticsApi, as the app sends them. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsApiTest {
    @Before
    fun startStandIn() = PlatformStandIn.start()

    /**
     * Sends asynchronously and blocks up to 10 seconds for the answer body. A transport failure
     * rethrows from get as an ExecutionException, and no answer in time as a TimeoutException.
     */
    private fun send(call: Call<String>): String {
        val answer = CompletableFuture<String>()
        call.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) { answer.complete(response.body()) }
            override fun onFailure(call: Call<String>, t: Throwable) { answer.completeExceptionally(t) }
        })
        return answer.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun eachLaunchSendsTheDeviceAndOpensItsSessionWithPOP01() {
        val before = Analytics.events.size
        launchApp()
        val session = SharedPreferenceUtility.session_Id!!
        // The launch must produce exactly two posts carrying the new session id, one install and
        // one event. The single() checks below fail if either is missing or repeated.
        waitFor { Analytics.events.drop(before).count { it.fields["session_id"] == session } == 2 }
        val sent = Analytics.events.drop(before).filter { it.fields["session_id"] == session }
        val install = sent.single { it.kind == "install" }
        assertEquals(Build.MODEL, install.fields["device_model"])
        assertEquals(SharedPreferenceUtility.ipAddress, install.fields["ip_address"])
        assertEquals("POP01", sent.single { it.kind == "event" }.fields["event_type"])
    }

    @Test
    fun theFirstInstallAndAPlaybackEventArriveWithTheirFields() {
        val before = Analytics.events.size
        val install = JsonObject().apply {
            addProperty("timestamp", "1700000000")
            addProperty("user_id", "101")
            addProperty("device_id", "ad-64")
            addProperty("device_type", "Android")
            addProperty("session_id", "s-64")
        }
        val event = JsonObject().apply {
            addProperty("device_id", "ad-64")
            addProperty("user_id", "101")
            addProperty("event_type", "POP02")
            addProperty("video_id", 7)
            addProperty("video_time", "42")
            addProperty("session_id", "s-64")
        }

        assertTrue(send(AnalyticsApi.createScalar().firstTimeInstall(install)).startsWith("recorded install"))
        assertTrue(send(AnalyticsApi.createScalar().eventCall2(event)).startsWith("recorded event POP02"))

        // Destructuring takes the first two new events. send waits for each answer, so the install
        // is recorded before the event is posted.
        val (first, second) = Analytics.events.drop(before)
        assertEquals("install", first.kind)
        assertEquals(mapOf("timestamp" to "1700000000", "user_id" to "101", "device_id" to "ad-64",
            "device_type" to "Android", "session_id" to "s-64"), first.fields)
        assertEquals("event", second.kind)
        // video_id went out as the JSON number 7 and is expected back as the string "7".
        assertEquals(mapOf("device_id" to "ad-64", "user_id" to "101", "event_type" to "POP02", "video_id" to "7",
            "video_time" to "42", "session_id" to "s-64"), second.fields)
    }
}
