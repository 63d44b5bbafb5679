/*
 * Suspend functions that wrap the player's network calls and fragment loaders in try/catch, and
 * what a failure does differs by step. The subscription, video-details, premium and session-token
 * steps show the error layout; logout only hides the progress dialog; autoplay, device count and
 * guest registration only log. checkPremiumWork decides the next screen from a video's plan list,
 * while autoPlayBlock and getDeviceCount only store results on the fragment for later steps to
 * read.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.SubscriptionListModel
import com.cytarel.faith.models.VideoDetailsModel
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The request steps of the video player: each runs on the dispatcher its caller launched it on
 * and moves to the main thread for the screen. A request that fails shows the error layout.
 */
internal suspend fun checkUserSubscriptionWork(
    usersService: ApiClient.UsersService,
    versionName: String,
    fragment: VideoPlayerFragment
) {
    try {
        fragment.checkUserSubscription(usersService, versionName)
    } catch (e: Exception) {
        Log.e("VIDEO", "thr:usersubs " + e.message)
        // The catch may run on a background dispatcher, and the error layout and toast touch
        // views, so they are moved to Main.
        withContext(Dispatchers.Main) { showRequestError(fragment) }
    }
}

internal suspend fun getSelectedVideoWork(
    videoDetailsService: ApiClient.UsersService,
    videoId: Int,
    fragment: VideoPlayerFragment
) {
    try {
        fragment.loadSelectedVideo(videoDetailsService, videoId)
    } catch (e: Exception) {
        Log.e("VIDEO", "thr:selctdvid " + e.message)
        withContext(Dispatchers.Main) { showRequestError(fragment) }
    }
}

/**
 * Asks which plans unlock the video (subscription/video). A premium video none of whose plans
 * the user holds goes to login or the plans; a free one that plans would make ad-free offers the
 * choice; every other video goes on to the ads decision.
 */
internal suspend fun checkPremiumWork(
    selectedVideoModel: VideoDetailsModel,
    fragment: VideoPlayerFragment,
    usersService: ApiClient.UsersService
) {
    try {
        val response = usersService.getVideoSubscriptions(
            GlobalAccessUtils.accessToken,
            SharedPreferenceUtility.userId,
            SharedPreferenceUtility.countryCode,
            SharedPreferenceUtility.publisher_id,
            "android-phone",
            SharedPreferenceUtility.advertisingId,
            SharedPreferenceUtility.ipAddress,
            SharedPreferenceUtility.channelId,
            "21.0.0",
            selectedVideoModel.video_id,
            SharedPreferenceUtility.userAgent
        )
        withContext(Dispatchers.Main) {
            // An unsuccessful answer shows the error and ends the block. A successful one with no
            // body is read as an empty plan list.
            if (!response.isSuccessful) {
                showRequestError(fragment)
                return@withContext
            }
            // Plans whose subscription_id does not parse as an Int are dropped, e.g. ["12", "x",
            // null] keeps only 12.
            val plans = response.body()?.data.orEmpty().mapNotNull { plan ->
                plan.subscription_id?.toIntOrNull()?.let { id -> SubscriptionListModel().apply { subscription_id = id } }
            }
            // held compares ids as strings against TemplateApplication.sub_id, the ids the user
            // holds: plans [12, 30] with sub_id ["30"] count as held.
            val held = plans.any { it.subscription_id.toString() in TemplateApplication.sub_id }
            // Kept for the payment screens, which send the member back here when the new plan is one of them.
            if (plans.isNotEmpty() && !held) SharedPreferenceUtility.setSubscriptionItemIdList(plans.map { it.subscription_id.toString() })
            // The branches are tried in order. Unheld plans [12] with free_video "false" (or null,
            // or anything but "true") go to premium content. A free video with unheld plans offers
            // the choice only while ad_required is set. Everything else reaches
            // videoSubscriptionChecking with the parsed plans, including an empty plan list, a
            // held plan, or a free video without ads required.
            if (plans.isNotEmpty() && !held && selectedVideoModel.free_video != "true") {
                fragment.goToPremiumContent()
            } else if (plans.isNotEmpty() && !held && SharedPreferenceUtility.ad_required) {
                fragment.hideProgressDialog()
                fragment.freeVideoSubscription()
            } else {
                fragment.videoSubscriptionChecking(plans)
            }
        }
    } catch (e: Exception) {
        Log.e("VIDEO", "thr:premium " + e.message)
        withContext(Dispatchers.Main) { showRequestError(fragment) }
    }
}

internal suspend fun getTokenBlock(
    usersService: ApiClient.UsersService,
    fragment: VideoPlayerFragment,
    videoModel: VideoDetailsModel?,
    adsFree: Boolean
) {
    // Without a video model no token is asked for: the error is shown directly on the caller's
    // dispatcher, and nothing around TokenFetchCoroutine is caught here.
    if (videoModel == null) {
        showRequestError(fragment)
        return
    }
    TokenFetchCoroutine(usersService, fragment, videoModel, adsFree).run()
}

