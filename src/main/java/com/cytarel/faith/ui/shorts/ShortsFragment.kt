/*
 * Builds a vertical shorts pager and a comments sheet on one fragment. Pages come from the shorts
 * request (or a chosen short followed by the feed) through populateShortsAdapter; each page change
 * plays that page and may load more. The sheet works in one of two modes, comments or replies, and
 * the mode is read from the visibility of tvComments and tvReply by the post button and both live
 * listeners. At most one comment listener and one reply listener are attached at a time, and
 * closing the sheet or the view detaches both. Uploads turn areViewsEnabled off until their result
 * fills mCurrentPhotoUploadedData.
 */
package com.cytarel.faith.ui.shorts

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.databinding.CommentsBottomSheetBinding
import com.cytarel.faith.databinding.FragmentShortsBinding
import com.cytarel.faith.databinding.PhotouploadDialogBinding
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.shorts.adapter.ShortsAdapter
import com.cytarel.faith.ui.shorts.item.ExoplayerItem
import com.cytarel.faith.ui.shorts.models.ShortsVideo
import com.cytarel.faith.ui.videoplayerscreen.adapter.CommentsAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReplyAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReportBottomSheet
import com.cytarel.faith.ui.videoplayerscreen.models.Comment
import com.cytarel.faith.ui.videoplayerscreen.models.Image
import com.cytarel.faith.ui.videoplayerscreen.models.NewComment
import com.cytarel.faith.ui.videoplayerscreen.models.Reply
import com.cytarel.faith.webservice.ApiClient
import com.giphy.sdk.ui.Giphy
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * The shorts feed: a vertical pager of short videos that plays the one in view and loads the next
 * batch when the last one is reached. Each short can be liked, shared and commented on; comments
 * and their replies live in the realtime database under comments/<video id>, with photos and GIFs.
 */
class ShortsFragment : Fragment() {
    lateinit var binding: FragmentShortsBinding
    /**
     * Inflated in onViewCreated, before any listener can be attached, because both child listeners
     * read its visibility flags.
     */
    lateinit var bottomSheetBinding: CommentsBottomSheetBinding
    /**
     * A single dialog holds both the comment list and the reply list; showCommentList and
     * showReplyList switch between them.
     */
    private var commentsBottomSheetDialog: BottomSheetDialog? = null
    /**
     * A new dialog is built on each camera tap by showUploadBottomSheet.
     */
    private lateinit var photouploadBottomSheetDialog: BottomSheetDialog
    /**
     * Set only by populateShortsAdapter; onDestroyView checks isInitialized because the view can
     * go before the shorts arrive.
     */
    lateinit var mShortsAdaptor: ShortsAdapter
    /**
     * playShortAt indexes this list by pager position and passes it to the holder, so it must hold
     * the same items in the same order as the adapter's list.
     */
    var mShortsList: ArrayList<ShortsVideo> = ArrayList()
    /**
     * The player of the page in view, set by onVideoPrepared and playShortAt; onPause and onResume
     * act only on this one.
     */
    var exoPlayer: ExoPlayer? = null
    /**
     * Picks the database node comments/<id> that every comment, reply, like and report path is
     * built from.
     */
    var mCurrentVideoId = 0
    /**
     * The adapter position whose comment count modifyCommentCount refreshes.
     */
    private var mCurrentPlayingItemIndex = 0
    private var progressDialog: ProgressDialog? = null

    /**
     * The same list object is handed to CommentsAdapter, so every change here needs a matching
     * notify call.
     */
    var commentsVideo: MutableList<Comment> = ArrayList()
    /**
     * Parallel to commentsVideo: comment_ids[i] is the database key of commentsVideo[i], and both
     * change together at the same index.
     */
    val comment_ids: MutableList<String> = ArrayList()
    /**
     * Shared with ReplyAdapter and kept parallel to replyIdList in the same way.
     */
    var replyList: MutableList<Reply> = ArrayList()
    var replyIdList: MutableList<String> = ArrayList()
    /**
     * Key of the comment whose replies are open; set by showReplyList and used for every reply
     * path.
     */
    var selectedCommentID: String = ""
    var commentsAdapter: CommentsAdapter? = null
    var replyAdapter: ReplyAdapter? = null
    /**
     * Remembered so the listener can be removed before it is attached somewhere else.
     */
    private var commentReference: DatabaseReference? = null
    private var replyReference: DatabaseReference? = null

