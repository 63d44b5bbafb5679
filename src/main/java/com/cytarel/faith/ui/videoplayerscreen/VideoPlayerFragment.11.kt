package com.cytarel.faith.ui.videoplayerscreen

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.AutoplayResponseModel
import com.cytarel.faith.models.SubtitleModal
import com.cytarel.faith.models.VideoDetailsModel
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.util.FormatAdUrl
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Fragment that owns the ExoPlayer for the video screen. It sends the POPxx analytics events from
 * player state changes and hands playback over to PiP or background play when either is active.
 */
class VideoPlayerFragment : Fragment(), LifecycleObserver {

    private var timerSChedule: Timer? = null
    internal var isTimerActive = false
    internal var autoplayResponseModel: AutoplayResponseModel? = null
    internal var videoId = 0
    private var isVideoPlaying = false
    private var isVideoResume = false
    internal var isVideoEnd = false
    internal var isVideoEndT = false
    internal var durationSet = false
    private var isVideoPaused = false
    private var trackSelector: DefaultTrackSelector? = null
    private var autoPlayCalledOnce: Boolean = false
    private var exoPlayer: SimpleExoPlayer? = null
    private var resumeWindow = 0
    private var resumePosition: Long = 0
    private var videoTitle: String? = null
    private var videoIdEvent: String? = null
    private var channelId: String? = null
    private var category: java.lang.StringBuilder? = null
    private var userId: Int = 0
    private var mainHandler: Handler? = null
    private var mExoSubtitle: ImageView? = null

    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var gmtStartTime: String? = null

    internal var mVideoType: String = ""
    private var token: String = ""
    private var isSeekPerformed = false
    private var shouldAutoPlay: Boolean = false
    companion object


