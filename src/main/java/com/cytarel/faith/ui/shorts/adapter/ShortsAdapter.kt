/*
 * Drives a vertical feed of short videos where each row shows a thumbnail, title, description,
 * like and comment counts, and its own ExoPlayer. onBindViewHolder fills the text and thumbnail,
 * then calls preloadVideo, which creates or reuses the holder's player and records the player and
 * its position in exoplayerInstancesList; every holder shares that list. setVideo is called for
 * the item that becomes current: it pauses or releases the other registered players, starts this
 * one and wires the row's buttons. Like taps update the label at once and report through
 * OnLikeClicked, and modifyLikeButton later writes the result into the model. Recycling a row
 * unregisters and releases its player, and the list helpers keep RecyclerView notified of each
 * change.
 */
package com.cytarel.faith.ui.shorts.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.source.ConcatenatingMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.facebook.FacebookSdk
import com.cytarel.faith.R
import com.cytarel.faith.databinding.ItemShortsBinding
import com.cytarel.faith.ui.shorts.item.ExoplayerItem
import com.cytarel.faith.ui.shorts.models.ShortsVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShortsAdapter(
    private val watchListModelList: MutableList<ShortsVideo>,
    private val context: Context?,
    var videoPreparedListener: OnVideoPreparedListener,
    var videoFinishedListener: OnCurrentVideoFinished,
    var likeClicked: OnLikeClicked,
    var onCommentIconClicked: OnCommentIconClicked,
    var onShareClicked: OnShareClicked,
    val doesLikeChanged: MutableLiveData<Boolean> = MutableLiveData()
) : RecyclerView.Adapter<ShortsAdapter.ViewHolder>() {
    private val TAG = "ShortsAdapter"
    /**
     * Set in onAttachedToRecyclerView. modifyLikeButton and modifyCommentCount use it to find the
     * on-screen holder, so before attachment they only update the model.
     */
    var mRecyclerView: RecyclerView? = null
    private var dataSourceFactory: DataSource.Factory? = null
    private lateinit var concatenatingMediaSource: ConcatenatingMediaSource
    /**
     * Written by setVideo with the position most recently made current.
     */
    private var mCurrentPlayingPosition = -1
    private val position = -1
    val exoplayerArrayList: ArrayList<ExoPlayer> = ArrayList()
    /**
     * Registry of live players and the adapter position each one was last loaded for. Entries are
     * added by preloadVideo and removed by onViewRecycled, always matched by reference identity.
     * stopAllVideos and releaseAllPlayers read it.
     */
    val exoplayerInstancesList: MutableList<ExoplayerItem> = mutableListOf()
    private val exoPlayerPool = mutableListOf<ExoPlayer>()


    /**
     * Shared by all holders and overwritten each time a holder builds a new player, so it refers
     * to the selector of the player created last.
     */
    private var trackSelector: DefaultTrackSelector? = null

    init {
        concatenatingMediaSource = ConcatenatingMediaSource()
    }

    /**
     * Keeps a reference to the hosting RecyclerView so later model updates can reach the holder
     * currently showing a given position.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.mRecyclerView = recyclerView
    }

    /**
     * ViewHolder class for shorts items
     * Manages ExoPlayer lifecycle and UI interactions
     */
    inner class ViewHolder(
        val listItemShortsBinding: ItemShortsBinding,
        var videoPreparedListener: OnVideoPreparedListener
    ) : RecyclerView.ViewHolder(listItemShortsBinding.root) {

        /**
         * Null until preloadVideo builds a player; stopVideo and onViewRecycled release it and
         * reset it to null, so the next preloadVideo builds a fresh one.
         */
        var exoPlayer: ExoPlayer? = null

        /**
         * Binds video data to the player
         */
        fun setVideo(shortsList: List<ShortsVideo>, position: Int) {
            // Marks this position as current before the other players are paused, so the state
            // matches the row being shown.
            mCurrentPlayingPosition = position

            listItemShortsBinding.ivShorts.visibility = View.VISIBLE
            Log.d("setVideo", "testuuu fgfggfgf setVideo position: $position")
            Log.d("setVideo", "exoPlayer: $exoPlayer")
            Log.d("setVideo", "url: ${shortsList[position].url}")
            Log.d("setVideo", "exoPlayer?.playWhenReady: ${exoPlayer?.playWhenReady}")
            listItemShortsBinding.shortsPlayer.visibility = View.VISIBLE
            // Silences every other registered player before this one starts. Entries whose
            // position equals this one are skipped, which includes this holder's own entry from
            // preloadVideo.
            stopAllVideos(position)
            exoPlayer?.playWhenReady = false
            // play() sets playWhenReady back to true, so the net effect of these two lines is that
            // playback starts or resumes.
            exoPlayer?.play()
            Log.d("setVideo", "exoPlayer?.playWhenReady11: ${exoPlayer?.playWhenReady}")

            // If the player already buffered during preload, the thumbnail is hidden now;
            // otherwise the STATE_READY branch of the listener in preloadVideo hides it later.
            if (exoPlayer?.playbackState == Player.STATE_READY) {
                println("hihihihihihihihih22")
                listItemShortsBinding.ivShorts.visibility = View.INVISIBLE
            }
            listItemShortsBinding.ivPlay.visibility = View.INVISIBLE

            // Set up click listeners
            listItemShortsBinding.shortsPlayer.setOnClickListener {
                // The toggle waits 200 ms before reading isPlaying. The Handler below hides the
                // icon 600 ms after the tap, so the icon stays visible for about 400 ms after the
                // toggle.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(200)

                    if (exoPlayer?.isPlaying == true) {
                        listItemShortsBinding.ivPlay.visibility = View.VISIBLE
                        listItemShortsBinding.ivPlay.setImageResource(R.drawable.ic_pause)
                        exoPlayer?.pause()
                    } else {
                        listItemShortsBinding.ivPlay.visibility = View.VISIBLE
                        listItemShortsBinding.ivPlay.setImageResource(R.drawable.ic_play)
                        exoPlayer?.play()
                    }
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    listItemShortsBinding.ivPlay.visibility = View.GONE
                }, 600)
            }

            listItemShortsBinding.commentButton.setOnClickListener {
                // Passes the adapter position along with the id, matching the index
                // modifyCommentCount takes.
                onCommentIconClicked.onCommentIconClicked(shortsList[position].video_id, position)
            }

            listItemShortsBinding.likeButton.setOnClickListener {
                // Disabled until modifyLikeButton re-enables it, or until the row is bound again,
                // so a second tap cannot send a second request while one is pending.
                it.isEnabled = false
                // likeOrDislike is 1 to request a like and 0 to request an unlike. The last
                // argument is the liked flag before the tap.
                likeClicked.onLikeClicked(
                    shortsList[position].video_id,
                    if (!shortsList[position].liked) 1 else 0,
                    position,
                    shortsList[position].liked
                )
                // Optimistic display only: the label shows the count plus or minus one, but the
                // model is left unchanged. For example, liked false and like_count 5 shows 6 here,
                // and the stored 5 becomes 6 only if modifyLikeButton reports success.
                if (!watchListModelList[position].liked) {
                    listItemShortsBinding.likeButton.setColorFilter(
                        context?.resources?.getColor(
                            R.color.colorPrimary
                        )!!
                    )
                    listItemShortsBinding.tvLikeCount.text =
                        (watchListModelList[position].like_count + 1).toString()
                } else {
                    listItemShortsBinding.likeButton.setColorFilter(android.graphics.Color.WHITE)
                    // Clamped so the label never shows a negative count. A like_count of 0 shows
                    // "0", not "-1".
                    listItemShortsBinding.tvLikeCount.text =
                        if (watchListModelList[position].like_count > 0) {
                            (watchListModelList[position].like_count - 1).toString()
                        } else {
                            ("0")
                        }
                }
            }

            listItemShortsBinding.replyButton.setOnClickListener {
                onShareClicked.onShareClicked(shortsList[position].share_url)
            }
        }

        /**
         * Releases the player permanently rather than pausing it. A released ExoPlayer cannot be
         * prepared again, which is why the field is cleared.
         */
        fun stopVideo() {
            println("stopVideo called aapter111")
            exoPlayer?.playWhenReady = false
            exoPlayer?.release()
            exoPlayer = null
        }

        /**
         * Pauses while keeping the player and its buffered media, so playback can resume without
         * preparing again.
         */
        fun justPauseThevideo() {
            exoPlayer?.playWhenReady = false
        }

        /**
         * Two distances apply around the current position. With position 10, players registered at
         * 2 through 18 are only paused so they can resume quickly, while players at 1 or 19 and
         * beyond are stopped and released. Each entry is expected to hold a non-null player, since
         * the !! throws otherwise.
         */
        fun stopAllVideos(position: Int) {
            for (item in exoplayerInstancesList) {
                if (item.position != position) {
                    // Only pause videos within ±8 positions of the current position
                    if (item.position >= position - 8 && item.position <= position + 8) {
                        println("Pausing player at position ${item.position}")
                        Log.d("firstTest", "pauseAllVideos: ${item.position}")
                        item.exoPlayer!!.playWhenReady = false
                    } else {
                        println("Stopping player at position ${item.position}")
                        Log.d("firstTest", "stopAllVideos: ${item.position}")
                        item.exoPlayer!!.playWhenReady = false
                        item.exoPlayer!!.stop()
                        item.exoPlayer!!.release()
                    }
                }
            }
        }


        /**
         * Stops and releases every registered player, including the current one.
         */
        fun releaseAllPlayers() {
            for (item in exoplayerInstancesList) {
                println("Stopping player at position ${item.position}")
                Log.d("firstTest", "stopAllVideos: ${item.position}")
                item.exoPlayer!!.playWhenReady = false
                item.exoPlayer!!.stop()
                item.exoPlayer!!.release()
            }
        }

        /**
         * Builds a player the first time this holder is bound; on later binds it reuses the
         * existing player with a new URL. Either way, the holder ends up registered under the
         * given position.
         */
        fun preloadVideo(url: String, position: Int) {
            Log.d("firstTest", "preloadVideo: called position $position")

            if (exoPlayer == null) {
                val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
                // Built from the SDK's application context rather than the adapter context, so the
                // selector does not depend on the adapter's context being present.
                trackSelector = DefaultTrackSelector(
                    FacebookSdk.getApplicationContext(),
                    videoTrackSelectionFactory
                )

                // Configure track selector for lower quality but smoother playback
                trackSelector!!.setParameters(
                    trackSelector!!.buildUponParameters()
                        .setMaxVideoBitrate(500000) // 0.5 Mbps max
                        .setMaxVideoSize(320, 180)  // Lower resolution
                        .setForceLowestBitrate(true) // Force lowest available bitrate
                )

                val contextApp = FacebookSdk.getApplicationContext()

                // Decoder fallback lets playback try another decoder if the first one fails to
                // initialise. The renderer mode prefers extension renderers over the built-in ones
                // when both are available.
                val renderersFactory: RenderersFactory = DefaultRenderersFactory(contextApp)
                    .setEnableDecoderFallback(true)
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)

                // Cross-protocol redirects allow an HTTP URL to redirect to HTTPS and the reverse,
                // which the default factory refuses.
                val httpDataSourceFactory: HttpDataSource.Factory = DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true)

                val mediaSourceFactory: DataSource.Factory = DataSource.Factory {
                    httpDataSourceFactory.createDataSource()
                }

                // Playback starts after 1 s of media is buffered, or after 2 s following a
                // rebuffer. The buffer is kept between 10 s and 11 s, which limits memory use
                // across the many players that can exist at once.
                val loadControl = DefaultLoadControl.Builder()
                    .setBufferDurationsMs(
                        10000,  // Min buffer
                        11000, // Max buffer
                        1000,   // Buffer for playback
                        2000    // Buffer for rebuffer
                    )
                    .build()

                // Requires a non-null adapter context; the !! throws if the adapter was
                // constructed with null.
                exoPlayer = ExoPlayer.Builder(context!!, renderersFactory)
                    .setTrackSelector(trackSelector!!)
                    .setMediaSourceFactory(DefaultMediaSourceFactory(mediaSourceFactory))
                    .setLoadControl(loadControl)
                    .build()

                // Apply a more strict bitrate constraint for lower quality
                exoPlayer!!.trackSelectionParameters =
                    exoPlayer!!.trackSelectionParameters.buildUpon()
                        .setMaxVideoBitrate(500000)  // 0.5 Mbps max
                        .setMaxVideoSize(320, 180)    // Lower resolution
                        .build()

                // Attaching the player to the view lets it render into the layout's surface.
                listItemShortsBinding.shortsPlayer.player = exoPlayer
                if (listItemShortsBinding.shortsPlayer.videoSurfaceView is SurfaceView) {
                    // Layout uses SurfaceView
                    Log.d(TAG, "Using SurfaceView")
                } else if (listItemShortsBinding.shortsPlayer.videoSurfaceView is TextureView) {
                    // Layout uses TextureView
                    Log.d(TAG, "Using TextureView")
                }
                Log.d(TAG, "fgfggfgf preloadVideo $position")
                // prepare() begins buffering, but playback does not start because playWhenReady is
                // still at its default of false; setVideo starts it later.
                exoPlayer?.apply {
                    stop()
                    // Set the video URI and prepare
                    setMediaItem(MediaItem.fromUri(url))
                    prepare()
                }
                exoPlayer?.addListener(object : Player.Listener {
                    override fun onPlayerError(error: PlaybackException) {
                        super.onPlayerError(error)
                        println("shorts player error : $error")
                    }

                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)

                        when (playbackState) {
                            // The thumbnail covers the view until the first frame is ready, and is
                            // then hidden.
                            Player.STATE_READY -> {
                                listItemShortsBinding.ivShorts.visibility = View.INVISIBLE
                                println("hihihihihihihihih11 playbackState:$playbackState, position:$position")
                            }

                            // Rewinds to the start before notifying, so the finished video is back
                            // at its beginning if it is shown again.
                            Player.STATE_ENDED -> {
                                exoPlayer?.seekTo(0)
                                Log.d("STATE_ENDED", "onPlaybackStateChanged: $position")
                                videoFinishedListener.onCurrentVideoFinished()
                            }
                        }
                    }
                })
                // Registered only after the player is fully configured and its media is prepared.
                exoplayerInstancesList.add(ExoplayerItem(exoPlayer, position))
            } else {
                println("fgfggfgf preloadVideo else $position")
                // Removes any earlier entry for this player by identity before adding the new one,
                // so one player never appears under two positions.
                exoplayerInstancesList.removeAll { it.exoPlayer === exoPlayer }
                exoPlayer?.apply {
                    setMediaItem(MediaItem.fromUri(url))
                    prepare()
                }

                exoplayerInstancesList.add(ExoplayerItem(exoPlayer, position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflate the item binding
        val binding = ItemShortsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        // Hands the adapter's prepared-listener to each holder.
        return ViewHolder(binding, videoPreparedListener)
    }

    override fun getItemCount(): Int {
        return watchListModelList.size
    }

    /**
     * Every bind resets the like tint and enables the button, because a recycled view still
     * carries the state of the row it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        println("onBindViewHolder: ShortsAdapter asdasdadasdasds $position")
        Log.d("khfkdjfhksd", "onBindViewHolder: onBindViewHolder: ShortsAdapter asdasdadasdasds $position")

        if (watchListModelList[position].liked) {
            holder.listItemShortsBinding.likeButton.setColorFilter(
                context?.resources?.getColor(R.color.colorPrimary)!!
            )
        } else {
            holder.listItemShortsBinding.likeButton.setColorFilter(android.graphics.Color.WHITE)
        }

        holder.listItemShortsBinding.likeButton.isEnabled = true
        holder.listItemShortsBinding.title.text = watchListModelList[position].title
        holder.listItemShortsBinding.description.text = watchListModelList[position].description
        holder.listItemShortsBinding.tvLikeCount.text =
            watchListModelList[position].like_count.toString()
        holder.listItemShortsBinding.tvCommentCount.text =
            watchListModelList[position].comments_count.toString()

        // Optimize Glide loading with smaller image size and caching
        if (context != null) {
            // Uses the application context so the image request is not tied to an Activity's
            // lifecycle. The image is decoded at 400 by 600 pixels and fitted inside the view.
            Glide.with(context.applicationContext)
                .load(watchListModelList[position].thumbnail)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.fitCenterTransform())
                .apply(RequestOptions.overrideOf(400, 600))
                .into(holder.listItemShortsBinding.ivShorts)
        }

        // Preload the video for this position
        holder.preloadVideo(watchListModelList[position].url, position)
    }

    /**
     * Unregisters before releasing, so stopAllVideos and releaseAllPlayers never reach a player
     * that is already released. Clearing the field makes the next bind of this holder build a new
     * player.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        exoplayerInstancesList.removeAll { it.exoPlayer === holder.exoPlayer }
        holder.exoPlayer?.pause()
        holder.exoPlayer?.release()
        holder.exoPlayer = null
        Log.d("positionFind", "onViewRecycled: ${holder.position}")
    }

    /**
     * Only hides the player view; the player itself is neither paused nor released here.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.listItemShortsBinding.shortsPlayer.visibility = View.INVISIBLE
        Log.d("positionFind", "onViewDetachedFromWindow: ${holder.position}")
        println("testuuu fgfggfgf onViewDetachedFromWindow $position exoPlayer:${holder.exoPlayer}")
    }

    /**
     * Commits the outcome of a like request. The liked flag is always overwritten with
     * likeOrDislike first. On success the count moves by one and is clamped at 0. On failure the
     * tint follows the flag just written, and the label is reset to the stored count, undoing the
     * optimistic text. If the row is off screen, only the model changes.
     */
    fun modifyLikeButton(
        likeOrDislike: Boolean,
        position: Int,
        currentLikedStatus: Boolean,
        apiSuccess: Boolean
    ) {
        Log.d(TAG, "modifyLikeButton: $likeOrDislike $position")
        // Returns null when the position has no attached view, so every view update below is
        // null-safe.
        val mViewHolder: ViewHolder? =
            mRecyclerView?.findViewHolderForAdapterPosition(position) as? ViewHolder
        watchListModelList[position].liked = likeOrDislike
        if (apiSuccess) {
            if (likeOrDislike) {
                mViewHolder?.listItemShortsBinding?.likeButton?.setColorFilter(
                    context?.resources?.getColor(
                        R.color.colorPrimary
                    )!!
                )
                watchListModelList[position].like_count++
                mViewHolder?.listItemShortsBinding?.tvLikeCount?.text =
                    watchListModelList[position].like_count.toString()
            } else {
                mViewHolder?.listItemShortsBinding?.likeButton?.setColorFilter(android.graphics.Color.WHITE)
                // Never goes below zero: a count of 0 stays 0 after an unlike.
                watchListModelList[position].like_count =
                    if (watchListModelList[position].like_count > 0) {
                        watchListModelList[position].like_count - 1
                    } else {
                        0
                    }
                mViewHolder?.listItemShortsBinding?.tvLikeCount?.text =
                    watchListModelList[position].like_count.toString()
            }
        } else {
            if (watchListModelList[position].liked) {
                mViewHolder?.listItemShortsBinding?.likeButton?.setColorFilter(
                    context?.resources?.getColor(
                        R.color.colorPrimary
                    )!!
                )
            } else {
                mViewHolder?.listItemShortsBinding?.likeButton?.setColorFilter(
                    context?.resources?.getColor(
                        R.color.white
                    )!!
                )
            }
            mViewHolder?.listItemShortsBinding?.tvLikeCount?.text =
                watchListModelList[position].like_count.toString()

        }
        // Re-enables the button that the click handler in setVideo disabled.
        mViewHolder?.listItemShortsBinding?.likeButton?.isEnabled = true
    }

    /**
     * Stores the new comment count in the model so later binds show it, and updates the label at
     * once if the row is visible.
     */
    fun modifyCommentCount(commentsCount: Int, mCurrentPlayingItemIndex: Int) {
        val mViewHolder: ViewHolder? =
            mRecyclerView?.findViewHolderForAdapterPosition(mCurrentPlayingItemIndex) as? ViewHolder
        watchListModelList[mCurrentPlayingItemIndex].comments_count = commentsCount
        mViewHolder?.listItemShortsBinding?.tvCommentCount?.text =
            watchListModelList[mCurrentPlayingItemIndex].comments_count.toString()
    }

    /*
     * Adds a list of items
     */
    fun addAll(moveResults: List<ShortsVideo>) {
        // Inserts each item separately, so RecyclerView receives one insertion notice per item.
        for (result in moveResults) {
            if (result != null) {
                add(result)
            }
        }
    }

    /*
     * Adds a video to the list
     */
    fun add(r: ShortsVideo) {
        // Appends first, so size minus 1 is the index of the new item.
        watchListModelList.add(r)
        notifyItemInserted(watchListModelList.size - 1)
    }

    /**
     * Finds the first element equal to the model, so it depends on how ShortsVideo defines
     * equality. An item that is not found leaves the list untouched.
     */
    fun remove(model: ShortsVideo) {

        val position = watchListModelList.indexOf(model)
        if (position > -1) {
            watchListModelList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Negative positions are ignored. A position at or past the end throws
     * IndexOutOfBoundsException from removeAt.
     */
    fun removeItem(position: Int) {
        if (position > -1) {
            watchListModelList.removeAt(position)
            notifyItemRemoved(position)
        }
    }


    /**
     * Clears everything with one full refresh, whereas clear below sends one removal notice per
     * item.
     */
    fun clearAll() {
        watchListModelList.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): ShortsVideo {
        return watchListModelList[position]
    }

    val isEmpty: Boolean
        get() = itemCount == 0


    /**
     * Removes the head until the list is empty. Because indexOf returns the first match, remove
     * always resolves item 0 to index 0.
     */
    fun clear() {
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    interface OnItemClicked {
        fun onShowItemClicked(adapterPosition: Int)


    }

    /**
     * Held by each ViewHolder along with the adapter.
     */
    interface OnVideoPreparedListener {
        fun onVideoPrepared(exoplayerItem: ExoplayerItem, videoId: Int, title: String)
    }

    /**
     * Called from the STATE_ENDED branch after the player has rewound to the start.
     */
    interface OnCurrentVideoFinished {
        fun onCurrentVideoFinished()
    }

    /**
     * Implemented by the host, which receives the like request from setVideo and is expected to
     * report the result through modifyLikeButton.
     */
    interface OnLikeClicked {
        fun onLikeClicked(
            videoId: Int,
            likeOrDislike: Int,
            position: Int,
            currentLikedStatus: Boolean
        )
    }

    interface OnCommentIconClicked {
        fun onCommentIconClicked(videoId: Int, position: Int)
    }

    /**
     * Receives the share_url of the row whose share button was tapped.
     */
    interface OnShareClicked {
        fun onShareClicked(url: String)
    }

    /**
     * Receives the adapter position of a long-pressed row.
     */
    interface OnLongItemclicked {

        fun onShowItemLongClick(adapterPosition: Int)

    }


}
