package com.cytarel.faith.ui.videoplayerscreen

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.Navigation
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.CustomAlertDialog
import com.cytarel.faith.customviews.SessionExpiredDialogClass
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.SubscriptionListModel
import com.cytarel.faith.models.VideoDetailsModel
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.webservice.ApiClient
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoPlayerFragment : Fragment(), LifecycleObserver {

    private var exoPlayer: SimpleExoPlayer? = null
    private var mIsExoPlayerFullscreen = false
    private var mIsAdDisplayed = false
    private var mAdsManager: AdsManager? = null
    private var selectedVideoModel: VideoDetailsModel? = null
    private var onCastStateListener: MainActivity.OnCastStateListener? = null
    private var tv_flag: Boolean? = false
    private var mMediaRouteButton: MediaRouteButton? = null
    private var tv_errormsg: TypefacedTextViewRegular? = null
    private var videoSubscriptionModelList: List<SubscriptionListModel>? =
        null
    private var subscriptionItemList: ArrayList<String>? =
        null
    private var subId: String? = null
    private var pageContextForContinueWatching: String? = null
    private var playPauseControl: ImageButton? = null
    private var programModelData: VideoDetailsModel? =
        null
    private var timerSChedule: Timer? = null

    companion object

    /**
     * This only pauses. While an ad is showing, the ads manager is paused instead of the content
     * player. The player instance stays allocated.
     */
    private fun releasePlayer() {
        if (mAdsManager != null && mIsAdDisplayed) {
            mAdsManager!!.pause()
            Log.d("ima_ads", "onpause")
        } else {
            if (exoPlayer != null) {
                exoPlayer!!.playWhenReady = false
            }
        }
    }


    private fun goToLoginScreen() {
        releasePlayer()
        goToSubscriptionLoginScreen("videoplayer")
    }

    fun goToSubscriptionLoginScreen(from: String) {
        val navController = Navigation.findNavController(requireActivity() as Activity, R.id.fragmentContainerView)
        navController.navigate(R.id.action_videoPlayerFragment_to_loginFragment)
    }

    fun showCustomAlertDialog() {
        hideProgressDialog()
        binding.rlExoplayerParent.setBackgroundColor(resources.getColor(R.color.black))
        val builder = AlertDialog.Builder(requireContext())
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.custom_alert_dialog_layout, null)
        val head = dialogView.findViewById<TypefacedTextViewSemiBold>(R.id.dialog_title)
        val message = dialogView.findViewById<TypefacedTextViewRegular>(R.id.textview_dialog)
        val btn = dialogView.findViewById<Button>(R.id.dialog_button)
        head.text = "Currently Unavailable"
        message.text =
            "This video is currently only available to donors. Contact support for help"
        builder.setView(dialogView)
        // The dialog is not cancelable, so the button is the only way out. popBackStack with
        // inclusive=false returns to the show details screen and keeps it.
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.show()
        btn.setOnClickListener {
            val navController = Navigation.findNavController(requireActivity() as Activity, R.id.fragmentContainerView)
            navController.popBackStack(R.id.showDetailsFragment, false)
            dialog.dismiss()
        }
    }

    fun playerCloseHandling() {
        // In fullscreen, the dialog closes only when no cast device is connected.
        // CastContext.getSharedInstance can throw when Play services is unavailable, so that is
        // caught and logged.
        if (mIsExoPlayerFullscreen) {
            try {
                if (CastContext.getSharedInstance(requireContext()).castState != CastState.CONNECTED) {
                    closeFullscreenDialog()
                }
            } catch (e: Exception) {
                Log.e("VIDEO", "exception:home:back:video: " + e.message)
            }

        } else {
            // When not fullscreen, cancelling the timer first stops scheduled work from running
            // against a stopped player.
            if (timerSChedule != null) {
                timerSChedule!!.cancel()
            }
            releasePlayer()
            if (exoPlayer != null)
                exoPlayer!!.stop()
        }
        hideProgressDialog()
    }

    internal fun checkUserSubscription() {
        val youTubeAPI = ApiClient.create()
        val context = "21.0.0"
        lifecycleScope.launch (Dispatchers.IO) {
            checkUserSubscriptionWork(youTubeAPI, context, fragment = this@VideoPlayerFragment)
        }
    }

    internal fun getSelectedVideo(videoId: Int) {
        Log.e("VideoPlayerFragment", "getSelectedVideo called")
        val mainService = ApiClient.createBase()
        lifecycleScope.launch(Dispatchers.IO) {
            getSelectedVideoWork(mainService, videoId, fragment = this@VideoPlayerFragment)
        }

    }

    fun setVisibilityOfCastIcon(onCastStateListener: MainActivity.OnCastStateListener) {
        // This does nothing while the fragment is detached or playback is in picture-in-picture or
        // the background, so those modes keep control of the player.
        if(isAdded && !TemplateApplication.mPipactivityVisible && !TemplateApplication.mIsBackgroundPlayActive) {
            (requireActivity() as MainActivity).setOnCastStateListenerHome(onCastStateListener)
            if ((requireActivity() as MainActivity).mCastSession != null && (requireActivity() as MainActivity).pageContextCasting == "VideoPlayerFragment") {
                // While a connected cast session plays this page, local playback is paused and the
                // play/pause control is hidden so the two cannot compete.
                if ((requireActivity() as MainActivity).mCastSession!!.isConnected && tv_flag== true) {
                    (requireActivity() as MainActivity).pageContextCasting = "VideoPlayerFragment"
                    exoPlayer?.playWhenReady = false
                    mMediaRouteButton!!.visibility = View.VISIBLE
                    playPauseControl?:return
                    playPauseControl!!.visibility = View.GONE
                    return
                }
            }
            // In every other case local playback resumes, and the route button is shown only when
            // tv_flag is true.
            if (tv_flag == true) {
                (requireActivity() as MainActivity).pageContextCasting = "VideoPlayerFragment"
                exoPlayer?.playWhenReady = true
                playPauseControl?.visibility = View.VISIBLE
                mMediaRouteButton!!.visibility = View.VISIBLE
            } else {
                (requireActivity() as MainActivity).pageContextCasting = "VideoPlayerFragment"
                exoPlayer?.playWhenReady = true
                playPauseControl?.visibility = View.VISIBLE
            }
        }
    }

    internal fun checkPremium(selectedVideoModel: VideoDetailsModel) {
        Log.e("VideoPlayerFragment", "checkPremium called")
        // This refreshes the cast icon and playback state before the premium check runs on the IO
        // dispatcher.
        if(onCastStateListener != null){
            setVisibilityOfCastIcon(onCastStateListener!!)
        }
        val youTubeAPI = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            checkPremiumWork(selectedVideoModel, fragment =  this@VideoPlayerFragment, youTubeAPI)
        }
    }

    internal fun displayErrorLayout() {
        hideProgressDialog()
        // Errors touching the views are logged rather than thrown, so the error message is still
        // attempted.
        try {
            binding.tvMoreVideos?.visibility = View.GONE
            binding.rvMoreVideos.visibility = View.GONE
            tv_errormsg?.visibility = View.VISIBLE
        } catch (e: Exception) {
            Log.e("VIDEO", "exception: " + e.message)
        }
    }

    internal fun logoutPrompt() {
        val sedc = SessionExpiredDialogClass(
            requireActivity() as Activity,
            object : SessionExpiredDialogClass.onLogoutClickListener {
                override fun onLogoutClicked() {
                    logoutApiCall()
                }
            })
        // A transparent window background lets the dialog layout's own shape show. Because it is
        // not cancelable, logging out is the only way to leave.
        sedc.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        sedc.setCancelable(false)
        sedc.show()
    }

    fun alert(message: String) {
        val sedc = CustomAlertDialog(
            requireActivity(), "ok", message, LanguageChanges.ok.toString(),
            "", null, null, object : CustomAlertDialog.OnOkClick {
                // The neutral OK button logs the user out.
                override fun onOkClickNeutral() {
                    logoutApiCall()
                }
            }, null
        )
        sedc.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        sedc.setCancelable(false)
        sedc.show()
        // Playback pauses once the dialog is up, or the ad if one is showing.
        releasePlayer()
    }

    /**
     * Callers must pass a non-null list; null reaches the !! on the size check below. An empty
     * list means the video has no subscription tie. A non-empty list means it belongs to those
     * subscriptions, and only holders of one of them get ad-free playback.
     */
    internal fun videoSubscriptionChecking(videosubscriptionResponseModel: List<SubscriptionListModel>?) {
        Log.d("VideoPlayerFragment", "videoSubscriptionChecking called")
        // Clears the stored ads value before any branch can start playback.
        SharedPreferenceUtility.setAds("")

        val free_video = selectedVideoModel?.free_video
        val sub_id = TemplateApplication.sub_id
        // With no subscription tie, any subscription the user holds means ad-free playback.
        // Without one, ad_required decides. Guests are sent to login first when registration is
        // mandatory.
        if (videosubscriptionResponseModel != null && videosubscriptionResponseModel.size == 0) {
            if (sub_id.isNotEmpty()) {
                if (SharedPreferenceUtility.isRegistration_mandatory_flag == true) {
                    if (SharedPreferenceUtility.guest == true) {
                        showLoginOrRegisterAlert()
                    } else {
                        playVideo(selectedVideoModel, true)
                    }
                } else {
                    playVideo(selectedVideoModel, true)
                }
            } else {
                if (SharedPreferenceUtility.isRegistration_mandatory_flag == true) {
                    if (SharedPreferenceUtility.guest == true) {
                        showLoginOrRegisterAlert()
                    } else {
                        if (SharedPreferenceUtility.ad_required == true) {
                            playVideo(selectedVideoModel, false)
                        } else {
                            playVideo(selectedVideoModel, true)
                        }
                    }
                } else {
                    if (SharedPreferenceUtility.ad_required == true) {
                        playVideo(selectedVideoModel, false)
                    } else {
                        playVideo(selectedVideoModel, true)
                    }
                }
            }
        } else if (videosubscriptionResponseModel?.size!! > 0) {
            this.videoSubscriptionModelList = videosubscriptionResponseModel
            if ((videoSubscriptionModelList != null) && (videoSubscriptionModelList!!.size != 0)) {
                for (i in videoSubscriptionModelList!!) {
                    val id = i.subscription_id.toString()
                    subscriptionItemList!!.add(id)
                }
                SharedPreferenceUtility.setSubscriptionItemIdList(subscriptionItemList)
            }
            if (sub_id.isNotEmpty()) {
                var isSubExists = false
                for (k in videoSubscriptionModelList!!) {
                    // The break leaves only the inner loop, but isSubExists stays true once set.
                    for (m in sub_id) {
                        if (k.subscription_id.toString() == m) {
                            isSubExists = true
                            break
                        }
                    }
                }
                // Without a matching subscription, the video plays with ads whether or not
                // free_video is "true".
                if (isSubExists) {
                    playVideo(selectedVideoModel, true)
                } else if (free_video == "true") {
                    subId = sub_id[0]
                    SharedPreferenceUtility.setSubscriptionItemIdList(subscriptionItemList)
                    playVideo(selectedVideoModel, false)
                } else {
                    subId = sub_id[0]
                    SharedPreferenceUtility.setSubscriptionItemIdList(subscriptionItemList)
                    playVideo(selectedVideoModel, false)
                }
            } else {
                if (free_video == "true") {
                    SharedPreferenceUtility.setSubscriptionItemIdList(subscriptionItemList)
                    playVideo(selectedVideoModel, false)
                } else {
                    SharedPreferenceUtility.setSubscriptionItemIdList(subscriptionItemList)
                    playVideo(selectedVideoModel, false)
                }
            }
        }
    }

    /**
     * A null model makes watched_duration null, which is not 0.0, so it goes to continueWatching.
     * A value of 0.0 starts from the beginning; any other value, such as 12.5, resumes. Arrivals
     * from the home screen's continue-watching row always go through videoPlay.
     */
    private fun playVideo(
        chosenVideoModel: VideoDetailsModel?,
        adsFree: Boolean
    ) {
        Log.d("VideoPlayerFragment", "playVideo called")
        programModelData = chosenVideoModel

        if(pageContextForContinueWatching.equals("HomeContinueWatching")){
            videoPlay(chosenVideoModel, adsFree)
        } else if(chosenVideoModel?.watched_duration != 0.0) {
            continueWatching(chosenVideoModel, adsFree)
        } else {
            videoPlay(chosenVideoModel, adsFree)
        }
    }


}
