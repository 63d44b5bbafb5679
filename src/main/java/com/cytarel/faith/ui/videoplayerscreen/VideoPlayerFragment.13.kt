package com.cytarel.faith.ui.videoplayerscreen

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.mediarouter.app.MediaRouteButton
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.VideoDetailsModel
import com.cytarel.faith.recyclerview.AnimationItem
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoPlayerFragment : Fragment(), LifecycleObserver {
    private var userId: Int = 0
    private var channelId: String? = null
    var selectedVideoModel: VideoDetailsModel? = null
    private var programModelData: VideoDetailsModel? = null
    private var mMediaRouteButton: MediaRouteButton? = null
    var onCastStateListener: MainActivity.OnCastStateListener? = null
    var mAdsManager: AdsManager? = null
    private var mIsAdDisplayed = false
    private var contextFragment: MainActivity? = null
    private var progressDialog: ProgressDialog? = null

    private var playPauseControl: ImageButton? = null
    private var exoPlayer: SimpleExoPlayer? = null
    private var broadcastReceiver: BroadcastReceiver? = null
    private val videoEndedReceiver = VideoEndedReceiver()

    private fun updateWatchlist() {
        // Runs on IO within lifecycleScope, so the request is cancelled once the fragment is
        // destroyed. A null video_id throws inside the try and is logged like any failed request.
        lifecycleScope.launch(Dispatchers.IO) {
            val apiService = ApiClient.create()
            try {
                val response = apiService.updateWatchlist(
                    GlobalAccessUtils.accessToken,
                    SharedPreferenceUtility.getUserId(),
                    SharedPreferenceUtility.countryCode,
                    SharedPreferenceUtility.publisher_id,
                    "android-phone",
                    SharedPreferenceUtility.advertisingId,
                    SharedPreferenceUtility.ipAddress,
                    SharedPreferenceUtility.channelId,
                    selectedVideoModel?.video_id!!,
                    "21.0.0",
                    SharedPreferenceUtility.userAgent
                )
                Log.d("VIDEO","Update watchlist succeeded")
            } catch (e: Exception) {
        Log.e("VIDEO", "Update watchlist failed: ${e.message}")
            }
        }
    }

    private fun getAnimationItems(): Array<AnimationItem?> {
        return arrayOf(
            AnimationItem("Fall down", R.anim.layout_animation_fall_down),
            AnimationItem("Slide from right", R.anim.layout_animation_from_right),
            AnimationItem("Slide from bottom", R.anim.layout_animation_from_bottom)
        )
    }

    fun expand(v: View) {
        v.measure(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val targetHeight = v.measuredHeight

        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val a: Animation = object : ExpandAnimation(v, targetHeight) {}
        // Two milliseconds per dp of height.
        a.duration = (targetHeight / v.context.resources.displayMetrics.density).toInt().toLong() * 2
        // For example, 600 px on a 3.0-density screen is 200 dp, giving 400 ms. The dp value is
        // truncated to a whole number first.
        v.startAnimation(a)
    }

    fun collapse(v: View) {
        // Uses the height from the last measure pass and does not re-measure.
        val initialHeight = v.measuredHeight
        val a: Animation = object : CollapseAnimation(v, initialHeight) {}
        // Two milliseconds per dp of height.
        a.duration = (initialHeight / v.context.resources.displayMetrics.density).toInt().toLong() * 2
        v.startAnimation(a)
    }

    override fun onDestroy() {
        super.onDestroy()

        mMediaRouteButton!!.visibility = View.INVISIBLE
        // The ads manager is destroyed once and nulled, and the ad flag is reset.
        if (mAdsManager != null) {
            mAdsManager!!.destroy()
            mAdsManager = null
            mIsAdDisplayed = false
            Log.d("ima_ads", "ondestroy")
        }
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
        }

        // onPause already unregisters the same receiver, and unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so the second call here
        // is expected to fail and is only logged.
        try {
            contextFragment?.unregisterReceiver(broadcastReceiver)

        } catch (e: Exception) {
            Log.e("VideoProvider", "onDestroy: $e")
            e.printStackTrace()
        }

    }

    private fun setControllerMediaItems(programModel: VideoDetailsModel?) {
        // A null model falls back to "", so the check below only has to reject empty strings.
        val videoUrl = programModel?.video_name ?: ""
        val urlPoster = programModel?.thumbnail ?: ""

        // URL Validation
        if (videoUrl.isNullOrEmpty()) {
            Log.e("VideoPlayer", "Video URL is null or empty, cannot play video")
            return
        }

        val videoUri = Uri.parse(videoUrl)
        val mediaMetadataBuilder = MediaMetadata.Builder()
            .setArtist(programModel?.video_title)
            .setTitle(context?.getString(R.string.app_name))
        if (!urlPoster.isNullOrEmpty()) {
            mediaMetadataBuilder.setArtworkUri(Uri.parse(urlPoster))
        }

        val mediaItem = MediaItem.Builder()
            .setUri(videoUri)
            .setMediaMetadata(mediaMetadataBuilder.build())
            .setLiveConfiguration(MediaItem.LiveConfiguration.Builder().build())
            .build()

        // The controller picks up at the in-app player's position. If exoPlayer is null the item
        // is never set, though prepare is still called.
        val playerCurrentPosition = exoPlayer?.currentPosition
        playerCurrentPosition?.let { mediaController?.setMediaItem(mediaItem, it) }
        mediaController?.prepare()
    }

    private fun setPlayerMediaItems(programModel: VideoDetailsModel?) {
        val videoUrl = programModel?.video_name

        // Blank, whitespace-only URLs are rejected here as well as null and empty ones.
        if (videoUrl.isNullOrBlank()) {
            Log.e("VideoPlayer", "Video URL is null or blank")
            return
        }

        val videoUri = Uri.parse(videoUrl)

        val mediaMetadata = MediaMetadata.Builder()
            .setArtist(programModel?.video_title)
            .setTitle("test change video 2")
            .setArtworkUri(programModel?.thumbnail?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) })
            .build()

        val mediaItem = MediaItem.Builder()
            .setUri(videoUri)
            .setMediaMetadata(mediaMetadata)
            .setLiveConfiguration(
                MediaItem.LiveConfiguration.Builder()
                    .setMaxPlaybackSpeed(1.02f)
                    .build()
            )
            .build()

        exoPlayer?.setMediaItem(mediaItem)

        // Takes over the controller's position and pauses it, so the two players never play at
        // once.
        val playerCurrentPosition = mediaController?.currentPosition
        playerCurrentPosition?.let { exoPlayer?.seekTo(it) }

        mediaController?.pause()
        exoPlayer?.prepare()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {

        Log.e("TAGLIFECYCLE", "onEnterForeground")
        val mainActivity = requireActivity() as MainActivity
        mainActivity.setOnCastStateListenerHome(onCastStateListener)
        val mainActivity1 = requireActivity() as MainActivity
        if (mainActivity1.mCastSession == null || mainActivity1.mCastSession!!.isDisconnected()) {

            playPauseControl?.visibility = View.VISIBLE
            var playerCurrentPosition: Long = 0
            // The resume position depends on where playback last ran: the saved videoTime while
            // picture-in-picture is visible, the controller's position after background play,
            // otherwise the video restarts at 0.
            playerCurrentPosition = if (TemplateApplication.mPipactivityVisible) {
                SharedPreferenceUtility.videoTime.value ?: 0
            } else if (TemplateApplication.mIsBackgroundPlayActive) {
                mediaController?.currentPosition ?: 0
            } else {
                0
            }
            // The controller is stopped and cleared so only the in-app player plays. Resetting the
            // flag keeps a later start from reusing a stale controller position.
            exoPlayer?.prepare()
            mediaController?.pause()
            mediaController?.stop()
            mediaController?.clearMediaItems()
            TemplateApplication.mIsBackgroundPlayActive = false

            // While picture-in-picture is visible, the in-app player is prepared but not seeked or
            // started here.
            if (!TemplateApplication.mPipactivityVisible) {
                binding.pipLayout.visibility = View.GONE
                binding.exoPlayerViewVideo.visibility = View.VISIBLE
                exoPlayer?.seekTo(playerCurrentPosition)
                exoPlayer?.playWhenReady = true
                exoPlayer?.play()
            }
        } else {

            // While a cast session is connected, local playback stays paused and its play/pause
            // control is hidden.
            playPauseControl?.visibility = View.GONE
            exoPlayer?.pause()
            exoPlayer?.playWhenReady = false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        Log.e("TAGLIFECYCLE", "onEnterBackground")
        val mainActivity = requireActivity() as MainActivity
        mainActivity.setOnCastStateListenerHome(onCastStateListener)
        val mainActivity1 = requireActivity() as MainActivity
        // While casting, nothing is handed off, so no background playback starts.
        if (mainActivity1.mCastSession != null && mainActivity1.mCastSession!!.isConnected()) {
            return
        }
        // Hands playback to the media controller for background play and pauses the in-app player.
        // The flag tells onEnterForeground to resume from the controller's position.
        if (!TemplateApplication.mPipactivityVisible) {
            programModelData?.let { setControllerMediaItems(it) }
            mediaController?.pause()
            mediaController?.play()
            TemplateApplication.mIsBackgroundPlayActive = true
            exoPlayer?.pause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released before its reference is cleared, so the released instance is
        // never used again.
        exoPlayer?.release()  // Release ExoPlayer
        exoPlayer = null      // Clear reference
        mediaController?.stop()
        mediaController?.clearMediaItems()
        Log.d("dhkajshdk", "ondestroyview")
        SharedPreferenceUtility.videoTime.removeObservers(viewLifecycleOwner)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(videoEndedReceiver)
    }
    override fun onPause() {
        super.onPause()
        callCastOnPause()
        Log.d("VideoProvider", "onPause: VideoPLayerFragment")

        // The receiver can already be unregistered when the fragment pauses again, so the
        // exception is caught and logged rather than crashing the pause.
        try {
            contextFragment?.unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
            Log.e("VideoProvider", "onPause: ")
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        playerCloseHandling()
        Log.d("VideoProvider", "onStop: VideoPLayerFragment")

    }
}
