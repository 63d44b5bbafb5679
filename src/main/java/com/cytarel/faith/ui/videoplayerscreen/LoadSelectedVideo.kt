/*
 * Fetches one video's details from the users service and applies them to the player fragment's
 * state and views. The request runs on the caller's coroutine, and every view and state update
 * after it switches to the main dispatcher. A successful response sets the playlist flag,
 * watermark, cast button, video type and video time, and only then calls runNextStep, so that step
 * sees the resolved values. A null or failed response instead shows a toast and the error layout,
 * but only while the fragment is still attached.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.cytarel.faith.R
import com.cytarel.faith.common.Constants
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VideoPlayerFragment.loadSelectedVideo(
    videoDetailsService: ApiClient.UsersService,
    videoId: Int
) {
    // Most request fields come from stored preferences and the global access token, and the
    // numeric video id is sent as a string.
    val response = videoDetailsService.getSelectedVideo(
        GlobalAccessUtils.accessToken,
        SharedPreferenceUtility.userId,
        SharedPreferenceUtility.countryCode,
        SharedPreferenceUtility.publisher_id,
        "android-phone",
        SharedPreferenceUtility.advertisingId,
        SharedPreferenceUtility.ipAddress,
        SharedPreferenceUtility.channelId,
        videoId.toString(),
        "21.0.0",
        SharedPreferenceUtility.userAgent,
        // A missing, empty or "0" show id is sent as null
        if ((showIdForPassingInApi == null) || (showIdForPassingInApi!!.isEmpty()) || (showIdForPassingInApi == "0")) {
            null
        } else {
            showIdForPassingInApi!!
        }
    )
    // Only a non-null response with a 2xx status is applied; anything else falls through to the
    // error branch.
    if (response != null && response.isSuccessful) {
        val responseSessionToken = response.body()
        selectedVideoModel = responseSessionToken?.selectedVideoModelList
        withContext(Dispatchers.Main) {
            // The type is compared with the literal "playlist", so any other or missing type
            // leaves this flag false.
            isThisPlaylist = selectedVideoModel?.video_type == "playlist"
            // A null or empty watermark URL hides the view; otherwise Glide loads it, showing the
            // app logo while loading and on error.
            if (selectedVideoModel?.watermark.isNullOrEmpty()) {
                binding.ivWaterMark.visibility = View.GONE
            } else {
                binding.ivWaterMark.visibility = View.VISIBLE
                Glide.with(requireActivity())
                    .load(selectedVideoModel?.watermark)
                    .placeholder(R.drawable.app_logo_512x512)
                    .error(R.drawable.app_logo_512x512)
                    .into(binding.ivWaterMark)
            }

            // The cast button is shown only when should_chromecast is exactly true; tv_flag copies
            // the flag on both paths, so it can also hold false or null.
            if (responseSessionToken?.selectedVideoModelList?.should_chromecast == true){
                tv_flag = responseSessionToken?.selectedVideoModelList!!.should_chromecast
                activity?.runOnUiThread {
                    binding.mediaRouteButton.visibility = View.VISIBLE
                }
            } else {
                tv_flag = responseSessionToken?.selectedVideoModelList?.should_chromecast
                activity?.runOnUiThread {
                    binding.mediaRouteButton.visibility = View.GONE
                }
            }

            video_time = selectedVideoModel?.video_time.toString()
            mVideoType = selectedVideoModel?.video_type

            withContext(Dispatchers.Main) {
                // Guests keep the video's own type and time as they are, with no subscription,
                // offer or download checks.
                if (SharedPreferenceUtility.guest == true){
                    mVideoType =
                        selectedVideoModel!!.video_type.let { sessionToken -> sessionToken!! }
                    video_time = selectedVideoModel?.video_time.toString()
                    runNextStep()
                }else{
                    // For signed-in users, a purchased video keeps its type. Otherwise, a
                    // subscriber on an ad-free video, or a user who agreed to and is eligible for
                    // the offer, gets VIDEO_FREE_ADS. Everyone else keeps the video's own type,
                    // after getDeviceCount is called.
                    mVideoType =
                        if (selectedVideoModel!!.video_type == Constants.VIDEO_PURCHASED){
                            selectedVideoModel!!.video_type.let { sessionToken -> sessionToken!! }
                        }else{
                            if ((selectedVideoModel!!.is_user_subscribed == 1 && selectedVideoModel!!.ads_free == 1)|| (SharedPreferenceUtility.user_agree_for_offer == 1 && SharedPreferenceUtility.is_elgibile_for_offer == 1)){
                                Constants.VIDEO_FREE_ADS
                            }else{
                                getDeviceCount()
                                selectedVideoModel!!.video_type.let { sessionToken -> sessionToken!! }
                            }
                        }
                    // When the package is VIDEO_PKG_PG and is_pay_per_view is 0, video_time holds
                    // the package type string instead of a time. With is_pay_per_view of 1, it
                    // keeps the time as text.
                    video_time = if (selectedVideoModel!!.video_type_pkg ==Constants.VIDEO_PKG_PG && selectedVideoModel!!.is_pay_per_view==0){
                        selectedVideoModel!!.video_type_pkg.let { sessionToken -> sessionToken!!}
                    } else{
                        selectedVideoModel?.video_time.toString()
                    }
                    // The download and details controls change only for PGPP or paid types, and
                    // are enabled when is_pgpp_for_downloads is 1; for any other type they are
                    // left as they were.
                    if (mVideoType == Constants.VIDEO_PGPP || mVideoType == Constants.VIDEO_PAID ){
                        if (selectedVideoModel!!.is_pgpp_for_downloads == 1){
                            binding.root.findViewById<View>(R.id.tv_download).visibility = View.VISIBLE
                            binding.tvVideoDetails.isEnabled = true
                            binding.tvVideoDetails.isClickable = true
                        }else{
                            binding.root.findViewById<View>(R.id.tv_download).visibility = View.GONE
                            binding.tvVideoDetails.isEnabled = false
                            binding.tvVideoDetails.isClickable = false
                        }
                    }
                    runNextStep()
                }
            }
        }
    } else {
        withContext(Dispatchers.Main) {
            Log.e("VIDEO", "thr:selctdvid ")
            // isAdded guards requireActivity, which throws if the fragment was detached while the
            // request ran.
            if (isAdded){
                Toast.makeText(
                    requireActivity(), LanguageChanges.something_went_wrong, Toast.LENGTH_SHORT
                ).show()
                displayErrorLayout()
            }
        }
    }
}
