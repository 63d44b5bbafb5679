/*
 * Suspend steps that load a news item, called in order: open a session, then read the details,
 * then fetch a video token, then start the player. Each request runs in the caller's coroutine,
 * and only the UI work moves to the main thread. TemplateApplication.appToken, set by the first
 * step, is sent by the later two, so the session must succeed first. Each step checks whether the
 * fragment is still added before touching it.
 */
package com.cytarel.faith.ui.news

import android.util.Log
import android.widget.Toast
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.ShowNewsDetailsDataModel
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens an app session (the app token the other requests send), then loads the news item.
 */
internal suspend fun getSessionRequest(
    tokenService: ApiClient.TokenService,
    appKey: String,
    bundleId: String,
    version: String,
    fragment: ShowNewsDetailsFragment,
    showId: String?
) {
    // A blocking network call, so the caller must run it off the main thread.
    val response = tokenService.getSessionToken(
        appKey, bundleId, SharedPreferenceUtility.fcmToken,
        SharedPreferenceUtility.userId, SharedPreferenceUtility.countryCode, SharedPreferenceUtility.publisher_id,
        "android-phone", SharedPreferenceUtility.advertisingId, SharedPreferenceUtility.ipAddress,
        SharedPreferenceUtility.channelId, version, SharedPreferenceUtility.userAgent
    )
    // The body is read before switching threads, so the main block only branches on values it
    // already has.
    val model = response?.body()
    withContext(Dispatchers.Main) {
        // A null response, an HTTP error and an empty body all end in the error layout.
        if (response != null && response.isSuccessful && model != null) {
            // Stored app-wide, so later requests from any screen send this token.
            TemplateApplication.appToken = model.token.toString()
            SharedPreferenceUtility.app_Id = model.application_id
            // The details load only after the token is in place, since that request sends it.
            fragment.getShowDetails(showId)
        } else {
            fragment.displayErrorLayout()
        }
    }
}

/**
 * Loads the news item (news/{id}) and shows it; its video report, if any, then fetches a stream token.
 */
internal suspend fun getShowDetailsRequest(
    apiService: ApiClient.RestInterface,
    newsId: String?,
    fragment: ShowNewsDetailsFragment
) {
    val response = apiService.getVideoNewsDetailsByShow(
        TemplateApplication.appToken, SharedPreferenceUtility.userId, SharedPreferenceUtility.countryCode,
        SharedPreferenceUtility.publisher_id, "android-phone", SharedPreferenceUtility.advertisingId,
        SharedPreferenceUtility.ipAddress, SharedPreferenceUtility.channelId, newsId.toString(),
        "8.322.1", SharedPreferenceUtility.userAgent
    )
    // A failed request and a missing body both give null here.
    val data = if (response != null && response.isSuccessful) response.body()?.data else null
    withContext(Dispatchers.Main) {
        // A detached fragment is skipped because its views and context are gone.
        if (!fragment.isAdded) return@withContext
        // An empty list is passed as null, so setShowDetails sees failure and "no item" the same
        // way.
        fragment.setShowDetails(data?.takeIf { it.isNotEmpty() })
        // A token is fetched only when the first item names a video; items without one are shown
        // without a player.
        if (!data.isNullOrEmpty() && !data[0].video_name.isNullOrEmpty()) {
            fragment.getToken(data)
        }
    }
}

/**
 * Fetches the stream token the news video is played with, then starts the player.
 */
internal suspend fun getTokenRequest(
    usersService: ApiClient.UsersService,
    fragment: ShowNewsDetailsFragment,
    showMetaDataModel: List<ShowNewsDetailsDataModel>
) {
    // The try covers the request, the body parsing and any empty list; every failure ends in the
    // log and toast below.
    try {
        // showMetaDataModel[0] must exist; the caller only passes non-empty lists.
        val response = usersService.getVideoToken(
            SharedPreferenceUtility.userId, SharedPreferenceUtility.countryCode, "android-phone",
            SharedPreferenceUtility.advertisingId, SharedPreferenceUtility.ipAddress, "8.322.1",
            SharedPreferenceUtility.userAgent, TemplateApplication.appToken, SharedPreferenceUtility.publisher_id,
            SharedPreferenceUtility.channelId, showMetaDataModel[0].video_time.toString()
        )
        // A missing token throws here and lands in the catch.
        fragment.token = response.body()?.data!!.trim()
        // The token is stored even when the fragment has since been detached; the player starts
        // only when it is still added.
        if (fragment.isAdded) {
            fragment.initializePlayer(showMetaDataModel)
        }
    } catch (thr: Throwable) {
        Log.e("NEWS", "token: " + thr.message)
        if (fragment.isAdded) {
            // requireActivity would throw on a detached fragment, so the toast is guarded too.
            Toast.makeText(fragment.requireActivity(), LanguageChanges.something_went_wrong, Toast.LENGTH_SHORT).show()
        }
    }
}
