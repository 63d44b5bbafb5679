package com.cytarel.faith.ui.videoplayerscreen

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.navigation.Navigation
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.android.gms.cast.framework.CastSession
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.LoginRegisterAlert
import com.cytarel.faith.ui.MainActivity
import java.util.Objects

class VideoPlayerFragment : Fragment(), LifecycleObserver {
    private var isOrientationChange: Boolean = false
    private var shouldAutoPlay: Boolean = false
    private var rl_toolbar_main: LinearLayout? = null
    private var exoFullscreenIcon: ImageView? = null
    private var playPauseControl: ImageButton? = null
    private var videoTitle: String? = null
    private var videoId: Int = 0

    /* Exoplayer */
    private var mIsExoPlayerFullscreen: Boolean = false // Whether the Exoplayer is in fullscreen or not.

    private var progressDialog: ProgressDialog? = null
    private var exoPlayer: SimpleExoPlayer? = null

    private var timerOrientation: CountDownTimer? = null

    /*
  The AdsLoader is used to request IMA ads and to be notified as ads are loaded. This is how the
  app gets a reference to the AdsManager object used to control playback.
   */
    private var mAdsLoader: AdsLoader? = null
    private var mIsAdDisplayed: Boolean = false

    /* AdsManager provides methods for controlling ad playback and listening for ad events. */
    private var mAdsManager: AdsManager? = null
    private var mSdkFactory: ImaSdkFactory? = null

