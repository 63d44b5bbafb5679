package com.cytarel.faith.ui.videoplayerscreen

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.session.MediaController
import androidx.mediarouter.app.MediaRouteButton
import com.giphy.sdk.ui.Giphy
import com.google.android.gms.cast.MediaInfo
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.databinding.FragmentVideoPlayerBinding
import com.cytarel.faith.models.VideoDetailsModel
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.videoplayerscreen.adapter.CommentsAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReplyAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.ShowListAdapterForVideoPlayerPage
import com.cytarel.faith.ui.videoplayerscreen.models.Comment
import com.cytarel.faith.ui.videoplayerscreen.models.Reply

class VideoPlayerFragment : Fragment(), LifecycleObserver {
    var tv_count: TypefacedTextViewRegular? = null
    var category: StringBuilder? = null
    var token: String = ""
    var mIsExoPlayerFullscreen = false
    var mMediaRouteButton: MediaRouteButton? = null
    var programModelData: VideoDetailsModel? = null
    var selectedVideoModel: VideoDetailsModel? = null
    private lateinit var CommentReference: DatabaseReference
    var selectedcommentPosition = 0
    var commentsVideo: List<Comment> = ArrayList()
    var replyList: List<Reply> = ArrayList()
    val comment_ids: List<String> = ArrayList()
    var replyIdList: List<String> = ArrayList()
    var selectedCommentID = ""
    var mSelectedMedia: MediaInfo? = null
    lateinit var binding: FragmentVideoPlayerBinding
    lateinit var comment_table_valueevent_listener: ChildEventListener
        private set
    private var videoId: Int = 0
    private lateinit var controllerFuture: ListenableFuture<MediaController>
    lateinit var reply_table_comment_section: ChildEventListener
        private set
    var commentsIntiated = false
    var exoPlayer: SimpleExoPlayer? = null
    var video_time = ""
    var shouldAutoPlay = false
    private var isThisPlaylist = false
    private val videoEndedReceiver = VideoEndedReceiver()
    var commentsAdapter: CommentsAdapter? = null
    var replyAdapter: ReplyAdapter? = null
    var showsAdapter: ShowListAdapterForVideoPlayerPage? = null
    var rl_toolbar_main: LinearLayout? = null
    lateinit var showIdForPassingInApi: String
    var iv_back: ImageView? = null
    var iv_heart:CheckBox?=null
    var user_image:String?=null
    lateinit var gmtStartTime: String

    var tv_errormsg: TypefacedTextViewRegular? = null
    var tv_flag: Boolean? = null
    var tv_video_title: TypefacedTextViewSemiBold? = null

    /**
     * This holds no value until the first set, so observers receive nothing before then.
     */
    val areViewsEnabled = MutableLiveData<Boolean>()

    var contextFragment: MainActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must be a MainActivity. Any other Activity makes this cast throw.
        if (context is Activity) {
            contextFragment = context as MainActivity
        }
    }

    private fun getMediaController(): MediaController? {
        // This never blocks. get() is reached only once the future is done and not cancelled, so
        // callers see null while the controller is still connecting.
        return if (!controllerFuture.isDone || controllerFuture.isCancelled) null else controllerFuture.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Giphy is configured here, before any view is created, so the key is set before anything
        // inflated later can use it.
        Giphy.configure(requireContext(), SharedPreferenceUtility.getAndroidSdkKey())
        destroyWebView()
        // This receiver listens on the local broadcast bus only, for the
        // "VIDEO_STATE_CHANGE_ACTION" action.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(videoEndedReceiver, IntentFilter("VIDEO_STATE_CHANGE_ACTION"))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Log.e("VideoPlayerFragment", "onCreateView called")
        val database = Firebase.database
        // The three arguments are required only in part. With a null bundle, each `!!` throws.
        // With a bundle present, a missing "videoId" yields 0 and a missing "isThisPlaylist"
        // yields false, but a missing "showId" returns null and throws.
        this.videoId = arguments?.getInt("videoId")!!
        this.showIdForPassingInApi = arguments?.getString("showId")!!
        this.isThisPlaylist = arguments?.getBoolean("isThisPlaylist")!!
        // Comments are keyed per video under the database, so videoId 42 reads "comments/42". This
        // must run after videoId is read above, or it would use the initial 0.
        CommentReference =  database.getReference("comments/$videoId")
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_video_player, container, false
        )
        return binding.root
    }

}
