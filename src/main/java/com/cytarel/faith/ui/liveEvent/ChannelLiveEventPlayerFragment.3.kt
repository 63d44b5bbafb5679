package com.cytarel.faith.ui.liveEvent

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.FirebaseDatabase
import com.cytarel.faith.R
import com.cytarel.faith.common.AdvertisingIdAsyncTask
import com.cytarel.faith.common.PlaybackService
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.databinding.ActivityChannelLiveEventBinding
import com.cytarel.faith.models.ChannelSubscriptionModel
import com.cytarel.faith.models.EventDetailsModel
import com.cytarel.faith.models.LiveEventSubscriptionDetailsModel
import com.cytarel.faith.models.LiveScheduleResponse
import com.cytarel.faith.models.ScheduleUpdatedModel
import com.cytarel.faith.recyclerview.AnimationItem
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.live.LiveScheduleAdapter
import com.cytarel.faith.ui.videoplayerscreen.PiPActivity
import com.cytarel.faith.ui.videoplayerscreen.models.Image
import com.cytarel.faith.ui.videoplayerscreen.models.NewComment
import com.cytarel.faith.ui.videoplayerscreen.models.Reply
import com.cytarel.faith.util.AppUtils
import java.util.Timer

class ChannelLiveEventPlayerFragment : Fragment() {
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    private var tv_channel_title: TypefacedTextViewBold? = null
    private var tv_channel_title_live: TypefacedTextViewBold? = null
    private var CHANNEL_ID = 0
    var eventId: String = ""
    private lateinit var controllerFuture: ListenableFuture<MediaController>
    var exoPlayer: SimpleExoPlayer? = null
    private var rl_toolbar: RelativeLayout? = null
    private var rl_exoplayer_parent: RelativeLayout? = null
    private var exo_player_view: PlayerView? = null
    private var exo_fullscreen_icon: ImageView? = null
    private var iv_back: ImageView? = null
    private var iv_icon: ImageView? = null
    private var tv_videoName: TextView? = null
    private var popular_channel_videos: LinearLayout? = null
    private var isExoPlayerFullscreen = false
    private var liveScheduleAdapter: LiveScheduleAdapter? = null
    private var liveScheduleList: MutableList<ScheduleUpdatedModel?>? =
        null

