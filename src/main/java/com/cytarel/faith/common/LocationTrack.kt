package com.cytarel.faith.common

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

import androidx.core.content.ContextCompat

/**
 * The device location from the network and GPS providers. Construction reads the last known fix
 * and keeps listening, so latitude/longitude follow later fixes and provider switches reach
 * gpsToggleInterface. canGetLocation is false when no provider is on or no location permission
 * is granted; latitude and longitude stay 0.0 until a fix is known.
 */
class LocationTrack(private val mContext: Context, private val gpsToggleInterface: GpsToggleInterface) : LocationListener {

    private var canGetLocation = false
    var latitude = 0.0
        private set
    var longitude = 0.0
        private set
    private val locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    init {
        getLocation()
    }

    @SuppressLint("MissingPermission")
    private fun getLocation() {
        val granted = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!granted) return
        val providers = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
            .filter { locationManager.allProviders.contains(it) }
        canGetLocation = providers.any { locationManager.isProviderEnabled(it) }
        for (provider in providers) {
            locationManager.requestLocationUpdates(provider, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper())
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.getLastKnownLocation(provider)?.let { onLocationChanged(it) }
            }
        }
    }

    fun canGetLocation(): Boolean = canGetLocation

    /** Stops the location updates started at construction; call when the owner is destroyed. */
    fun stopListener() {
        locationManager.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        latitude = location.latitude
        longitude = location.longitude
    }

    override fun onProviderEnabled(provider: String) {
        if (provider == LocationManager.GPS_PROVIDER) gpsToggleInterface.onGPStoggled(true)
    }

    override fun onProviderDisabled(provider: String) {
        if (provider == LocationManager.GPS_PROVIDER) gpsToggleInterface.onGPStoggled(false)
    }

    fun interface GpsToggleInterface {
        fun onGPStoggled(gpsStatus: Boolean)
    }

    private companion object {
        const val MIN_DISTANCE_CHANGE_FOR_UPDATES = 10f
        const val MIN_TIME_BW_UPDATES = 1000L * 60
    }
}