    /**
     * Builds the player if needed, attaches the video and its subtitles, and starts playback
     * here, in PiP or in background play.
     */
    fun initializePlayer(videoModel: VideoDetailsModel?, adsFree: Boolean) {
        Log.e("VideoPlayerFragment", "initializePlayer called")

        binding.rlUpNextVideoPlay.visibility = View.INVISIBLE
        binding.exoPlayerViewVideo.visibility = View.VISIBLE

        // The start time is always in UTC, in the form day.month.year hours:minutes:seconds,
        // whatever the device time zone.
        val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        gmtStartTime = simpleDateFormat.format(Date())
        val bundle = Bundle()
        bundle.putString("user_id", userId.toString())
        bundle.putString("video_id", videoModel?.video_id.toString())
        bundle.putString("video_title", videoModel?.getVideo_title())
        bundle.putString("video_channel_id", videoModel?.getVideo_title().toString())
        bundle.putString("video_channel_name", videoModel?.getChannel_name())
        bundle.putString("video_start_time", gmtStartTime)
        mFirebaseAnalytics?.logEvent("watch_video_start", bundle)
        updateWatchlist()
        // Handler() binds to the looper of the calling thread.
        mainHandler = Handler()
        try {
            if (videoModel?.getVideo_name() != null && videoModel.getVideo_name()!!.isNotEmpty()) {
                val video_url =
                    videoModel.getVideo_name()?.substring(0, videoModel.getVideo_name()!!.lastIndexOf("/"))
                val mainVideoName =
                    video_url?.substring(video_url.lastIndexOf("/") + 1)
                val tkn = "https://media.example/playlist/playlist.m3u8?id=[video_playlist_id]&token=[video_token]&type=video"

                // The token is masked so it never reaches the log
                Log.d( "mainVideoName","${tkn.replace("[video_playlist_id]", mainVideoName.toString()).replace("[video_token]", "***")}")
                Log.e("VideoName", videoModel.getVideo_name().toString())
                val videoURI = Uri.parse(videoModel.getVideo_name())

                try {
                    Log.d("ima_ads", "getAd_link>>" + videoModel?.getAd_link())
                    var adRulesURL = ""
                    // The ad URL is built only for users with ads. Otherwise it stays empty.
                    if ((!adsFree)) {

                        adRulesURL = FormatAdUrl.formatAdUrl(requireContext(),videoModel)

                    }



                    Log.e("ADTAG", "ADTAG$adRulesURL")

                    // Ads start only when the shared flag is set. The NullPointerException catch
                    // stops an ad failure from ending player setup.
                    if (SharedPreferenceUtility.ad_required== true) {
                        initVastAd(adRulesURL)
                    }
                }catch (e: NullPointerException)
                {
                    Log.e("ADTAGCatch", "catch")
                    e.printStackTrace()
                }



                // The player is built once and reused on later calls. The listener is attached
                // only here, so it is never registered twice.
                if (exoPlayer == null) {
                    val trackSelectionFactory: ExoTrackSelection.Factory =
                        AdaptiveTrackSelection.Factory()
                    trackSelector =
                        DefaultTrackSelector(FacebookSdk.getApplicationContext(), trackSelectionFactory)

                    val renderersFactory: DefaultRenderersFactory =
                        DefaultRenderersFactory(FacebookSdk.getApplicationContext())

                    // Lets the HTTP source follow redirects between http and https.
                    val httpdataSourceFactory =
                        DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)



                    // Every request carries the "token" header. The value is read each time a data
                    // source is created, so a later change to token applies to new requests.
                    val dataSourceFactory =
                        DataSource.Factory {

                            val dataSource = httpdataSourceFactory.createDataSource()
                            dataSource.setRequestProperty("token", token) // Add your custom header
                            dataSource
                        }

                    binding.exoPlayerViewVideo.subtitleView?.visibility = View.VISIBLE

                    // The builders take the application context, so the player holds no reference
                    // to this fragment's activity.
                    exoPlayer = SimpleExoPlayer.Builder(FacebookSdk.getApplicationContext(), renderersFactory)
                        .setTrackSelector(trackSelector!!)
                        .setMediaSourceFactory(
                            DefaultMediaSourceFactory(dataSourceFactory)
                        )
                        .build()

                    binding.exoPlayerViewVideo.player = exoPlayer
                    // Manually set caption to be displayed
                    binding.exoPlayerViewVideo.subtitleView?.visibility = View.VISIBLE
                    if(!shouldAutoPlay) {
                        shouldAutoPlay = false
                    }

                    setPlayerMediaItems(videoModel)

                    val mFullScreenButton = binding.exoPlayerViewVideo.findViewById<View>(
                        R.id.exo_fullscreen_icon
                    )

                    if (exoPlayer != null) {
                        exoPlayer?.addListener(object : Player.Listener {
                            override fun onPlayerStateChanged(
                                playWhenReady: Boolean,
                                playbackState: Int
                            ) {
                                // On playback end, with autoplay data, the up-next card is shown
                                // unless the type is "playlist". Playback moves to the autoplay
                                // video only when its id differs from the current one and neither
                                // PiP nor background play is active.
                                if (playbackState == Player.STATE_ENDED && playWhenReady) {
                                    if (autoplayResponseModel?.getData() != null) {
                                        if (autoplayResponseModel?.getData()?.getVideoTitle() != null) {
                                            if (mVideoType != "playlist") {
                                                val picUrl =
                                                    autoplayResponseModel?.getData()?.getThumbnail()
                                                binding.rlUpNextVideoPlay.visibility = View.VISIBLE
                                                binding.tvUpNextVideoTitle?.text =
                                                    autoplayResponseModel?.getData()?.getVideoTitle()
                                                Glide.with(requireActivity()).load(picUrl)
                                                    .error(
                                                        Glide.with(requireActivity())
                                                            .load(
                                                                ContextCompat.getDrawable(
                                                                    requireActivity(),
                                                                    R.drawable.ic_placeholder
                                                                )
                                                            )
                                                    )
                                                    .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
                                                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                                                    .apply(RequestOptions.fitCenterTransform())
                                                    .apply(RequestOptions.overrideOf(1920, 1357))
                                                    .into(binding.ivUpNextVideoImage!!)
                                            }

                                            // When the autoplay id equals the current videoId, the
                                            // video is not reloaded.
                                            if ((autoplayResponseModel?.getData() != null && autoplayResponseModel?.getData()!!.getVideoId() == videoId) ?: false) {
                                                // do nothing
                                            } else {
                                                if (TemplateApplication.mPipactivityVisible || TemplateApplication.mIsBackgroundPlayActive) {
                                                    // do nothing
                                                } else {
                                                    // Move on to the autoplay video
                                                    getExoPlayer()?.stop()
                                                    // Clears the per-video flags so that the next
                                                    // video's first READY sends POP02 again and restarts
                                                    // the timer.
                                                    videoId = autoplayResponseModel?.getData()?.getVideoId()!!
                                                    durationSet = false
                                                    isVideoEnd = false
                                                    isVideoEndT = false
                                                    isTimerActive = false
                                                    SharedPreferenceUtility.videoId = videoId
                                                    getSelectedVideo(videoId)
                                                    stopfetchComments()
                                                    fetchCommentFirst()
                                                }
                                            }
                                        }
                                    } else {
                                        // With no autoplay data, fullscreen is left in portrait
                                        // and playback stops at the end.
                                        if (getMIsExoPlayerFullscreen()) {
                                            this@VideoPlayerFragment.requireActivity().requestedOrientation =
                                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                        }
                                        getExoPlayer()?.playWhenReady = false
                                    }
                                    try {
                                        isVideoPlaying = false
                                        isVideoPaused = false
                                        isVideoResume = false
                                        isVideoEnd = true
                                        isVideoEndT = true
                                        if (timerSChedule != null) {
                                            isTimerActive = false
                                            timerSChedule?.cancel()
                                        }
                                        if (isVideoEnd) {
                                            isVideoEnd = false
                                            if (!autoPlayCalledOnce) {
                                                autoPlayCalledOnce = true
                                                videoEventAnalyticsApiCall("POP05")
                                            }
                                        }
                                    } catch (e: java.lang.Exception) {
                                        Log.e("QWERT3", "EXCEPTION : END : " + e.message)
                                    }
                                } else if (playWhenReady && playbackState == Player.STATE_READY) {
                                    try {
                                        isVideoPlaying = true
                                        isVideoPaused = false
                                        isVideoEndT = false
                                        // durationSet marks the first READY of the current item.
                                        // POP02 and autoPlayCall() run only then. Every path that
                                        // loads a new item resets it to false.
                                        if (!durationSet) {
                                            durationSet = true
                                            /** api for Analytics */
                                            autoPlayCalledOnce = false
                                            videoAnalyticsApiCall("POP02")
                                            Log.d(
                                                "jdajsjdhgastryterw456",
                                                "onPlayerStateChanged: intializeplayer: " + videoId + " autoplay videoId: " + autoplayResponseModel?.getData()?.getVideoId()
                                            )
                                            autoPlayCall()
                                        }
                                        if (isVideoPlaying) {
                                            // Only one timer runs at a time. isTimerActive stays
                                            // true until the end state or a new item clears it.
                                            if (!isTimerActive) {
                                                initializeTimerScheduler("POP03")
                                            }
                                        }
                                        // Set by the pause branch. Resuming after a pause records
                                        // the position and sends POP09 once.
                                        if (isVideoResume) {
                                            isVideoResume = false
                                            resumePosition = Math.max(0, getExoPlayer()?.contentPosition!!)
                                            Log.e(
                                                "currentPlayingTime",
                                                TimeUnit.MILLISECONDS.toSeconds(resumePosition)
                                                    .toString()
                                            )

                                            videoEventAnalyticsApiCall("POP09")
                                        }

                                        println("videoModel.watched_duration!! ${videoModel?.watched_duration!!}")
                                        // Seek once to the saved watch position, then clear it
                                        if ((videoModel?.watched_duration!!) > -1.0 && !isSeekPerformed) {
                                            if (SharedPreferenceUtility.watchedDuration != null) {
                                                val toSecondsDVR = SharedPreferenceUtility.watchedDuration!!.toDouble().toLong()
                                                val toMillis = TimeUnit.SECONDS.toMillis(toSecondsDVR)
                                                getExoPlayer()?.seekTo(Math.max(0, toMillis))


                                                // SHARED PREFS
                                                SharedPreferenceUtility.watchedDuration = "-1"
                                                Log.d("SEEK", "seekto: ${SharedPreferenceUtility.watchedDuration!!}")
                                                isSeekPerformed = true

                                            }
                                        }

                                    } catch (e: java.lang.Exception) {
                                        Log.e("QWERT3", "EXCEPTION : END : " + e.message)
                                    }
                                } else if (!playWhenReady && !playWhenReady && playbackState == Player.STATE_READY && playbackState != Player.STATE_ENDED) {
                                    try {
                                        isVideoPlaying = false
                                        isVideoResume = false
                                        isVideoPaused = true
                                        if (isVideoPaused) {
                                            isVideoPaused = false
                                            isVideoResume = true
                                            if (!isVideoEndT) {
                                                if (!(requireActivity() as MainActivity).backpressPressed) videoEventAnalyticsApiCall(
                                                    "POP04"
                                                )
                                            }
                                        }
                                    } catch (e: java.lang.Exception) {
                                        Log.e("QWERT3", "EXCEPTION : END : " + e.message)
                                    }
                                }
                            }
                        })
                    }
                }

                // Only .srt (SubRip) and .vtt (WebVTT) URLs are attached. Other extensions are
                // skipped, and a null URL hides the subtitle button.
                var list = ArrayList<MediaItem.Subtitle>()
                val subTitleList1 = ArrayList<SubtitleModal>()
                val subTitleListSPref = ArrayList<SubtitleModal>()
                if (videoModel?.getSubtitles() != null && videoModel.getSubtitles()!!.size != 0) {
                    mExoSubtitle?.visibility = View.VISIBLE
                    list.clear()
                    subTitleList1.clear()

                    subTitleList1.addAll(videoModel?.getSubtitles()!!)

                    for (i in videoModel.getSubtitles()!!.indices) {
                        if (videoModel?.getSubtitles()!![i].getSubtitleUrl()!! != null && videoModel.getSubtitles()!![i].getSubtitleUrl()!!.endsWith(
                                ".srt"
                            )
                        ) {
                            val uri: Uri =
                                Uri.parse(videoModel.getSubtitles()!![i].getSubtitleUrl())
                            val subtitle: MediaItem.Subtitle = MediaItem.Subtitle(
                                uri,
                                MimeTypes.APPLICATION_SUBRIP,
                                videoModel.getSubtitles()!![i].getCode()
                            ) // For .srt
                            list.add(subtitle)
                        } else if (videoModel?.getSubtitles()!![i].getSubtitleUrl() != null && videoModel.getSubtitles()!![i].getSubtitleUrl()!!.endsWith(
                                ".vtt"
                            )
                        ) {
                            val uri: Uri =
                                Uri.parse(videoModel.getSubtitles()!![i].getSubtitleUrl())
                            val subtitle: MediaItem.Subtitle = MediaItem.Subtitle(
                                uri, MimeTypes.TEXT_VTT,
                                videoModel.getSubtitles()!![i].getCode()
                            ) // For .vtt
                            list.add(subtitle)
                            Log.d("App logger", "Sub title " + subtitle.uri)
                        } else if (videoModel?.getSubtitles()!![i].getSubtitleUrl() == null) {
                            mExoSubtitle?.visibility = View.GONE
                        }
                    }

                    binding.exoPlayerViewVideo.subtitleView?.visibility = View.VISIBLE
                    Log.wtf("subtitle flow test", "subtitle flow test : 2 with subtitle")
                }

                binding.exoPlayerViewVideo.subtitleView?.visibility = View.VISIBLE
                 if (resumeWindow != C.INDEX_UNSET) {
                     exoPlayer?.seekTo(resumeWindow, resumePosition)
                 }
                Log.wtf("subtitle flow test", "subtitle flow test : 2 without subtitle")
                // Leaves exactly one item in the player. The MIME type is fixed to HLS whatever
                // the URL ends with.
                exoPlayer?.clearMediaItems()
                val item = MediaItem.Builder().setUri(videoURI).setSubtitles(list).setMimeType("application/x-mpegURL")
                .build()
                Log.e("VideoURI", videoURI.toString())
                exoPlayer?.addMediaItem(item)
                exoPlayer?.prepare()

                // In PiP mode the new video is handed to the PiP screen instead of playing here
                if (TemplateApplication.mPipactivityVisible) {
                    Log.d("dhkajshdk", "initializePlayer: else case")
                    TemplateApplication.mPipactivityVisible = true
                    binding.pipLayout.visibility = View.VISIBLE
                    binding.exoPlayerViewVideo.visibility = View.INVISIBLE
                    exoPlayer?.playWhenReady = false
                    val broadCastVideoUpdate = Intent("PIP_UPDATE_VIDEO")
                    // Restricting the broadcast to this package keeps other apps from receiving
                    // the URL and token.
                    broadCastVideoUpdate.setPackage(requireActivity().packageName)
                    broadCastVideoUpdate.putExtra(
                        "videoURL",
                        videoModel?.getVideo_name()
                    )
                    broadCastVideoUpdate.putExtra(
                        "videoStart",
                        0
                    )
                    broadCastVideoUpdate.putExtra("videoToken" , token)

                    requireActivity().sendBroadcast(broadCastVideoUpdate)
                } else if(TemplateApplication.mIsBackgroundPlayActive) {

                    if (videoModel != null) {
                        setControllerMediaItems(videoModel)
                    }
                    getMediaController()?.setPlayWhenReady(true)
                    TemplateApplication.mIsBackgroundPlayActive = true
                    exoPlayer?.pause()




                } else {
                    Log.d("dhkajshdk", "initializePlayer: ifcase")
                    // Outside PiP and background play, whether playback starts on its own depends
                    // on shouldAutoPlay.
                    exoPlayer?.playWhenReady = shouldAutoPlay
                }

                // Resets the per-item flags so that the first READY of this item sends POP02 and
                // starts the timer.
                durationSet = false
                isVideoEnd = false
                isVideoEndT = false
                isTimerActive = false
                try {

                    /** api for Analytics */
                    val categoryName: List<String>? = videoModel?.getCategory_name()
                    // Joins category names with ", ". For example ["Hymns", "Youth"] gives "Hymns,
                    // Youth". A null or empty list gives "".
                    if (categoryName != null && !categoryName.isEmpty()) {
                        if (categoryName.size != 0) {
                            category = StringBuilder(categoryName[0])
                        }
                        if (categoryName.size > 1) {
                            for (i in 1 until categoryName.size) {
                                category!!.append(", ").append(categoryName[i])
                            }
                        }
                        Log.v("okhttp", "videoplayer check categ: $category")
                    } else {
                        category = java.lang.StringBuilder("")
                        Log.v("okhttp", "videoplayer check categ: $category")
                    }
                } catch (ex: Exception) {
                    Log.v("okhttp", "videoplayer check categ: exception")
                }
                videoTitle = videoModel?.getVideo_title()
                videoIdEvent = videoModel?.getVideo_id().toString()
                channelId = SharedPreferenceUtility.channelId.toString()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        (requireActivity() as MainActivity).setupMedia(videoModel,token)

    }


}
