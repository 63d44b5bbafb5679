/*
 * Plays one podcast episode with a local MediaPlayer, streaming from a URL passed in the fragment
 * arguments, and mirrors its position in a seek bar and two time labels. onViewCreated reads the
 * arguments, prepares and starts the player synchronously, then wires up play, pause, five-second
 * skip and seek-bar controls. A main-thread Runnable polls the position every 100 ms until
 * onDestroyView removes it and releases the player. Playback actions are sent as JSON analytics
 * events by two helpers that post asynchronously. Cast connect and disconnect pause or resume
 * local playback, and the lifecycle callbacks pause, resume and cancel the per-second timer.
 */
package com.cytarel.faith.ui.podcast

import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.mediarouter.app.MediaRouteButton

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastSession
import com.google.gson.JsonObject
import com.cytarel.faith.R
import com.cytarel.faith.cast.ExpandedControlsActivity
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.customviews.TypefacedTextViewLight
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
 * Holds one MediaPlayer per view and keeps the fields playTime and endTime, both in milliseconds,
 * as the shared source for labels, seek bar and skip checks.
 */
class PodcastPlayerFragment: Fragment(), LifecycleObserver {

    /**
     * Current playback position in ms, refreshed by UpdateSongTime and changed directly by skips
     * and seek-bar drags.
     */
    private var playTime = 0
    private var startTime: TextView? = null
    private var songTime: TextView? = null
    /**
     * Set inside the timer task on its first tick and cleared on completion, so the prepared
     * listener starts a second scheduler only while none has run.
     */
    private var isTimerActive = false
    private var songProgress: SeekBar? = null
    private var titles: TypefacedTextViewBold? = null
    private var description: TypefacedTextViewLight? = null
    private var backwardBtn: ImageButton? = null
    private var forwardBtn: ImageButton? = null
    var mMediaRouteButton: MediaRouteButton? = null
    private var playBtn: ImageButton? = null
    private var pauseBtn: ImageButton? = null
    var iv_bgImage: ImageView? = null

    private var timerSChedule: Timer? = null

    private var mediaPlayer: MediaPlayer? = null
    private var mediaItem: MediaItem? = null
    var url: String? = null
    var title: String = ""
    var imageUrl: String? = ""
    var podcast_id: String? = ""
    /**
     * Track duration in ms, read once after prepare; it is the seek-bar maximum and the upper
     * bound for forward skips.
     */
    private var endTime = 0
    private var onTime = 0
    var content: TextView? = null
    /**
     * Used only to post and remove UpdateSongTime.
     */
    private val handler = Handler()
    /**
     * Skip distances in ms for the forward and backward buttons.
     */
    private val forwardTime = 5000
    private val backwardTime = 5000

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return  inflater.inflate(R.layout.fragment_podcast_player, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        (requireActivity() as MainActivity).makeHometoolbarVisible()
        // this.view is the view just passed in, so these casts succeed once onCreateView has
        // returned the layout; a missing id makes the non-null cast throw.
        iv_bgImage = this.view?.findViewById<View>(R.id.iv_bgImage) as ImageView

        backwardBtn = this.view?.findViewById<View>(R.id.btnBackward) as ImageButton
        forwardBtn = this.view?.findViewById<View>(R.id.btnForward) as ImageButton
        playBtn = this.view?.findViewById<View>(R.id.btnPlay) as ImageButton
        pauseBtn = this.view?.findViewById<View>(R.id.btnPause) as ImageButton

        startTime = this.view?.findViewById<View>(R.id.txtStartTime) as TextView
        songTime = this.view?.findViewById<View>(R.id.txtSongTime) as TextView

        description = this.view?.findViewById<View>(R.id.tv_description) as TypefacedTextViewLight
        titles = this.view?.findViewById<View>(R.id.title) as TypefacedTextViewBold

        mMediaRouteButton = this.view?.findViewById<View>(R.id.media_route_button) as MediaRouteButton
        lifecycle.addObserver(this)
        mMediaRouteButton?.setOnClickListener{
            startActivity(Intent(context, ExpandedControlsActivity::class.java))
        }
        // Connects the route button to Cast device discovery, which needs a non-null context.
        context?.let { CastButtonFactory.setUpMediaRouteButton(it, mMediaRouteButton!!) }

        // Each argument is applied only when present and non-empty, so missing keys leave the
        // defaults: an empty title, a null url and an empty imageUrl.
        if(arguments != null) {

            if(arguments?.getString("show_name") != null && arguments?.getString("show_name")!!.isNotEmpty()){
                titles?.text = arguments?.getString("show_name")
            }

            if(arguments?.getString("podcast_id") != null && arguments?.getString("podcast_id")!!.isNotEmpty()) {
                podcast_id = arguments?.getString("podcast_id")
            }

            if(arguments?.getString("Url") != null && arguments?.getString("Url")!!.isNotEmpty()) {
                url = arguments?.getString("Url")
            }

            if(arguments?.getString("description") != null && arguments?.getString("description")!!.isNotEmpty()){
                description?.text = arguments?.getString("description")
            }

            if(arguments?.getString("Image") != null && arguments?.getString("Image")!!.isNotEmpty()) {
                imageUrl = arguments?.getString("Image")
                // width!! throws if the screen width was never stored. With integer arithmetic, a
                // width of 1080 gives 1080*9/16 = 607.
                val width = SharedPreferenceUtility.screenWidth
                // 16:9 banner height derived from the screen width
                val height = width!! *9/16
                val layoutParam = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height)
                iv_bgImage?.layoutParams = layoutParam
                Glide.with(this).load(arguments?.getString("Image"))
                    .apply(RequestOptions().error(R.drawable.ic_placeholder))
                    .apply(RequestOptions().placeholder(R.drawable.ic_placeholder))
                    .into(iv_bgImage!!)
            }

        }