    companion object {
        /**
         * Creation is posted to the main looper 500 ms later, so the fragment may already be
         * detached when it runs; context and container are checked at that moment, and any failure
         * is logged rather than thrown. If skipped, mAdsLoader stays null.
         */
        private fun initAdsLoader(fragment: VideoPlayerFragment, container: AdDisplayContainer?, settings: ImaSdkSettings) {
            // Only create the AdsLoader while the fragment still has a context
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    if (fragment.context != null && container != null) {
                        // requireContext() cannot throw here because context was just checked on
                        // the same main-thread run.
                        fragment.mAdsLoader = fragment.mSdkFactory?.createAdsLoader(fragment.requireContext(), settings, container)
                        Log.d("mAdsLoader", "Initialized successfully: ${fragment.mAdsLoader}")
                    } else {
                        Log.e("mAdsLoader", "Context or adDisplayContainer is null!")
                    }
                } catch (e: Exception) {
                    Log.e("mAdsLoader", "Error initializing AdsLoader", e)
                }
            }, 500) // 500ms delay
        }
    }

    // Dummy JavaScript interface
    private class DummyJsInterface {
        @JavascriptInterface
        fun log(message: String) {
            Log.d("WebView", message) // Print to logcat
        }
    }

    /**
     * Builds a WebView with JavaScript and one interface, then destroys it right away; nothing is
     * kept, and any exception is only logged.
     */
    private fun destroyWebView() {
        try {
            // Create WebView instance
            val webView = WebView(requireContext())

            // Enable JavaScript
            webView.settings.javaScriptEnabled = true

            // Add JavaScript Interface
            webView.addJavascriptInterface(DummyJsInterface(), "dummy")

            webView.destroy()

            Log.d("WebViewInit", "WebView initialized successfully")
        } catch (e: Exception) {
            Log.e("WebViewInit", "Error initializing WebView", e)
        }
    }

    private fun goToPremiumContent() {
        if (TemplateApplication.mPipactivityVisible) {
            SharedPreferenceUtility.displayPipActivityToastMessage.value = "Please subscribe to watch this video"
            SharedPreferenceUtility.pipCloseRequest.value = true
        }
        if (TemplateApplication.mIsBackgroundPlayActive) {
            TemplateApplication.showToast("Please subscribe to watch this video")
        }
        // The picture-in-picture and background-play notices above fire whatever branch is taken
        // here; guests get the login alert, others navigate only while the fragment is added.
        if (SharedPreferenceUtility.guest == true) {
            showLoginOrRegisterAlert()
        } else if (isAdded) {
            hideProgressDialog()
            SharedPreferenceUtility.setVideoDetails(videoTitle,videoId)
            val bundle = Bundle()
            bundle.putString("from", "videoPlayer")
            Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                .navigate(R.id.action_videoPlayerFragment_to_subscriptionFragment, bundle)
        }
    }

    private fun openFullscreenDialog() {
        mIsExoPlayerFullscreen = true
        exoFullscreenIcon!!.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_fullscreen_skrink))
        val exoPipButton: FrameLayout = binding.exoPlayerViewVideo.findViewById(R.id.exo_pip_button)
        exoPipButton.visibility = View.GONE
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

        val displayHeight = displayMetrics.heightPixels
        val displayWidth = displayMetrics.widthPixels
        // Below API 26 the display width and height are passed as reported; from API 26 they are
        // swapped. Both are replaced by MATCH_PARENT just below.
        if (Build.VERSION.SDK_INT < 26) {
            binding.exoPlayerViewVideo.layoutParams = RelativeLayout.LayoutParams(displayWidth, displayHeight)
        } else {
            binding.exoPlayerViewVideo.layoutParams = RelativeLayout.LayoutParams(displayHeight, displayWidth)
        }
        // This is the same params object just set on the player view, and it is also assigned to
        // rlExoplayerParent below, so both views share one instance.
        var layoutParams: RelativeLayout.LayoutParams = binding.exoPlayerViewVideo.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.setMargins(0,0,0,0)
        binding.rlExoplayerParent.setPadding(0,0,0,0)
        binding.rlExoplayerParent.layoutParams = layoutParams
        binding.llVideoActions.visibility = View.GONE
        binding.rlVideoGrid.visibility = View.GONE
        binding.rlChannelTitle.visibility = View.GONE
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        startTimer()
    }

    private fun startTimer() {
        if (timerOrientation != null) {
            timerOrientation!!.cancel()
        }
        // One-shot 5 s timer; any earlier timer is cancelled first so only one runs. On finish,
        // orientation returns to sensor control only if isOrientationChange was set, and
        // requireActivity() throws if the fragment is detached by then.
        timerOrientation = object : CountDownTimer(5000, 1000) {
            override fun onTick(l: Long) {}
            override fun onFinish() {
                if (isOrientationChange) {
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    isOrientationChange = false
                }
                if (timerOrientation != null) {
                    timerOrientation!!.cancel()
                }
            }
        }.start()
    }

    fun closeFullscreenDialog() {
        val exoPipButton: FrameLayout = binding.exoPlayerViewVideo.findViewById(R.id.exo_pip_button)
        exoPipButton.visibility = View.VISIBLE

        val width = SharedPreferenceUtility.screenWidth
        // 16:9 height using integer division before multiplying, e.g. width 1080 gives 1080 / 16 =
        // 67, times 9 = 603. A null screenWidth makes height!! throw below.
        val height = width?.div(16)?.times(9)
        val layoutParamsLive =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height!!)
        binding.rlUpNextVideoPlay.layoutParams = layoutParamsLive

        mIsExoPlayerFullscreen = false
        exoFullscreenIcon!!.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_fullscreen_white))
        var layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , height)
        binding.exoPlayerViewVideo.layoutParams = layoutParams
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Top margin is in raw pixels, not dp.
        layoutParams.setMargins(0,140,0,0)
        binding.rlExoplayerParent.setPadding(0,0,0,0)
        binding.rlExoplayerParent.layoutParams = layoutParams
        binding.llVideoActions.visibility = View.GONE
        binding.rlVideoGrid.visibility = View.VISIBLE
        binding.rlChannelTitle.visibility = View.GONE
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        makeLogoToolbarVisible()
        startTimer()
    }

    /**
     * Does nothing when no dialog exists; cancelable is set after showing.
     */
    fun showProgressDialog() {
        if (progressDialog != null) {
            progressDialog?.show()
            progressDialog?.setCancelable(true)
        }
    }

    fun hideProgressDialog() {
        // Dismisses only a dialog that is currently showing.
        if (progressDialog != null && progressDialog!!.isShowing) {
            if (progressDialog != null) {
                progressDialog!!.dismiss()
            }
        }
    }

    fun Fragment.hideKeyboard() {
        view?.let { activity?.hideKeyboard(it) }
    }

    /**
     * With no focused view, a new unattached View is used; its window token is null, so no
     * keyboard is hidden.
     */
    fun Activity.hideKeyboard() {
        hideKeyboard(currentFocus ?: View(this))
    }

    fun Context.hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun makeLogoToolbarVisible() {
        if (rl_toolbar_main != null) {
            rl_toolbar_main!!.visibility = View.VISIBLE
        }
    }

    fun makeLogoToolbarGone() {
        if (rl_toolbar_main != null) {
            rl_toolbar_main!!.visibility = View.GONE
        }
    }

    private fun showLoginOrRegisterAlert() {
        hideProgressDialog()

        val loginRegisterAlert: LoginRegisterAlert
        val msgs = LanguageChanges.login_register_message.toString()
        val ok = LanguageChanges.ok.toString()
        val cancel = LanguageChanges.cancel.toString()
        // The negative button leads to login, the neutral one to show details for the stored
        // showId.
        loginRegisterAlert = LoginRegisterAlert(requireActivity(), msgs, ok, cancel, object : LoginRegisterAlert.OnLoginRegisterUserNegative {
            override fun onLoginRegisterNegativeClick() {
                goToLoginScreen()
            }
        }, object : LoginRegisterAlert.OnLoginRegisterUserNeutral {
            override fun onLoginRegisterNeutralClick() {
                goToShowDetailsFragment(SharedPreferenceUtility.showId)
            }
        }, true)
        // Objects.requireNonNull throws if the dialog has no window, so the safe call after it
        // never sees null.
        Objects.requireNonNull(loginRegisterAlert.window)?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loginRegisterAlert.setCancelable(true)
        loginRegisterAlert.show()
    }

    /**
     * While an ad is displayed, the player's control container is hidden and the ad resumes;
     * otherwise the container is shown and content plays only when isCasting() returns false.
     */
    private fun resumePlayer() {
        if (mAdsManager != null && mIsAdDisplayed) {
            binding.exoPlayerViewVideo.findViewById<View?>(R.id.ll_exoplayer_parent)?.visibility = View.GONE
            mAdsManager!!.resume()
            Log.d("ima_ads", "onresume")
        } else {
            binding.exoPlayerViewVideo.findViewById<View?>(R.id.ll_exoplayer_parent)?.visibility = View.VISIBLE
            if ((requireActivity() as MainActivity).isCasting() == false) {
                if (exoPlayer != null) {
                    exoPlayer?.playWhenReady = true
                }
            }
        }
        (requireActivity() as MainActivity).callCastOnResume()
    }

    /**
     * With a connected cast session the local player is paused and its play/pause button hidden;
     * otherwise playback starts unless the picture-in-picture activity is visible.
     * super.onResume() runs last.
     */
    override fun onResume() {
        shouldAutoPlay = true
        if ((requireActivity() as MainActivity).mCastSession != null && !(requireActivity() as MainActivity).mCastSession!!.isDisconnected) {
            if (playPauseControl != null) {
                playPauseControl!!.visibility = View.GONE
            }
            if (exoPlayer != null) {
                exoPlayer?.pause()
            }
            if (exoPlayer != null) {
                exoPlayer!!.playWhenReady = false
            }
        } else {
            if (!TemplateApplication.mPipactivityVisible) {
                playPauseControl?.visibility = View.VISIBLE
                exoPlayer?.play()
                exoPlayer?.playWhenReady = true
            }
        }
        (requireActivity() as MainActivity).callCastOnResume()
        super.onResume()
    }

    /**
     * Throws if the activity's cast context or session listener is null.
     */
    fun callCastOnPause() {
        (requireActivity() as MainActivity).mCastContext!!.removeCastStateListener((requireActivity() as MainActivity).mCastStateListener)
        (requireActivity() as MainActivity).mCastContext!!.sessionManager.removeSessionManagerListener(
            (requireActivity() as MainActivity).mSessionManagerListener!!
            , CastSession::class.java
        )
    }

}
