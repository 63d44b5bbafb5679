package com.cytarel.faith.ui.liveEvent

import android.app.ProgressDialog
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionArray
import androidx.media3.ui.PlayerView
import androidx.navigation.Navigation
import com.google.android.gms.cast.MediaInfo
import com.google.gson.JsonObject
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.models.EventDetailsModel
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.webservice.AnalyticsApi
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Plays a channel's live HLS event, tracks play, pause and end state, and reports view analytics
 * (POP02 once on start, POP03 each minute).
 */
class ChannelLiveEventPlayerFragment : Fragment() {
    private var mSelectedMedia: MediaInfo? = null
    private var videoSource: MediaSource? = null
    private var exo_player_view: PlayerView? = null
    private var contextFragment: MainActivity? = null
    var exoPlayer: SimpleExoPlayer? = null
    private var channelId: String = ""
    var eventId: String = ""
    private var channelTitle: String = ""
    private var volume = 0.0f
    var durationSet = false
    private var exo_fullscreen_icon: ImageView? = null
    private var tv_videoName: TextView? = null
    private var tv_channel_title_live: TypefacedTextViewBold? = null
    var isLivePlaying = false
    var isTimerActive = false
    var isLivePaused = false

    private var timerSChedule: Timer? = null
    private var token: String = ""
    private var progressDialog: ProgressDialog? = null

    fun commentSectionVisibilityHandling() {
        // The flag is stored as text, so anything other than the exact string "true" hides the
        // comment controls.
        if (SharedPreferenceUtility.comments_required == "true") {
            binding.llSwitch.visibility = View.VISIBLE
            binding.bottomCommentSection.visibility = View.VISIBLE
        } else {
            binding.llSwitch.visibility = View.GONE
            binding.bottomCommentSection.visibility = View.GONE
        }
    }

