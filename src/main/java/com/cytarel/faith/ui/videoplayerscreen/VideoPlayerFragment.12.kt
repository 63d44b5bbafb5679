package com.cytarel.faith.ui.videoplayerscreen

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.media3.exoplayer.SimpleExoPlayer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdErrorEvent.AdErrorListener
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventListener
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.gson.JsonObject
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.webservice.AnalyticsApi
import java.util.Calendar
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fragment that plays a video with IMA ads and reports playback and ad-error events to the
 * analytics API. The calls are fire-and-forget, and their results are only logged.
 */
class VideoPlayerFragment : Fragment(), LifecycleObserver {
    private var videoIdEvent: String = ""
    private var videoTitle: String = ""
    private var channelId: String = ""
    private var category = StringBuilder()
    private var timerSChedule: Timer? = null
    var isTimerActive: Boolean = false
    /**
     * Set to true by STARTED, the quartile events and CONTENT_PAUSE_REQUESTED. Set back to false
     * on content resume, on an ad error or after all ads complete. While true, the content
     * progress provider reports the time as not ready.
     */
    private var mIsAdDisplayed = false
    private var mAdsLoader: AdsLoader? = null
    private var mSdkFactory: ImaSdkFactory? = null
    private var playerDuration: Long = 0
    private var playerCurrentPosition: Long = 0
    private var mAdsManager: AdsManager? = null

    private var isVideoPlaying = false

    private var shouldAutoPlay: Boolean = false;

    /**
     * Refreshed every second by the timer, and never negative.
     */
    private var resumePosition: Long = 0

    private var exoPlayer : SimpleExoPlayer ?= null

