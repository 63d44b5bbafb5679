/*
 * Drives splash-screen startup: it records screen size and the advertising ID, requests app config
 * on every start, and resolves the user's location either from device GPS with reverse geocoding
 * or from an IP-lookup service. check() gathers outstanding location and notification permissions,
 * and both its direct path and the permission result lead to the IP lookup. A location result
 * leads to checkAndNavigate, which chooses a session token, guest registration or the login screen
 * from the stored initial page, user ID and guest flag; checkAndNavigate2 routes to home. Network
 * calls run in lifecycleScope and are delegated to TemplateApplication helpers that receive this
 * fragment, and shared state lives in SharedPreferenceUtility.
 */
package com.cytarel.faith.ui.splashscreen

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.cytarel.faith.common.TemplateApplication
import android.Manifest
import android.content.Context
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.Navigation
import com.cytarel.faith.R
import com.cytarel.faith.common.AdvertisingIdAsyncTask
import com.cytarel.faith.common.LocationTrack
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.util.NetworkCoroutineExceptionHandler
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Returns, in input order, the wanted permissions that are not yet granted. An empty input gives
 * an empty list, and duplicates are kept as they appear.
 */
internal fun findUnAskedPermissions(wanted: ArrayList<String>): ArrayList<String> {
    val result = ArrayList<String>()
    for (perm in wanted) {
        if (!hasPermission(perm)) {
            result.add(perm)
        }
    }
    return result
}

/**
 * Because canMakeSmores returns true, this always asks ContextCompat. It requires
 * TemplateApplication's current context to be set (onCreate and onResume set it), or the !!
 * throws.
 */
