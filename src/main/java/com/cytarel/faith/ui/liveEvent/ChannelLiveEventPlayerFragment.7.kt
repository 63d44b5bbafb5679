package com.cytarel.faith.ui.liveEvent

import android.app.ProgressDialog
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.CustomAlertDialog
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.models.EventDetailsModel
import com.cytarel.faith.models.LiveEventDetailsModel
import com.cytarel.faith.models.LiveEventSubscriptionDetailsModel
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.webservice.ApiClient
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The type Channel live event player fragment.
 */
class ChannelLiveEventPlayerFragment : Fragment() {

    private var pHome: EventDetailsModel? = null
    private var contextFragment: MainActivity? = null
    private var tv_channel_title_live: TypefacedTextViewBold? = null

    private var iv_icon: ImageView? = null

    private var popular_channel_videos: LinearLayout? = null
    private var exo_player_view: PlayerView? = null
    private var exo_fullscreen_icon: ImageView? = null

    private var exo_pip_button: FrameLayout? = null
    private var rl_toolbar: RelativeLayout? = null
    private var rl_exoplayer_parent: RelativeLayout? = null

    private var isExoPlayerFullscreen: Boolean = false

    private var progressDialog: ProgressDialog? = null

    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var timerSChedule: Timer? = null
    private var userId: Int = 0
    private var gmtStartTime: String = ""
    var eventId: String = ""
    private var subscriptionItemList: ArrayList<String>? = null
    private var videoSubscriptionModelList: List<LiveEventSubscriptionDetailsModel>? = null
    private var subId: String = ""
    private var exoPlayer: SimpleExoPlayer? = null

    private fun populateHome(data: EventDetailsModel?) {
        pHome = data
        // Start time is captured in UTC and kept in gmtStartTime so onDestroy can log the matching
        // "watch_channel_end" with the same clock.
        val formatter = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val formatted = formatter.format(Date()) // HH for 0-23
        gmtStartTime = formatted

        val bundle = Bundle()
        bundle.putString("user_id", userId.toString())
        bundle.putString("channel_id", SharedPreferenceUtility.getChannelId())
        bundle.putString("channel_name", pHome?.event_name)
        bundle.putString("channel_start_time", gmtStartTime)
        mFirebaseAnalytics?.logEvent("watch_channel_start", bundle)
        val bundle_content = Bundle()
        bundle_content.putString(FirebaseAnalytics.Param.ITEM_ID, SharedPreferenceUtility.getChannelId())
        bundle_content.putString(FirebaseAnalytics.Param.ITEM_NAME, pHome?.event_name)
        bundle_content.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "channel")
        // The title is cleared here; the event name goes into the description below.
        tv_channel_title_live?.text = ""