        // The route button stays hidden whatever happens below; setVisibilityOfCastIcon only ever
        // hides it again.
        mMediaRouteButton!!.visibility = View.GONE

        (requireActivity() as MainActivity).callCastOnResume()
        (requireActivity() as MainActivity).initializeCasting()

        mediaPlayer = MediaPlayer();

        try {
            // prepare() blocks until the stream is ready. Any failure here, including a null url,
            // is caught below, which skips the start and the MainActivity media setup.
            mediaPlayer?.setDataSource(url);
            mediaPlayer?.prepare();
            mediaPlayer?.start();
            playBtn?.visibility = View.GONE
            pauseBtn?.visibility = View.VISIBLE

            // onCastStateListener is a property initialised at construction, so it is already set
            // when this runs. Passing it hands the pause and resume behaviour to MainActivity.
            if(onCastStateListener != null) {
                setVisibilityOfCastIcon(onCastStateListener!!);
            }

            (requireActivity() as MainActivity).podcastSetupMedia(titles?.text.toString(), "$url", SharedPreferenceUtility.token)

        }catch (e:Exception){
            e.printStackTrace()
        }

        // Wraps the same URL and artwork in a media3 item, with the show name as artist and the
        // description as title.
        mediaItem = MediaItem.Builder()
            .setUri(url)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setArtist(titles?.text.toString())
                    .setTitle(description?.text.toString())
                    .setArtworkUri(Uri.parse(imageUrl))
                    .build()
            )
            .build()

        songProgress = this.view?.findViewById<View>(R.id.seekBar) as SeekBar
        songProgress?.isClickable = true

        pauseBtn?.isEnabled = true
        // Duration and position are read after the synchronous prepare. Their millisecond values
        // become the seek-bar range and the starting progress.
        endTime = mediaPlayer!!.duration
        playTime = mediaPlayer!!.currentPosition
        Log.d("App logger", "playtime $playTime")
        songProgress?.max = endTime

        // Splits ms into whole minutes plus leftover seconds. For example, 125000 ms gives 2
        // minutes, then 125 - 120 = 5 seconds, shown as "02 : 05".
        songTime!!.text = String.format(
            "%02d : %02d",
            TimeUnit.MILLISECONDS.toMinutes(endTime.toLong()), TimeUnit.MILLISECONDS.toSeconds(
                endTime.toLong()
            ) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(endTime.toLong())
            )
        )

        startTime!!.text = String.format(
            "%02d : %02d",
            TimeUnit.MILLISECONDS.toMinutes(playTime.toLong()), TimeUnit.MILLISECONDS.toSeconds(
                playTime.toLong() ) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(playTime.toLong())
            )
        )

        songProgress?.progress = playTime

        Log.d("App logger", "startTime " + startTime!!.text + " ")

        // Starts the 100 ms polling loop; UpdateSongTime re-posts itself each time.
        handler.postDelayed(UpdateSongTime, 100);

        // Playback has already started, so only pause is usable at first.
        pauseBtn?.isEnabled=true
        playBtn?.isEnabled=false

        playBtn?.setOnClickListener {
            // The play event is sent before resuming, whether or not the player had prepared.
            videoAnalyticsApiCall("POP09")

            mediaPlayer!!.start()
            playBtn?.visibility=View.GONE
            pauseBtn?.visibility=View.VISIBLE
            pauseBtn?.isEnabled=true
            playBtn?.isEnabled=false
        }

        pauseBtn?.setOnClickListener {
            videoAnalyticsApiCall("POP04")

            mediaPlayer!!.pause()
            pauseBtn?.isEnabled=false
            playBtn?.visibility=View.VISIBLE
            pauseBtn?.visibility=View.GONE
            playBtn?.isEnabled=true
        }

        forwardBtn?.setOnClickListener {
            val temp = playTime
            // The skip is allowed only if it lands at or before the end. With endTime 60000 and
            // playTime 56000, 61000 exceeds the end and the toast is shown instead.
            if((temp + forwardTime)<= endTime){
                playTime += forwardTime
                mediaPlayer!!.seekTo(playTime);
            }else {
                Toast.makeText(activity, "Cannot jump forward 5 seconds", Toast.LENGTH_SHORT).show()
            }
            // After any skip the play button is enabled again, even while playback continues.
            if(!playBtn!!.isEnabled) {
                playBtn?.isEnabled = true
            }
        }

        backwardBtn?.setOnClickListener(View.OnClickListener {
            val temp = playTime
            // The check is strict, so from playTime 5000 the result 0 is rejected and only
            // positions above 5000 can step back.
            if ((temp - backwardTime) > 0) {
                playTime -= backwardTime
                mediaPlayer!!.seekTo(playTime)
            } else {
                Toast.makeText(activity, "Cannot jump backward 5 seconds", Toast.LENGTH_SHORT).show()
            }
            if (!playBtn!!.isEnabled) {
                playBtn?.isEnabled = true
            }
        })

        songProgress?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, fromUser: Boolean) {
                // Progress set by UpdateSongTime arrives with fromUser false, so only drags seek
                // the player. This prevents the polling loop from seeking to its own position.
                if (fromUser) {
                    playTime = i
                    mediaPlayer?.seekTo(playTime)
                    if (startTime != null) {
                        startTime?.text = String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(playTime.toLong()),
                            TimeUnit.MILLISECONDS.toSeconds(playTime.toLong()) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(
                                    playTime.toLong()
                                ))
                        )
                    }
                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })


        if (mediaPlayer != null) {

            // This is the only place the per-minute timer is started, and it reports the prepared
            // event first.
            mediaPlayer!!.setOnPreparedListener {
                videoAnalyticsApiCall("POP02")
                if (isTimerActive == false) {
                    initializeTimerScheduler("POP03")
                }
            }
        }

        if (mediaPlayer != null) {
            // On completion the timer is cancelled so no more minute events are sent for a
            // finished track.
            mediaPlayer!!.setOnCompletionListener {
                if (timerSChedule != null) {
                    isTimerActive = false
                    timerSChedule!!.cancel()
                }
                videoAnalyticsApiCall("POP05")

            }
        }

        // Returning true marks the error as handled, so MediaPlayer does not call the completion
        // listener after an error.
        mediaPlayer?.setOnErrorListener(MediaPlayer.OnErrorListener { mediaPlayer, i, i1 ->
            return@OnErrorListener true
        })

        mediaPlayer?.setOnInfoListener(MediaPlayer.OnInfoListener { mediaPlayer, i, i1 ->
            return@OnInfoListener true
        })

    }

    // Every second, checks the playback position and reports the event on each full minute
    private fun initializeTimerScheduler(event: String) {

        // A cancelled Timer cannot be reused, so each call creates a new one and replaces the
        // field.
        timerSChedule = Timer()

        val task: TimerTask = object : TimerTask() {
            override fun run() {
                Log.e("########", "TRUE  ")
                isTimerActive = true
                // The timer thread posts the position read to the main looper instead of touching
                // the player itself.
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    val currentPosition = Math.max(0, mediaPlayer!!.currentPosition)
                    // The position is truncated to whole seconds and reported when it is a nonzero
                    // multiple of 60. For example, 120500 ms gives 120 s, which triggers the
                    // event, while 0 s never does.
                    val time = TimeUnit.MILLISECONDS.toSeconds(currentPosition.toLong())
                    if (time != 0L) {
                        if (time % 60 == 0L) { videoEventAnalyticsApiCall(event) }
                    }
                }
            }
        }
        // Runs immediately and then at a fixed rate of once every 1000 ms until cancelled in
        // onStop, onPause or on completion.
        timerSChedule!!.scheduleAtFixedRate(task, 0L, 1000L)
    }

    /**
     * Stops the minute ticks when the fragment is no longer visible. The poll loop keeps running
     * until onDestroyView.
     */
    override fun onStop() {
        if (timerSChedule != null) {
            timerSChedule!!.cancel()
        }
        super.onStop()
    }

    /**
     * Sends an analytics event that includes the playback position. Integer division turns 61999
     * ms into video_time 61.
     */
    private fun videoEventAnalyticsApiCall(eventType: String) {
        val time: Int = mediaPlayer!!.currentPosition
        val videoTime = time / 1000

        // Epoch seconds do not depend on time zone, so the UTC calendar gives the same timestamp
        // as any other.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val m = (calendar.timeInMillis / 1000)

        val device_id = SharedPreferenceUtility.getAdvertisingId()
        val jsonParams = JsonObject()
        jsonParams.addProperty("device_id", device_id)
        jsonParams.addProperty("user_id", "" + SharedPreferenceUtility.getUserId())
        jsonParams.addProperty("event_type", eventType)
        jsonParams.addProperty("podcast_id", podcast_id)
        jsonParams.addProperty("video_title", titles?.text.toString())
        jsonParams.addProperty("channel_id", SharedPreferenceUtility.getChannelId())
        jsonParams.addProperty("video_time", "" + videoTime)
        jsonParams.addProperty("timestamp", "" + m)
        jsonParams.addProperty("app_id", SharedPreferenceUtility.getApp_Id())
        jsonParams.addProperty("session_id", SharedPreferenceUtility.getSession_Id())
        jsonParams.addProperty("publisherid", SharedPreferenceUtility.getPublisher_id())

        try {
            Log.e("000##", ": api call is about to be made:  $eventType - ")
            val call1 = AnalyticsApi.createScalar().eventCall2(jsonParams)
            // The call is queued and never awaited. Responses and failures are only logged, so a
            // failed event is not retried.
            call1?.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    Log.e("000##", "response: $eventType - ${response.code()}")
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("000##", "failure: $eventType - $t")
                }
            })
        }catch (e: Exception){
            Log.e("000##", "exception: $eventType - $e")
        }
    }

    /**
     * Same request as videoEventAnalyticsApiCall without video_time, used for play, pause,
     * prepared and completion events.
     */
    private fun videoAnalyticsApiCall(eventType: String) {

        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val m = (calendar.timeInMillis / 1000)

        val device_id = SharedPreferenceUtility.getAdvertisingId()
        val jsonParams = JsonObject()
        jsonParams.addProperty("device_id", device_id)
        jsonParams.addProperty("user_id", "" + SharedPreferenceUtility.getUserId())
        jsonParams.addProperty("event_type", eventType)
        jsonParams.addProperty("podcast_id", podcast_id)
        jsonParams.addProperty("video_title", titles?.text.toString())
        jsonParams.addProperty("channel_id", SharedPreferenceUtility.getChannelId())
        jsonParams.addProperty("timestamp", "" + m)
        jsonParams.addProperty("app_id", SharedPreferenceUtility.getApp_Id())
        jsonParams.addProperty("session_id", SharedPreferenceUtility.getSession_Id())
        jsonParams.addProperty("publisherid", SharedPreferenceUtility.getPublisher_id())

        try {
            Log.e("000##", ": api call is about to be made:  $eventType - ")
            val call1 = AnalyticsApi.createScalar().eventCall2(jsonParams)
            call1?.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    Log.e("000##", "response: $eventType - ${response.code()}")
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("000##", "failure: $eventType - $t")
                }
            })
        }catch (e: Exception){
            Log.e("000##", "exception: $eventType - $e")
        }
    }

    /**
     * Public entry to halt playback. Once stopped, the player must be prepared again before
     * start() will work, and nothing here does that.
     */
    fun audioStop(){
        mediaPlayer!!.stop()
    }

    /**
     * Polls the player every 100 ms to refresh playTime, the elapsed label and the seek bar. If
     * the player is in a state that rejects currentPosition, the IllegalStateException is
     * swallowed and the last playTime is shown.
     */
    private val UpdateSongTime: Runnable = object : Runnable {
        override fun run() {
            try {
                playTime = mediaPlayer!!.currentPosition
            }catch (e: IllegalStateException){
            }
            startTime!!.text = String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(playTime.toLong()),
                TimeUnit.MILLISECONDS.toSeconds(
                    playTime.toLong()
                ) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(playTime.toLong()))
            )

            songProgress?.progress = playTime
            handler.postDelayed(this, 100)
        }
    }

    /**
     * Given to MainActivity through setVisibilityOfCastIcon. A Cast connection pauses the phone's
     * playback so audio is not heard from both devices, and a disconnect resumes it.
     */
    private var onCastStateListener: MainActivity.OnCastStateListener? = object : MainActivity.OnCastStateListener {
        override fun onCastConnected() {

            if (mediaPlayer != null) {
                mediaPlayer!!.pause()
            }
        }

        override fun onCastDisconnected() {

            if (mediaPlayer != null) {
                mediaPlayer!!.start()
            }
        }
    }

    /**
     * Registers the cast listeners again before resuming local audio. The player exists because
     * onViewCreated runs before onResume.
     */
    override fun onResume() {
        (requireActivity() as MainActivity).callCastOnResume()
        mediaPlayer!!.start()
        super.onResume()
    }

    /**
     * Undoes onResume: unregisters the cast listeners, stops the minute ticks and pauses the
     * player.
     */
    override fun onPause() {

        callCastOnPause()

        if (timerSChedule != null) {
            timerSChedule!!.cancel()
        }
        mediaPlayer!!.pause()
        super.onPause()
    }

    /**
     * Unregisters MainActivity's cast state listener and session manager listener; without a cast
     * context (no Play services) there is nothing to unregister.
     */
    fun callCastOnPause() {
        (requireActivity() as MainActivity).mCastContext?.removeCastStateListener((requireActivity() as MainActivity).mCastStateListener)
        (requireActivity() as MainActivity).mSessionManagerListener?.let {
            (requireActivity() as MainActivity).mCastContext?.sessionManager?.removeSessionManagerListener(it, CastSession::class.java)
        }
    }

    /**
     * Stores the listener on MainActivity. Only a connected session whose page context is
     * "MultipleLiveFragment" is switched to this fragment's context, with the route button hidden.
     */
    fun setVisibilityOfCastIcon(onCastStateListener: MainActivity.OnCastStateListener) {

        (requireActivity() as MainActivity).onCastStateListenerHome = onCastStateListener
        if ((requireActivity() as MainActivity).mCastSession != null) {
            if ((requireActivity() as MainActivity).pageContextCasting == "MultipleLiveFragment"
                && ((requireActivity() as MainActivity).mCastSession!!.isConnected())
            ) {
                (requireActivity() as MainActivity).pageContextCasting = "PodcastPlayerFragment"
                mMediaRouteButton!!.visibility = View.GONE
            }
        }
    }

    /**
     * Removing the callback ends the 100 ms loop before the player is released, so UpdateSongTime
     * does not keep updating the labels after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(UpdateSongTime)
        mediaPlayer?.release()
    }

    /**
     * Puts the activity back into portrait orientation when this fragment is destroyed.
     */
    override fun onDestroy() {
        (requireActivity() as MainActivity)!!.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        super.onDestroy()
    }
}