/** The stream token is in: the player starts with it. */
internal fun VideoPlayerFragment.showTokenUi(fragment: VideoPlayerFragment, videoModel: VideoDetailsModel, adsFree: Boolean) {
    fragment.hideProgressDialog()
    fragment.initializePlayerWhenReady(videoModel, adsFree)
}

/** The next video after this one (video/autoplay), shown on the up-next card when this ends. */
internal suspend fun VideoPlayerFragment.autoPlayBlock(restInterface: ApiClient.RestInterface) {
    try {
        val response = restInterface.getAutoPlayVideo(
            videoId.toString(),
            GlobalAccessUtils.accessToken,
            SharedPreferenceUtility.publisher_id,
            SharedPreferenceUtility.channelId,
            SharedPreferenceUtility.userId,
            SharedPreferenceUtility.countryCode,
            "android-phone",
            SharedPreferenceUtility.advertisingId,
            SharedPreferenceUtility.ipAddress,
            SharedPreferenceUtility.userAgent,
            showIdForPassingInApi ?: "0"
        )
        // Only a successful answer with data replaces autoplayResponseModel, on Main. Otherwise,
        // and on an exception, the previous value stays and nothing is shown.
        if (response.isSuccessful && response.body()?.data != null) {
            withContext(Dispatchers.Main) { autoplayResponseModel = response.body() }
        }
    } catch (e: Exception) {
        Log.e("VIDEO", "thr:autoplay " + e.message)
    }
}

/** Whether this device is beyond the user's device limit, for the token step to tell. */
internal fun VideoPlayerFragment.getDeviceCount() {
    val usersService = ApiClient.create()
    // The request runs in the fragment's lifecycleScope on IO, so it is cancelled with the
    // fragment's lifecycle and this function returns before any answer.
    lifecycleScope.launch(Dispatchers.IO) {
        try {
            val response = usersService.getUserSubscriptions(
                GlobalAccessUtils.accessToken, SharedPreferenceUtility.userId,
                SharedPreferenceUtility.countryCode, SharedPreferenceUtility.publisher_id, "android-phone",
                SharedPreferenceUtility.advertisingId, SharedPreferenceUtility.ipAddress,
                SharedPreferenceUtility.channelId, "21.0.0", SharedPreferenceUtility.userAgent
            )
            if (response.isSuccessful) {
                // The flag is set only on a successful answer: true only when forcibleLogout is
                // true, false when it is false or absent. A failed answer leaves the earlier
                // value.
                isForcibleLogout = response.body()?.forcibleLogout == true
            }
        } catch (e: Exception) {
            Log.e("VIDEO", "thr:devices " + e.message)
        }
    }
}

/** After the video's details: the premium check. */
internal fun VideoPlayerFragment.runNextStep() {
    checkSelectedVideoPremium()
}

internal fun showForcibleLogout(fragment: VideoPlayerFragment) {
    fragment.alert(LanguageChanges.getReached_maximum_device_message())
}

internal fun showSessionExpired(fragment: VideoPlayerFragment) {
    fragment.logoutPrompt()
}

internal suspend fun logoutApiCallBlock(service: ApiClient.UsersService, versionName: String, fragment: VideoPlayerFragment) {
    try {
        LogoutApiCallCoroutine(service, versionName, fragment).run()
    } catch (e: Exception) {
        Log.e("Logout", "api call failed " + e.message)
        withContext(Dispatchers.Main) { fragment.hideProgressDialog() }
    }
}

internal suspend fun guestRegisterBlock(
    restInterface: ApiClient.RestInterface,
    deviceId: String?,
    versionName: String,
    fragment: VideoPlayerFragment
) {
    try {
        // A null device id is passed on as an empty string, and failures are only logged, leaving
        // the screen unchanged.
        GuestRegisterCoroutine(restInterface, deviceId.orEmpty(), versionName, fragment).run()
    } catch (e: Exception) {
        Log.e("VIDEO", "thr:guest " + e.message)
    }
}

internal suspend fun getSessionTokenBlock(
    tokenService: ApiClient.TokenService,
    appKey: String,
    bundleId: String,
    versionName: String,
    fragment: VideoPlayerFragment
) {
    try {
        fragment.loadSessionToken(tokenService, appKey, bundleId, versionName)
    } catch (e: Exception) {
        Log.e("VIDEO", "thr:session " + e.message)
        withContext(Dispatchers.Main) { showRequestError(fragment) }
    }
}

internal suspend fun sessionTokenBlock(
    tokenService: ApiClient.TokenService,
    appKey: String,
    bundleId: String,
    versionName: String,
    fragment: VideoPlayerFragment
) {
    // Only forwards to getSessionTokenBlock, so both names share its error handling.
    getSessionTokenBlock(tokenService, appKey, bundleId, versionName, fragment)
}

private fun showRequestError(fragment: VideoPlayerFragment) {
    // requireActivity throws when the fragment is not attached, so a request that ends after the
    // fragment has left its activity shows nothing.
    if (fragment.isAdded) {
        fragment.displayErrorLayout()
        Toast.makeText(fragment.requireActivity(), LanguageChanges.getSomething_went_wrong(), Toast.LENGTH_SHORT).show()
    }
}