    private var scheduleLiveList: MutableList<LiveScheduleResponse.LiveScheduleModel?>? =
        null
    private var userId = 0
    private var contextFragment: MainActivity? = null
    private var videoId = 0
    private var videoSubscriptionModelList: MutableList<LiveEventSubscriptionDetailsModel?>? =
        null
    private var token = ""
    private var pHome: EventDetailsModel? = null
    private var channelSubscriptionModelList: MutableList<ChannelSubscriptionModel?>? =
        null
    private var channelId = ""
    private var subscriptionIds: List<String?>? = null
    private var progressDialog: ProgressDialog? = null
    private val areViewsEnabled: MutableLiveData<Boolean> = MutableLiveData()
    var isForcibleLogout: Boolean = false
    private var exo_pip_button: FrameLayout? = null
    lateinit var binding: ActivityChannelLiveEventBinding
    private var subscriptionItemList: ArrayList<String>? = null
    private var timerSChedule: Timer? = null
    private var mSelectedItem: AnimationItem? = null
    private var mSdkFactory: ImaSdkFactory? = null
    var mCurrentPhotoUploadedData: Image? = null
    private var gifsDialog: GiphyDialogFragment? = null
    private var replyList: MutableList<Reply> = ArrayList()
    private var selectedCommentID: String? = null
    private var mCommentsFetchAgain = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keeps the screen on while this player is shown.
        contextFragment?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Dark status bar icons are requested unless night mode is exactly true, so a null setting
        // counts as day mode.
        if (SharedPreferenceUtility.isNightMode != true) {
            contextFragment?.getWindow()?.getDecorView()
                ?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        val mainActivity = requireActivity() as MainActivity
        mainActivity.makeHometoolbarBarGone()

        TemplateApplication.setCurrentContext(context)
        // The advertising id is fetched only when the stored value has length 0. A null value
        // gives a null length and skips the fetch.
        if (SharedPreferenceUtility.getAdvertisingId()?.length == 0) {
            val asyncTask = AdvertisingIdAsyncTask()
            asyncTask.execute()
        }
        // The IP address lookup runs only when the stored value has length 0.
        if (SharedPreferenceUtility.getIpAddress()?.length == 0) {
            AppUtils.ipAddressApiCall()
        }
        SharedPreferenceUtility.setLiveVisible(true)
        timerSChedule = Timer()
        // eventId stays an empty string unless a non-empty "eventId" argument was passed.
        if (arguments != null && arguments?.getString("eventId") != null
            && arguments?.getString("eventId")!!.length > 0
        ) {
            eventId = arguments?.getString("eventId")!!
        }
        val sessionToken =
            context?.let {
                SessionToken(
                    it,
                    android.content.ComponentName(it, PlaybackService::class.java)
                )
            }
        controllerFuture = context?.let {
            MediaController.Builder(it, sessionToken!!).buildAsync()
        }!!
        // directExecutor runs this listener on whichever thread completes the controller future.
        controllerFuture.addListener({
            mediaController?.let {
                exo_player_view?.setPlayer(it)
            }
        }, MoreExecutors.directExecutor())
        mediaController?.stop()
        mediaController?.clearMediaItems()
        pHome = EventDetailsModel()
        videoSubscriptionModelList = ArrayList()
        subscriptionItemList = ArrayList()
        channelSubscriptionModelList = ArrayList()
        scheduleLiveList = ArrayList()
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        CHANNEL_ID = arguments?.getInt("channel_id")!!
        // A channel_id of -1 means none was passed, so the stored channel id is used instead.
        if (CHANNEL_ID == -1) {
            CHANNEL_ID = SharedPreferenceUtility.getChannelId()?.toInt()!!
        }
        userId = SharedPreferenceUtility.getUserId()!!
        mSelectedItem = getAnimationItems()[0]
        exo_player_view = view.findViewById(R.id.exo_player_view)
        rl_exoplayer_parent = view.findViewById(R.id.rl_exoplayer_parent)
        rl_toolbar = view.findViewById(R.id.rl_toolbar)
        tv_channel_title = view.findViewById(R.id.tv_channel_title)
        iv_back = view.findViewById(R.id.iv_back)
        popular_channel_videos = view.findViewById(R.id.ll_popular_videos)
        iv_icon = view.findViewById(R.id.iv_icon)
        tv_videoName = exo_player_view?.findViewById(R.id.tv_videoName)
        binding.rlComments.visibility = View.GONE
        binding.rlReply.visibility= View.GONE
        val videoPlayerFrameLayout = view.findViewById<ViewGroup?>(R.id.exo_player_view)
        // Player height keeps a 16:9 ratio to the screen width
        val deg: Int = SharedPreferenceUtility.getScreenWidth()!! / 16
        // Integer division drops the remainder. For example, a width of 1080 gives 1080 / 16 = 67,
        // then 67 * 9 = 603 px instead of an exact 607.5.
        val calc: Int = deg * 9
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            calc
        )
        exo_player_view?.layoutParams = params
        liveScheduleList = ArrayList()
        // The adapter is built over the same list instance held in liveScheduleList, so later
        // changes to that list show through the adapter.
        liveScheduleAdapter = LiveScheduleAdapter(
            contextFragment!!,
            liveScheduleList as ArrayList<ScheduleUpdatedModel>,
            cellClickListener = { selectedDate ->
                onScheduleClicked2(selectedDate)
            })

        videoId = arguments?.getInt("video_details")!!
        // A video_details of 0 falls back to the stored video id.
        if (videoId == 0) videoId = SharedPreferenceUtility.getVideoId()!!.toInt()
        subscriptionIds = TemplateApplication.sub_id_2
        isForcibleLogout = false
        // Setting cancelable to false means the dialog cannot be dismissed with back or an outside
        // touch.
        progressDialog = ProgressDialog(context, R.style.MyTheme)
        progressDialog!!.setCancelable(false)
        showProgressDialog()
        checkIfRegistrationMandatory()
        iv_back!!.setOnClickListener {
            // The schedule timer is cancelled before leaving so its tasks stop with this screen.
            timerSChedule?.cancel()
            contextFragment?.onBackPressed()
        }
        exo_fullscreen_icon = exo_player_view?.findViewById(R.id.exo_fullscreen_icon)
        val llFullscreen: FrameLayout? = exo_player_view?.findViewById(R.id.exo_fullscreen_button)
        tv_channel_title_live = exo_player_view?.findViewById(R.id.tv_channel_title_live)
        tv_channel_title_live?.visibility = View.VISIBLE
        tv_channel_title_live?.isSelected = true
        llFullscreen?.setOnClickListener {
            if (!isExoPlayerFullscreen) openFullscreen() else closeFullscreen()
        }

