/*
 * Shares the request and storage steps of sign-in and sign-up. Two request helpers fill the
 * session-token and subscription calls from the stores. storeSessionToken and storeSubscriptions
 * copy the answers into TemplateApplication and the preferences, and applyUserSubscriptions turns
 * a subscription answer into one of three outcomes. Each screen runs the token step first and the
 * subscription step after the token is stored. Storing and every fragment call happen on
 * Dispatchers.Main, and the catch helpers close the screen's dialog and show a generic toast.
 */
package com.cytarel.faith.ui.login_register

import android.util.Log
import android.widget.Toast
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.SessionTokenResponseModel
import com.cytarel.faith.models.UserSubscriptionResponseModel
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * The steps after a sign-in: the session token of the signed-in user, then the user's
 * subscriptions, which also tell whether this device is beyond the user's device limit
 * (forcibleLogout) or was signed out elsewhere (session_expired).
 */
internal suspend fun ApiClient.TokenService.getNewToken(appKey: String, bundleId: String): Response<SessionTokenResponseModel> =
    getSessionToken(
        appKey, bundleId, SharedPreferenceUtility.getFcmToken(), SharedPreferenceUtility.getUserId(),
        SharedPreferenceUtility.getCountryCode(), SharedPreferenceUtility.getPublisher_id(), "android-phone",
        SharedPreferenceUtility.getAdvertisingId(), SharedPreferenceUtility.getIpAddress(),
        SharedPreferenceUtility.getChannelId(), "8.322.1", SharedPreferenceUtility.getUserAgent()
    )

/**
 * Unlike getNewToken, which uses a fixed version, this helper takes the version as a parameter and
 * sends the access token from GlobalAccessUtils.
 */
internal suspend fun ApiClient.UsersService.getUserSubscriptionDetails(version: String): Response<UserSubscriptionResponseModel> =
    getUserSubscriptions(
        GlobalAccessUtils.getAccessToken(), SharedPreferenceUtility.getUserId(),
        SharedPreferenceUtility.getCountryCode(), SharedPreferenceUtility.getPublisher_id(), "android-phone",
        SharedPreferenceUtility.getAdvertisingId(), SharedPreferenceUtility.getIpAddress(),
        SharedPreferenceUtility.getChannelId(), version, SharedPreferenceUtility.getUserAgent()
    )

/** Keeps what account/authenticate answered, as the splash does. */
internal fun storeSessionToken(model: SessionTokenResponseModel) {
    // The token goes through toString, so a null token would be stored as the text "null".
    TemplateApplication.appToken = model.token.toString()
    SharedPreferenceUtility.setApp_Id(model.application_id)
    // This is skipped when the id is absent, so the previously selected language id stays.
    if (model.language_id != null) {
        SharedPreferenceUtility.setSelected_language_id(model.language_id.toInt())
    }
    SharedPreferenceUtility.setUser_image(model.user_image)
    SharedPreferenceUtility.setLanguage_short_code(model.user_language?.short_code)
    SharedPreferenceUtility.setSelectedLanguageRTL(model.user_language?.isRtl)
    // password_exists is stored as text; for example, true becomes "true".
    SharedPreferenceUtility.setPassword_exists(model.password_exists.toString())
    // The ad unit ids and switches are passed by position, so the order must match setAdMobPubIds.
    SharedPreferenceUtility.setAdMobPubIds(
        model.banner_id, model.rewarded_id, model.interstitial_id, model.app_id, model.rewarded_status,
        model.interstitial_status, model.mopub_interstitial_id, model.mopub_banner_id,
        model.mopub_interstitial_status, model.mopub_rect_banner_id
    )
}

/** Keeps the ids and names of the user's plans, index by index. */
internal fun storeSubscriptions(model: UserSubscriptionResponseModel) {
    val subIds = ArrayList<String>()
    val subNames = ArrayList<String?>()
    for (subscription in model.data) {
        subIds.add(subscription.sub_id.toString())
        subNames.add(subscription.subscription_type_name)
        // The flag is set once per plan and never cleared here, so a user with no plans keeps
        // whatever value it held before.
        SharedPreferenceUtility.setUserHasAnySubscriptionTaken(true)
    }
    // Both lists are replaced, not merged, and an empty data list empties them.
    TemplateApplication.sub_id = subIds
    TemplateApplication.sub_name = subNames
}

/** The device-limit alert, the expired-session prompt, or on to the next screen. */
private fun applyUserSubscriptions(
    model: UserSubscriptionResponseModel?, loginExceeded: () -> Unit, sessionExpired: () -> Unit, next: () -> Unit
) {
    // Order matters. A missing model still moves on without touching the stored plans.
    // forcibleLogout is checked before session_expired, so a model with both set shows only the
    // device-limit alert, and neither of those cases stores the plans.
    when {
        model == null -> next()
        model.forcibleLogout -> loginExceeded()
        model.session_expired -> sessionExpired()
        else -> {
            storeSubscriptions(model)
            next()
        }
    }
}

