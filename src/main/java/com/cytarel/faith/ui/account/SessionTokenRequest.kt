/*
 * Requests a session token for the stored user, passing the app key, bundle id, push token and
 * device fields. An unsuccessful reply or a null body only cancels the dialog on the main thread
 * and stops. Otherwise the token goes to TemplateApplication.appToken. The user's language, image,
 * password flag and application id go to SharedPreferenceUtility before the switch to the main
 * thread. That switch refreshes the UI and goes home.
 */
package com.cytarel.faith.ui.account

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the session token of the user now stored, keeps what it says of the user, and goes on to
 * the home page with the drawer, direction and device analytics brought up to date.
 */
internal suspend fun sessionTokenRequest(
    tokenService: ApiClient.TokenService,
    appKey: String,
    bundleId: String,
    versionName: String,
    fragment: AccountFragment
) {
    val response = tokenService.getSessionToken(
        appKey,
        bundleId,
        SharedPreferenceUtility.fcmToken,
        SharedPreferenceUtility.userId,
        SharedPreferenceUtility.countryCode,
        SharedPreferenceUtility.publisher_id,
        "android-phone",
        SharedPreferenceUtility.advertisingId,
        SharedPreferenceUtility.ipAddress,
        SharedPreferenceUtility.channelId,
        versionName,
        SharedPreferenceUtility.userAgent
    )
    val session = response.body()
    if (!response.isSuccessful || session == null) {
        withContext(Dispatchers.Main) { fragment.dialog?.cancel() }
        return
    }
    // toString() makes this a non-null String; a null token would be stored as the text "null".
    TemplateApplication.appToken = session.token.toString()
    session.language_id?.let { SharedPreferenceUtility.selected_language_id = it.toInt() }
    SharedPreferenceUtility.user_image = session.user_image
    SharedPreferenceUtility.language_short_code = session.user_language?.short_code
    SharedPreferenceUtility.selectedLanguageRTL = session.user_language?.isRtl
    SharedPreferenceUtility.password_exists = session.password_exists.toString()
    SharedPreferenceUtility.app_Id = session.application_id
    withContext(Dispatchers.Main) {
        // The refresh steps need an attached fragment because requireContext throws otherwise, but
        // goToHomeFragment runs either way.
        if (fragment.isAdded) {
            fragment.activityViewModel.updateLanguageConfiguration(fragment.requireContext())
            fragment.observeLanguageRTLorLTR()
            fragment.deviceAnalyticsApiCall(fragment.requireContext())
            (fragment.activity as? MainActivity)?.updateNavigationDrawer()
        }
        fragment.goToHomeFragment()
    }
}
