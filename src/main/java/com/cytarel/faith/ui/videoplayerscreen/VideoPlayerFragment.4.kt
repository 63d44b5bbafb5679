package com.cytarel.faith.ui.videoplayerscreen

import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.FirebaseDatabase
import com.cytarel.faith.R
import com.cytarel.faith.cast.ExpandedControlsActivity
import com.cytarel.faith.common.AdvertisingIdAsyncTask
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.PlaybackService
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.databinding.FragmentVideoPlayerBinding
import com.cytarel.faith.models.AutoplayResponseModel
import com.cytarel.faith.models.SubscriptionListModel
import com.cytarel.faith.models.VideoDetailsModel
import com.cytarel.faith.recyclerview.AnimationItem
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.videoplayerscreen.models.Image
import com.cytarel.faith.ui.videoplayerscreen.models.NewComment
import com.cytarel.faith.ui.videoplayerscreen.models.Reply
import com.cytarel.faith.util.AppUtils

/**
 * Video player screen. Handles playback through a MediaController session, casting, PiP,
 * fullscreen, video details and tags, and Firebase comments with replies.
 */
class VideoPlayerFragment : Fragment(), LifecycleObserver {
    lateinit var binding: FragmentVideoPlayerBinding
    private lateinit var pageContextForContinueWatching: String
    var videoId = 0

    private var tv_flag: Boolean? = null
    private var contextFragment: MainActivity? =  null
    private lateinit var videoTitle: String
    private var userId: Int = 0
    var mCurrentPhotoUploadedData: Image? = null
    private var token: String = ""
    private var mSdkFactory: ImaSdkFactory? = null
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    private var mExoSubtitle: ImageView? = null
    private var exoPlayer: SimpleExoPlayer? = null
    private lateinit var controllerFuture: ListenableFuture<MediaController>
    private var playPauseControl: ImageButton? = null
    private var mIsExoPlayerFullscreen = false
    private var exoFullscreenIcon: ImageView? = null
    private var mExoFullscreenButton: FrameLayout? = null

    private var progressDialog: ProgressDialog? = null

    private var mSelectedItem: AnimationItem? = null
    private var isVideoDescAvailable = false
    private var isVideoDescVisible = false
    private var mCommentsFetchAgain = true
    var videoSubscriptionModelList: List<SubscriptionListModel> = ArrayList()
    private var selectedCommentID = ""
    private var replyList : List<Reply> = ArrayList()
    private var subscriptionItemList = ArrayList<String>()
    private val STATE_PLAYER_FULLSCREEN: String = ""
    private lateinit var broadcastReceiver: BroadcastReceiver
    private var category: StringBuilder? = null


    private var tv_video_title: TypefacedTextViewSemiBold? = null

    private var tv_count: TypefacedTextViewRegular? = null

    private var iv_back: ImageView? = null
    private var iv_heart: CheckBox? = null
    private var selectedVideoModel: VideoDetailsModel? = null
    var autoplayResponseModel: AutoplayResponseModel? = null
    private var mMediaRouteButton: MediaRouteButton? = null
    private lateinit var downloadManager: DownloadManager
    private val areViewsEnabled = MutableLiveData<Boolean>()
    private lateinit var gifsDialog: GiphyDialogFragment

    companion object

