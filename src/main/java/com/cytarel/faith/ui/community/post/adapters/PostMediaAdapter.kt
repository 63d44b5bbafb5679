/*
 * Shows a post's media items in a RecyclerView: images load through Glide over a blurred copy of
 * themselves, and videos play in one ExoPlayer shared by every holder of this adapter. The adapter
 * keeps that player, the URL prepared into it, its current listener and a mute flag. A holder
 * bound to a video reuses the player and re-prepares only for a new URL or an idle or failed
 * player. Recycling the holder whose item matches the prepared URL, or calling releasePlayer,
 * drops the player and clears the URL, so the next video bind builds a fresh one.
 */
package com.cytarel.faith.ui.community.post.adapters

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cytarel.faith.R
import com.cytarel.faith.databinding.ItemPostMediaBinding
import com.cytarel.faith.ui.community.dto.CommunityMedia
import com.cytarel.faith.util.AppUtils
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Taps go to mediaClickListener: an image passes the whole current list and its position, while a
 * video passes an empty list and 0.
 */
class PostMediaAdapter(private val mediaClickListener: MediaClickListener) :
    ListAdapter<CommunityMedia, RecyclerView.ViewHolder>(DiffPostMediaCallback) {

    /**
     * Shared by all holders: it starts true, is reset to true whenever a new video is prepared,
     * and is flipped by the mute button.
     */
    private var isMuted = true

    /**
     * Built lazily on the first video bind and set back to null by releasePlayer; it is internal,
     * so other code in the module can reach it.
     */
    internal var player: ExoPlayer? = null
    /**
     * The URL last prepared into player; bind compares against it to skip re-preparing, and
     * recycling compares against it to decide on release.
     */
    private var currentPlayingUrl: String? = null
    /**
     * The last listener added to the shared player, kept so the next bind can remove it before
     * adding its own, leaving one listener at a time.
     */
    private var playerListener: Player.Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPostMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MediaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates MediaViewHolder.
        val mediaHolder = holder as MediaViewHolder
        val mediaItem = getItem(position)
        mediaHolder.bind(mediaItem)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is MediaViewHolder) {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // For example, recycling the holder of a video whose url equals currentPlayingUrl
                // releases the player, while recycling an image or another video leaves it alone.
                val mediaItem = getItem(position)
                // only release if THIS holder is the one hosting the current player
                if (currentPlayingUrl == mediaItem.url) {
                    releasePlayer()
                }
            }
        }
        super.onViewRecycled(holder)
    }

    inner class MediaViewHolder(private val binding: ItemPostMediaBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(mediaItem: CommunityMedia) {
            if (AppUtils.isTablet(binding.root.context)) {
                // On tablets the image, blur and video views all get a fixed 600dp height in
                // pixels; at a density of 2.0 that is 1200px.
                val desiredHeightPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    600f,
                    binding.root.context.resources.displayMetrics
                ).toInt()

                binding.mediaImage.layoutParams.height = desiredHeightPx
                binding.mediaImage.requestLayout()

                binding.blurredBackground.layoutParams.height = desiredHeightPx
                binding.blurredBackground.requestLayout()

                // also ensure the video player matches similar logic
                binding.mediaVideo.layoutParams.height = desiredHeightPx
                binding.mediaVideo.requestLayout()
            }

            // Type is matched as the exact strings "image" and "video"; any other value changes no
            // views.
            if (mediaItem.type == "image") {
                binding.mediaImage.visibility = View.VISIBLE
                binding.mediaVideo.visibility = View.GONE
                binding.blurredBackground.visibility = View.VISIBLE

                // The loader stays visible until Glide reports success or failure; both callbacks
                // return false, so Glide still places the result or runs its own error handling.
                binding.mediaLoader.visibility = View.VISIBLE
                Glide.with(binding.mediaImage.context)
                    .load(mediaItem.url)
                    .listener(object : com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable> {
                        override fun onLoadFailed(e: com.bumptech.glide.load.engine.GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable>, isFirstResource: Boolean): Boolean {
                            binding.mediaLoader.visibility = View.GONE
                            return false
                        }
                        override fun onResourceReady(resource: android.graphics.drawable.Drawable, model: Any, target: com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable>?, dataSource: com.bumptech.glide.load.DataSource, isFirstResource: Boolean): Boolean {
                            binding.mediaLoader.visibility = View.GONE
                            return false
                        }
                    })
                    .into(binding.mediaImage)

                // Apply blur transformation
                val radius = 25
                // The second request loads the same URL and blurs it with radius 25 after
                // downscaling by the sampling factor of 3, falling back to the placeholder
                // drawable on failure.
                val sampling = 3
                val blurTransformation = BlurTransformation(radius, sampling)
                Glide.with(binding.blurredBackground.context)
                    .load(mediaItem.url) // Load the same image
                    .error(R.drawable.media_image_placeholder) // Load placeholder if image fails
                    .transform(blurTransformation) // Apply blur transformation
                    .into(binding.blurredBackground)

                binding.mediaImage.setOnClickListener {
                    // Here position is the holder's own property, so it is read when the tap
                    // happens, not when the holder is bound.
                    mediaClickListener.onImageClicked(currentList, position)
                }
            } else if (mediaItem.type == "video") {
                binding.mediaImage.visibility = View.GONE
                binding.mediaVideo.visibility = View.VISIBLE
                binding.blurredBackground.visibility = View.GONE
                binding.mediaLoader.visibility = View.VISIBLE

                // Prepares or reuses the shared player, then rewires controls and listeners on
                // every bind, even when nothing was re-prepared.
                setupVideoPlayer(mediaItem)
                binding.mediaVideo.setOnClickListener {
                    mediaClickListener.onImageClicked(emptyList(), 0)
                }
            }
        }

        private fun setupVideoPlayer(mediaItem: CommunityMedia) {
            if (player == null) {
                // Built with this holder's context; later holders reuse the same instance until it
                // is released.
                player = ExoPlayer.Builder(binding.root.context).build()
            }
            binding.mediaVideo.player = player

            // If the URL is non-null and either (a) new URL or (b) player is in IDLE/ERROR state,
            // we stop and re-prepare. If this is the same video already prepared (READY) or playing,
            // we skip re-preparing.
            val url = mediaItem.url
            if (url != null) {
                val mediaItemBuilt = MediaItem.Builder()
                    .setUri(url)
                    .setMediaId(url)
                    .build()

                val isDifferentVideo = currentPlayingUrl != url
                // Same URL in READY state keeps playing untouched; same URL but IDLE or with an
                // error re-prepares; a different URL always resets. A null url prepares nothing
                // but still attaches the player.
                val needsReset = isDifferentVideo || player?.playbackState == Player.STATE_IDLE || player?.playerError != null

                if (needsReset) {
                    currentPlayingUrl = url
                    player?.stop()
                    player?.clearMediaItems()
                    player?.setMediaItem(mediaItemBuilt)
                    player?.prepare()
                    // Each new video starts paused and silent, and isMuted is reset so the mute
                    // icon matches.
                    player?.playWhenReady = false // start paused
                    player?.volume = 0f
                    isMuted = true
                }
                // else: same URL already prepared; keep it (no re-prepare, no stop)
            }

            setupControls()
            setupListeners()
        }

        private fun setupControls() {
            // Expects the player view's controller layout to contain exo_controller with
            // btnMuteUnmute and btnPlayPause inside it.
            val controlView = binding.mediaVideo.findViewById<View>(R.id.exo_controller)
            val btnMuteUnmute = controlView.findViewById<ImageView>(R.id.btnMuteUnmute)
            val playPauseButton = controlView.findViewById<ImageView>(R.id.btnPlayPause)

            updateMuteButton(btnMuteUnmute)
            // Flipping the shared flag also sets the volume on the shared player, so the choice
            // carries over to whichever holder uses it next, until a new video resets it.
            btnMuteUnmute.setOnClickListener {
                isMuted = !isMuted
                updateMuteButton(btnMuteUnmute)
            }

            setupPlayPauseButton(playPauseButton)
        }

        private fun updateMuteButton(btnMuteUnmute: ImageView) {
            if (isMuted) {
                player?.volume = 0f
                btnMuteUnmute.setImageResource(R.drawable.ic_volume_down)
            } else {
                player?.volume = 1f
                btnMuteUnmute.setImageResource(R.drawable.ic_volume_up)
            }
        }

        private fun setupPlayPauseButton(playPauseButton: ImageView) {
            updatePlayPauseIcon(playPauseButton)

            playPauseButton.setOnClickListener {
                player?.let { exo ->
                    // Ensure this player is the active playback player
                    if (!VideoPlayerManager.isCurrent(exo)) {
                        // Registers this player with VideoPlayerManager before playback changes;
                        // releasePlayer later uses the same check to choose how to free it.
                        VideoPlayerManager.setCurrent(exo)
                    }

                    when (exo.playbackState) {
                        Player.STATE_IDLE -> {
                            // Ensure media is prepared
                            exo.prepare()
                            exo.playWhenReady = true
                        }
                        Player.STATE_BUFFERING, Player.STATE_READY -> {
                            // Toggle play/pause
                            val shouldPlay = !exo.isPlaying
                            exo.playWhenReady = shouldPlay
                        }
                        Player.STATE_ENDED -> {
                            // Replay from the beginning
                            exo.seekTo(0L)
                            exo.playWhenReady = true
                        }
                    }

                    // Refreshes at once; the listener refreshes again when isPlaying or the state
                    // actually changes.
                    updatePlayPauseIcon(playPauseButton)
                }
            }
        }

        private fun setupListeners() {
            val controlView = binding.mediaVideo.findViewById<View>(R.id.exo_controller)
            val playPauseButton = controlView.findViewById<ImageView>(R.id.btnPlayPause)

            // Add listener for player state changes
            playerListener?.let { player?.removeListener(it) }
            val listener = object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    updatePlayPauseIcon(playPauseButton)

                    when (state) {
                        // The loader shows in IDLE and hides in READY or on error; BUFFERING
                        // leaves it as it is.
                        Player.STATE_IDLE -> {
                            binding.mediaLoader.visibility = View.VISIBLE
                        }
                        Player.STATE_READY -> {
                            binding.mediaLoader.visibility = View.GONE
                        }
                        Player.STATE_ENDED -> {
                            updatePlayPauseIcon(playPauseButton)
                        }
                    }
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    updatePlayPauseIcon(playPauseButton)
                }

                override fun onPlayerError(error: PlaybackException) {
                    binding.mediaLoader.visibility = View.GONE
                }
            }
            playerListener = listener
            player?.addListener(listener)

            // Handle window focus change
            binding.root.viewTreeObserver.addOnWindowFocusChangeListener { hasFocus ->
                if (!hasFocus) {
                    player?.pause() // Pause when the window loses focus
                    updatePlayPauseIcon(playPauseButton)
                }
            }

            // Clean up when view is detached
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Update icon when view becomes visible
                    updatePlayPauseIcon(playPauseButton)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Pause when view is no longer visible
                    player?.pause()
                    updatePlayPauseIcon(playPauseButton)
                }
            })

            // Forward clicks on the video player to the listener
            binding.mediaVideo.setOnClickListener {
                mediaClickListener.onImageClicked(emptyList(), 0)
            }
        }

        internal  fun updatePlayPauseIcon(playPauseButton: ImageView) {
            // Shows the pause icon only while the player is actually playing; ended, paused,
            // buffering and a missing player all show play.
            val shouldPlay = when {
                player?.isPlaying == true -> true
                player?.playbackState == Player.STATE_ENDED -> false
                else -> false
            }

            playPauseButton.setImageResource(
                if (shouldPlay) R.drawable.pause else R.drawable.play
            )
        }
    }

    /**
     * Clears the URL first so the next video bind counts as a new video, then hands the player to
     * VideoPlayerManager if it is current there, otherwise releases it directly.
     */
    fun releasePlayer() {
        currentPlayingUrl = null
        if (VideoPlayerManager.isCurrent(player)) {
            VideoPlayerManager.releaseCurrent()
        } else {
            // Safety: if it's not the global, release our own instance
            player?.release()
        }
        player = null
    }

    fun pauseVideo() {
        player?.pause()
    }

    /**
     * Left empty: playback only starts from the play button.
     */
    fun resumeVideo() {
        // No auto-resume
    }

    /**
     * Implemented by the host screen to open media; for videos the list is empty and the position
     * is 0.
     */
    interface MediaClickListener {
        fun onImageClicked(mediaItems: List<CommunityMedia>, position: Int)
    }
}