        mSdkFactory = ImaSdkFactory.getInstance()
        val adDisplayContainer: AdDisplayContainer? = mSdkFactory?.createAdDisplayContainer()
        // Ads are laid out inside the player's own view group.
        adDisplayContainer?.setAdContainer(videoPlayerFrameLayout!!)
        mSdkFactory?.createImaSdkSettings()

        binding.commentsSwitchTab.commentsTab.background = requireActivity().getDrawable(R.drawable.back_select)
        binding.commentsSwitchTab.playerTab.background = requireActivity().getDrawable(R.drawable.back_tabs)
        binding.commentsSwitchTab.playerTab.setOnClickListener {
            // If a reply thread is open, it is closed through the close button first. That stops
            // the reply fetch and reloads comments before switching tabs.
            if (binding.tvReply.visibility == View.VISIBLE) {
                binding.btClose.performClick()
            }
            binding.commentsSwitchTab.commentsTab.background = requireActivity().getDrawable(R.drawable.back_select)
            binding.commentsSwitchTab.playerTab.background = requireActivity().getDrawable(R.drawable.back_tabs)

            binding.tvComments.visibility = View.GONE
            binding.rlComments.visibility = View.GONE
            binding.rlReply.visibility = View.GONE
            binding.commentEdit.visibility = View.GONE
            binding.bottomCommentSectionSeperatorLine.visibility = View.GONE
            binding.bottomCommentSection.visibility = View.VISIBLE
            binding.rlVideoDesc.visibility = View.VISIBLE
        }

        binding.commentsSwitchTab.commentsTab.setOnClickListener {
            binding.commentsSwitchTab.playerTab.background = requireActivity().getDrawable(R.drawable.back_select)
            binding.commentsSwitchTab.commentsTab.background = requireActivity().getDrawable(R.drawable.back_tabs)

            binding.rlComments.visibility = View.VISIBLE
            binding.tvComments.visibility = View.VISIBLE
            binding.rlReply.visibility = View.GONE
            binding.commentEdit.visibility = View.VISIBLE
            binding.bottomCommentSectionSeperatorLine.visibility = View.VISIBLE
            binding.bottomCommentSection.visibility = View.VISIBLE
            binding.rlVideoDesc.visibility = View.GONE

            Glide
                .with(requireActivity())
                .load(SharedPreferenceUtility.getUser_image())
                .placeholder(R.drawable.ic_profile)
                .error(R.drawable.ic_account)
                .circleCrop()
                .into(binding.profileImageUser)

            binding.tvReply.visibility = View.GONE
            binding.rvReply.visibility = View.GONE
            binding.rvComments.visibility = View.VISIBLE

            // Comments are refetched on tab switch only when the flag is set, and the flag is then
            // cleared.
            if (mCommentsFetchAgain){
                stopfetchReply()
                fetchCommentFirst()
                mCommentsFetchAgain = false
            }
        }