    private lateinit var gifsDialog: GiphyDialogFragment
    /**
     * False while an upload is under way; the observer in setUpCommentsBottomSheet disables
     * posting and shows the spinner.
     */
    val areViewsEnabled = MutableLiveData<Boolean>()
    /**
     * Sent with the next post and cleared afterwards; null means a text-only post.
     */
    var mCurrentPhotoUploadedData: Image? = null
    /**
     * Set by openCamera and read in onActivityResult, so the capture must come back to the same
     * fragment instance.
     */
    private lateinit var mCameraCapturedImageUri: Uri
    private val CAMERA_PERMISSION_CODE = 101
    private val CAMERA_REQUEST_CODE = 102

    /**
     * Registered as a field initializer, because result launchers must be registered before the
     * fragment is started.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            Glide.with(requireContext()).load(uri).into(bottomSheetBinding.ivUploadSelected)
            bottomSheetBinding.fvUploadSelected.visibility = View.VISIBLE
            getPhotoUploadUrl(uri, false)
        }
    }

    /**
     * The database first calls onChildAdded once for every existing child and then for new ones,
     * so the comment_ids check drops the comments fetchCommentFirst already loaded.
     */
    private val comment_table_valueevent_listener: ChildEventListener = object : ChildEventListener {
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            // Events that come in while the reply list is showing are ignored, because
            // commentsVideo has been cleared for that view.
            if (bottomSheetBinding.tvComments.visibility == View.VISIBLE) {
                val comment: Comment? = snapshot.getValue(Comment::class.java)
                val commentId = snapshot.key
                // comment_ids and commentsVideo stay parallel, newest first.
                if (!comment_ids.contains(commentId) && comment?.delete_status == false) {
                    commentsVideo.add(0, comment)
                    comment_ids.add(0, commentId.toString())
                    // Looks up the commenter's record in users/<user_id> so the row can show their
                    // details later.
                    FirebaseDatabase.getInstance().getReference("users").child(comment.user_id.toString())
                        .get().addOnSuccessListener(CommentUserDetailsLambda(comment, this@ShortsFragment)::invoke)
                    // Inserting at 0 matches the add(0) above, so the adapter and the list keep
                    // the same order.
                    commentsAdapter?.notifyItemInserted(0)
                    bottomSheetBinding.rvComments.scrollToPosition(0)
                    mShortsAdaptor.modifyCommentCount(commentsVideo.size, mCurrentPlayingItemIndex)
                }
            }
        }