    fun initializePlayer(eventDetailsModel: EventDetailsModel?) {
        mSelectedMedia = null
        val mainHandler = Handler()
        try {
            // Trimming with it <= ' ' strips leading and trailing spaces and control characters
            // from the URL.
            val uri = Uri.parse(eventDetailsModel?.live_url?.trim { it <= ' ' })
            // The player is built only on the first call. Later calls reuse it and only swap in a
            // new HLS source.
            val needNewPlayer = exoPlayer == null
            Log.e("needNewPlayer", "" + needNewPlayer)
            Log.e("ADTAG", "")
            if (needNewPlayer) {
                val videoTrackSelectionFactory: ExoTrackSelection.Factory = AdaptiveTrackSelection.Factory()
                val trackSelector =
                    TemplateApplication.getCurrentContext()?.let { DefaultTrackSelector(it, videoTrackSelectionFactory) }
                // Track selection is capped at SD video size.
                trackSelector?.let { it.setParameters(it.buildUponParameters().setMaxVideoSizeSd()) }

                val httpDataSourceFactory: HttpDataSource.Factory = DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true)

                val renderer = TemplateApplication.getCurrentContext()?.let { DefaultRenderersFactory(it) }
                // Every data source sends the session token as a request header
                val defaultDataSourceFactory = DataSource.Factory {
                    val dataSource: HttpDataSource = httpDataSourceFactory.createDataSource()
                    // token is read when each data source is created, so a changed token applies
                    // to later requests.
                    dataSource.setRequestProperty("token", token)
                    dataSource
                }

                exoPlayer = TemplateApplication.getCurrentContext()?.let {
                    if (renderer != null && trackSelector != null) {
                        SimpleExoPlayer.Builder(it, renderer)
                            .setTrackSelector(trackSelector)
                            .setMediaSourceFactory(DefaultMediaSourceFactory(defaultDataSourceFactory))
                            .build()
                    } else {
                        null
                    }
                }

                exo_player_view?.setPlayer(exoPlayer)
                if (exoPlayer != null) {
                    exoPlayer!!.playWhenReady = true
                }
                exo_player_view!!.findViewById<ImageView>(R.id.exo_fullscreen_icon)

                // Keeps the player's starting volume.
                volume = exoPlayer!!.volume
            }
            val userAgent: String? = contextFragment?.let { Util.getUserAgent(it, "ExoPlayerDemo") }
            userAgent.toString()
            val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            httpDataSourceFactory.setAllowCrossProtocolRedirects(true)

            val requestProperties = LinkedHashMap<String, String>()
            requestProperties["token"] = token
            // Default request properties put the token header on every playlist and segment
            // request made by this HLS source.
            httpDataSourceFactory.setDefaultRequestProperties(requestProperties)
            setPlayerMediaItems(eventDetailsModel)
            val mediaItem = MediaItem.fromUri(uri)
            videoSource = HlsMediaSource.Factory(httpDataSourceFactory).createMediaSource(mediaItem)

            try {
                exoPlayer?.addListener(object : Player.Listener {
                    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
                    override fun onPositionDiscontinuity(reason: Int) {}

                    // The second comma-separated value of an #EXTINF tag is shown as the channel title
                    fun onTimelineChanged(timeline: Timeline, manifest: Any, reason: Int) {
                        try {
                            if (manifest is HlsManifest) {
                                val mediaPlaylist: HlsMediaPlaylist = manifest.mediaPlaylist
                                val tagList: List<String> = mediaPlaylist.tags
                                for (tag in tagList) {
                                    if (tag.contains("#EXTINF:")) {
                                        val t = tag.replace("#EXTINF:", "")
                                        if (t.isEmpty()) {
                                            continue
                                        }
                                        if (t.contains(",")) {
                                            // Example: "#EXTINF:10.0,Evening Prayer" leaves t =
                                            // "10.0,Evening Prayer", and values[1] = "Evening
                                            // Prayer". With "10.0," the trailing empty piece is
                                            // dropped, values has size 1, and the title is
                                            // cleared.
                                            val values = t.split(",".toRegex())
                                                .dropLastWhile { it.isEmpty() }
                                                .toTypedArray()
                                            if (values.isEmpty() || values.size <= 1) {
                                                tv_channel_title_live?.text = ""
                                            } else {
                                                // Only assign when the text differs, so repeated
                                                // tags with the same title do not reset the view.
                                                if (tv_channel_title_live?.text != values[1]) {
                                                    tv_channel_title_live?.text = values[1]
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("LIVE##", "exception in LIVE : $e")
                        }
                    }

                    override fun onLoadingChanged(isLoading: Boolean) {}

                    // Mapping: ENDED while playWhenReady marks playback stopped and cancels the
                    // timer. READY with playWhenReady marks it playing. READY without
                    // playWhenReady marks it paused.
                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        if (playbackState == Player.STATE_ENDED && playWhenReady) {
                            try {
                                isLivePlaying = false
                                isLivePaused = false
                                // Cancelling clears isTimerActive first, so a later READY starts a
                                // fresh timer.
                                if (timerSChedule != null) {
                                    isTimerActive = false
                                    timerSChedule!!.cancel()
                                }
                            } catch (e: Exception) {
                                Log.e("QWERTY5", "EXCEPTION : END : $e")
                            }
                        } else if (playWhenReady && playbackState == Player.STATE_READY) {
                            try {
                                tv_videoName!!.visibility = View.VISIBLE
                                tv_videoName!!.text = eventDetailsModel?.event_name
                                isLivePlaying = true
                                isLivePaused = false
                                // POP02 goes out once per initializePlayer call, on the first
                                // READY with playWhenReady. durationSet is cleared again at the
                                // end of initializePlayer.
                                if (!durationSet) {
                                    durationSet = true
                                    liveAnalyticsApiCall("POP02")
                                }
                                if (isLivePlaying && !isTimerActive) {
                                    initializeTimerScheduler("POP03")
                                }
                            } catch (e: Exception) {
                                Log.e("QWERTY5", "EXCEPTION : PLAYING : $e")
                            }
                        } else if (!playWhenReady && !playWhenReady) {
                            if (playbackState == Player.STATE_READY) {
                                try {
                                    isLivePlaying = false
                                    isLivePaused = true
                                    if (isLivePaused) {
                                    }
                                } catch (e: Exception) {
                                    Log.e("QWERTY5", "EXCEPTION : PAUSE : $e")
                                }
                            }
                        }
                    }

                    fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}
                    override fun onRepeatModeChanged(repeatMode: Int) {}
                    fun onPlayerError(error: ExoPlaybackException) {}
                })
            } catch (e: Exception) {
                Log.d("MANIFEST##", "error: " + e.message)
            }
        } catch (e: Exception) {
            Log.e("MainAcvtivity error", " exoplayer error $e")
        }

        exoPlayer?.prepare(videoSource!!)

        // These resets run after prepare() is called, but READY is reported asynchronously
        // afterwards. So the new stream still gets its POP02 and starts its own minute timer.
        durationSet = false
        isTimerActive = false
        channelId = SharedPreferenceUtility.getChannelId().toString()
        if (eventDetailsModel != null) {
            channelTitle = eventDetailsModel.event_name.toString()
        }
    }

    /**
     * A guest who must register goes to login. Any other guest loads event details, and a
     * signed-in user loads channel details.
     */
    private fun checkIfRegistrationMandatory() {
        if (SharedPreferenceUtility.getGuest() == true) {
            if (SharedPreferenceUtility.isRegistration_mandatory_flag() == true) {
                goToLoginScreen()
            } else {
                loadChannelEventDetails()
            }
        } else {
            loadChannelDetails()
        }
    }

    fun goToLoginScreen() {
        // Close the progress dialog before leaving so it is not left showing over the login
        // screen.
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
        Navigation.findNavController(
            requireActivity(), R.id.fragmentContainerView
        ).navigate(
            R.id.action_channelLiveEventPlayerFragment_to_loginFragment
        )
    }

    fun initializeTimerScheduler(event: String) {
        timerSChedule = Timer()
        timerSChedule!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Ticks do nothing unless isLivePlaying is set, so paused or ended playback sends
                // no minute events.
                if (isLivePlaying) {
                    Log.e("########", "TRUE  ")
                    // isTimerActive only becomes true on the first tick that sees playback. The
                    // READY handler uses it to avoid starting another timer.
                    isTimerActive = true
                    // The timer runs on its own thread, so the player is read on the main looper,
                    // the thread this player is built and accessed from.
                    Handler(Looper.getMainLooper()).post {
                        val currentPlayTime =
                            exoPlayer?.contentPosition?.coerceAtLeast(0)
                        val currentDuration =
                            currentPlayTime?.let { TimeUnit.MILLISECONDS.toSeconds(it) }

                        // The event fires when the content position is a whole, nonzero minute.
                        // For example, 120400 ms becomes 120 s, and 120 % 60 == 0, so it sends.
                        // Ticks are one second apart but not aligned to the position, so a given
                        // minute can be sampled zero, one or two times.
                        if (currentDuration != 0L && currentDuration!! % 60 == 0L) {
                            liveEventAnalyticsApiCall(event)
                        }

                    }
                }
            }
        },/* Set Timer */
            0, /* Delay before timer get started */
            1000
        )
    }


