package com.cytarel.faith.common

import android.os.AsyncTask
import android.util.Log

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import java.util.UUID

/**
 * Fetches the device's advertising id off the main thread and stores it. Without Google Play
 * services, or when the user has opted out of ad personalisation (zeroed id), a random id stands
 * in, as it does on devices that have none; an id stored before is kept in that case.
 */
@Suppress("DEPRECATION")
class AdvertisingIdAsyncTask : AsyncTask<Void, Void, String>() {

    override fun doInBackground(vararg params: Void?): String? {
        val context = TemplateApplication.currentContext ?: return null
        return try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            info.id?.takeUnless { it.isBlank() || it == ZEROED_ID }
        } catch (e: Exception) {
            Log.d("AdvertisingId", "advertising id not available: ${e.message}")
            null
        }
    }

    override fun onPostExecute(advertisingId: String?) {
        if (advertisingId != null) {
            SharedPreferenceUtility.advertisingId = advertisingId
        } else if (SharedPreferenceUtility.advertisingId.isEmpty()) {
            SharedPreferenceUtility.advertisingId = UUID.randomUUID().toString()
        }
    }

    private companion object {
        const val ZEROED_ID = "00000000-0000-0000-0000-000000000000"
    }
}