        // A deletion arrives as a change with delete_status set, not as a removal, so it is
        // handled here.
        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            if (bottomSheetBinding.tvComments.visibility == View.VISIBLE) {
                val comment: Comment = snapshot.getValue(Comment::class.java) ?: return
                val updatedIndex = comment_ids.indexOf(snapshot.key)
                // Keys that are not in the list, such as comments already removed or deleted, are
                // skipped.
                if (updatedIndex < 0) return
                if (comment.delete_status == true) {
                    commentsVideo.removeAt(updatedIndex)
                    comment_ids.removeAt(updatedIndex)
                    commentsAdapter?.notifyItemRemoved(updatedIndex)
                    mShortsAdaptor.modifyCommentCount(commentsVideo.size, mCurrentPlayingItemIndex)
                } else {
                    // Only counters, likes, reports and replies are copied; fields not copied keep
                    // their local values.
                    commentsVideo[updatedIndex].likes = comment.likes
                    commentsVideo[updatedIndex].liked_users = comment.liked_users
                    commentsVideo[updatedIndex].reported_count = comment.reported_count
                    commentsVideo[updatedIndex].reported_users = comment.reported_users
                    commentsVideo[updatedIndex].reply_count = comment.reply_count
                    commentsVideo[updatedIndex].replies = comment.replies
                    commentsAdapter?.notifyItemChanged(updatedIndex)
                }
            }
        }

        override fun onChildRemoved(snapshot: DataSnapshot) {
        }

        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
        }

        override fun onCancelled(error: DatabaseError) {
        }
    }

    /**
     * Works like the comment listener, but on the reply list; reply changes do not touch the
     * video's comment count.
     */
    private val reply_table_comment_section: ChildEventListener = object : ChildEventListener {
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            if (bottomSheetBinding.tvReply.visibility == View.VISIBLE) {
                val reply: Reply? = snapshot.getValue(Reply::class.java)
                val replyId = snapshot.key
                // As with comments, replies that fetchReplies preloaded are not added a second
                // time when the listener replays existing children.
                if (!replyIdList.contains(replyId) && reply?.delete_status == false) {
                    replyList.add(0, reply)
                    replyIdList.add(0, replyId.toString())
                    FirebaseDatabase.getInstance().getReference("users").child(reply.user_id.toString())
                        .get().addOnSuccessListener(ReplyUserDetailsLambda(reply, this@ShortsFragment)::invoke)
                    replyAdapter?.notifyItemInserted(0)
                    bottomSheetBinding.rvReply.scrollToPosition(0)
                }
            }
        }

        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            if (bottomSheetBinding.tvReply.visibility == View.VISIBLE) {
                val reply: Reply = snapshot.getValue(Reply::class.java) ?: return
                val updatedIndex = replyIdList.indexOf(snapshot.key)
                if (updatedIndex < 0) return
                // A deleted reply drops out of both parallel lists at the same index.
                if (reply.delete_status) {
                    replyList.removeAt(updatedIndex)
                    replyIdList.removeAt(updatedIndex)
                    replyAdapter?.notifyItemRemoved(updatedIndex)
                } else {
                    replyList[updatedIndex].likes = reply.likes
                    replyList[updatedIndex].liked_users = reply.liked_users
                    replyList[updatedIndex].reported_count = reply.reported_count
                    replyList[updatedIndex].reported_users = reply.reported_users
                    replyAdapter?.notifyItemChanged(updatedIndex)
                }
            }
        }

        override fun onChildRemoved(snapshot: DataSnapshot) {
        }

        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
        }

        override fun onCancelled(error: DatabaseError) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Giphy is configured here so it is ready before the GIF dialog can open.
        Giphy.configure(requireContext(), SharedPreferenceUtility.getAndroidSdkKey())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShortsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        // Not cancelable, so the user waits until populateShortsAdapter hides it.
        progressDialog = ProgressDialog(requireContext(), R.style.MyTheme)
        progressDialog!!.setCancelable(false)
        showProgressDialog()
        // A recreated view starts from an empty list rather than the old pages.
        mShortsList = ArrayList()

        binding.shortsVp.orientation = ViewPager2.ORIENTATION_VERTICAL
        // The next short is bound, and so buffered, before it is scrolled to.
        binding.shortsVp.offscreenPageLimit = 1
        binding.shortsVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Playing runs first; load-more runs in the view's scope, so it is cancelled with
                // the view.
                playShortAt(position)
                viewLifecycleOwner.lifecycleScope.launch {
                    onPageSelectedLoadMore(position)
                }
            }
        })
        // Must come before the shorts load, because comment callbacks use bottomSheetBinding.
        setUpCommentsBottomSheet()

        // When there are no arguments, an empty Bundle is used in their place.
        val shortsId = ShortsFragmentArgs.fromBundle(arguments ?: Bundle()).shortsId
        // A chosen short comes first and the feed follows it; otherwise the feed starts at its top.
        if (shortsId.isNotEmpty()) {
            // The request runs on IO; the main thread stays free while it waits.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                getSelectedShortsVideo(ApiClient.create(), shortsId)
            }
        } else {
            loadShortsApi()
        }
    }

    fun loadShortsApi() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Calls the overload that takes a client, on the IO dispatcher.
            this@ShortsFragment.loadShortsApi(ApiClient.create())
        }
    }

    /**
     * Builds a new adapter on every call and replaces the pager's adapter; it touches views, so it
     * must run on the main thread.
     */
    fun populateShortsAdapter(shortsList: ArrayList<ShortsVideo>) {
        mShortsAdaptor = ShortsAdapter(shortsList, requireContext(),
            object : ShortsAdapter.OnVideoPreparedListener {
                override fun onVideoPrepared(exoplayerItem: ExoplayerItem, videoId: Int, title: String) {
                    // Keeps the prepared page's player so pause and resume act on it.
                    exoPlayer = exoplayerItem.exoPlayer
                    mCurrentVideoId = videoId
                }
            },
            object : ShortsAdapter.OnCurrentVideoFinished {
                override fun onCurrentVideoFinished() {
                    // A finished short moves the feed on to the next one, when there is one.
                    if (binding.shortsVp.currentItem < mShortsList.size - 1) {
                        binding.shortsVp.currentItem = binding.shortsVp.currentItem + 1
                    }
                }
            },
            object : ShortsAdapter.OnLikeClicked {
                override fun onLikeClicked(videoId: Int, likeOrDislike: Int, position: Int, currentLikedStatus: Boolean) {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        // Sent on IO with the page position, so the result can be applied to that
                        // row.
                        LikeApiCall(ApiClient.create(), videoId, likeOrDislike, this@ShortsFragment, position, currentLikedStatus).send()
                    }
                }
            },
            object : ShortsAdapter.OnCommentIconClicked {
                override fun onCommentIconClicked(videoId: Int, position: Int) {
                    // These are set before the sheet opens because fetchCommentFirst reads them.
                    mCurrentVideoId = videoId
                    mCurrentPlayingItemIndex = position
                    showCommentsBottomSheet()
                }
            },
            object : ShortsAdapter.OnShareClicked {
                override fun onShareClicked(url: String) {
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.type = "text/plain"
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, url)
                    startActivity(Intent.createChooser(sharingIntent, LanguageChanges.share))
                }
            })
        binding.shortsVp.adapter = mShortsAdaptor
        hideProgressDialog()
    }

    /** Starts the short at [position] once its page is laid out; the adapter pauses the others. */
    private fun playShortAt(position: Int) {
        // Posting waits for layout, so the page's holder can exist when it is looked up.
        binding.shortsVp.post {
            // Skips the work when the fragment has been detached or the position is past the end
            // of mShortsList.
            if (!isAdded || position >= mShortsList.size) return@post
            // Child 0 of ViewPager2 is its inner RecyclerView, which holds the page holders.
            val recyclerView = binding.shortsVp.getChildAt(0) as RecyclerView
            val holder = recyclerView.findViewHolderForAdapterPosition(position) as? ShortsAdapter.ViewHolder
            if (holder == null) {
                // When the holder is not bound yet, it tries again on the next frame, but only
                // while this page is still current, so a page the user has left is not started.
                binding.shortsVp.post { if (binding.shortsVp.currentItem == position) playShortAt(position) }
                return@post
            }
            mCurrentPlayingItemIndex = position
            mCurrentVideoId = mShortsList[position].video_id
            holder.setVideo(mShortsList, position)
            exoPlayer = holder.exoPlayer
        }
    }

    fun showProgressDialog() {
        progressDialog?.show()
    }

    fun hideProgressDialog() {
        // Dismisses only a dialog that is showing.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    private fun setUpCommentsBottomSheet() {
        bottomSheetBinding = CommentsBottomSheetBinding.inflate(layoutInflater)
        commentsBottomSheetDialog = BottomSheetDialog(requireContext())
        commentsBottomSheetDialog!!.setContentView(bottomSheetBinding.root)
        // However the sheet closes, both listeners stop and the reply list empties; the comment
        // list is refilled when the sheet next opens.
        commentsBottomSheetDialog!!.setOnDismissListener {
            stopfetchReply()
            stopfetchComments()
        }
        bottomSheetBinding.tvComments.text = LanguageChanges.comments
        bottomSheetBinding.tvReply.text = LanguageChanges.reply
        bottomSheetBinding.commentEditText.hint = LanguageChanges.add_your_comment
        bottomSheetBinding.postButton.text = LanguageChanges.post

        bottomSheetBinding.postButton.setOnClickListener {
            // Posting needs text or an attached photo/GIF.
            if (bottomSheetBinding.commentEditText.text.toString().isNotBlank() || mCurrentPhotoUploadedData != null) {
                val newComment = NewComment(
                    bottomSheetBinding.commentEditText.text.toString(),
                    System.currentTimeMillis() / 1000,
                    SharedPreferenceUtility.getUserId()!!,
                    mCurrentPhotoUploadedData
                )
                val firebaseDatabase = FirebaseDatabase.getInstance()
                if (bottomSheetBinding.tvComments.visibility == View.VISIBLE) {
                    // push() makes a new key, so each post becomes a new child, which the child
                    // listener then inserts at the top.
                    firebaseDatabase.getReference("comments/$mCurrentVideoId").push().setValue(newComment)
                        .addOnSuccessListener(CommentsFunctionVoidLambda1::invoke)
                    bottomSheetBinding.rvComments.scrollToPosition(0)
                } else {
                    val dbReference = firebaseDatabase.getReference("comments/$mCurrentVideoId/$selectedCommentID")
                    val newChildRef = dbReference.child("replies").push()
                    // The count is taken from the local list: with 3 replies loaded, reply_count
                    // becomes 4.
                    dbReference.child("reply_count").setValue(replyList.size + 1)
                    newChildRef.setValue(newComment).addOnSuccessListener(CommentsFunctionVoidLambda3::invoke)
                    bottomSheetBinding.rvReply.scrollToPosition(0)
                }
                bottomSheetBinding.commentEditText.text.clear()
                bottomSheetBinding.ivUploadSelected.setImageDrawable(null)
                mCurrentPhotoUploadedData = null
            }
            // The preview is hidden even when nothing was posted.
            bottomSheetBinding.fvUploadSelected.visibility = View.GONE
        }

        bottomSheetBinding.btClose.setOnClickListener {
            // Switching the visibility first makes the comment listener accept events again before
            // fetchCommentFirst attaches it.
            showCommentList()
            stopfetchReply()
            fetchCommentFirst()
        }
        bottomSheetBinding.uploadCamera.setOnClickListener {
            showUploadBottomSheet()
        }
        bottomSheetBinding.ivGif.setOnClickListener {
            gifsDialog = GiphyDialogFragment.newInstance()
            // The chosen GIF reaches GifSelectionHandler with this fragment.
            gifsDialog.setGifSelectionListener(GifSelectionHandler(this))
            gifsDialog.show(childFragmentManager, "giphy_dialog")
        }
        bottomSheetBinding.selectedImageRemovalButton.setOnClickListener {
            bottomSheetBinding.ivUploadSelected.setImageDrawable(null)
            bottomSheetBinding.fvUploadSelected.visibility = View.GONE
            mCurrentPhotoUploadedData = null
        }
        commentsAdaptersetting()
        replyAdapterSetting()

        // Starts enabled; observing on viewLifecycleOwner stops updates once the view is gone.
        areViewsEnabled.value = true
        areViewsEnabled.observe(viewLifecycleOwner) { isEnabled ->
            // While a photo or GIF uploads, posting waits for its address.
            bottomSheetBinding.ivUploadSelected.isEnabled = isEnabled
            bottomSheetBinding.ivUploadSelected.alpha = if (isEnabled) 1.0f else 0.3f
            bottomSheetBinding.postButton.isEnabled = isEnabled
            bottomSheetBinding.postButton.alpha = if (isEnabled) 1.0f else 0.3f
            bottomSheetBinding.selectedImageRemovalButton.visibility = if (isEnabled) View.VISIBLE else View.GONE
            bottomSheetBinding.imageLoadingProgressBar.visibility = if (isEnabled) View.GONE else View.VISIBLE
        }
    }

    /**
     * The comment list is made visible before fetching, because the listener ignores events while
     * tvComments is hidden.
     */
    private fun showCommentsBottomSheet() {
        showCommentList()
        commentsBottomSheetDialog?.show()
        fetchCommentFirst()
    }

    private fun showCommentList() {
        bottomSheetBinding.rlReply.visibility = View.GONE
        bottomSheetBinding.tvReply.visibility = View.GONE
        bottomSheetBinding.rvReply.visibility = View.GONE
        bottomSheetBinding.rlComments.visibility = View.VISIBLE
        bottomSheetBinding.tvComments.visibility = View.VISIBLE
        bottomSheetBinding.rvComments.visibility = View.VISIBLE
    }

    private fun showReplyList(adapterPosition: Int) {
        // The key and the comment are read before the list is cleared below; afterwards the index
        // would no longer be valid.
        selectedCommentID = comment_ids[adapterPosition]
        val comment = commentsVideo[adapterPosition]
        bottomSheetBinding.rlComments.visibility = View.GONE
        bottomSheetBinding.tvComments.visibility = View.GONE
        bottomSheetBinding.rvComments.visibility = View.GONE
        bottomSheetBinding.rlReply.visibility = View.VISIBLE
        bottomSheetBinding.tvReply.visibility = View.VISIBLE
        bottomSheetBinding.rvReply.visibility = View.VISIBLE
        // Comment events stop before the list is cleared, so no new comment can be added into the
        // reply view.
        stopfetchComments()
        bottomSheetBinding.tvName.text = comment.name
        comment.userImage?.let {
            Glide.with(requireContext()).load(it).placeholder(R.drawable.ic_profile)
                .error(R.drawable.ic_account).circleCrop().into(bottomSheetBinding.profileImage)
        }
        if (comment.comment_text.isNullOrBlank()) {
            bottomSheetBinding.commentText.visibility = View.GONE
        } else {
            bottomSheetBinding.commentText.text = comment.comment_text
            bottomSheetBinding.commentText.visibility = View.VISIBLE
            // Lets links in the comment text be tapped.
            bottomSheetBinding.commentText.movementMethod = LinkMovementMethod.getInstance()
        }
        if (comment.image.url != null) {
            Glide.with(requireContext()).load(comment.image.url).into(bottomSheetBinding.commentImage)
            bottomSheetBinding.commentImage.visibility = View.VISIBLE
        } else {
            bottomSheetBinding.commentImage.visibility = View.GONE
        }
        // Shown as a relative time using the adapter's convert_date_to_count.
        comment.created_at?.let { bottomSheetBinding.commentTime.text = commentsAdapter?.convert_date_to_count(it) }
        // A null or zero count hides the label.
        if (comment.reply_count == null || comment.reply_count == 0) {
            bottomSheetBinding.tvReplycount.visibility = View.GONE
        } else {
            bottomSheetBinding.tvReplycount.visibility = View.VISIBLE
            bottomSheetBinding.tvReplycount.text = "${comment.reply_count} ${LanguageChanges.replies}"
        }
        commentsVideo.clear()
        comment_ids.clear()
        commentsAdapter?.notifyDataSetChanged()
        fetchReplies(selectedCommentID)
    }

    /**
     * First reads the whole comment node once, then attaches the live listener, whose replay of
     * existing children is skipped because of comment_ids.
     */
    fun fetchCommentFirst() {
        commentsVideo.clear()
        comment_ids.clear()
        commentsAdapter?.notifyDataSetChanged()
        // The id is captured here so that an answer arriving after the user moves to another video
        // is thrown away.
        val videoId = mCurrentVideoId
        FirebaseDatabase.getInstance().getReference("comments").child(videoId.toString()).get()
            .addOnSuccessListener { snapshot ->
                if (videoId != mCurrentVideoId || !isAdded) return@addOnSuccessListener
                for (child in snapshot.children) {
                    val comment = child.getValue(Comment::class.java) ?: continue
                    if (comment.delete_status == false && !comment_ids.contains(child.key)) {
                        // Newest first: the database lists children oldest first.
                        commentsVideo.add(0, comment)
                        comment_ids.add(0, child.key.toString())
                    }
                }
                // Lookups, count and listener start only after the list is complete, so the count
                // matches the loaded comments.
                fetchUserDetails()
                mShortsAdaptor.modifyCommentCount(commentsVideo.size, mCurrentPlayingItemIndex)
                fetchComments()
            }
    }

    fun fetchComments() {
        // The earlier listener is detached first, so events are never delivered twice.
        commentReference?.removeEventListener(comment_table_valueevent_listener)
        commentReference = FirebaseDatabase.getInstance().getReference("comments/$mCurrentVideoId")
        commentReference!!.addChildEventListener(comment_table_valueevent_listener)
    }

    fun stopfetchComments() {
        commentReference?.removeEventListener(comment_table_valueevent_listener)
        commentReference = null
    }

    fun fetchReplies(commentId: String) {
        replyReference?.removeEventListener(reply_table_comment_section)
        // Replies live under the chosen comment at comments/<video>/<comment>/replies.
        replyReference = FirebaseDatabase.getInstance().getReference("comments/$mCurrentVideoId/$commentId/replies")
        replyReference!!.addChildEventListener(reply_table_comment_section)
    }

    fun stopfetchReply() {
        // Clearing here means that reopening the replies rebuilds the list from the listener's
        // replay.
        replyList.clear()
        replyIdList.clear()
        replyAdapter?.notifyDataSetChanged()
        replyReference?.removeEventListener(reply_table_comment_section)
        replyReference = null
    }

    private fun fetchUserDetails() {
        val userReference = FirebaseDatabase.getInstance().getReference("users")
        // Each comment starts its own users read; results come back in any order.
        for (comment in commentsVideo) {
            userReference.child(comment.user_id.toString()).get()
                .addOnSuccessListener(CommentUserDetailsLambda(comment, this)::invoke)
        }
        // The rows are drawn now, before the user records arrive.
        commentsAdapter?.notifyDataSetChanged()
    }

    fun copyToClipboard(context: Context, textToCopy: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Text", textToCopy))
        Toast.makeText(context, "Text copied to clipboard", Toast.LENGTH_SHORT).show()
    }

    private fun commentsAdaptersetting() {
        commentsAdapter = CommentsAdapter(requireContext(), object : CommentsAdapter.itemClickListener {
            override fun replyCountClick(adapterPosition: Int) {
                showReplyList(adapterPosition)
            }

            override fun btLikeClick(adapterPosition: Int) {
                val currentUserId = SharedPreferenceUtility.getUserId().toString()
                val comment = commentsVideo[adapterPosition]
                // liked_users is copied, so the comment is changed only through the assignments
                // below.
                val likedUsers: MutableMap<String, Int> = comment.liked_users?.toMutableMap() ?: LinkedHashMap()
                val likes = comment.likes ?: 0
                // liked_users maps a user id to 1 (liked) or 0 (unliked).
                if (likedUsers[currentUserId] == 1) {
                    // A user marked as liked on a count of 0 changes nothing.
                    if (likes == 0) return
                    likedUsers[currentUserId] = 0
                    // For example, 4 likes with the user marked 1 gives 3 with the mark set to 0;
                    // an unmarked user gives 5 with the mark set to 1.
                    comment.likes = likes - 1
                } else {
                    likedUsers[currentUserId] = 1
                    comment.likes = likes + 1
                }
                comment.liked_users = likedUsers
                val dbReference = FirebaseDatabase.getInstance().getReference("comments")
                    .child(mCurrentVideoId.toString()).child(comment_ids[adapterPosition])
                // The two fields are written as separate calls, then one single read of the node
                // follows.
                dbReference.child("likes").setValue(comment.likes)
                dbReference.child("liked_users").setValue(likedUsers)
                commentsAdapter?.notifyItemChanged(adapterPosition)
                dbReference.addListenerForSingleValueEvent(BtLikeClickListener())
            }

            override fun btreplyClick(adapterPosition: Int) {
                showReplyList(adapterPosition)
            }

            override fun longClickItem(adapterPosition: Int) {
                val popup = ReportBottomSheet(ReportBottomSheetItemClickListener(this@ShortsFragment, adapterPosition))
                val bundle = Bundle()
                // The report sheet gets the comment author's id through its arguments.
                bundle.putString("userId", commentsVideo[adapterPosition].user_id.toString())
                popup.arguments = bundle
                popup.show(childFragmentManager, popup.tag)
            }
        }, commentsVideo)
        bottomSheetBinding.rvComments.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        bottomSheetBinding.rvComments.adapter = commentsAdapter
        // With no animator, inserts and changes are redrawn without animation.
        bottomSheetBinding.rvComments.itemAnimator = null
    }

    private fun replyAdapterSetting() {
        replyAdapter = ReplyAdapter(requireContext(), object : ReplyAdapter.ItemClickListener {
            override fun itemLongClick(adapterPosition: Int) {
                val popup = ReportBottomSheet(object : ReportBottomSheet.ItemClickListener {
                    override fun OnItemClickListener(itemData: Any) {
                        // The position is captured when the long click happens and later indexes
                        // replyList and replyIdList.
                        onReplyReportSheetItem(itemData, adapterPosition)
                    }
                })
                popup.arguments = Bundle().apply { putString("userId", replyList[adapterPosition].user_id.toString()) }
                popup.show(childFragmentManager, popup.tag)
            }

            override fun btLikeClick(adapterPosition: Int) {
                val currentUserId = SharedPreferenceUtility.getUserId().toString()
                val reply = replyList[adapterPosition]
                val likedUsers: MutableMap<String, Int> = reply.liked_users?.toMutableMap() ?: mutableMapOf()
                val likes = reply.likes ?: 0
                if (likedUsers[currentUserId] == 1) {
                    // Follows the same toggle as comment likes, on the reply's own node.
                    if (likes == 0) return
                    likedUsers[currentUserId] = 0
                    reply.likes = likes - 1
                } else {
                    likedUsers[currentUserId] = 1
                    reply.likes = likes + 1
                }
                reply.liked_users = likedUsers
                val dbReference = FirebaseDatabase.getInstance().getReference("comments")
                    .child(mCurrentVideoId.toString()).child(selectedCommentID)
                    .child("replies").child(replyIdList[adapterPosition])
                dbReference.child("likes").setValue(reply.likes)
                dbReference.child("liked_users").setValue(likedUsers)
                replyAdapter?.notifyItemChanged(adapterPosition)
                dbReference.addListenerForSingleValueEvent(ReplyBtLikeClickListener())
            }
        }, replyList)
        bottomSheetBinding.rvReply.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        bottomSheetBinding.rvReply.adapter = replyAdapter
        bottomSheetBinding.rvReply.itemAnimator = null
    }

    private fun onReplyReportSheetItem(itemData: Any, position: Int) {
        val reply = replyList[position]
        // Only "copy" and "report" act; any other item does nothing.
        when (itemData) {
            "copy" -> copyToClipboard(requireContext(), reply.comment_text.toString())
            "report" -> {
                val userId = "${SharedPreferenceUtility.userId}"
                val reportedUsers = reply.reported_users?.toMutableMap() ?: mutableMapOf()
                // reported_users is keyed by user id, so each user can report a reply once.
                if (reportedUsers.containsKey(userId)) {
                    Toast.makeText(context, LanguageChanges.already_reported, Toast.LENGTH_SHORT).show()
                } else {
                    reportedUsers[userId] = 1
                    val replyReference = FirebaseDatabase.getInstance().getReference("comments")
                        .child(mCurrentVideoId.toString()).child(selectedCommentID)
                        .child("replies").child(replyIdList[position])
                    replyReference.child("reported_users").setValue(reportedUsers)
                    // For example, a reported_count of 2 is written as 3.
                    replyReference.child("reported_count").setValue(reply.reported_count + 1)
                    replyReference.addListenerForSingleValueEvent(ReportItemClickListener(this))
                }
            }
        }
    }

    private fun showUploadBottomSheet() {
        val photouploadDialogBinding = PhotouploadDialogBinding.inflate(LayoutInflater.from(requireContext()))
        photouploadBottomSheetDialog = BottomSheetDialog(requireContext())
        photouploadBottomSheetDialog.setContentView(photouploadDialogBinding.root)
        photouploadDialogBinding.tvCamera.text = LanguageChanges.camera
        photouploadDialogBinding.tvGallery.text = LanguageChanges.gallery
        photouploadDialogBinding.tvCancel.text = LanguageChanges.cancel
        photouploadDialogBinding.tvCamera.setOnClickListener {
            checkAndRequestCameraPermissions()
            photouploadBottomSheetDialog.dismiss()
        }
        photouploadDialogBinding.tvGallery.setOnClickListener {
            // Only images can be picked; the result goes to launcher.
            launcher.launch(
                PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    .build()
            )
            photouploadBottomSheetDialog.dismiss()
        }
        photouploadDialogBinding.tvCancel.setOnClickListener {
            photouploadBottomSheetDialog.dismiss()
        }
        photouploadBottomSheetDialog.show()
    }

    private fun checkAndRequestCameraPermissions() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result (a cancelled request) does nothing.
        if (requestCode == CAMERA_PERMISSION_CODE && grantResults.isNotEmpty()) {
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                openCamera()
            } else {
                Toast.makeText(requireContext(), "Camera permission is needed to take a photo.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun openCamera() {
        // Each capture gets its own file in the external cache, named with the current
        // milliseconds.
        val imageFile = File(requireContext().externalCacheDir, "camera_photo_${System.currentTimeMillis()}.jpg")
        // The authority must match a FileProvider declared for the app, or getUriForFile throws.
        mCameraCapturedImageUri = FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.provider", imageFile)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraCapturedImageUri)
        // The camera writes into the given uri, so onActivityResult reads the photo from
        // mCameraCapturedImageUri and not from data.
        startActivityForResult(intent, CAMERA_REQUEST_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture does nothing.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Glide.with(requireContext()).load(mCameraCapturedImageUri).into(bottomSheetBinding.ivUploadSelected)
            bottomSheetBinding.fvUploadSelected.visibility = View.VISIBLE
            getPhotoUploadUrl(mCameraCapturedImageUri, true)
        }
    }

    /** Uploads the photo at [imageUri]; its address comes back into mCurrentPhotoUploadedData. */
    private fun getPhotoUploadUrl(imageUri: Uri, captured: Boolean) {
        // The whole image is read into memory; when it cannot be read the method returns before
        // posting is disabled.
        val bytes = try {
            requireContext().contentResolver.openInputStream(imageUri)?.use { it.readBytes() }
        } catch (e: Exception) {
            Log.e("ImageUpload", "Unable to read $imageUri", e)
            null
        } ?: return
        areViewsEnabled.value = false
        // Only the bounds are decoded, so no bitmap is made; the height and width go with the
        // upload and are -1 if the bytes cannot be decoded.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        val mediaFile = MultipartBody.Part.createFormData("upload", "MyPhoto.jpg", bytes.toRequestBody("image/*".toMediaTypeOrNull()))
        val type = "image-type".toRequestBody("text/plain".toMediaTypeOrNull())
        val apiService = ApiClient.create()
        // Runs in the fragment's scope, not the view's.
        lifecycleScope.launch(Dispatchers.IO) {
            if (captured) {
                UploadCapturedPhotoUrl(apiService, type, mediaFile, this@ShortsFragment, options.outHeight, options.outWidth)
            } else {
                UploadPhotoUrl(apiService, type, mediaFile, this@ShortsFragment, options.outHeight, options.outWidth)
            }
        }
    }

    fun getPhotoUploadUrlForGif(gifUrl: String, height: Int, width: Int) {
        // A GIF is sent by its address in a JSON body instead of as bytes.
        areViewsEnabled.value = false
        val jsonObject = JsonObject()
        jsonObject.addProperty("url", gifUrl)
        lifecycleScope.launch(Dispatchers.IO) {
            UploadGifUrl(ApiClient.create(), jsonObject, this@ShortsFragment, height, width)
        }
    }

    override fun onPause() {
        // Only the player in view is paused; onResume restarts that same player.
        exoPlayer?.playWhenReady = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        exoPlayer?.play()
    }

    override fun onDestroyView() {
        // The sheet and listeners go first, so no database callback reaches views that are being
        // destroyed.
        commentsBottomSheetDialog?.dismiss()
        stopfetchComments()
        stopfetchReply()
        if (::mShortsAdaptor.isInitialized) {
            // Every player the adapter made is released, then the list is cleared so none is
            // released twice.
            for (item in mShortsAdaptor.exoplayerInstancesList) {
                item.exoPlayer?.release()
            }
            mShortsAdaptor.exoplayerInstancesList.clear()
        }
        exoPlayer = null
        hideProgressDialog()
        super.onDestroyView()
    }
}
