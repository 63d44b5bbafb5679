/*
 * Fetches the device's IP-based location and, on success, copies country code, city, coordinates,
 * region, IP address, country and time zone into SharedPreferenceUtility, then asks the fragment
 * to continue on the main thread. A null or unsuccessful response shows a short error toast
 * instead, so the fragment does not navigate.
 */
package com.cytarel.faith.ui.splashscreen

import android.widget.Toast
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ipAddressApiCall(
    ipAddressApiService: ApiClient.IpAddressApiService,
    fragment: SplashFragment
) {
    val response = ipAddressApiService.fetchIPAddress()
    if (response != null) {
        if (response.isSuccessful) {
            // A successful response with a null body does nothing: no values are stored, no toast
            // is shown and navigation does not happen.
            response.body()?.run {
                SharedPreferenceUtility.countryCode = countryCode
                SharedPreferenceUtility.city = city
                SharedPreferenceUtility.latitude = lat.toString()
                SharedPreferenceUtility.longitude = lon.toString()
                SharedPreferenceUtility.region = region
                SharedPreferenceUtility.ipAddress = query
                SharedPreferenceUtility.country = country
                SharedPreferenceUtility.channelTimeZone = timezone
                withContext(Dispatchers.Main) {
                    fragment.navigateAfterIpAddress()
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                Toast.makeText(fragment.context, "Some error occurred. Please try again later.", Toast.LENGTH_SHORT).show()
            }
        }
    } else {
        withContext(Dispatchers.Main) {
            Toast.makeText(fragment.context, "Some error occurred. Please try again later.", Toast.LENGTH_SHORT).show()
        }
    }
}