internal fun hasPermission(permission: String): Boolean {
    return if (canMakeSmores())
        ContextCompat.checkSelfPermission(TemplateApplication.getCurrentContext()!!.applicationContext,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    else
        true
}

private fun canMakeSmores(): Boolean {
    return true
}


class SplashFragment : Fragment(), LocationTrack.GpsToggleInterface {
    private val DELAY = 5000
    lateinit var splash_parent_layout: ConstraintLayout
    var contextFrag: MainActivity? = null
    private var player: SimpleExoPlayer? = null

    var playerView: PlayerView? = null


    private var videoView: VideoView? = null
    private var rl_toolbar_about: RelativeLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set before any permission check, since hasPermission reads this context with !!.
        TemplateApplication.currentContext = requireContext()
        contextFrag?.makeHomeNavigationBarGone()
        contextFrag?.makeHometoolbarBarGone()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        (requireActivity() as MainActivity).makeHomeNavigationBarGone()
        (requireActivity() as MainActivity).makeHometoolbarBarGone()


        super.onViewCreated(view, savedInstanceState)

        // Screen size is stored three ways for later readers. Any failure while reading it is only
        // logged, and startup continues.
        try {
            val mDisplayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(mDisplayMetrics)
            val height = mDisplayMetrics.heightPixels
            val width = mDisplayMetrics.widthPixels
            SharedPreferenceUtility.setScreenDimensions(width, height)
            SharedPreferenceUtility.setScreenWidth(width)
            SharedPreferenceUtility.setScreenHeight(height)
            Log.d("TAG", "onViewCreated: SplashScreen11 $width")
        } catch (e: Exception) {
            Log.d("TAG", "onViewCreated: SplashScreen222")
        }
        // Fetching of the advertising ID starts only when the stored one is empty. A null stored
        // value makes the !! throw.
        if (SharedPreferenceUtility.getAdvertisingId()!!.isEmpty()) {
            AdvertisingIdAsyncTask().execute()
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning to this fragment issues the config request again.
        getConfig()
    }

    override fun onResume() {
        super.onResume()
        TemplateApplication.currentContext = requireContext()
        contextFrag?.makeHomeNavigationBarGone()
        contextFrag?.makeHometoolbarBarGone()
    }

    /**
     * Builds the unique key sent with the affiliate request. When no key is stored yet, it is the
     * stored IP plus "Android" and is saved; a null IP becomes "nullAndroid" because of
     * toString(). When a key already exists, the request is sent only if an affiliate link is set,
     * and then with an empty key.
     */
    internal fun loadAffiliateDetails() {
           // Nothing is sent once the fragment is detached, because requireActivity would throw.
           if (isAdded()) {
            val ipAddress = SharedPreferenceUtility.getIpAddress().toString() + ""
            val mDisplayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(mDisplayMetrics)
            val height = mDisplayMetrics.heightPixels
            val width = mDisplayMetrics.widthPixels
            val den = resources.displayMetrics.density
            val screenWidth = mDisplayMetrics.widthPixels
            val screenHeight = mDisplayMetrics.heightPixels
            Log.e("Unique_ipAddress", ipAddress)
            if (SharedPreferenceUtility.getUnique_key().equals("")) {
                val unique_Action_key = ipAddress + "Android"
                SharedPreferenceUtility.setUnique_key(unique_Action_key)
                loadAffiliateApiDetails(unique_Action_key)
            } else {
                if (TemplateApplication.affiliatelink != "") {
                    val unique_Action_key = ""
                    loadAffiliateApiDetails(unique_Action_key)
                }
            }
        }
    }

    /**
     * The request runs on IO in lifecycleScope, so it is cancelled if the fragment's lifecycle
     * ends first.
     */
    private fun loadAffiliateApiDetails(unique_Action_key: String) {
        val usersService = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            TemplateApplication.affiliateApiDetailsRequest(
                usersService,
                unique_Action_key,
                this@SplashFragment
            )
        }
    }

    private fun getConfig() {
        val usersService = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            TemplateApplication.configRequest(usersService, this@SplashFragment)
        }
    }

    /**
     * Masks off the alpha byte and formats six uppercase hex digits. For example, a color int of
     * 0xFF336699 gives "#336699".
     */
    fun getColorAsHexString(context: Context, colorResId: Int): String {
        val colorInt = ContextCompat.getColor(context, colorResId)
        val colorString = String.format("#%06X", 0xFFFFFF and colorInt)
        return colorString
    }

    private var permissionsToRequest: ArrayList<String>? = null
    private val permissionsRejected = ArrayList<String>()
    private val permissions = ArrayList<String>()
    val ALL_PERMISSIONS_RESULT = 101

    /**
     * Rebuilds the permission list on each call. Location is requested only while
     * isLocationAccepted() is 0, and notifications only on Android 13 (API 33) and up. If nothing
     * is outstanding, the IP lookup starts at once; otherwise the result arrives in
     * onRequestPermissionsResult with code ALL_PERMISSIONS_RESULT.
     */
    internal fun check() {
        permissions.clear()
        if (SharedPreferenceUtility.isLocationAccepted() == 0) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        permissionsToRequest = findUnAskedPermissions(permissions)
        if (!permissionsToRequest.isNullOrEmpty()) {
            requestPermissions(
                permissionsToRequest!!.toTypedArray<String>(),
                ALL_PERMISSIONS_RESULT
            )
        } else {
            ipAddressApiCall()
        }
    }

    var locationTrack: LocationTrack? = null
    private val LOCATIONS = 110
    /**
     * Tries device location first. Any path that yields no usable coordinates or address falls
     * back to the IP lookup, while a geocoded address skips that lookup and goes straight to
     * checkAndNavigate.
     */
    private fun fetchLocationDetails() {
        locationTrack = LocationTrack(requireContext()) { onGPStoggled(it) }

        if (locationTrack!!.canGetLocation()) {
            if (locationTrack!!.latitude != 0.0) {
                if (locationTrack!!.latitude != 0.0) {
                    SharedPreferenceUtility.setLongitude(locationTrack!!.longitude.toString())
                    SharedPreferenceUtility.setLatitude(locationTrack!!.latitude.toString())
                    try {
                        // Asks for a single address. The !! turns a null result into an exception,
                        // which the catch below sends to the IP lookup.
                        val address = Geocoder(
                            TemplateApplication.currentContext!!,
                            Locale.getDefault()
                        ).getFromLocation(locationTrack!!.latitude, locationTrack!!.longitude, 1)!!
                        if (address.size > 0) {
                            SharedPreferenceUtility.setCountryCode(address[0].countryCode)
                            // City falls back from locality to subAdminArea to adminArea to
                            // countryName, taking the first value that is not null.
                            if (address[0].locality != null) {
                                SharedPreferenceUtility.setCity(address[0].locality)
                            } else if (address[0].subAdminArea != null) {
                                SharedPreferenceUtility.setCity(address[0].subAdminArea)
                            } else if (address[0].adminArea != null) {
                                SharedPreferenceUtility.setCity(address[0].adminArea)
                            } else {
                                SharedPreferenceUtility.setCity(address[0].countryName)
                            }
                            SharedPreferenceUtility.setRegion(address[0].adminArea)
                            SharedPreferenceUtility.setCountry(address[0].countryName)
                            checkAndNavigate()
                        } else {
                            ipAddressApiCall()
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        ipAddressApiCall()
                    }
                } else {
                    ipAddressApiCall()
                }
            } else {
                ipAddressApiCall()
            }
        } else {
            ipAddressApiCall()
        }
    }

    /**
     * Delegates to TemplateApplication.ipAddressRequest on IO. This fragment is passed so the
     * request can call back into it.
     */
    private fun ipAddressApiCall() {
        val dataItemApiService = ApiClient.createIPService()
        lifecycleScope.launch(Dispatchers.IO) {
            TemplateApplication.ipAddressRequest(dataItemApiService, this@SplashFragment)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            ALL_PERMISSIONS_RESULT -> {
                // This relies on check() having set permissionsToRequest. Grant state is read
                // again here rather than taken from grantResults.
                for (perms in permissionsToRequest!!) {
                    if (!hasPermission(perms)) {
                        permissionsRejected.add(perms)
                    }
                }
                // Any rejection stores acceptance 2, so isLocationAccepted() is no longer 0 and
                // later check() calls stop asking for location. Both branches continue with the IP
                // lookup.
                if (permissionsRejected.size > 0) {
                    SharedPreferenceUtility.setLocationAcceptance(2)

                    ipAddressApiCall()

                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        ipAddressApiCall()
                    }
                }
                return
            }
        }
    }

    /**
     * Marks the app as launched, triggers the activity's session and analytics call, then picks
     * the next step from the stored initial page. For HOME and LIVE, a null or non-zero user ID
     * gets a session token, and user ID 0 registers a guest. For LOGIN and LANDING, user ID 0, or
     * any other ID with the guest flag true, goes to login; otherwise a session token is fetched.
     * Any other page value does nothing further here.
     */
    internal fun checkAndNavigate() {
        TemplateApplication.applaunch = true
        (requireActivity() as MainActivity).setSessionIdCallDeviceAnalyticsAndCallPOP01()

        when (SharedPreferenceUtility.getInitial_page()) {
            "HOME" -> if (SharedPreferenceUtility.getUserId() == null || SharedPreferenceUtility.getUserId()!=0) {
                getSessionToken()
            } else {
                guestRegister()
            }

            "LIVE" -> if (SharedPreferenceUtility.getUserId() == null || SharedPreferenceUtility.getUserId()!=0) {
                getSessionToken()
            } else {
                guestRegister()
            }

            "LOGIN" -> if (SharedPreferenceUtility.getUserId() == null || SharedPreferenceUtility.getUserId()!=0) {
                if (SharedPreferenceUtility.getGuest() == true) {
                    goToLoginPage()
                } else {
                    getSessionToken()

                }
            } else {
                goToLoginPage()
            }

            "LANDING" -> if (SharedPreferenceUtility.getUserId() == null || SharedPreferenceUtility.getUserId()!=0) {
                if (SharedPreferenceUtility.getGuest() == true) {
                    goToLoginPage()
                } else {
                    getSessionToken()
                }
            } else {
                goToLoginPage()
            }
        }
    }

    private fun guestRegister() {
        val adsId = SharedPreferenceUtility.getAdvertisingId()
        val dataItemApiService = ApiClient.getRestService()
        // Uses the context from NetworkCoroutineExceptionHandler.withIo() instead of plain
        // Dispatchers.IO, as getSessionToken does.
        lifecycleScope.launch(NetworkCoroutineExceptionHandler.withIo()) {
            TemplateApplication.guestRegisterRequest(
                dataItemApiService,
                adsId,
                "8.322.1",
                this@SplashFragment
            )
        }
    }

    internal fun getSessionToken() {
        // This throws if no FCM token is stored. The log records only the token's length, not the
        // token itself.
        val refresh_token = SharedPreferenceUtility.getFcmToken()!!
        Log.e("RefreshToken", "FCM token present (length ${refresh_token.length})")
        val usersService = ApiClient.token()
        lifecycleScope.launch(NetworkCoroutineExceptionHandler.withIo()) {
            TemplateApplication.sessionTokenRequest(
                usersService,
                "YOUR_TOKEN_USERNAME",
                "YOUR_TOKEN_PASSWORD",
                "8.322.1",
                this@SplashFragment
            )
        }
    }

    /**
     * The subscription result is handled inside TemplateApplication, and this fragment is not
     * passed to it.
     */
    internal fun checkUserSubscription() {
        val usersService = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            TemplateApplication.userSubscriptionRequest(usersService, "8.322.1")
        }
    }

    /**
     * Every page value, including unknown ones, ends at the home destination and refreshes the
     * bottom menu. Only LIVE differs: it passes initialPage="LIVE" in a bundle and resolves the
     * controller from the activity's fragmentContainerView. The whole step is skipped when the
     * fragment is not added, since requireView and requireActivity would throw.
     */
    internal fun checkAndNavigate2() {

        if (isAdded()) {
            when (SharedPreferenceUtility.getInitial_page()) {
                "HOME" -> {
                    val action = SplashFragmentDirections.actionSplashFragmentToHomeFragment()

                    Navigation.findNavController(requireView()).navigate(action)
                    (requireActivity() as MainActivity).refreshBottomNavigationMenu()

                }

                "LIVE" ->{
                    val bundle = Bundle().apply {
                        putString("initialPage", "LIVE")
                    }
                    Navigation.findNavController(
                        requireActivity(),
                        R.id.fragmentContainerView
                    ).navigate(R.id.action_splashFragment_to_homeFragment,bundle)
                    (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                }


                "LOGIN" ->{
                    val action = SplashFragmentDirections.actionSplashFragmentToHomeFragment()

                    Navigation.findNavController(requireView()).navigate(action)
                    (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                }

                "LANDING" ->{
                    val action = SplashFragmentDirections.actionSplashFragmentToHomeFragment()

                    Navigation.findNavController(requireView()).navigate(action)
                    (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                }

                else ->
                {
                    val action = SplashFragmentDirections.actionSplashFragmentToHomeFragment()

                    Navigation.findNavController(requireView()).navigate(action)
                    (requireActivity() as MainActivity).refreshBottomNavigationMenu()

                }
            }


        }
    }

    /**
     * Navigates home without refreshing the bottom menu, unlike checkAndNavigate2.
     */
    private fun goToHomePage() {
        val action = SplashFragmentDirections.actionSplashFragmentToHomeFragment()

        Navigation.findNavController(requireView()).navigate(action)


    }

    /**
     * loadAffiliateDetails runs first, while the fragment is still added, because it does nothing
     * once isAdded() is false.
     */
    private fun goToLoginPage() {
        loadAffiliateDetails()
        val action = SplashFragmentDirections.actionSplashFragmentToLoginFragment()

        Navigation.findNavController(requireView()).navigate(action)

        Navigation.findNavController(requireView())
            .popBackStack(R.id.splashFragment, true)

    }

    override fun onGPStoggled(gpsStatus: Boolean) {
        TODO("Not yet implemented")
    }


}