        binding.postButton.setOnClickListener {
            hideKeyboard()
            // A visible comments header means top-level comment mode. Otherwise the text is sent
            // as a reply to selectedCommentID.
            if (binding.tvComments.visibility == View.VISIBLE) {
                Log.d("firstCalledCheck", "commentsFunction: post clicked: $eventId")
                // A post needs either non-blank text or an attached image. Blank text with no
                // image posts nothing.
                if (binding.commentEditText.text.toString().isNotBlank() || binding.ivUploadSelected.drawable != null) {
                    val database = FirebaseDatabase.getInstance()
                    val commentsRefInduvisual =
                        database.getReference("comments/event-$eventId")
                    val comment = NewComment(
                        binding.commentEditText.text.toString(),
                        (System.currentTimeMillis() / 1000),
                        SharedPreferenceUtility.getUserId()!!,
                        mCurrentPhotoUploadedData
                    )
                    commentsRefInduvisual.push().setValue(comment)
                        .addOnSuccessListener {
                            Log.d("keysAdder", "keycreated key: ")
                            if (SharedPreferenceUtility.getUserType().equals("anonymous")) {
                                TemplateApplication.setVpnBoolean(true)
                            }
                        }.addOnFailureListener {
                            Log.d("VideoProvider", "commentsFunction: error")
                        }
                    // The input, image and attachment are cleared right after the push is issued,
                    // without waiting for the write result.
                    binding.rvComments.scrollToPosition(0)
                    binding.commentEditText.text.clear()
                    binding.ivUploadSelected.setImageDrawable(null)
                    mCurrentPhotoUploadedData = null
                }
            } else {
                if (binding.commentEditText.text.toString()
                        .isNotBlank() || binding.ivUploadSelected.drawable != null
                ) {
                    val database = FirebaseDatabase.getInstance()
                    // Replies live under the selected comment's own node, in its "replies" child,
                    // next to a "reply_count" value.
                    val reference =
                        database.getReference("comments/event-$eventId/$selectedCommentID")
                    val replyComment = NewComment(
                        binding.commentEditText.text.toString(),
                        (System.currentTimeMillis() / 1000),
                        SharedPreferenceUtility.getUserId()!!,
                        mCurrentPhotoUploadedData
                    )
                    val commentsRef = reference.child("replies").push()
                    // The reply count is the locally loaded reply list size plus one. For example,
                    // 4 loaded replies writes 5. It is written immediately and does not depend on
                    // whether the reply push succeeds.
                    val replyCount = replyList.size + 1
                    reference.child("reply_count").setValue(replyCount)
                    commentsRef.setValue(replyComment)
                        .addOnSuccessListener {
                            if (SharedPreferenceUtility.getUserType().equals("anonymous")) {
                                TemplateApplication.setVpnBoolean(true)
                            }
                        }
                        .addOnFailureListener {}
                    binding.commentEditText.text.clear()
                    mCurrentPhotoUploadedData = null
                    binding.ivUploadSelected.setImageDrawable(null)
                    binding.rvReply.scrollToPosition(replyList.size - 1)
                }
            }
            binding.fvUploadSelected.visibility = View.GONE
        }

        // Closing a reply thread brings back the comment list, stops the reply fetch and reloads
        // comments.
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
            // Each GIF button tap creates a new dialog and listener. The dialog is shown on the
            // activity's fragment manager under the "giphy_dialog" tag.
            gifsDialog = GiphyDialogFragment.newInstance()
            gifsDialog?.gifSelectionListener = object : GiphyDialogFragment.GifSelectionListener {
                override fun onGifSelected(
                    media: Media,
                    searchTerm: String?,
                    selectedContentType: GPHContentType
                ) {
                    Log.d("gifCl", "commentEditClicked: gifSelection")
                }

                override fun onDismissed(selectedContentType: GPHContentType) {}

                override fun didSearchTerm(term: String) {}
            }
            val fm = contextFragment?.supportFragmentManager
            fm?.let {
                gifsDialog?.show(it, "giphy_dialog")
            }
        }

        // Removes only the displayed image. mCurrentPhotoUploadedData is left as it is.
        binding.selectedImageRemovalButton.setOnClickListener {
            binding.ivUploadSelected.setImageDrawable(null)
            binding.fvUploadSelected.visibility = View.GONE
        }

        commentsAdaptersetting()
        replyAdapterSetting()

        fetchCommentFirst()

        // Starts in the enabled state. The observer is bound to the view lifecycle, so it stops
        // when the view is destroyed.
        with(areViewsEnabled) {
            value = true
            observe(viewLifecycleOwner) { areEnabled ->
                if (areEnabled) {
                    Log.d("enabledCheck", "onViewCreated: enabled")
                    binding.ivUploadSelected.isEnabled = true
                    binding.ivUploadSelected.alpha = 1.0f
                    binding.postButton.isEnabled = true
                    binding.postButton.alpha = 1.0f
                    binding.selectedImageRemovalButton.visibility = View.VISIBLE
                    binding.imageLoadingProgressBar.visibility = View.GONE
                } else {
                    Log.d("enabledCheck", "onViewCreated: disabled")
                    // Disabled state, shown while an image is loading. Posting and the attached
                    // image are greyed out and locked, and a progress bar replaces the remove
                    // button.
                    binding.ivUploadSelected.isEnabled = false
                    binding.ivUploadSelected.alpha = 0.3f
                    binding.postButton.isEnabled = false
                    binding.postButton.alpha = 0.3f
                    binding.selectedImageRemovalButton.visibility = View.GONE
                    binding.imageLoadingProgressBar.visibility = View.VISIBLE
                }
            }
        }

        commentSectionVisibilityHandling()