    private fun videoEventAnalyticsApiCall(event: String) {
        // Requires exoPlayer to be non-null, otherwise this throws. Position is truncated to whole
        // seconds: 59999 ms is sent as 59.
        val playbackPositionMs = exoPlayer?.currentPosition!!
        val playbackPositionInSeconds = (playbackPositionMs / 1000).toInt()
        // Unix time in whole seconds.
        val timeStamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000
        val device_id = SharedPreferenceUtility.getAdvertisingId()

        val data = JsonObject()
        data.addProperty("device_id", device_id)
        data.addProperty("user_id", SharedPreferenceUtility.getUserId().toString()) // userId
        data.addProperty("event_type", event) // eventType
        data.addProperty("ai_type", SharedPreferenceUtility.getAi_type()) // aiType
        data.addProperty("video_id", videoIdEvent)
        data.addProperty("video_title", videoTitle)
        data.addProperty("channel_id", channelId)
        data.addProperty("category", category.toString())
        data.addProperty("video_time", playbackPositionInSeconds.toString())
        data.addProperty("timestamp", timeStamp.toString())
        data.addProperty("app_id", SharedPreferenceUtility.getApp_Id())
        data.addProperty("session_id", SharedPreferenceUtility.getSession_Id())
        data.addProperty("publisherid", SharedPreferenceUtility.getPublisher_id())

        try {
            Log.e("000##", ": api call is about to be made:  $event - ")

            val call = AnalyticsApi.createScalar().eventCall2(data)
            call?.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    Log.e("000##", ": api call completed:  $event - ${response.code()}")
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("000##", ": api call failed:  $event - $t")
                }
            })
        } catch (e: Exception) {
            Log.e("000##", "exception: $event - $e")
        }
    }


    /**
     * Each tick checks the playback position once per second, starting immediately. The Timer
     * thread only reads flags, and the player itself is read inside the block posted to the main
     * looper.
     */
    private fun initializeTimerScheduler(event: String) {
        timerSChedule = Timer()
        timerSChedule?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (isVideoPlaying) {

                    Log.e("########","TRUE  ")

                    isTimerActive = true
                    Handler(Looper.getMainLooper()).post {
                        // A negative content position is clamped to 0, so a zero second is skipped
                        // by the check below.
                        resumePosition = (getExoPlayer()?.contentPosition ?: 0L).coerceAtLeast(0)

                        val timeShiftInSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(resumePosition)


                        // Send the event once per full minute of playback
                        if (timeShiftInSeconds != 0L) {


                            // Fires when the whole-second position is a non-zero multiple of 60.
                            // For example, 120500 ms gives 120 s, which is sent, and 121000 ms
                            // gives 121 s, which is not.
                            if (timeShiftInSeconds % 60 == 0L) {
                                videoEventAnalyticsApiCall(event)
                            }
                        }
                    }
                }
            }
        }, 0, 1000)

    }

    /**
     * Same payload as videoEventAnalyticsApiCall but without video_time, so it never reads the
     * player.
     */
    private fun videoAnalyticsApiCall(event: String) {
        val timeStamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000
        val device_id = SharedPreferenceUtility.getAdvertisingId()

        val data = JsonObject()
        data.addProperty("device_id", device_id)
        data.addProperty("user_id", SharedPreferenceUtility.getUserId().toString()) // userId
        data.addProperty("event_type", event) // eventType
        data.addProperty("ai_type", SharedPreferenceUtility.getAi_type()) // aiType
        data.addProperty("video_id", videoIdEvent)
        data.addProperty("video_title", videoTitle)
        data.addProperty("channel_id", channelId)
        data.addProperty("category", category.toString())
        data.addProperty("timestamp", timeStamp.toString())
        data.addProperty("app_id", SharedPreferenceUtility.getApp_Id())
        data.addProperty("session_id", SharedPreferenceUtility.getSession_Id())
        data.addProperty("publisherid", SharedPreferenceUtility.getPublisher_id())


        try {
            Log.e("000##", ": api call is about to be made:  $event - ")

            val call = AnalyticsApi.createScalar().eventCall2(data)
            call?.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    Log.e("000##", ": api call completed:  $event - ${response.code()}")
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("000##", ": api call failed:  $event - $t")
                }
            })
        } catch (e: Exception) {
            Log.e("000##", "exception: $event - $e")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initVastAd(adRulesURL: String) {
        mAdsLoader!!.addAdErrorListener(AdErrorListener {
            onAdError(it)
        })

        mAdsLoader!!.addAdsLoadedListener { adsManagerLoadedEvent ->
            // Get the ads manager.
            binding.exoPlayerViewVideo.overlayFrameLayout?.visibility =
                View.VISIBLE
            // Events from this manager drive pausing and resuming of the content in onAdEvent.
            mAdsManager = adsManagerLoadedEvent.adsManager
            // Add listeners for ad errors and ad events.

            mAdsManager?.addAdErrorListener(AdErrorListener {
                onAdError(it)
            })
            mAdsManager?.addAdEventListener(AdEventListener {
                onAdEvent(it)
            })


            // Initialize the ads manager.
            mAdsManager?.init()
        }

        // Request video ads.
        requestAds(adRulesURL)
    }

    private fun requestAds(adTagUrl: String) {

        // An empty tag URL requests no ads, and content plays without any.
        if (adTagUrl.isNotEmpty()) {
            Log.d("ima_ads", "adTagUrl>>${adTagUrl}")
            val request = mSdkFactory?.createAdsRequest()!!
            request.adTagUrl = adTagUrl
            // IMA polls this to time mid-roll ads against the content.
            request.contentProgressProvider = ContentProgressProvider {
                onPlayerSeekPosition()
                // Media3 reports an unknown duration as a negative value, so a duration of zero or
                // less is treated as not ready. It is also reported as not ready while an ad is
                // showing.
                if (mIsAdDisplayed || playerDuration <= 0) {
                    VideoProgressUpdate.VIDEO_TIME_NOT_READY!!
                } else VideoProgressUpdate(
                    playerCurrentPosition,
                    playerDuration
                )

            }
            mAdsLoader!!.requestAds(request)
        }
    }

    /**
     * Caches the position and duration read by the content progress provider.
     */
    fun onPlayerSeekPosition() {
        if (exoPlayer?.currentPosition != null) {
            playerCurrentPosition = exoPlayer?.currentPosition!!
            playerDuration = exoPlayer?.duration!!
        }
    }

    fun onAdError(adErrorEvent: AdErrorEvent) {
        try {
            val errorCodeNumber = adErrorEvent.error.errorCodeNumber
            val errorNumber = adErrorEvent.error.errorCode.errorNumber
            val errorType = adErrorEvent.error.errorType.toString()
            val errorMessage = adErrorEvent.error.message
            Log.d(
                "ima_ads",
                "onAdError: $errorCodeNumber>$errorNumber>$errorType>${errorMessage}"
            )
            // This sits inside the try, so a failure while building the report cannot stop the
            // content from resuming below.
            callAddErrorAnalyticsApi(
                adErrorEvent.error.errorCode.errorNumber.toString(),
                adErrorEvent.error.message.toString()
            )
            Log.d(
                "ima_ads",
                "adEvent errorCodeNumber: $errorCodeNumber errorNumber: $errorNumber errorType: $errorType errorMessage: $errorMessage"
            )
        } catch (e: Exception) {
            Log.d("ima_ads", "onAdError: catch")
        }
        if (mAdsManager != null) {
            mIsAdDisplayed = false
        }
        // Any ad error falls back to the content.
        playVideo()
    }

    fun onAdEvent(adEvent: AdEvent) {
        when (adEvent.type) {
            AdEvent.AdEventType.LOADED -> {

                Log.d("ima_ads", "adEvent LOADED")
                // The ad starts as soon as it loads.
                mAdsManager?.start()

            }
            AdEvent.AdEventType.STARTED -> {
                Log.d("ima_ads", "adEvent STARTED")
                mIsAdDisplayed = true
            }
            AdEvent.AdEventType.FIRST_QUARTILE -> {

                Log.d("ima_ads", "adEvent FIRST_QUARTILE")
                mIsAdDisplayed = true
            }
            AdEvent.AdEventType.THIRD_QUARTILE -> {
                Log.d("ima_ads", "adEvent THIRD_QUARTILE")
                mIsAdDisplayed = true
            }
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {

                Log.d("ima_ads", "adEvent CONTENT_PAUSE_REQUESTED")
                mIsAdDisplayed = true

                // The ad overlay stays visible from the pause request until the resume request
                // hides it.
                binding.exoPlayerViewVideo.overlayFrameLayout?.visibility =
                    View.VISIBLE
                pauseVideo()

            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {

                Log.d("ima_ads", "adEvent CONTENT_RESUME_REQUESTED")
                if (mAdsManager != null) {
                    mIsAdDisplayed = false
                }

                binding.exoPlayerViewVideo.overlayFrameLayout?.visibility =
                    View.GONE
                playVideo()

            }
            AdEvent.AdEventType.COMPLETED -> {

                Log.d("ima_ads", "adEvent COMPLETED")
            }

            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                Log.d("ima_ads", "adEvent ALL_ADS_COMPLETED")

                    if (mAdsManager != null) {
                        // Once the manager is released and nulled, later checks of mAdsManager in
                        // this class skip ad handling.
                        mAdsManager?.destroy()
                        mAdsManager = null
                        mIsAdDisplayed = false
                    }
            }
            AdEvent.AdEventType.AD_PROGRESS -> {


                Log.d("ima_ads", "adEvent AD_PROGRESS")
                if (!shouldAutoPlay) {
                    shouldAutoPlay = false
                }
                if (!shouldAutoPlay) {
                    if (mAdsManager != null) {
                        mAdsManager?.pause()
                        Log.d("ima_ads", "adEvent AD_PROGRESS:pause")
                    }
                }

            }
            AdEvent.AdEventType.AD_BUFFERING -> {

                Log.d("ima_ads", "adEvent AD_BUFFERING")
                if (!shouldAutoPlay) {
                    shouldAutoPlay = false
                }
                if (!shouldAutoPlay) {
                    if (mAdsManager != null) {
                        mAdsManager?.pause()
                        Log.d("ima_ads", "adEvent AD_BUFFERING:pause")
                    }
                }
            }

            else -> {

            }
        }
    }

    private fun pauseVideo() {
        Log.d("ima_ads", "pauseVideo")
        if(!shouldAutoPlay) { shouldAutoPlay = false }
        // The player controls parent is hidden during ads and shown again in playVideo.
        val ll_exo = binding.exoPlayerViewVideo.findViewById(R.id.ll_exoplayer_parent) as View?
        ll_exo?.visibility = View.INVISIBLE

        // playWhenReady is only cleared when it is currently set.
        if (exoPlayer != null && exoPlayer?.playWhenReady!!) { exoPlayer?.playWhenReady = false }
    }


    private fun playVideo() {
        Log.d("ima_ads", "playVideo")
        if(!shouldAutoPlay) { shouldAutoPlay = false }
        val ll_exo = binding.exoPlayerViewVideo.findViewById(R.id.ll_exoplayer_parent) as View?
        ll_exo?.visibility = View.VISIBLE
        // requireActivity throws when the fragment is not attached, so the check must come first.
        if (isAdded)
        {
            // Playback resumes only when all of these hold: the player exists and is paused,
            // auto-play is on, casting is off, and neither picture-in-picture nor background play
            // is active.
            if(!(requireActivity() as MainActivity).isCasting() && exoPlayer != null && !exoPlayer?.playWhenReady!! && shouldAutoPlay &&
                !TemplateApplication.mPipactivityVisible && !TemplateApplication.mIsBackgroundPlayActive) {
                exoPlayer?.playWhenReady = true }
        }
    }

    /**
     * Ad-error report with a fixed event type. It carries the error code and message instead of
     * playback time and category.
     */
    private fun callAddErrorAnalyticsApi(errorCode: String, errorMessage: String) {
        val timeStamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000
        val device_id = SharedPreferenceUtility.getAdvertisingId()

        val data = JsonObject()
        data.addProperty("device_id", device_id)
        data.addProperty("user_id", SharedPreferenceUtility.getUserId().toString())
        data.addProperty("event_type", "POP08") // eventType
        data.addProperty("ai_type", SharedPreferenceUtility.getAi_type())
        data.addProperty("error_code", errorCode)
        data.addProperty("error_message", errorMessage)
        data.addProperty("timestamp", timeStamp.toString())
        data.addProperty("app_id", SharedPreferenceUtility.getApp_Id())
        data.addProperty("session_id", SharedPreferenceUtility.getSession_Id())
        data.addProperty("video_id", videoIdEvent)
        data.addProperty("video_title", videoTitle)
        data.addProperty("channel_id ", channelId)
        data.addProperty("publisherid", SharedPreferenceUtility.getPublisher_id())
        try {
            Log.e("000##", ": api call is about to be made:  POP08 - ")
            val call = AnalyticsApi.createScalar().eventCall2(data)
            call?.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    Log.e("000##", ": api call completed:  POP08 - ${response.code()}")
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("000##", ": api call failed:  POP08 - $t")
                }
            })
        } catch (e: java.lang.Exception) {
            Log.e("000##", ": exception :  POP08 - $e")
        }
    }

}
