/*
 * Plays an HLS stream with a token request header inside a picture-in-picture window and
 * coordinates with the rest of the app through broadcasts and shared LiveData. onCreate registers
 * a play/pause receiver, reads URL, start position and token from the launching intent, requests
 * PiP, then builds the player and starts playback. Player READY and ENDED states go out as local
 * broadcasts, while a second receiver can swap in a new stream. Leaving PiP hands control back to
 * MainActivity and finishes, and the pipCloseRequest flag can also close the window. Both
 * receivers are unregistered in onDestroy.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.app.PictureInPictureUiState
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.view.Window
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView

import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.ui.MainActivity

class PiPActivity : AppCompatActivity() {
    /**
     * Keeps a reference to this activity so it can toggle the player; it is registered in onCreate
     * and unregistered in onDestroy.
     */
    lateinit var pipBroadcastReceiver:PiPBroadcastReceiver
    private var playerView: PlayerView? = null
    private var exoPlayer: ExoPlayer? = null
    private var mediaSession: MediaSessionCompat? = null
    private var pipActionReceiver: BroadcastReceiver? = null
    /**
     * Assigned late in onCreate, after the player exists, because its handler replaces the
     * player's media source.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private lateinit var pipUpdateReceiver: BroadcastReceiver
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_pip)

        pipBroadcastReceiver = PiPBroadcastReceiver(this)


        // Each broadcast with this action toggles playback and refreshes the PiP params. Because
        // the receiver is not exported, only broadcasts from inside the app reach it.
        val intentFilter = IntentFilter("PIP_PLAY_PAUSE_PLAYER")
// Add flag to indicate receiver is not exported
        ContextCompat.registerReceiver(this, pipBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // Load the stream URI and other player data.

        val videoUrl = intent.getStringExtra("videoURL")
        val startText = intent.getStringExtra("videoStart")
        // videoStart is text holding a position in milliseconds; non-numeric text makes toLong
        // throw, and a missing extra leaves the default start position.
        val startPositionMs = if (startText !=null){
            startText.toLong()
        }else{
            null
        }
        // A missing token turns into the literal text "null" here, which is then sent as the
        // header value.
        val videoToken = intent.getStringExtra("videoToken").toString()

        playerView = findViewById(R.id.mini_exo_player_view_video)

        // Enter Picture-in-Picture mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode) {
            val params = SharedPreferenceUtility.buildPIPParams(this,false,true)
            // The helper may return null, and then PiP is not requested at all.
            if (params != null) {
                enterPictureInPictureMode(params)
            }
        } else {
            Log.e("PIP", "Picture-in-Picture mode not supported.")
        }

        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)

        // Wraps the HTTP factory so each data source the player opens, for the playlist and its
        // segments alike, carries the token request header.
        val tokenDataSourceFactory = DataSource.Factory {
            dataSourceFactory.createDataSource().apply {
                setRequestProperty("token", videoToken)
            }
        }

        val simpleExoPlayer = SimpleExoPlayer.Builder(applicationContext)
            .setMediaSourceFactory(DefaultMediaSourceFactory(tokenDataSourceFactory))
            .build()
        exoPlayer = simpleExoPlayer
        playerView?.player = exoPlayer

        exoPlayer?.clearMediaItems();
        // The MIME type is set explicitly so the stream is handled as HLS whatever the URL looks
        // like.
        val mediaItem = MediaItem.Builder()
            .setUri(videoUrl).setMimeType(MimeTypes.APPLICATION_M3U8)
            .build()
        exoPlayer?.addMediaItem(mediaItem)
        exoPlayer?.prepare()
        exoPlayer?.playWhenReady = true

        // Seeking right after prepare is allowed; the player keeps the position and starts there
        // once it is ready.
        if (startPositionMs != null) {
            exoPlayer?.seekTo(startPositionMs)
        }

        // READY fires each time the player becomes ready again, for example after buffering, so
        // listeners can get VIDEO_STATE_READY more than once.
        exoPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_READY -> {
                        // Video is ready to play
                        val intent = Intent("VIDEO_STATE_CHANGE_ACTION")
                        intent.putExtra("pip_activity_video_message","VIDEO_STATE_READY")
                        val localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)
                        localBroadcastManager.sendBroadcast(intent)
                    }

                    Player.STATE_ENDED -> {
                        val intent = Intent("VIDEO_STATE_CHANGE_ACTION")
                        intent.putExtra("pip_activity_video_message","VIDEO_ENDED")
                        val localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)
                        localBroadcastManager.sendBroadcast(intent)
                    }

                    Player.STATE_IDLE -> {
                        // Player is idle
                    }

                    Player.STATE_BUFFERING -> {
                        // Player is buffering
                    }

                    else -> {
                        // Other states
                    }
                }
            }
        })

        pipUpdateReceiver=object : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent?) {
                val newVideoUrl = intent?.getStringExtra("videoURL")
                // A missing start position becomes 0, so the new stream starts at its beginning.
                val newVideoStart = intent?.getStringExtra("videoStart")?.toLong() ?: 0L
                val newVideoToken = intent?.getStringExtra("videoToken")

                // The update is ignored unless both URL and token are present, so the current
                // stream keeps playing.
                if (newVideoUrl != null && newVideoToken != null) {
                    val dataSourceFactory = DefaultHttpDataSource.Factory()
                        .setAllowCrossProtocolRedirects(true)
                    val tokenDataSourceFactory = DataSource.Factory {
                        dataSourceFactory.createDataSource().apply {
                            setRequestProperty("token", newVideoToken)

                        }
                    }

                    val mediaSource = DefaultMediaSourceFactory(tokenDataSourceFactory)
                        .createMediaSource(
                            MediaItem.Builder()
                                .setUri(newVideoUrl)
                                .setMimeType(MimeTypes.APPLICATION_M3U8)
                                .build()
                        )
                    // Replaces whatever is playing with the new source; prepare and seek must
                    // follow for it to load and start at newVideoStart.
                    exoPlayer?.setMediaSource(mediaSource)
                    exoPlayer?.prepare()
                    exoPlayer?.seekTo(newVideoStart)
                    exoPlayer?.playWhenReady = true
                }
            }
        }

        // Register BroadcastReceiver to handle video update messages
        val updateVideoFilter = IntentFilter("PIP_UPDATE_VIDEO")
        // Add flag to indicate receiver is not exported
        ContextCompat.registerReceiver(this, pipUpdateReceiver, updateVideoFilter, ContextCompat.RECEIVER_NOT_EXPORTED)



        // Observing with this activity as the lifecycle owner stops delivery once the activity is
        // destroyed.
        SharedPreferenceUtility.displayPipActivityToastMessage.observe(this){
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        SharedPreferenceUtility.pipCloseRequest.observe(this){
            if (it==true){
                // LiveData hands its latest value to each new observer, so the flag is reset
                // first; otherwise a stored true would close the next PiP window as soon as it
                // starts observing.
                SharedPreferenceUtility.pipCloseRequest.value = false
                exoPlayer?.stop()
                exoPlayer?.release()
                Log.d("dadasdads", "onCreate: dajshdgajhdgjagdjautdrytrs" )
                TemplateApplication.mPipactivityVisible=false
                finish()
            }
        }
    }

    override fun onPictureInPictureUiStateChanged(pipState: PictureInPictureUiState) {
        super.onPictureInPictureUiStateChanged(pipState)
    }

    // Hand playback back to the main screen when leaving PIP mode
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Leaving PiP, for example when the user expands the window, ends this activity instead of
        // showing it full screen.
        if (isInPictureInPictureMode) {
            // Entered PIP mode
            Log.d("PIP", "Entered Picture-in-Picture mode")
        } else {
            // Exited PIP mode
            Log.d("PIP", "Exited Picture-in-Picture mode")
            val activityFinishIntent = Intent("com.example.ACTIVITY_FINISH")
            Log.d("dhkajshdk", "setvalue")
            activityFinishIntent.putExtra("videoTime",
                exoPlayer?.currentPosition.toString()
            )

            exoPlayer?.pause()
            exoPlayer?.release()

            SharedPreferenceUtility.videoTime.value = exoPlayer?.currentPosition
            TemplateApplication.mPipactivityVisible=false
            val intent = Intent(this, MainActivity::class.java)
            intent.action="ACTION_OPEN_LIVE"
            // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is brought
            // forward and gets the intent through onNewIntent instead of a new instance being
            // created.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            finish()
        }
    }
    protected override fun onDestroy() {
        super.onDestroy()

        // Both receivers are registered unconditionally in onCreate, so both are unregistered
        // here.
        unregisterReceiver(pipUpdateReceiver)
        unregisterReceiver(pipBroadcastReceiver)
        exoPlayer?.release()
        exoPlayer = null
    }


    /**
     * A nested, not inner, class, so the activity is passed in to reach its private player.
     */
    class PiPBroadcastReceiver ( private val piPActivity: PiPActivity): BroadcastReceiver() {
        @RequiresApi(Build.VERSION_CODES.O)
        override fun onReceive(context: Context, intent: Intent) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The params are built from the playing state before the toggle below changes it.
                val params = SharedPreferenceUtility.buildPIPParams(context, piPActivity.exoPlayer?.isPlaying?:false, true)
                val lifecycle = (context as? PiPActivity)?.lifecycle?.currentState

                if (params != null) {
                    // Only acts while the activity is STARTED; any other state, or a context that
                    // is not a PiPActivity, makes the broadcast do nothing.
                    if (lifecycle == Lifecycle.State.STARTED) {
                        piPActivity.setPictureInPictureParams(params)
                        // Flips playWhenReady: false becomes true and true becomes false, and a
                        // null player leaves nothing to change.
                        piPActivity.exoPlayer?.playWhenReady =
                            piPActivity.exoPlayer?.playWhenReady == false
                    }
                }
            }
        }
    }
}
