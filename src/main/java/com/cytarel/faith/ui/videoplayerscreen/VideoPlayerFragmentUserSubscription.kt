/*
 * Asks the users service for the current user's subscriptions, sending session details read from
 * shared preferences, then acts on the reply. A forced logout or an expired session is shown on
 * the main thread, and processing stops there. Otherwise the subscription ids and type names are
 * stored on TemplateApplication, and the selected video is loaded. A failed or null response only
 * shows a generic error toast. Being a suspend function, it must be called from a coroutine, and
 * UI work switches explicitly to the main dispatcher.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.widget.Toast
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

/**
 * Extension function for checkUserSubscription
 */
internal suspend fun VideoPlayerFragment.checkUserSubscription(
    usersService: ApiClient.UsersService,
    version_name: String
) {
    val response = usersService.getUserSubscriptions(
        GlobalAccessUtils.getAccessToken(), SharedPreferenceUtility.getUserId(),
        SharedPreferenceUtility.getCountryCode(),
        SharedPreferenceUtility.getPublisher_id(),
        "android-phone",
        SharedPreferenceUtility.getAdvertisingId(),
        SharedPreferenceUtility.getIpAddress(),
        SharedPreferenceUtility.getChannelId(),
        version_name,
        SharedPreferenceUtility.getUserAgent()
    )

    if (response != null && response.isSuccessful) {
        val mData = response.body()
        // The flag is set from every successful reply, so a later reply without forcibleLogout
        // clears it back to false.
        isForcibleLogout = mData?.forcibleLogout == true
        // Forced logout takes precedence over session expiry when both are true.
        if (mData?.forcibleLogout == true) {
            withContext(Dispatchers.Main) { showForcibleLogout(this@checkUserSubscription) }
        } else if (mData?.session_expired == true) {
            withContext(Dispatchers.Main) { showSessionExpired(this@checkUserSubscription) }
        } else {
            val sub_id_list = ArrayList<String>()
            val sub_id_name = ArrayList<String>()

            // A null or empty data list leaves both lists empty, so the stored subscriptions are
            // cleared rather than kept.
            if (mData?.data?.size == 0) {
            } else {
                if (mData?.data?.isNotEmpty() == true) {
                    for (datum in mData.data!!) {
                        // Ids and names are added in pairs, so index i in both lists describes the
                        // same subscription.
                        sub_id_list.add(datum.sub_id.toString())
                        sub_id_name.add(datum.subscription_type_name)
                    }
                }
            }
            TemplateApplication.sub_id = sub_id_list
            TemplateApplication.sub_name = sub_id_name
            // Runs on the caller's dispatcher, not the main one, after both lists are stored.
            getSelectedVideo(videoId)
        }
    } else {
        withContext(Dispatchers.Main) {
            Toast.makeText(
                requireActivity(),
                LanguageChanges.something_went_wrong,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