        contextFragment?.let {
            Glide.with(it)
                .load(pHome?.thumbnail)
                .error(
                    Glide.with(it)
                        .load(
                            ContextCompat.getDrawable(
                                requireActivity(),
                                R.drawable.ic_placeholder
                            )
                        )
                )
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.centerCropTransform()).into(iv_icon!!)
        }
        // Falls back to the event name when the description is null.
        binding.tvVideoDesc.text = data?.description ?: data?.event_name
        binding.rlVideoDesc.visibility = View.VISIBLE
        exo_player_view?.visibility = View.VISIBLE
        pHome?.live_url.toString()
        // The token request runs on the main dispatcher, tied to this fragment's lifecycle.
        getToken(data)

    }

    /**
     * The message argument is ignored; this only dismisses the progress dialog and hides the
     * channel video list.
     */
    fun displayErrorLayout(message: String) {
        if (progressDialog != null)
            if (progressDialog!!.isShowing)
                progressDialog!!.dismiss()
        popular_channel_videos?.visibility = View.GONE
    }


    override fun onDestroy() {
        timerSChedule?.cancel()
        if (progressDialog != null)
            if (progressDialog!!.isShowing)
                progressDialog!!.dismiss()
        val formatter = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val formatted = formatter.format(Date()) // HH for 0-23

        // The end event is only logged when populateHome ran, so gmtStartTime holds a real start
        // time.
        if (pHome != null) {
            val bundle = Bundle()
            bundle.putString("channel_id", SharedPreferenceUtility.getChannelId())
            bundle.putString("user_id", userId.toString())
            bundle.putString("channel_start_time", gmtStartTime)
            bundle.putString("channel_end_time", formatted)
            bundle.putString("channel_name", pHome?.event_name)
            mFirebaseAnalytics?.logEvent("watch_channel_end", bundle)
        }

        // The player is released here, not in onPause, so it survives going to the background.
        exoPlayer?.release()
        SharedPreferenceUtility.setLiveVisible(false)

        super.onDestroy()
    }
    /**
     * Only pauses playback by clearing playWhenReady; the player and its media stay loaded.
     */
    fun releasePlayer() {
        exoPlayer?.playWhenReady = false
    }

    /**
     * Resumes a player paused by releasePlayer; does nothing if exoPlayer was never set.
     */
    fun resumePlayer() {
        exoPlayer?.playWhenReady = true
    }

    override fun onPause() {
        releasePlayer()
        super.onPause()
    }

    private fun getToken(pHome: EventDetailsModel?) {
        val apiInterface = ApiClient.create()
        lifecycleScope.launch(Dispatchers.Main) {
            tokenRequest(apiInterface, this@ChannelLiveEventPlayerFragment, pHome)
        }
    }

    fun alert(message: String?) {
        val cdd = CustomAlertDialog(
            requireActivity(),
            "ok",
            message,
            LanguageChanges.ok.toString(),
            "",
            null,
            null,
            object : CustomAlertDialog.OnOkClick {
                // The OK handler does nothing; the dialog just closes.
                override fun onOkClick() {
                }
            },
            null
        )
        cdd.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        // The dialog cannot be dismissed by back or an outside tap, only through its button.
        cdd.setCancelable(false)
        cdd.show()
        // Playback is paused once the alert is shown.
        releasePlayer()
    }

    fun logoutApiCall() {
        val apiInterface = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            logout(
                apiInterface,
                "8.322.1",
                this@ChannelLiveEventPlayerFragment
            )
        }
    }

    fun goToLogin() {
        if (progressDialog != null)
            if (progressDialog!!.isShowing)
                progressDialog!!.dismiss()
    }

    private fun videoSubscriptionChecking(videosubscriptionResponseModel: List<LiveEventSubscriptionDetailsModel>?) {
        // A null list throws here. An empty list shows a toast and neither plays nor opens the
        // subscription screen.
        if (videosubscriptionResponseModel!!.isNotEmpty()) {
            videoSubscriptionModelList = videosubscriptionResponseModel
            if (videosubscriptionResponseModel.isNotEmpty()) {
                for (model in videoSubscriptionModelList!!) {
                    if (model.subscription_id != null) {
                        // subscriptionItemList must be non-null before this call. Ids are
                        // appended, so repeated calls add duplicates.
                        subscriptionItemList!!.add(model.subscription_id.toString())
                    }
                }
                SharedPreferenceUtility.setSubscriptionItemIdList(subscriptionItemList)
            }
            val sub_id = TemplateApplication.sub_id
            if (sub_id.isNotEmpty()) {
                var flag = false
                // flag becomes true if any event subscription id equals any of the user's ids; the
                // labelled break only ends the inner loop.
                for (model in videoSubscriptionModelList!!) {
                    loop@ for (itemSub in sub_id) {
                        if (model.subscription_id == itemSub) {
                            flag = true
                            break@loop
                        }
                    }
                }

                if (flag) playVideo()
                else {
                    // The mandatory flag is compared with true, so null counts as not mandatory
                    // and the video plays.
                    if (SharedPreferenceUtility.isSubscription_mandatory_flag == true) {
                        // With no match, the user's first subscription id is kept as subId before
                        // leaving for the subscription screen.
                        subId = sub_id[0]
                        SharedPreferenceUtility.setSubscriptionItemIdList(subscriptionItemList)
                        goToPremiumContent()
                    } else {
                        playVideo()
                    }
                }
            } else {
                // A user with no subscriptions can still watch unless a subscription is mandatory.
                if (SharedPreferenceUtility.isSubscription_mandatory_flag == true) {
                    goToPremiumContent()
                } else {
                    playVideo()
                }
            }
        } else {
            Toast.makeText(requireActivity(), LanguageChanges.something_went_wrong, Toast.LENGTH_SHORT).show()
        }

    }

    fun getUserSubscriptions(tHome: LiveEventDetailsModel?) {
        val apiInterface = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            userSubscriptions(
                apiInterface,
                "8.322.1",
                this@ChannelLiveEventPlayerFragment,
                tHome
            )
        }
    }

    fun playVideo() {
        exo_player_view?.visibility = View.VISIBLE
        if (progressDialog != null)
            if (progressDialog!!.isShowing)
                progressDialog!!.dismiss()
        loadChannelEventDetails()
    }

    fun goToPremiumContent() {
        if (progressDialog != null)
            if (progressDialog!!.isShowing)
                progressDialog!!.dismiss()
        val bundle = Bundle()
        // The subscription screen receives the event id and "Live" as its context.
        bundle.putString("EventID", eventId)
        bundle.putString("Context", "Live")
        Navigation.findNavController(
            requireActivity(), R.id.fragmentContainerView
        ).navigate(
            R.id.action_channelLiveEventPlayerFragment_to_subscriptionLiveEventFragment,
            bundle
        )
    }

    fun openFullscreen() {
        isExoPlayerFullscreen = true
        exo_fullscreen_icon!!.setImageDrawable(
            contextFragment?.let {
                ContextCompat.getDrawable(
                    it, R.drawable.ic_fullscreen_skrink
                )
            }
        )
        contextFragment?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        val displayMetrics = DisplayMetrics()
        contextFragment?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        // Below API 26 the view takes width by height as measured; from API 26 the measured height
        // is used as the width and the width as the height.
        if (Build.VERSION.SDK_INT < 26) {
            exo_player_view?.layoutParams = RelativeLayout.LayoutParams(width, height)
        } else {
            exo_player_view?.layoutParams = RelativeLayout.LayoutParams(height, width)
        }
        val params =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) as RelativeLayout.LayoutParams
        params.setMargins(0, 0, 0, 0)
        rl_exoplayer_parent?.setPadding(0, 0, 0, 0)
        rl_exoplayer_parent?.layoutParams = params
        rl_toolbar?.visibility = View.GONE
        binding.rlVideoDesc.visibility = View.GONE
        binding.bottomCommentSection.visibility = View.GONE
        exo_pip_button?.visibility = View.GONE

        // Fullscreen also hides the status bar; closeFullscreen clears this flag.
        contextFragment?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
    }

    fun closeFullscreen() {
        isExoPlayerFullscreen = false
        exo_fullscreen_icon!!.setImageDrawable(
            contextFragment?.let {
                ContextCompat.getDrawable(
                    it, R.drawable.ic_fullscreen_white
                )
            }
        )
        contextFragment?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val screenWidth = SharedPreferenceUtility.screenWidth!!
        // Keeps a 16:9 player with integer division: a 1080 px width gives 1080 / 16 = 67, then 67
        // * 9 = 603, not 607.5. screenWidth must already be stored or this throws.
        val screenHeight = (screenWidth / 16) * 9
        var params =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight)
        exo_player_view?.layoutParams = params

        // A separate LayoutParams instance is given to the parent container.
        params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight)

        val toolbarHeight = rl_toolbar?.height!!
        params.setMargins(0, 0, 0, 0)
        rl_exoplayer_parent?.setPadding(0, 0, 0, 0)
        rl_exoplayer_parent?.layoutParams = params
        rl_toolbar!!.visibility = View.VISIBLE

        contextFragment?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding.rlVideoDesc.visibility = View.VISIBLE
        // Comment section visibility is restored by its own rules, not forced visible.
        commentSectionVisibilityHandling()
        exo_pip_button?.visibility = View.VISIBLE
        (requireActivity() as MainActivity).makeHomeNavigationBarGone()
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
    }

}