private suspend fun requestFailed(e: Exception, dialog: android.app.Dialog?) {
    Log.e("SignIn", "request failed", e)
    withContext(Dispatchers.Main) {
        // The dialog may be null or already closed, and only a showing one is dismissed.
        if (dialog?.isShowing == true) dialog.dismiss()
        // Every failure gets the same generic message; the exception goes only to the log.
        Toast.makeText(TemplateApplication.currentContext, LanguageChanges.something_went_wrong, Toast.LENGTH_SHORT).show()
    }
}

// ---- sign-in screen ----

internal suspend fun sessionTokenProcessing(
    tokenResponse: Response<SessionTokenResponseModel>, appVersion: String, fragment: SignInFragment
) {
    // A non-2xx answer and an empty body both take the error branch.
    val model = if (tokenResponse.isSuccessful) tokenResponse.body() else null
    withContext(Dispatchers.Main) {
        if (model != null) {
            storeSessionToken(model)
            // language_id goes through toString, so a missing id reaches the next step, and then
            // goToHomeFragment, as the text "null".
            fragment.getUserSubscription(model.language_id.toString())
        } else {
            // The fragment's dialog must exist at this point, because it is dereferenced with !!.
            if (fragment.dialog!!.isShowing) fragment.dialog!!.dismiss()
            Toast.makeText(fragment.context, LanguageChanges.something_went_wrong, Toast.LENGTH_SHORT).show()
        }
    }
}

internal suspend fun userSubscriptionProcessing(
    response: Response<UserSubscriptionResponseModel>, fragment: SignInFragment, languageId: String
) {
    val model = if (response.isSuccessful) response.body() else null
    withContext(Dispatchers.Main) {
        // Method references bind the fragment's own handlers for the device-limit and
        // expired-session outcomes, while the language id is carried through to the home screen.
        applyUserSubscriptions(model, fragment::loginExceededAlertSubscription, fragment::logoutPrompt) {
            fragment.goToHomeFragment(languageId)
        }
    }
}

/**
 * All five catch helpers delegate to requestFailed, so every sign-in failure looks the same to the
 * user.
 */
internal suspend fun SignInFragment.tokenCatch(e: Exception) = requestFailed(e, dialog)

internal suspend fun SignInFragment.userSubscriptionCatching(e: Exception) = requestFailed(e, dialog)

internal suspend fun SignInFragment.logoutCatching(e: Exception) = requestFailed(e, dialog)

internal suspend fun SignInFragment.logoutAllCatching(e: Exception) = requestFailed(e, dialog)

internal suspend fun SignInFragment.resendOtpCatching(e: Exception) = requestFailed(e, dialog)

// ---- sign-up screen ----

internal suspend fun sessionTokenRequest(
    service: ApiClient.TokenService, appKey: String, bundleId: String, versionName: String, fragment: SignUpFragment
) {
    // Sign-up wraps its own request in try/catch. Sign-in, by contrast, receives the response from
    // its caller and reports exceptions through the catch helpers.
    try {
        val response = service.getSessionToken(
            appKey, bundleId, SharedPreferenceUtility.getFcmToken(), SharedPreferenceUtility.getUserId(),
            SharedPreferenceUtility.getCountryCode(), SharedPreferenceUtility.getPublisher_id(), "android-phone",
            SharedPreferenceUtility.getAdvertisingId(), SharedPreferenceUtility.getIpAddress(),
            SharedPreferenceUtility.getChannelId(), versionName, SharedPreferenceUtility.getUserAgent()
        )
        val model = if (response.isSuccessful) response.body() else null
        withContext(Dispatchers.Main) {
            if (model != null) {
                storeSessionToken(model)
                // The id is passed without conversion, unlike on the sign-in path, so a missing id
                // arrives as null rather than as the text "null".
                fragment.getUserSubscription(model.language_id)
            } else {
                if (fragment.dialog!!.isShowing) fragment.dialog!!.dismiss()
                Toast.makeText(fragment.context, LanguageChanges.something_went_wrong, Toast.LENGTH_SHORT).show()
            }
        }
    } catch (e: Exception) {
        requestFailed(e, fragment.dialog)
    }
}

internal suspend fun userSubscriptionRequest(
    service: ApiClient.UsersService, versionName: String, fragment: SignUpFragment, languageId: String?
) {
    // An exception from either the request or the main-thread step ends in requestFailed with the
    // sign-up dialog.
    try {
        val response = service.getUserSubscriptionDetails(versionName)
        val model = if (response.isSuccessful) response.body() else null
        withContext(Dispatchers.Main) {
            applyUserSubscriptions(model, fragment::loginExceededAlertSubscription, fragment::logoutPrompt) {
                fragment.goToHomeFragment(languageId)
            }
        }
    } catch (e: Exception) {
        requestFailed(e, fragment.dialog)
    }
}