// The tab switch is hidden while the keyboard is up and shown again when it closes.
observeKeyboardVisibility { isKeyboardVisible ->
            if (isKeyboardVisible) {
                binding.llSwitch.visibility = View.GONE
            } else {
                // Keyboard is hidden
                binding.llSwitch.visibility = View.VISIBLE
            }
        }

        (requireActivity() as MainActivity).makeHomeNavigationBarGone()
        val mainActivity1 = requireActivity() as MainActivity
        mainActivity1.makeHometoolbarBarGone()


        exo_pip_button = view.findViewById(R.id.exo_pip_button)
        exo_pip_button?.setOnClickListener {
            // The local player is paused before PiP starts. PiP receives the stream URI, the
            // current position in milliseconds as text, and the token.
            exoPlayer?.playWhenReady = false
            val videoPlayerURLIntent = Intent(
                requireActivity() as Context,
                PiPActivity::class.java
            )
            val dd = exoPlayer?.currentMediaItem?.localConfiguration?.uri
            videoPlayerURLIntent.putExtra(
                "videoURL",
                dd.toString()
            )
            videoPlayerURLIntent.putExtra(
                "videoStart",
                exoPlayer?.currentPosition.toString()
            )
            // Records this screen as the PiP owner, so the check at the end of onViewCreated does
            // not close a PiP window this fragment started itself.
            SharedPreferenceUtility.getPipStartedBy().setValue("ChannelLiveEventPlayerFragment")
            videoPlayerURLIntent.putExtra(
                "videoToken",
                token
            )
            startActivity(videoPlayerURLIntent)
            TemplateApplication.setMPipactivityVisible(true)
            // The PiP placeholder is shown and the player is hidden. INVISIBLE keeps the player's
            // layout space so the screen does not jump.
            binding.pipLayout.visibility = View.VISIBLE
            binding.rlExoplayerParent.visibility = View.INVISIBLE
        }
        val videoTimeObserver: Observer<Long?> = object :
            Observer<Long?> {
            // Seeks to the time handed back from picture-in-picture, if one is given. It then
            // resumes playback and swaps the PiP placeholder back for the player, but only while
            // the fragment is visible.
            override fun onChanged(videoTime: Long?) {
                if (videoTime != null && lifecycle.currentState == Lifecycle.State.RESUMED || lifecycle.currentState == Lifecycle.State.STARTED) {
                    if (isVisible) {
                        if (videoTime != null) {
                            exoPlayer?.seekTo(videoTime)
                        }
                        exoPlayer?.playWhenReady = true
                        Log.d("dhkajshdk", "initializePlayer: observe ")
                        binding.pipLayout.visibility = View.GONE
                        binding.rlExoplayerParent.visibility = View.VISIBLE
                    }
                }
            }
        }
        SharedPreferenceUtility.getVideoTime().observe(viewLifecycleOwner, videoTimeObserver)
        // If picture-in-picture was started by another screen, that window is asked to close. The
        // tag checked here is the same string this screen writes when it opens PiP.
        if (SharedPreferenceUtility.getPipStartedBy()
                .getValue() != null && !SharedPreferenceUtility.getPipStartedBy().getValue()
                .equals("ChannelLiveEventPlayerFragment")
        ) {
            SharedPreferenceUtility.getPipCloseRequest().setValue(true)
        }
    }
}
