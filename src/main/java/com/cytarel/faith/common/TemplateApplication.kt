/*
 * Sets up process-wide state when the app process starts and keeps it in companion fields that
 * screens and Java callers read and write directly or through the static accessors. onCreate
 * stores the application context, initialises the preference helper, applies the saved night mode,
 * wraps the default uncaught-exception handler and starts tracking the current activity. The
 * fields are plain vars with no locking, so each holds whatever its last writer set. The suspend
 * request functions only forward to splash-screen helpers.
 */
package com.cytarel.faith.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import com.cytarel.faith.models.CategoryWiseShowModel
import com.cytarel.faith.models.ShowMetaDataModel
import com.cytarel.faith.models.VideoSubscriptionModel
import com.cytarel.faith.ui.language_selection.model.Languages
import com.cytarel.faith.ui.splashscreen.SplashFragment
import com.cytarel.faith.ui.splashscreen.fetchSessionToken
import com.cytarel.faith.ui.splashscreen.fetchUserSubscriptions
import com.cytarel.faith.ui.splashscreen.getConfig
import com.cytarel.faith.ui.splashscreen.ipAddressApiCall
import com.cytarel.faith.ui.splashscreen.loadAffiliateApiDetails
import com.cytarel.faith.ui.splashscreen.registerGuest
import com.cytarel.faith.util.SafeUncaughtExceptionHandler
import com.cytarel.faith.webservice.ApiClient

/**
 * The application class: app-wide state lives in its companion, as the screens read it.
 */
class TemplateApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // The application context lives as long as the process, so showToast and other static
        // readers have a context before any activity exists.
        currentContext = applicationContext
        // Application.onCreate runs before any activity, service or receiver of the process is
        // created, so those components find the helper initialised.
        SharedPreferenceUtility.init(this)
        // The theme chosen on the account page (DarkModeFragment) applies from the start.
        AppCompatDelegate.setDefaultNightMode(
            getSharedPreferences("settings", MODE_PRIVATE).getInt("theme_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        )
        // The current default handler is read before it is replaced and handed to the new one, so
        // the previous handler stays reachable from SafeUncaughtExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(
            SafeUncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler())
        )
        // Holds the most recently created or resumed activity. Pausing and stopping leave it in
        // place, so currentActivity can point at an activity that is no longer in the foreground.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = activity
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                // The identity check clears the field only if the destroyed activity is still the
                // recorded one. For example, if A is resumed, B is created and then A is
                // destroyed, B stays recorded.
                if (currentActivity === activity) currentActivity = null
            }
        })
    }

    companion object {
        @JvmField
        var currentContext: Context? = null

        /**
         * Written only by the lifecycle callbacks in onCreate. It is null before the first
         * activity is created and after the recorded one is destroyed.
         */
        @JvmField
        var currentActivity: Activity? = null

        /** The platform session token, sent as access-token. */
        @JvmField
        var appToken: String = ""

        /** The stream token the player sends with each media request. */
        @JvmField
        var videoToken: String? = null

        // Deep link state, set by MainActivity2 and read by the home screen.
        @JvmField
        var affiliateValue: String? = ""

        @JvmField
        var affiliatelink: String = ""

        @JvmField
        var pageContext: String? = ""

        @JvmField
        var redirect: String? = ""

        @JvmField
        var applaunch: Boolean = false

        /** The ids of the user's subscriptions, replaced by each subscription request. */
        @JvmField
        var sub_id: List<String> = ArrayList()

        @JvmField
        var sub_name: List<String?> = ArrayList()

        @JvmField
        var isNewSubscriber: Boolean = false

        @JvmField
        var mPipactivityVisible: Boolean = false

        @JvmField
        var mIsBackgroundPlayActive: Boolean = false

        @JvmField
        var vpnBoolean: Boolean = false

        @JvmField
        var audio_language: String? = null

        /** The subscriptions that unlock the video last checked on the show details screen. */
        @JvmField
        var videoSubscriptionModelList: List<VideoSubscriptionModel> = ArrayList()

        /** The show whose seasons the season sheet lists. */
        @JvmField
        var seasonList: ShowMetaDataModel? = null

        @JvmField
        var category_2: MutableList<CategoryWiseShowModel>? = null

        /**
         * Private, so it is reachable only through getlanguages and setlanguages.
         */
        private var languages: List<Languages>? = null

        /** Read under this name by the subscription screens; the list is sub_id's. */
        val sub_id_2: List<String>
            get() = sub_id

        @JvmStatic
        fun getCurrentContext(): Context? = currentContext

        @JvmStatic
        fun setCurrentContext(context: Context?) {
            currentContext = context
        }

        @JvmStatic
        fun getCurrentActivity(): Activity? = currentActivity

        @JvmStatic
        fun getAppToken(): String = appToken

        @JvmStatic
        fun setAppToken(token: String) {
            appToken = token
        }

        @JvmStatic
        fun setAffiliateValue(value: String?) {
            affiliateValue = value
        }

        @JvmStatic
        fun getSub_id(): List<String> = sub_id

        @JvmStatic
        fun setSub_id(ids: List<String>) {
            // Stores the list object that is passed in. Later changes to a mutable list passed
            // here show through both sub_id and sub_id_2.
            sub_id = ids
        }

        /**
         * The property sub_id_2 already compiles to a getter named getSub_id_2. This function is
         * renamed on the JVM to avoid that signature clash, and Kotlin callers still call it as
         * getSub_id_2().
         */
        @JvmStatic
        @JvmName("readSub_id_2")
        fun getSub_id_2(): List<String> = sub_id_2

        /**
         * There is no matching setter; isNewSubscriber is written directly through its field.
         */
        @JvmStatic
        fun isIsNewSubscriber(): Boolean = isNewSubscriber

        @JvmStatic
        fun getMPipactivityVisible(): Boolean = mPipactivityVisible

        @JvmStatic
        fun setMPipactivityVisible(visible: Boolean) {
            mPipactivityVisible = visible
        }

        @JvmStatic
        fun setMIsBackgroundPlayActive(active: Boolean) {
            mIsBackgroundPlayActive = active
        }

        @JvmStatic
        fun setVpnBoolean(value: Boolean) {
            vpnBoolean = value
        }

        @JvmStatic
        fun setAudio_language(language: String?) {
            audio_language = language
        }

        @JvmStatic
        fun getVideoSubscriptionModelList(): List<VideoSubscriptionModel> = videoSubscriptionModelList

        @JvmStatic
        fun setVideoSubscriptionModelList(list: List<VideoSubscriptionModel>) {
            videoSubscriptionModelList = list
        }

        /** The languages the language screen last loaded. */
        @JvmStatic
        fun getlanguages(): List<Languages>? = languages

        @JvmStatic
        fun setlanguages(list: List<Languages>?) {
            languages = list
        }

        /** Shows a short toast from any thread. */
        @JvmStatic
        fun showToast(message: String?) {
            // When no context has been set, or setCurrentContext(null) was called, the call
            // returns without showing anything.
            val context = currentContext ?: return
            // A Toast needs a looper thread, so the toast is always posted to the main looper.
            // Even a call made on the main thread therefore shows it after the current message
            // finishes.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }

        // The splash screen's start-up requests; each runs on the caller's (IO) coroutine.

        suspend fun configRequest(usersService: ApiClient.UsersService, fragment: SplashFragment) {
            fragment.getConfig(usersService)
        }

        suspend fun ipAddressRequest(service: ApiClient.IpAddressApiService, fragment: SplashFragment) {
            ipAddressApiCall(service, fragment)
        }

        suspend fun affiliateApiDetailsRequest(usersService: ApiClient.UsersService, unique: String, fragment: SplashFragment) {
            loadAffiliateApiDetails(usersService, unique, fragment)
        }

        suspend fun guestRegisterRequest(ri: ApiClient.RestInterface, deviceId: String, versionName: String, fragment: SplashFragment) {
            fragment.registerGuest(ri, deviceId, versionName)
        }

        suspend fun sessionTokenRequest(tokenService: ApiClient.TokenService, appKey: String, bundleId: String, versionName: String, fragment: SplashFragment) {
            fragment.fetchSessionToken(tokenService, appKey, bundleId, versionName)
        }

        /**
         * Unlike the other requests, this one takes no fragment and calls a top-level function.
         */
        suspend fun userSubscriptionRequest(usersService: ApiClient.UsersService, versionName: String) {
            fetchUserSubscriptions(usersService, versionName)
        }
    }
}