    class MyBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == "com.example.ACTION_SOMETHING") {
            }
        }
    }
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.e("VideoPlayerFragment", "onViewCreated called")
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(this)
        downloadManager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        TemplateApplication.setCurrentContext(requireActivity())
        (requireActivity() as MainActivity).makeHometoolbarVisible()
        (requireActivity() as MainActivity).makeHomeNavigationBarGone()
        (requireActivity() as MainActivity).showBackButtonOnToolbar()
        (requireActivity() as MainActivity).setBackpressPressed(false)
        progressDialog = ProgressDialog(requireContext(), R.style.MyTheme)
        progressDialog?.setCancelable(false)

        val sessionToken = context?.let { SessionToken(it, ComponentName(it, PlaybackService::class.java)) }
        controllerFuture = MediaController.Builder(context!!, sessionToken!!).buildAsync()
        controllerFuture.addListener(
            {
                // Runs on whatever thread completes the future (directExecutor). It returns
                // without attaching the view or the listener when no controller is available.
                val player = mediaController ?: return@addListener
                binding.exoPlayerViewVideo.player = player
                player.addListener(PlayerListener(this))
            }, MoreExecutors.directExecutor()
        )
        mediaController?.stop()
        mediaController?.clearMediaItems()
        mMediaRouteButton = requireView().findViewById(R.id.media_route_button) as MediaRouteButton
        context?.let {
            CastButtonFactory.setUpMediaRouteButton(it, mMediaRouteButton!!)
        }
        (requireActivity() as MainActivity).callCastOnResume()
        videoSubscriptionModelList  = ArrayList()
        subscriptionItemList = ArrayList()

        mIsExoPlayerFullscreen = false
        mMediaRouteButton?.setOnClickListener {
            // Expanded cast controls open only when a cast session exists and is connected,
            // casting was started from this screen, and tv_flag is true. A null tv_flag counts as
            // false.
            if ((requireActivity() as MainActivity).getMCastSession() != null
                &&
                (requireActivity() as MainActivity).getPageContextCasting() == "VideoPlayerFragment" &&
                (requireActivity() as MainActivity).getMCastSession()!!.isConnected == true && tv_flag == true){
                startActivity(Intent(context, ExpandedControlsActivity::class.java))
            }

        }
        showProgressDialog()

        makeLogoToolbarVisible()
       iv_back?.setOnClickListener {
            SharedPreferenceUtility.ai_type = ""
        }
        autoplayResponseModel = AutoplayResponseModel()

        // Keeps the screen on while this screen is shown.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Failures in these lookups are logged and swallowed so screen setup continues.
        try {
            // The advertising id is fetched only when the stored value is an empty string. A null
            // value makes the comparison false and skips the fetch.
            if (SharedPreferenceUtility.getAdvertisingId()?.isEmpty() == true) {
                AdvertisingIdAsyncTask().execute()
            }
            AppUtils.ipAddressApiCall()
        } catch (e: Exception) {
            Log.e("exception video ip", "")
        }

        videoId = arguments!!.getInt("videoId")
        videoTitle = arguments!!.getString("videoTitle")!!
        pageContextForContinueWatching = arguments!!.getString("pageContext")!!
        // Bundle.getInt returns 0 for a missing key, so 0 here means "no id passed" and the stored
        // video id is used instead.
        if (videoId == 0) {
            videoId = SharedPreferenceUtility.getVideoId()!!
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
        mSelectedItem = getAnimationItems()[0]

        userId = SharedPreferenceUtility.getUserId()!!
        iv_heart?.visibility = View.INVISIBLE

        tv_video_title?.visibility = View.INVISIBLE

        tv_count?.visibility = View.INVISIBLE

        binding.tvUpNext.text = LanguageChanges.up_next.toString()
        binding.tvTags.text = LanguageChanges.tags
        binding.tvCastCrew.text = LanguageChanges.cast
        binding.tvCrew.text = LanguageChanges.crew
        binding.tvComments.text = LanguageChanges.comments
        binding.commentEditText.hint = LanguageChanges.add_your_comment
        binding.tvReply.text = LanguageChanges.replies
        binding.rlChannelTitle.visibility = View.GONE
        binding.tvMoreVideos.visibility = View.GONE
        binding.rlComments.visibility = View.GONE
        binding.rlReply.visibility = View.GONE
        category = StringBuilder()
        //Dynamic Layout
        val videoPlayerHeight = (SharedPreferenceUtility.getScreenWidth()!! / 16) * 9
        val videoParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            videoPlayerHeight
        )
        binding.exoPlayerViewVideo.layoutParams = videoParams
        binding.rlUpNextVideoPlay.layoutParams = videoParams
        exoFullscreenIcon = binding.exoPlayerViewVideo.findViewById(R.id.exo_fullscreen_icon)
        mExoFullscreenButton = binding.exoPlayerViewVideo.findViewById(R.id.exo_fullscreen_button)
        playPauseControl =
            requireView().findViewById<View>(R.id.exo_play_pause) as ImageButton
        mExoSubtitle = binding.exoPlayerViewVideo.findViewById(R.id.exo_subtitle)
        mExoSubtitle?.visibility = View.GONE
        mExoFullscreenButton?.setOnClickListener {
            // Entering fullscreen forces landscape. Leaving it locks tablets to NOSENSOR and
            // phones to portrait. The bottom navigation bar stays gone in both cases; only the
            // toolbar comes back.
            if (!mIsExoPlayerFullscreen) {
                openFullscreenDialog()
                requireActivity().requestedOrientation =ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                (requireActivity() as MainActivity).makeHomeNavigationBarGone()
                (requireActivity() as MainActivity).makeHometoolbarBarGone()

            } else {
                closeFullscreenDialog()
                if(context?.let { AppUtils.isTablet(it) } == true){
                    requireActivity().requestedOrientation =ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
                }else{
                    requireActivity().requestedOrientation =ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                (requireActivity() as MainActivity).makeHomeNavigationBarGone()

                (requireActivity() as MainActivity).makeHometoolbarVisible()
            }

        }
        val myOrientationListener = OrientationListener(
            this, requireActivity()
        )
        myOrientationListener.enable()

        // Restores the fullscreen flag that was reset to false above, so a recreated view keeps
        // the earlier state.
        if (savedInstanceState != null) {
            mIsExoPlayerFullscreen = savedInstanceState.getBoolean(STATE_PLAYER_FULLSCREEN)
        }

        iv_heart?.setOnCheckedChangeListener { _, _ ->
            iv_heart?.isPressed!!
        }

        binding.ivArrowDropdown.setOnClickListener {
            // The icon's rotation doubles as the expanded/collapsed state. Only exactly 0 or 180
            // acts, so a tap while the rotate animation is mid-way matches neither branch and is
            // ignored.
            if (binding.ivArrowDropdown.rotation == 0f) {
                // Rotate the dropdown icon to 180 degrees
                binding.ivArrowDropdown.animate().rotation(180f).start()
                expand(binding.rlVideoDetails)
            } else if (binding.ivArrowDropdown.rotation == 180f) {
                // Rotate the dropdown icon to 0 degrees
                binding.ivArrowDropdown.animate().rotation(0f).start()
                collapse(binding.rlVideoDetails)
            }
        }
        binding.rlVideoMetadata.visibility = View.GONE
        isVideoDescVisible = true
        isVideoDescAvailable = false
        binding.ivDropdown.visibility = View.GONE
        mSdkFactory = ImaSdkFactory.getInstance()
        // The IMA ad container is attached to the player overlay only when ads are required. The
        // ads loader is created on the UI thread.
        if (SharedPreferenceUtility.ad_required == true) {
            val adDisplayContainer: AdDisplayContainer? =
                mSdkFactory?.createAdDisplayContainer()
            adDisplayContainer?.adContainer = binding.exoPlayerViewVideo.overlayFrameLayout!!
            val sdkSettings = mSdkFactory?.createImaSdkSettings()!!
            requireActivity().runOnUiThread {
                mSdkFactory?.createAdsLoader(requireContext(), sdkSettings, adDisplayContainer)
            }

        }
        // The subscription check runs for guests, or for signed-in users only once an app token
        // exists.
        if (SharedPreferenceUtility.getGuest() == true){
            checkUserSubscription()
        } else if (TemplateApplication.getAppToken().isNotEmpty()){
            checkUserSubscription()
        }
        val isCommentsVisibility =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
            )


        binding.tvComments.layoutParams = isCommentsVisibility
        binding.tvComments.isNestedScrollingEnabled = false

        binding.commentsSwitchTab.commentsTab.background = requireActivity().getDrawable(R.drawable.back_select)
        binding.commentsSwitchTab.playerTab.background = requireActivity().getDrawable(R.drawable.back_tabs)

        binding.commentsSwitchTab.playerTab.setOnClickListener {
            // If a reply thread is open, closing it first restores the comment list, stops the
            // reply fetch and refetches comments.
            if (binding.tvReply.isVisible){
                binding.btClose.performClick()
            }
            if (isAdded) {
                binding.commentsSwitchTab.commentsTab.background =
                    requireActivity().getDrawable(R.drawable.back_select)
                binding.commentsSwitchTab.playerTab.background =
                    requireActivity().getDrawable(R.drawable.back_tabs)

            }
            // The files section is shown only for a non-null, non-empty files list. Otherwise the
            // popular videos and grid sections are hidden as well.
            if (selectedVideoModel?.files != null && selectedVideoModel?.files!!.isNotEmpty()) {
                binding.tvFiles.visibility = View.VISIBLE
                binding.rvFilesPdf.visibility = View.VISIBLE
                binding.rlFileList.visibility = View.VISIBLE
                binding.llFilesPdf.visibility = View.VISIBLE
            } else {
                binding.llPopularVideos.visibility = View.GONE
                binding.rlVideoGrid.visibility = View.GONE
                binding.rvFilesPdf.visibility = View.GONE
                binding.llFilesPdf.visibility = View.GONE
                binding.rlFileList.visibility = View.GONE
                binding.tvFiles.visibility = View.GONE
            }
            binding.rlCastCrew.visibility = View.VISIBLE
               binding.rlVideoMetadata.visibility = View.VISIBLE
               binding.rlVideoDesc.visibility = View.VISIBLE
                binding.tvComments.visibility = View.GONE
                binding.rlComments.visibility = View.GONE
                binding.rlReply.visibility = View.GONE
               binding.commentEdit.visibility = View.GONE
               binding.bottomCommentSectionSeperatorLine.visibility = View.GONE
               binding.bottomCommentSection.visibility = View.VISIBLE
        }

        binding.commentsSwitchTab.commentsTab.setOnClickListener {
            binding.tvFiles.visibility = View.GONE
            binding.rvFilesPdf.visibility = View.GONE
            binding.rlFileList.visibility = View.GONE
            binding.llFilesPdf.visibility = View.GONE
            binding.commentsSwitchTab.playerTab.background =
                requireActivity().getDrawable(R.drawable.back_select)
            binding.commentsSwitchTab.commentsTab.background =
                requireActivity().getDrawable(R.drawable.back_tabs)
            binding.rlCastCrew.visibility = View.GONE
            binding.llPopularVideos.visibility = View.GONE
            binding.rlVideoGrid.visibility = View.GONE
            binding.rlVideoMetadata.visibility = View.GONE
            binding.rlVideoDesc.visibility = View.GONE
            binding.rlComments.visibility = View.VISIBLE
            binding.tvComments.visibility = View.VISIBLE
            binding.rlReply.visibility = View.GONE
            binding.commentEdit.visibility = View.VISIBLE
            binding.bottomCommentSectionSeperatorLine.visibility = View.VISIBLE
            binding.bottomCommentSection.visibility = View.VISIBLE

            Glide.with(requireActivity()).load(SharedPreferenceUtility.getUser_image())
                .placeholder(R.drawable.ic_profile)
                .error(R.drawable.ic_account)
                .circleCrop()
                .into(binding.profileImageUser)

            binding.tvReply.visibility = View.GONE
            binding.rvReply.visibility = View.GONE
            binding.rvComments.visibility = View.VISIBLE
            // Comments are fetched on the first switch to this tab only. Later switches reuse what
            // is loaded until btClose refetches.
            if (mCommentsFetchAgain) {
                stopfetchReply()
                fetchCommentFirst()
                mCommentsFetchAgain = false
            }
        }


        binding.tagClick.setOnTagClickListener { tag ->
            for (n in 0..<(selectedVideoModel?.video_tags!!.size)) {
                Log.d("click tag", tag.toString())
                // Only the tag whose value equals the last list entry is compared as-is. Every
                // other tag matches only when the clicked text is that tag plus a trailing comma.
                // The break stops after the first match so navigate runs at most once per click.
                if (selectedVideoModel?.video_tags!![selectedVideoModel?.video_tags!!.size - 1] == selectedVideoModel?.video_tags!![n]) {
                    if (tag == selectedVideoModel?.video_tags!![n]) {
                        Log.d("click tag2", tag.toString())
                        val b = Bundle()
                        Log.d("edited tag", tag.toString())
                        b.putString("videotag", tag)
                        b.putString("type", "tag")

                        Navigation.findNavController(
                            requireActivity(),
                            R.id.fragmentContainerView
                        )
                            .navigate(R.id.action_videoPlayerFragment_to_exploreFragment, b)
                        break
                    }
                } else {
                    if (tag == selectedVideoModel?.video_tags!![n] + ",") {
                        Log.d("click tag1", tag.toString())
                        val b = Bundle()
                        // Drops the trailing comma before passing the tag on. For tags ["faith",
                        // "hope"], clicking "faith," sends "faith", while clicking "hope" takes
                        // the branch above unchanged.
                        val editedtag = tag!!.substring(0, tag.length - 1)
                        Log.d("edited tag", tag.toString())
                        b.putString("videotag", editedtag)
                        b.putString("type", "tag")
                        Navigation.findNavController(
                            requireActivity(),
                            R.id.fragmentContainerView
                        )
                            .navigate(R.id.action_videoPlayerFragment_to_exploreFragment, b)
                        break
                    }
                }
            }
        }

        binding.postButton.setOnClickListener {
            hideKeyboard(this)
            // tvComments is visible only in the comment list view, so this branch posts a
            // top-level comment. Otherwise the text is posted as a reply to selectedCommentID.
            if (binding.tvComments.visibility == View.VISIBLE){
                Log.d("firstCalledCheck", "commentsFunction: post clicked: $videoId")
                // Posting needs either non-blank text or a selected image. Whitespace-only text
                // with no image does nothing.
                if (binding.commentEditText.text.toString()
                        .isNotBlank() || binding.ivUploadSelected.drawable != null
                ) {
                    val firebaseDatabase = FirebaseDatabase.getInstance()
                    // Top-level comments for a video are stored under comments/<videoId>, each
                    // under a push-generated key.
                    val dbReference = firebaseDatabase.getReference("comments/$videoId")
                    val newComment = NewComment(
                        binding.commentEditText.text.toString(),
                        System.currentTimeMillis() / 1000,
                        SharedPreferenceUtility.getUserId()!!,
                        mCurrentPhotoUploadedData
                    )
                    val newChildRef = dbReference.push()
                    newChildRef.setValue(newComment)
                        .addOnSuccessListener {
                        }
                        .addOnFailureListener {
                            Log.d("VideoProvider", "commentsFunction: error")
                        }
                    // The input is reset as soon as the write is started, without waiting for its
                    // result. A failure is only logged.
                    binding.rvComments.scrollToPosition(0)
                    binding.commentEditText.text.clear()
                    binding.ivUploadSelected.setImageDrawable(null)
                    mCurrentPhotoUploadedData = null
                }
            }else{
                if (binding.commentEditText.text.toString()
                        .isNotBlank() || binding.ivUploadSelected.drawable != null
                ) {
                    val firebaseDatabase = FirebaseDatabase.getInstance()
                    val dbReference =
                        firebaseDatabase.getReference("comments/$videoId/$selectedCommentID")
                    val newReply = NewComment(
                        binding.commentEditText.text.toString(),
                        System.currentTimeMillis() / 1000,
                        SharedPreferenceUtility.getUserId()!!,
                        mCurrentPhotoUploadedData
                    )
                    // reply_count is derived from the locally held replyList, not read from the
                    // database. With 3 replies loaded it writes 4. It is a separate write from the
                    // reply push, so it is set whether or not the reply write succeeds.
                    val newComments = replyList.size + 1
                    // Replies live under comments/<videoId>/<selectedCommentID>/replies, with
                    // reply_count as a sibling of that node. push() gives each reply its own
                    // generated key.
                    val newChildRef = dbReference.child("replies").push()
                    dbReference.child("reply_count").setValue(newComments)
                    newChildRef.setValue(newReply)
                        .addOnSuccessListener {
                            Log.d("VideoProvider", "postReplyFunction: Replies Saved")
                        }
                        .addOnFailureListener {
                        }
                    mCurrentPhotoUploadedData = null
                    binding.commentEditText.text.clear()
                    binding.ivUploadSelected.setImageDrawable(null)
                    binding.rvReply.scrollToPosition(0)
                }
            }
           binding.fvUploadSelected.visibility = View.GONE
        }

        // Returns from a reply thread to the comment list. The reply fetch is stopped before
        // comments are fetched again.
        binding.btClose.setOnClickListener {
            binding.rlReply.visibility = View.GONE
            binding.tvReply.visibility = View.GONE
            binding.rvReply.visibility = View.GONE
            binding.rlComments.visibility = View.VISIBLE
            binding.tvComments.visibility = View.VISIBLE
            binding.rvComments.visibility = View.VISIBLE
            stopfetchReply()
            fetchCommentFirst()
        }
        binding.uploadCamera.setOnClickListener {
            showUploadBottomSheet()
        }

        binding.ivGif.setOnClickListener {
            gifsDialog = GiphyDialogFragment.newInstance()
            val handler = GifSelectionHandler(this)
            gifsDialog.setGifSelectionListener(handler)
            // The GIF picker opens only when contextFragment is set.
            contextFragment?.let {
                it.supportFragmentManager?.let { it1 ->
                    gifsDialog.show(it1, "giphy_dialog")
                }
            }
        }
        binding.selectedImageRemovalButton.setOnClickListener {
            binding.ivUploadSelected.setImageDrawable(null)
            binding.fvUploadSelected.visibility = View.GONE
        }
        commentsAdaptersetting()
        replyAdapterSetting()
        fetchCommentFirst()
        broadcastReceiver = MyBroadcastReceiver()
        val intentFilter = IntentFilter().apply {
            addAction("com.example.ACTION_SOMETHING")
        }
        try {
            // Registration happens only when contextFragment is non-null. A failure is logged and
            // does not stop setup.
            contextFragment?.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        } catch (exception: Exception) {
            Log.e("VideoProvider", "onViewCreated: $exception")
            exception.printStackTrace()
        }
        // The value is set before observing. The observer gets the current value once the view
        // lifecycle is started, so the enabled state applies on first display.
        areViewsEnabled.value = true
        areViewsEnabled.observe(viewLifecycleOwner) { isEnabled ->
            if (isEnabled) {
                Log.d("enabledCheck", "onViewCreated: enabled")
                binding.ivUploadSelected.isEnabled = true
                binding.ivUploadSelected.alpha = 1.0f
                binding.postButton.isEnabled = true
                binding.postButton.alpha = 1.0f
                binding.selectedImageRemovalButton.visibility = View.VISIBLE
                binding.imageLoadingProgressBar.visibility = View.GONE
            } else {
                Log.d("enabledCheck", "onViewCreated: disabled")
                binding.ivUploadSelected.isEnabled = false
                binding.ivUploadSelected.alpha = 0.3f
                binding.postButton.isEnabled = false
                binding.postButton.alpha = 0.3f
                binding.selectedImageRemovalButton.visibility = View.GONE
                binding.imageLoadingProgressBar.visibility = View.VISIBLE
            }
        }
        // Hides the tab switch while the keyboard is up and shows it again when the keyboard
        // closes.
        observeKeyboardVisibility(this) { isVisible ->
            if (isVisible){
                binding.llSwitch.visibility = View.GONE
            } else {
                binding.llSwitch.visibility = View.VISIBLE
            }
        }
        AppUtils.updateLayoutDirectionForTextView(binding.tvVideoName, SharedPreferenceUtility.getLanguage_short_code())
        AppUtils.updateLayoutDirectionForTextView(binding.tvVideoDesc, SharedPreferenceUtility.getLanguage_short_code())
        AppUtils.updateLayoutDirectionForTextView(binding.tvComments, SharedPreferenceUtility.getLanguage_short_code())

       val exoPipButton: FrameLayout = binding.exoPlayerViewVideo.findViewById(R.id.exo_pip_button)
        // Pauses here before handing the current URI, position (milliseconds, as a string) and
        // token to the PiP activity. The player is hidden behind pipLayout until a time comes back
        // through getVideoTime.
        exoPipButton.setOnClickListener {
        exoPlayer?.playWhenReady = false
        val intent = Intent(requireActivity(), PiPActivity::class.java)
        intent.putExtra("videoURL",exoPlayer?.currentMediaItem?.localConfiguration?.uri.toString())
        intent.putExtra("videoStart",exoPlayer?.currentPosition.toString())
        intent.putExtra("videoToken",token.toString())
        // Records this screen as the PiP starter. The check below uses this to tell its own PiP
        // from another screen's.
        SharedPreferenceUtility.getPipStartedBy().value = "VideoPlayerFragment"
        startActivity(intent)
        TemplateApplication.mPipactivityVisible = true
        binding.pipLayout.visibility = View.VISIBLE
        binding.exoPlayerViewVideo.visibility = View.INVISIBLE
        }
        // If PiP was started by another screen, ask it to close so only one PiP playback runs.
        if (SharedPreferenceUtility.getPipStartedBy().value != null && SharedPreferenceUtility.getPipStartedBy().value != "VideoPlayerFragment"){
            SharedPreferenceUtility.getPipCloseRequest().value = true
        }
        // && binds tighter than ||, so this reads ((time != null && RESUMED) || STARTED) &&
        // isVisible. In STARTED the null check is bypassed. A null time then skips the seek,
        // because of time?.let, but still sets playWhenReady and swaps the PiP placeholder back
        // for the player.
        SharedPreferenceUtility.getVideoTime().observe(viewLifecycleOwner) { time ->
          if ( ((time!= null) && lifecycle.currentState == Lifecycle.State.RESUMED || lifecycle.currentState==Lifecycle.State.STARTED ) && isVisible){
              time?.let { getExoPlayer()?.seekTo(it) }
              getExoPlayer()?.playWhenReady = true
              Log.d("dhkajshdk", "initializePlayer: observe ")
              binding.pipLayout.visibility = View.GONE
              binding.exoPlayerViewVideo.visibility = View.VISIBLE
          }

        }


    }



}