    fun liveAnalyticsApiCall(eventType: String) {
        val timestamp = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Epoch seconds: 1700000000123 ms becomes 1700000000. The UTC calendar does not change
        // timeInMillis.
        val timeStampCal = timestamp.timeInMillis / 1000

        // Position in whole seconds, for example 90500 ms becomes 90. This needs exoPlayer to be
        // non-null, because the !! sits outside the try.
        val currentAnalyticDurationSecond = exoPlayer?.currentPosition!! / 1000

        var obj = JsonObject()
        val advertisingId = SharedPreferenceUtility.getAdvertisingId()
        obj.addProperty("device_id", advertisingId)
        obj.addProperty("user_id", SharedPreferenceUtility.getUserId().toString())
        obj.addProperty("event_type", eventType)
        // Live events have no video, so video_id is always "0" and is_live is always "1".
        obj.addProperty("video_id", "0")
        obj.addProperty("event_id", eventId)
        obj.addProperty("is_live", "1")
        obj.addProperty("channel_id", channelId)
        obj.addProperty("video_title", channelTitle)
        obj.addProperty("timestamp", timeStampCal.toString())
        obj.addProperty("app_id", SharedPreferenceUtility.getApp_Id())
        obj.addProperty("session_id", SharedPreferenceUtility.getSession_Id())
        obj.addProperty("publisherid", SharedPreferenceUtility.getPublisher_id())

        try {
            Log.e("000##", ": api call is about to be made:  $eventType - ")

            var call2 =
                AnalyticsApi.createScalar().eventCall2(obj)
            if (call2 != null) {
                // Fire-and-forget: the outcome is only logged, with no retry and no state change.
                call2.enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        Log.e("000##", "api call success: $eventType")
                    }

                    override fun onFailure(call: Call<String>, t: Throwable) {
                        Log.e("000##", "api call failure: $eventType - $t")
                    }
                })
            }
        } catch (e: Exception) {
            Log.e("000##", "exception: $eventType - $e")
        }
    }
}
