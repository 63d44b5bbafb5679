/*
 * onViewCreated binds the views, shows any post passed in the arguments, wires the sort menu,
 * editor, listeners and Giphy, starts observeViewModel and then asks the view model for the post
 * and its comments. observeViewModel merges the post with its status through combinePostWithStatus
 * and hands every other stream to a handler while the view is started. The editor keeps styles as
 * FormattingRange entries next to the EditText spans; a TextWatcher moves them on every edit, and
 * on send they become markdown. Attached media are uploaded through the view model first, and the
 * comment is posted from the upload-status collectors.
 */
package com.cytarel.faith.ui.community.post_detail

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.api.load
import com.bumptech.glide.Glide
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.Giphy
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.databinding.FragmentPostDetailsBinding
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.community.dto.CommunityGif
import com.cytarel.faith.ui.community.dto.CommunityMedia
import com.cytarel.faith.ui.community.dto.CommunityPostComment
import com.cytarel.faith.ui.community.dto.FormattingRange
import com.cytarel.faith.ui.community.dto.Image
import com.cytarel.faith.ui.community.dto.PostDataCommunity
import com.cytarel.faith.ui.community.dto.PostUIModel
import com.cytarel.faith.ui.community.dto.ReportData
import com.cytarel.faith.ui.community.dto.ReportType
import com.cytarel.faith.ui.community.post.adapters.PollOptionsAdapter
import com.cytarel.faith.ui.community.post.adapters.PostMediaAdapter
import com.cytarel.faith.ui.community.post_detail.adapters.PostCommentAdapter
import com.cytarel.faith.ui.community.report.CommunityOptionsManager
import com.cytarel.faith.util.AppUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

/**
 * One post with its comments. The post shows as the feed passed it until the database answers;
 * then its media, GIF, poll, likes and comments follow the tree. New comments are written in the
 * same editor as replies (bold, italic, underline, links, one image and one GIF).
 */
class PostDetailsFragment : Fragment(R.layout.fragment_post_details),
    PostCommentAdapter.OnCommentItemListener {

    /**
     * Scoped to this fragment, so it outlives view recreation while the fragment stays on the back
     * stack.
     */
    internal val postDetailViewModel: PostDetailViewModel by viewModels()
    /**
     * Both postId and postData are nullable; every use below checks them or passes them on as they
     * are.
     */
    internal val postDetailArgs: PostDetailsFragmentArgs by navArgs()
    internal lateinit var binding: FragmentPostDetailsBinding
    internal lateinit var sortByDropdown: AutoCompleteTextView

    /**
     * Built on first use with this fragment as the comment listener and an empty map; a missing
     * postId becomes an empty string.
     */
    internal val postCommentsAdapter by lazy {
        PostCommentAdapter(postDetailArgs.postId ?: "", this, emptyMap())
    }

    /**
     * Read once when the fragment object is created; as text it is compared with poll vote keys,
     * blkCmt keys and the uid of posts and comments.
     */
    internal val currentUserId: String = SharedPreferenceUtility.getUserId().toString()

    /**
     * Last label written by updateCommentCountUI, such as "3 Comments"; empty until the first
     * count arrives.
     */
    var totalComments = ""
    var isLoading = false
    var isScrollListener = false

    /**
     * Pending styles for text typed at a caret; getCurrentActiveTypes turns them into a range's
     * type set and the button tints show them.
     */
    var isBoldActive = false
    var isItalicActive = false
    var isUnderlineActive = false
    private var isLinkActive = false
    /**
     * Button tints, loaded in setupNativeEditor; both are 0 before that runs.
     */
    private var activeColor = 0
    private var inactiveColor = 0
    /**
     * Start of the latest pure insertion, set in onTextChanged; afterTextChanged styles from here
     * to the caret and then clears isTyping.
     */
    private var typingStart = 0
    private var isTyping = false

    /**
     * Half-open [start, end) ranges of the comment text with their style types, as in the reply
     * editor. An end of -1 marks a range still open.
     */
    private val formattingRanges = mutableListOf<FormattingRange>()

    /**
     * Created in onViewCreated; the options menus for posts and comments go through it.
     */
    private lateinit var optionsManager: CommunityOptionsManager
    private var mediaAdapter: PostMediaAdapter? = null
    /**
     * Media list last bound to the pager, compared by showMedia to skip a rebuild; null after
     * onDestroyView so the next view binds again.
     */
    private var shownMedia: List<CommunityMedia>? = null

    /**
     * Attached comment image; during a camera capture it already holds the target uri, and a
     * failed capture sets it back to null.
     */
    private var imageUri: Uri? = null
    /**
     * Chosen GIF url; its fixed-width pixel size sits in gifWidth and gifHeight and goes with it
     * to the upload.
     */
    private var selectedGifUrl: String? = null
    private var gifWidth = 0
    private var gifHeight = 0
    /**
     * Which picker to open once permissions come back; reset to NONE after every result.
     */
    private var pendingAction = PendingAction.NONE

    /**
     * Launchers are fields because the activity result API needs registration before the fragment
     * is started; a cancelled pick returns null and changes nothing.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let { handleImageSelected(it) }
        }

    /**
     * Only a successful capture attaches the image; otherwise the target uri is dropped.
     */
    private val takePhotoLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success: Boolean ->
            if (success) imageUri?.let { handleImageSelected(it) } else imageUri = null
        }

    private val requestPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.values.all { it }) {
                when (pendingAction) {
                    PendingAction.PICK_IMAGE -> pickImageLauncher.launch("image/*")
                    PendingAction.TAKE_PHOTO -> {
                        // Stored before launching because the result callback gets only a success
                        // flag and reads the uri from the field.
                        val uri = createImageUri()
                        imageUri = uri
                        takePhotoLauncher.launch(uri)
                    }
                    else -> {}
                }
            } else {
                Toast.makeText(requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
            }
            // Runs after both grant and refusal, so an old action cannot fire on a later result.
            pendingAction = PendingAction.NONE
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPostDetailsBinding.bind(view)
        sortByDropdown = binding.dropDownArrow
        optionsManager = CommunityOptionsManager(requireContext())
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        (requireActivity() as MainActivity).makeHomeNavigationBarGone()

        // Fills the screen from the caller's copy before any request below is sent.
        postDetailArgs.postData?.let { updateUISelectively(it) }
        binding.commentSectionRecycler.adapter = postCommentsAdapter
        // The comment list scrolls with the surrounding layout instead of on its own.
        binding.commentSectionRecycler.isNestedScrollingEnabled = false
        setupSortDropdown()
        setupNativeEditor()
        setUpListeners()
        initializeGiphy()
        // imageUri and selectedGifUrl outlive the view, so the previews and the add button are
        // matched to them on every new view.
        updateMediaPreviewState()
        observeViewModel()

        // Without a postId nothing is requested and the screen keeps the passed-in copy, if any.
        postDetailArgs.postId?.let { postId ->
            postDetailViewModel.fetchPostDetails(postId)
            postDetailViewModel.fetchCommentsForPost(postId)
        }
    }

    private fun observeViewModel() {
        // Built once per observeViewModel call, outside the repeating block, so every relaunch of
        // the collectors reuses these helpers.
        val commentsListUpdater = CommentsListUpdater(this)
        val commentLoadingStateHandler = CommentLoadingStateHandler(this)
        val userDetailsObserver = UserDetailsObserver(this)
        val uploadStatusObserver = UploadStatusObserver(this)
        val uploadProgressObserver = UploadProgressObserver(this)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled when the view drops below STARTED and launched again when
            // it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Post and status reach handlePostState as one value; combine waits until each
                    // flow has emitted once.
                    combine(
                        postDetailViewModel.postLiveData,
                        postDetailViewModel.postStatus,
                        ::combinePostWithStatus
                    ).collect { handlePostState(it) }
                }
                launch { postDetailViewModel.commentsState.collect { commentsListUpdater.update(it) } }
                launch { postDetailViewModel.commentLoadingState.collect { commentLoadingStateHandler.handle(it) } }
                // Unlike the helpers above, this collector and the sort collector below are
                // created inside the block, so each relaunch gets new ones.
                launch { postDetailViewModel.totalCommentCount.collect(CommentCountCollector(this@PostDetailsFragment)) }
                launch { postDetailViewModel.userDetailsState.collect { userDetailsObserver(it) } }
                launch { postDetailViewModel.likeCommentUpdateState.collect { handleLikeUpdate(it) } }
                launch { postDetailViewModel.likesState.collect { handleLikesState(it) } }
                launch { postDetailViewModel.hasMoreComments.collect { handleHasMoreComments(it) } }
                launch { postDetailViewModel.postDetailState.collect { handlePollRefresh(it) } }
                launch { postDetailViewModel.pollUpdateState.collect { handlePollUpdate(it) } }
                launch { postDetailViewModel.sortPreference.collect(SortByDropdownCollector<String>(this@PostDetailsFragment)) }
                launch { postDetailViewModel.uploadStatus.collect { uploadStatusObserver(it) } }
                launch { postDetailViewModel.isLoading.collect { uploadProgressObserver(it) } }
            }
        }
    }

    private fun setupSortDropdown() {
        val options = listOf("Latest", "Popular")
        // TYPE_NULL keeps the keyboard away, so the field works as a picker only.
        sortByDropdown.inputType = InputType.TYPE_NULL
        sortByDropdown.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, options))
        // The chosen label, "Latest" or "Popular", goes to the view model as it is.
        sortByDropdown.setOnItemClickListener { parent, _, position, _ ->
            postDetailViewModel.setSortPreference(parent.getItemAtPosition(position) as String)
        }
    }

    private fun setUpListeners() {
        binding.ivBack3.setOnClickListener { findNavController().popBackStack() }

        binding.likeIcon.setOnClickListener {
            // Without a postId the tap does nothing.
            val postId = postDetailArgs.postId ?: return@setOnClickListener
            postDetailViewModel.togglePostLike(postId, currentUserId)
        }

        binding.likes.setOnClickListener {
            // postId may be null here and is passed on unchanged.
            findNavController().navigate(
                PostDetailsFragmentDirections.actionPostDetailsFragmentToLikedUsersListFragment(postDetailArgs.postId)
            )
        }

        binding.more.setOnClickListener { showPostOptions() }

        binding.quillWebView.btnRemoveGif.setOnClickListener {
            // Only the GIF is removed; gifWidth and gifHeight keep their values until the next
            // pick or clearSelectedMedia.
            selectedGifUrl = null
            binding.quillWebView.gifPreview.setImageDrawable(null)
            updateMediaPreviewState()
        }
        binding.quillWebView.btnRemoveImage.setOnClickListener { removeSelectedImage() }
    }

    // ---- the post ----

    /**
     * Rebinds the post header, text, media, GIF, shared content, poll, likes and comment state.
     * The media pager is rebuilt only when the media list changed, so a like does not reset it.
     */
    internal fun updateUISelectively(post: PostUIModel) {
        val postData = post.postData
        // A missing creator name shows as empty.
        binding.userName.text = post.creatorName ?: ""
        binding.userImage.load(post.creatorProfile)
        // Creation time is shown relative to now.
        binding.createdTime.text = AppUtils.getTimeAgo(postData.crt)

        val content = postData.content
        // Null or empty content hides the text; whitespace-only content is still shown.
        if (content.isNullOrEmpty()) {
            binding.postDesc.visibility = View.GONE
        } else {
            binding.postDesc.visibility = View.VISIBLE
            AppUtils.displayMarkdownContent(binding.postDesc, content)
        }

        showMedia(postData)
        showGif(postData.gif)
        showSharedContent(postData)

        // Only the exact type "Poll" shows the poll section.
        if (postData.type == "Poll") {
            binding.pollSection.root.visibility = View.VISIBLE
            refreshPollUI(postData)
        } else {
            binding.pollSection.root.visibility = View.GONE
        }

        updateLikeUI(post.isLikedByCurrentUser, postData.lc)
        updateCommentAvailability(postData)

        // One listener for both name and avatar; a post without uid ignores the tap.
        val openProfile = View.OnClickListener {
            postData.uid?.let { uid ->
                findNavController().navigate(
                    PostDetailsFragmentDirections.actionPostDetailsFragmentToProfileFragment(uid)
                )
            }
        }
        binding.userName.setOnClickListener(openProfile)
        binding.userImage.setOnClickListener(openProfile)
    }

    private fun showMedia(postData: PostDataCommunity) {
        // Orders media by the number after "md": keys md10, md2 and cover give md2, md10, cover,
        // since a key without a number ranks as Int.MAX_VALUE.
        val sortedMedia = postData.media
            ?.toSortedMap(compareBy { it.removePrefix("md").toIntOrNull() ?: Int.MAX_VALUE })
            ?.values?.toList() ?: emptyList()
        // Element-wise list equality; an unchanged list returns before the current player is
        // released.
        if (sortedMedia == shownMedia) return
        shownMedia = sortedMedia
        // The old adapter's player is released before that adapter is replaced or dropped.
        mediaAdapter?.releasePlayer()
        if (sortedMedia.isEmpty()) {
            mediaAdapter = null
            binding.postImage.visibility = View.GONE
            binding.tabLayout.visibility = View.GONE
            return
        }
        val adapter = PostMediaAdapter(object : PostMediaAdapter.MediaClickListener {
            override fun onImageClicked(mediaItems: List<CommunityMedia>, position: Int) {
                // Only items with a url reach the viewer, which opens at the tapped position.
                val urls = mediaItems.mapNotNull { it.url }
                if (urls.isNotEmpty()) openImages(urls.toTypedArray(), position)
            }
        })
        mediaAdapter = adapter
        binding.viewPagerMedia.adapter = adapter
        adapter.submitList(sortedMedia)
        binding.postImage.visibility = View.VISIBLE
        if (sortedMedia.size > 1) {
            binding.tabLayout.visibility = View.VISIBLE
            // The empty configuration leaves the tabs unlabelled; they only mark the pages.
            TabLayoutMediator(binding.tabLayout, binding.viewPagerMedia) { _, _ -> }.attach()
        } else {
            binding.tabLayout.visibility = View.GONE
        }
    }

    private fun showGif(gif: CommunityGif?) {
        val url = gif?.url
        // No gif, no url and a blank url all hide the container.
        if (url.isNullOrBlank()) {
            binding.gifContainer.visibility = View.GONE
            return
        }
        binding.gifContainer.visibility = View.VISIBLE
        Glide.with(binding.gifImage.context)
            .asGif()
            .load(url)
            .placeholder(R.drawable.media_image_placeholder)
            .error(R.drawable.media_image_placeholder)
            .into(binding.gifImage)
        // Opens the viewer with this GIF as its only page.
        binding.gifImage.setOnClickListener { openImages(arrayOf(url), 0) }
    }

    private fun showSharedContent(postData: PostDataCommunity) {
        val sc = postData.sc
        if (sc == null) {
            binding.contentShareByAdmin.root.visibility = View.GONE
            return
        }
        binding.contentShareByAdmin.root.visibility = View.VISIBLE
        binding.contentShareByAdmin.thumbnailImage.load(sc.tmb)
        binding.contentShareByAdmin.titleText.text = sc.title
        binding.contentShareByAdmin.descriptionText.text = sc.desc
        binding.contentShareByAdmin.playButton.visibility = View.VISIBLE
        binding.contentShareByAdmin.root.setOnClickListener {
            val nav = findNavController()
            // The first case whose type and id both match navigates; any other type, or a missing
            // id, makes the tap do nothing.
            when {
                sc.type == "show" && sc.sId != null -> nav.navigate(
                    PostDetailsFragmentDirections.actionPostDetailsFragmentToShowDetailsFragment(sc.sId.toInt())
                )
                // Episode, video and event pass a null title on as an empty string.
                sc.type == "episode" && sc.epId != null -> nav.navigate(
                    PostDetailsFragmentDirections.actionPostDetailsFragmentToVideoPlayerFragment(sc.epId.toInt(), sc.title ?: "")
                )
                sc.type == "video" && sc.vId != null -> nav.navigate(
                    PostDetailsFragmentDirections.actionPostDetailsFragmentToVideoPlayerFragment(sc.vId.toInt(), sc.title ?: "")
                )
                sc.type == "event" && sc.evId != null -> nav.navigate(
                    PostDetailsFragmentDirections.actionPostDetailsFragmentToShowUpcomingEventFragment(sc.evId.toInt(), sc.title ?: "")
                )
            }
        }
    }

    /**
     * Question, options in opt1, opt2, ... order with the user's vote and the totals; only votes
     * stored as 1 count.
     */
    internal fun refreshPollUI(postData: PostDataCommunity) {
        val poll = postData.poll ?: return
        binding.pollSection.question.text = poll.ques
        // For example, option votes {a=1, b=0} and {c=1} give a total of 2.
        val totalVotes = poll.opts?.values?.sumOf { option ->
            option.votes?.count { it.value == 1 } ?: 0
        } ?: 0
        // Singular for 0 and 1, plural from 2 on.
        binding.pollSection.totalVotes.text = "$totalVotes ${if (totalVotes > 1) "votes" else "vote"}"

        // The first option holding this member's id with the value 1 counts as selected; with
        // none, the clear button hides.
        val selectedOptionId = poll.opts?.entries?.find { (_, option) ->
            option.votes?.get(currentUserId) == 1
        }?.key
        binding.pollSection.clearVoteButton.visibility =
            if (selectedOptionId != null) View.VISIBLE else View.GONE
        // Set even while the button is hidden; a post without postId ignores the tap.
        binding.pollSection.clearVoteButton.setOnClickListener {
            postData.postId?.let { postDetailViewModel.clearPollVote(it) }
        }

        // Orders options by the number after "opt": opt10, opt2, opt1 become opt1, opt2, opt10,
        // and keys without a number come last.
        val orderedOptions = poll.opts?.entries
            ?.map { it.key to it.value }
            ?.sortedWith(compareBy { (key, _) -> key.removePrefix("opt").toIntOrNull() ?: Int.MAX_VALUE })
            ?: emptyList()
        // A new adapter on every refresh, built with the current total and selection.
        val pollOptionsAdapter = PollOptionsAdapter(
            totalVotes = totalVotes,
            selectedOptionId = selectedOptionId,
            PollOptionClickListener(postData, this)
        )
        binding.pollSection.optionsRecyclerView.adapter = pollOptionsAdapter
        pollOptionsAdapter.submitList(orderedOptions)
    }

    private fun updateLikeUI(isLiked: Boolean, likeCount: Long) {
        binding.likeIcon.setImageResource(if (isLiked) R.drawable.liked else R.drawable.unliked)
        // Hidden at zero, so the text below is seen as "1 like" or, for example, "5 likes".
        binding.likes.visibility = if (likeCount == 0L) View.GONE else View.VISIBLE
        binding.likesCount.text = "$likeCount ${if (likeCount > 1) "likes" else "like"}"
    }

    /**
     * Comments switched off on the post (cDis 1), the member blocked on this post (blkCmt) or from
     * commenting at all (settings, read by the feed) hide the editor; the reply screen reads the
     * per-post flag too.
     */
    private fun updateCommentAvailability(postData: PostDataCommunity) {
        val commentsDisabled = postData.cDis == 1L
        val blockedOnPost = postData.blkCmt?.containsKey(currentUserId) == true
        // Written for other screens on every refresh; it covers only the two per-post reasons, not
        // the global block read next.
        SharedPreferenceUtility.isBlockedFromCommentingAPost = commentsDisabled || blockedOnPost
        val canComment = !commentsDisabled && !blockedOnPost && !SharedPreferenceUtility.isBlockedFromCommenting
        binding.quillWebView.root.visibility = if (canComment) View.VISIBLE else View.GONE
        // Switching comments off hides the whole section; a blocked member still sees comments and
        // loses only the editor.
        binding.comment.visibility = if (commentsDisabled) View.GONE else View.VISIBLE
        binding.commentCounts.visibility = if (commentsDisabled) View.GONE else View.VISIBLE
        binding.popularComments.visibility = if (commentsDisabled) View.GONE else View.VISIBLE
        // Also hidden while the loaded comment list is empty.
        binding.commentSectionRecycler.visibility =
            if (commentsDisabled || postDetailViewModel.commentsState.value.isEmpty()) View.GONE else View.VISIBLE
    }

    internal fun updateCommentCountUI(count: Int) {
        // Plural from 2 on: 0 gives "0 Comment", 1 "1 Comment", 2 "2 Comments".
        totalComments = if (count > 1) "$count Comments" else "$count Comment"
        binding.commentCounts.text = totalComments
    }

    private fun openImages(urls: Array<String>, position: Int) {
        // The viewer gets the whole URL array and opens at position.
        findNavController().navigate(
            PostDetailsFragmentDirections.actionPostDetailsFragmentToFullScreenImageViewerFragment(urls, position)
        )
    }

    private fun showPostOptions() {
        // The view model's post wins over the passed-in copy; with neither, or without a postId,
        // no menu opens.
        val postData = postDetailViewModel.postDetailState.value ?: postDetailArgs.postData?.postData ?: return
        val postId = postDetailArgs.postId ?: return
        // Own content when the post's uid, as text, equals the stored user id; comments count as
        // off when cDis is 1.
        optionsManager.showOptions(
            contentType = CommunityOptionsManager.ContentType.POST,
            isOwnContent = postData.uid?.toString() == currentUserId,
            areCommentsDisabled = postData.cDis == 1L,
            optionsListener = object : CommunityOptionsManager.OptionsListener {
                override fun onDeleteSelected() {
                    postDetailViewModel.deletePost(postId)
                    // The toast appears as soon as the request is made, without waiting for a
                    // result.
                    Toast.makeText(context, "Post deleted successfully", Toast.LENGTH_SHORT).show()
                }

                override fun onReportSelected() {
                    checkAndShowReportDialog(ReportData(ReportType.POST, postId))
                }

                override fun onDisableCommentsSelected(isDisabled: Boolean) {
                    postDetailViewModel.toggleCommentsStatus(postId, isDisabled)
                }
            }
        )
    }

    private fun checkAndShowReportDialog(reportData: ReportData) {
        // Answers arrive through a callback; an earlier report shows a toast instead of the reason
        // dialog.
        postDetailViewModel.checkIfAlreadyReported(reportData) { alreadyReported ->
            if (alreadyReported) {
                Toast.makeText(context, "You have already reported", Toast.LENGTH_SHORT).show()
            } else {
                // The reason dialog goes to the child fragment manager together with the report
                // data.
                optionsManager.showReportDialog(childFragmentManager, ReportReasonSubmitter(this, reportData))
            }
        }
    }

    // ---- comments ----

    override fun onCommentLikeClicked(postId: String, commentId: String, currentUserId: String, isLiked: Boolean) {
        // isLiked is the state the adapter showed before the tap; the view model decides the new
        // one.
        postDetailViewModel.toggleCommentLike(postId, commentId, currentUserId, isLiked)
    }

    override fun onReplyAddClicked(postId: String, commentId: String, currentUserId: String) {
        // The action takes commentId first, then postId.
        findNavController().navigate(
            PostDetailsFragmentDirections.actionPostDetailsFragmentToPostReplyFragment(commentId, postId)
        )
    }

    override fun onUserProfileCommentClicked(userId: Long) {
        findNavController().navigate(
            PostDetailsFragmentDirections.actionPostDetailsFragmentToProfileFragment(userId)
        )
    }

    override fun onCommentMoreClicked(comment: CommunityPostComment) {
        val postId = postDetailArgs.postId ?: return
        optionsManager.showOptions(
            contentType = CommunityOptionsManager.ContentType.COMMENT,
            isOwnContent = comment.uid?.toString() == currentUserId,
            optionsListener = object : CommunityOptionsManager.OptionsListener {
                override fun onDeleteSelected() {
                    // Deletes by comment id; the post id is not passed.
                    postDetailViewModel.deleteComment(comment.commentId)
                }

                override fun onReportSelected() {
                    // Comment reports carry both the post id and the comment id.
                    checkAndShowReportDialog(ReportData(ReportType.COMMENT, postId, comment.commentId))
                }

                // A single comment has no comment switch, so this choice does nothing here.
                override fun onDisableCommentsSelected(isDisabled: Boolean) {
                }
            }
        )
    }

    override fun onCommentImageClicked(url: String) {
        // The tapped comment image opens alone.
        openImages(arrayOf(url), 0)
    }

    /**
     * Nothing is sent when the text is blank and no media is attached; otherwise the media are
     * uploaded first and the comment goes out when they are.
     */
    private fun handleCommentWithMedia(markdown: String) {
        val hasImage = imageUri != null
        val hasGif = selectedGifUrl != null
        if (markdown.isBlank() && !hasImage && !hasGif) return

        // Picks the upload path by what is attached; text alone posts at once and clears the form.
        when {
            hasImage && hasGif -> uploadImageAndGifForComment(markdown)
            hasImage -> uploadImageForComment(markdown)
            hasGif -> uploadGifForComment(markdown)
            else -> {
                // Text-only comments go straight to the view model with the post id, which may be
                // null.
                postDetailViewModel.postComment(postDetailArgs.postId, markdown)
                clearCommentForm()
            }
        }
    }

    private fun uploadImageForComment(markdown: String) {
        val uri = imageUri ?: return
        // A file path for the upload and the pixel size are both needed; if either fails, a toast
        // shows and send stays enabled.
        val localPath = getRealPathURI(uri)
        val dimensions = getImageDimensions(uri)
        if (localPath == null || dimensions == null) {
            Toast.makeText(requireContext(), "Failed to process image", Toast.LENGTH_SHORT).show()
            return
        }
        // Send stays off until clearCommentForm turns it back on after posting.
        disableSend()
        postDetailViewModel.uploadAllImages(listOf(localPath))
        viewLifecycleOwner.lifecycleScope.launch {
            val collector = ImageUploadStatusCollector(dimensions, this@PostDetailsFragment, markdown, this)
            // collectLatest cancels handling of a status still in progress when a newer one
            // arrives.
            postDetailViewModel.uploadStatus.collectLatest { collector(it) }
        }
    }

    private fun uploadGifForComment(markdown: String) {
        val gifUrl = selectedGifUrl ?: return
        disableSend()
        // Uses the fixed-width size taken from the Giphy pick.
        postDetailViewModel.uploadGifFromUrl(gifUrl, gifWidth, gifHeight)
        viewLifecycleOwner.lifecycleScope.launch {
            val scope = this
            // The launching coroutine's scope goes to the handler with each status.
            postDetailViewModel.gifUploadStatus.collectLatest { handleGifCommentStatus(it, markdown, scope) }
        }
    }

    private fun uploadImageAndGifForComment(markdown: String) {
        val uri = imageUri ?: return
        val gifUrl = selectedGifUrl ?: return
        // Both a GIF and an image must be attached; the image is checked before any upload starts,
        // so a failure uploads nothing.
        val localPath = getRealPathURI(uri)
        val dimensions = getImageDimensions(uri)
        if (localPath == null || dimensions == null) {
            Toast.makeText(requireContext(), "Failed to process image", Toast.LENGTH_SHORT).show()
            return
        }
        // Shared by both collectors, so whichever upload finishes last posts the comment.
        val imageUploaded = Ref.BooleanRef()
        val gifUploaded = Ref.BooleanRef()
        val imageWithDimensions = Ref.ObjectRef<Image?>()
        val gifItem = Ref.ObjectRef<CommunityGif?>()
        disableSend()
        // The two uploads start together; neither waits for the other.
        postDetailViewModel.uploadAllImages(listOf(localPath))
        postDetailViewModel.uploadGifFromUrl(gifUrl, gifWidth, gifHeight)
        // One child coroutine per upload, both running at once in the view lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                UploadImageAndGifCommentImageJob(
                    this@PostDetailsFragment, imageUploaded, dimensions, imageWithDimensions,
                    gifUploaded, markdown, gifItem
                )(this)
            }
            launch {
                collectGifUploadStatus(this, gifUploaded, gifItem, imageUploaded, markdown, imageWithDimensions)
            }
        }
    }

    internal fun checkBothUploadsCompleteForComment(
        uploadedImage: Boolean,
        uploadedGif: Boolean,
        markdownContent: String,
        imageWithDimensions: Image?,
        gifItem: CommunityGif?
    ) {
        // Called as each upload finishes; the first call finds one flag still false and does
        // nothing.
        if (uploadedImage && uploadedGif) {
            postCommentWithMedia(markdownContent, imageWithDimensions, gifItem)
        }
    }

    internal fun postCommentWithMedia(comment: String, image: Image?, gif: CommunityGif?) {
        // Either media may be null; the form is cleared right after the request is made.
        postDetailViewModel.postCommentWithMedia(postDetailArgs.postId, comment, image, gif)
        clearCommentForm()
    }

    internal fun showProgressBar(isVisible: Boolean) {
        // One loading flag drives both spinners; each shows only while its kind of media is
        // attached.
        binding.quillWebView.imageUploadProgress.visibility =
            if (isVisible && imageUri != null) View.VISIBLE else View.GONE
        binding.quillWebView.gifUploadProgress.visibility =
            if (isVisible && selectedGifUrl != null) View.VISIBLE else View.GONE
    }

    /**
     * Shows "Posting..." and turns send off, so another tap cannot start a second upload.
     */
    private fun disableSend() {
        Toast.makeText(requireContext(), "Posting...", Toast.LENGTH_SHORT).show()
        binding.quillWebView.btnSend.isEnabled = false
        binding.quillWebView.btnSend.isClickable = false
        // Dimmed to the same 0.4 alpha the add button uses when disabled.
        binding.quillWebView.btnSend.alpha = 0.4f
    }

    private fun clearCommentForm() {
        val editText = binding.quillWebView.editTextComment
        // Clearing fires the TextWatcher, which drops ranges for the deleted text; the list is
        // then emptied anyway.
        editText.text?.clear()
        editText.clearFocus()
        formattingRanges.clear()
        resetFormattingButtons()
        clearSelectedMedia()
        // Undoes disableSend, so the next comment can be sent.
        binding.quillWebView.btnSend.isEnabled = true
        binding.quillWebView.btnSend.isClickable = true
        binding.quillWebView.btnSend.alpha = 1.0f
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard through the comment field's window token.
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    // ---- media for a comment ----

    private fun initializeGiphy() {
        try {
            // A failure is only logged, so the post screen still opens.
            Giphy.configure(requireContext(), SharedPreferenceUtility.androidSdkKey)
        } catch (e: Exception) {
            Log.e("GiphyInit", "Failed to initialize Giphy", e)
        }
    }

    /**
     * Previews follow imageUri and selectedGifUrl; the add button stays usable until both an
     * image and a GIF are attached.
     */
    private fun updateMediaPreviewState() {
        val editor = binding.quillWebView
        val hasImage = imageUri != null
        val hasGif = selectedGifUrl != null
        editor.imagePreviewContainer.visibility = if (hasImage) View.VISIBLE else View.GONE
        editor.gifPreviewContainer.visibility = if (hasGif) View.VISIBLE else View.GONE
        // The outer container shows when either kind is attached.
        editor.mediaPreviewContainer.visibility = if (hasImage || hasGif) View.VISIBLE else View.GONE
        // With an image and a GIF both attached, add dims to 0.4 alpha and stops taking clicks.
        val canAdd = !(hasImage && hasGif)
        editor.buttonAdd.isEnabled = canAdd
        editor.buttonAdd.isClickable = canAdd
        editor.buttonAdd.alpha = if (canAdd) 1.0f else 0.4f
    }

    private fun showMediaOptionsBottomSheet() {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val view = layoutInflater.inflate(R.layout.bottom_sheet_media_options_comments, null)
        bottomSheetDialog.setContentView(view)
        val optionMedia = view.findViewById<View>(R.id.option_media)
        val optionGif = view.findViewById<View>(R.id.option_gif)
        // A kind already attached is hidden, which keeps it to one image and one GIF.
        if (imageUri != null) optionMedia?.visibility = View.GONE
        if (selectedGifUrl != null) optionGif?.visibility = View.GONE
        optionMedia?.setOnClickListener {
            bottomSheetDialog.dismiss()
            showImageOptionsBottomSheet()
        }
        optionGif?.setOnClickListener {
            bottomSheetDialog.dismiss()
            showGifsBottomSheet()
        }
        view.findViewById<View>(R.id.option_cancel)?.setOnClickListener { bottomSheetDialog.dismiss() }
        bottomSheetDialog.show()
    }

    private fun showImageOptionsBottomSheet() {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val view = layoutInflater.inflate(R.layout.bottom_sheet_media_image_selection, null)
        bottomSheetDialog.setContentView(view)
        view.findViewById<View>(R.id.option_select_image)?.setOnClickListener {
            bottomSheetDialog.dismiss()
            requestMediaPermissionsAndProceed(PendingAction.PICK_IMAGE)
        }
        view.findViewById<View>(R.id.option_take_photo)?.setOnClickListener {
            bottomSheetDialog.dismiss()
            requestMediaPermissionsAndProceed(PendingAction.TAKE_PHOTO)
        }
        view.findViewById<View>(R.id.option_cancel)?.setOnClickListener { bottomSheetDialog.dismiss() }
        bottomSheetDialog.show()
    }

    private fun requestMediaPermissionsAndProceed(action: PendingAction) {
        // From TIRAMISU on the request is READ_MEDIA_IMAGES, before it READ_EXTERNAL_STORAGE;
        // taking a photo also needs CAMERA.
        val permissions = mutableListOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (action == PendingAction.TAKE_PHOTO) permissions.add(Manifest.permission.CAMERA)
        // Stored before launching, as the result callback picks the next step from it.
        pendingAction = action
        requestPermissionsLauncher.launch(permissions.toTypedArray())
    }

    @Suppress("DEPRECATION")
    private fun createImageUri(): Uri {
        val contentValues = ContentValues().apply {
            // The current time in milliseconds makes each name distinct.
            put(MediaStore.Images.Media.DISPLAY_NAME, "temp_image_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        return requireContext().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)!!
    }

    private fun handleImageSelected(uri: Uri) {
        imageUri = uri
        // The preview loads straight from the uri; the file copy for upload waits until send.
        binding.quillWebView.imagePreview.setImageURI(uri)
        updateMediaPreviewState()
    }

    private fun removeSelectedImage() {
        // An attached GIF stays.
        imageUri = null
        binding.quillWebView.imagePreview.setImageDrawable(null)
        updateMediaPreviewState()
    }

    private fun clearSelectedMedia() {
        imageUri = null
        binding.quillWebView.imagePreview.setImageDrawable(null)
        selectedGifUrl = null
        // Width and height return to 0 together with the GIF.
        gifWidth = 0
        gifHeight = 0
        binding.quillWebView.gifPreview.setImageDrawable(null)
        updateMediaPreviewState()
    }

    private fun showGifsBottomSheet() {
        val dialog = GiphyDialogFragment.newInstance()
        dialog.gifSelectionListener = object : GiphyDialogFragment.GifSelectionListener {
            override fun onGifSelected(media: Media, searchTerm: String?, selectedContentType: GPHContentType) {
                // Only the fixed-width rendition is used; a GIF without one changes nothing.
                val fixedImage = media.images?.fixedWidth ?: return
                // The URL, width and height all come from the same fixed-width rendition.
                selectedGifUrl = fixedImage.gifUrl
                gifWidth = fixedImage.width
                gifHeight = fixedImage.height
                // The preview shows the same fixed-width URL that will be uploaded.
                Glide.with(requireContext()).asGif().load(fixedImage.gifUrl).into(binding.quillWebView.gifPreview)
                updateMediaPreviewState()
            }

            override fun onDismissed(selectedContentType: GPHContentType) {
                // Dismissing and searching only log.
                Log.d("CommentGifsDialog", "onDismissed")
            }

            override fun didSearchTerm(term: String) {
                Log.d("CommentGifsDialog", "didSearchTerm: $term")
            }
        }
        // Shown through the parent fragment manager under a fixed tag.
        dialog.show(parentFragmentManager, "comment_giphy_dialog")
    }

    /**
     * Content uris are copied into the cache directory, because the upload takes a file path.
     */
    private fun getRealPathURI(uri: Uri): String? {
        return try {
            if (uri.scheme == "file") {
                // A file uri is used as its own path without copying.
                uri.path
            } else {
                val inputStream = requireContext().contentResolver.openInputStream(uri) ?: return null
                // Every call writes a new cache file named .jpg, whatever the source type.
                val file = File(requireContext().cacheDir, "comment_img_${System.currentTimeMillis()}.jpg")
                // Both streams close even when the copy throws; any exception yields null.
                FileOutputStream(file).use { output -> inputStream.use { it.copyTo(output) } }
                file.absolutePath
            }
        } catch (e: Exception) {
            Log.e("CommentImagePath", "Error processing URI: $uri", e)
            null
        }
    }

    private fun getImageDimensions(uri: Uri): Pair<Int, Int>? {
        return try {
            // A null stream gives null, as does any exception while reading.
            requireContext().contentResolver.openInputStream(uri)?.use { inputStream ->
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                // inJustDecodeBounds reads the size only, so no bitmap is allocated; outWidth and
                // outHeight carry the result, -1 if the stream cannot be decoded.
                BitmapFactory.decodeStream(inputStream, null, options)
                Pair(options.outWidth, options.outHeight)
            }
        } catch (e: Exception) {
            Log.e("ImageResolution", "Error getting image dimensions", e)
            null
        }
    }

    // ---- the comment editor ----

    private fun setupNativeEditor() {
        val editor = binding.quillWebView
        val editText = editor.editTextComment
        // Loaded before any button can be tapped, since every tint reads them.
        activeColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        inactiveColor = ContextCompat.getColor(requireContext(), R.color.white)

        // Each caret move or selection change repaints the four button tints.
        editText.setOnSelectionChangedListener { selStart, selEnd ->
            updateButtonStatesForSelection(selStart, selEnd)
        }
        editText.setOnFocusChangeListener { _, hasFocus ->
            editor.editorToolbar.visibility = if (hasFocus) View.VISIBLE else View.GONE
            // Losing focus clears pending toggles only when nothing is selected.
            if (!hasFocus && editText.selectionStart == editText.selectionEnd) {
                resetFormattingButtons()
            }
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Called before the change, so ranges are cut in old positions; a replacement is
                // handled as a deletion here and an insertion next.
                if (count > 0) handleTextDeletion(start, count)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Ranges at or after start shift right by the inserted count.
                if (count > 0) shiftRangesForInsertion(start, count)
                // Only a pure insertion, with nothing replaced, starts a typing run.
                if (count > 0 && before == 0) {
                    typingStart = start
                    isTyping = true
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (isTyping && s != null && s.isNotEmpty()) {
                    // The caret after insertion marks the end: typing "ab" at 3 leaves the caret
                    // at 5, so [3, 5) gets the pending styles.
                    val currentEnd = editText.selectionStart
                    if (currentEnd - typingStart > 0 && hasActiveFormatting()) {
                        applyCurrentFormattingToNewText(typingStart, currentEnd)
                    }
                    isTyping = false
                }
            }
        })

        editor.btnBold.setOnClickListener {
            handleFormattingButtonClick("bold", editor.btnBold, BoldToggleListener(this))
        }
        editor.btnItalic.setOnClickListener {
            handleFormattingButtonClick("italic", editor.btnItalic, ItalicToggleListener(this))
        }
        editor.btnUnderline.setOnClickListener {
            handleFormattingButtonClick("underline", editor.btnUnderline, UnderlineToggleListener(this))
        }
        // The link dialog reads the current selection when it opens.
        editor.btnInsertLink.setOnClickListener { showInsertLinkDialog(editText) }

        editor.btnSend.setOnClickListener {
            // Open ranges end at the caret first, because conversion skips ranges whose end is -1.
            endActiveFormattingRanges(editText.selectionStart)
            val text = editText.text ?: return@setOnClickListener
            // Any URLSpan in the text switches to the link-aware converter.
            val markdown = if (text.getSpans(0, text.length, URLSpan::class.java).isNotEmpty()) {
                convertToMarkdownWithLinks(text)
            } else {
                convertToMarkdown(text)
            }
            handleCommentWithMedia(markdown)
        }

        editor.btnDone.setOnClickListener {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
            // Done hides the keyboard and toolbar and clears pending toggles; the text stays.
            editText.clearFocus()
            editor.editorToolbar.visibility = View.GONE
            resetFormattingButtons()
        }

        editor.buttonAdd.setOnClickListener {
            // Refreshed first so the isClickable check reflects the current attachments.
            updateMediaPreviewState()
            if (editor.buttonAdd.isClickable) showMediaOptionsBottomSheet()
        }
    }

    private fun resetFormattingButtons() {
        // Clears the pending toggles and their tints; stored ranges stay.
        isBoldActive = false
        isItalicActive = false
        isUnderlineActive = false
        isLinkActive = false
        val editor = binding.quillWebView
        listOf(editor.btnBold, editor.btnItalic, editor.btnUnderline, editor.btnInsertLink).forEach {
            it.imageTintList = ColorStateList.valueOf(inactiveColor)
        }
    }

    /**
     * With a selection the style is toggled on the selected text; with only a caret the pending
     * toggle flips and applies to text typed afterwards.
     */
    private fun handleFormattingButtonClick(
        formattingType: String,
        button: ImageButton,
        updateActiveState: (Boolean) -> Unit
    ) {
        val editText = binding.quillWebView.editTextComment
        val selStart = editText.selectionStart
        val selEnd = editText.selectionEnd
        if (selStart != selEnd) {
            handleSelectionFormatting(formattingType, selStart, selEnd)
            updateButtonStatesForSelection(selStart, selEnd)
        } else {
            // Negates the current flag; an unknown type counts as inactive and therefore
            // activates.
            val isActivating = !when (formattingType) {
                "bold" -> isBoldActive
                "italic" -> isItalicActive
                "underline" -> isUnderlineActive
                else -> false
            }
            updateActiveState(isActivating)
            button.imageTintList = ColorStateList.valueOf(if (isActivating) activeColor else inactiveColor)
            // Any range still open ends at the caret, so later text is styled by the new toggles.
            endActiveFormattingRanges(selStart)
        }
    }

    private fun handleSelectionFormatting(formattingType: String, start: Int, end: Int) {
        // Coverage decides: if bold covers all of [2, 6) it is removed there; otherwise bold is
        // added over [2, 6), even over parts that had it.
        if (checkIfEntireSelectionHasFormatting(formattingType, start, end)) {
            removeFormattingFromRange(formattingType, start, end)
        } else {
            addFormattingToRange(formattingType, start, end)
        }
        updateVisualFormattingForRange(start, end)
        // Restores the selection so another style can be applied to the same text.
        binding.quillWebView.editTextComment.setSelection(start, end)
    }

    /**
     * True only when the closed ranges carrying this type cover [start, end) without a gap.
     */
    private fun checkIfEntireSelectionHasFormatting(formattingType: String, start: Int, end: Int): Boolean {
        val overlappingRanges = formattingRanges.filter { range ->
            range.types.contains(formattingType) && range.end != -1 && range.start < end && range.end > start
        }
        if (overlappingRanges.isEmpty()) return false
        // Walks ranges in start order: for [0, 10), ranges [0, 4) and [3, 10) reach 4 then 10,
        // giving true; [0, 4) and [5, 10) leave a gap at 4, giving false.
        var lastCoveredEnd = start
        for (range in overlappingRanges.sortedWith(FormattingRangeStartComparator())) {
            if (max(range.start, start) > lastCoveredEnd) return false
            lastCoveredEnd = max(lastCoveredEnd, min(range.end, end))
            if (lastCoveredEnd >= end) return true
        }
        return lastCoveredEnd >= end
    }

    private fun removeFormattingFromRange(formattingType: String, start: Int, end: Int) {
        val iterator = formattingRanges.iterator()
        // New pieces go into a separate list so the iterator is not disturbed while it removes.
        val rangesToAdd = mutableListOf<FormattingRange>()
        while (iterator.hasNext()) {
            val range = iterator.next()
            // Removing bold from [2, 5) in [0, 8) {bold, italic} leaves [0, 2) and [5, 8) with
            // both and [2, 5) with italic.
            if (range.types.contains(formattingType) && range.end != -1 && range.start < end && range.end > start) {
                iterator.remove()
                val remainingTypes = range.types.toMutableSet()
                remainingTypes.remove(formattingType)
                if (range.start < start) rangesToAdd.add(FormattingRange(range.start, start, range.types.toMutableSet()))
                if (range.end > end) rangesToAdd.add(FormattingRange(end, range.end, range.types.toMutableSet()))
                if (remainingTypes.isNotEmpty()) {
                    rangesToAdd.add(FormattingRange(max(range.start, start), min(range.end, end), remainingTypes))
                }
            }
        }
        formattingRanges.addAll(rangesToAdd)
    }

    private fun addFormattingToRange(formattingType: String, start: Int, end: Int) {
        // Reuses only a closed range with exactly these bounds; otherwise a one-type range is
        // added that may overlap others, and segment building unites their types.
        val existingRange = formattingRanges.find { it.end != -1 && it.start == start && it.end == end }
        if (existingRange != null) {
            existingRange.types.add(formattingType)
            return
        }
        formattingRanges.add(FormattingRange(start, end, mutableSetOf(formattingType)))
    }

    private fun updateVisualFormattingForRange(start: Int, end: Int) {
        val spannable = binding.quillWebView.editTextComment.text ?: return
        // Style spans crossing [start, end) are cut back to their outside parts, then the inside
        // is repainted from the ranges, so removed styles vanish.
        spannable.getSpans(start, end, StyleSpan::class.java).forEach { span ->
            trimSpanOutside(spannable, span, start, end) { StyleSpan(span.style) }
        }
        spannable.getSpans(start, end, UnderlineSpan::class.java).forEach { span ->
            trimSpanOutside(spannable, span, start, end) { UnderlineSpan() }
        }
        formattingRanges.filter { it.end != -1 && it.start < end && it.end > start }.forEach { range ->
            val from = max(range.start, start)
            val to = min(range.end, end)
            // Each type of an overlapping range paints only its share inside [start, end).
            if (from < to) range.types.forEach { type ->
                val span = when (type) {
                    "bold" -> StyleSpan(Typeface.BOLD)
                    "italic" -> StyleSpan(Typeface.ITALIC)
                    "underline" -> UnderlineSpan()
                    else -> null
                }
                // Exclusive on both edges: text typed next to the span does not take it on; typed
                // text is styled through ranges.
                span?.let { spannable.setSpan(it, from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }
        }
    }

    /**
     * Replaces a span with copies for its parts before start and after end: bold [0, 10) against
     * [3, 6) leaves [0, 3) and [6, 10).
     */
    private fun trimSpanOutside(spannable: Spannable, span: Any, start: Int, end: Int, copy: () -> Any) {
        val spanStart = spannable.getSpanStart(span)
        val spanEnd = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        if (spanStart < start) spannable.setSpan(copy(), spanStart, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (spanEnd > end) spannable.setSpan(copy(), end, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun shiftRangesForInsertion(start: Int, count: Int) {
        for (i in formattingRanges.indices) {
            val range = formattingRanges[i]
            when {
                // A range starting at or after the point moves whole: inserting 2 at 4 turns [4,
                // 7) into [6, 9).
                range.start >= start -> formattingRanges[i] = range.copy(
                    start = range.start + count, end = if (range.end == -1) -1 else range.end + count
                )
                // A range spanning the point grows: [1, 7) with 2 inserted at 4 becomes [1, 9);
                // one ending exactly at the point stays.
                range.end > start -> formattingRanges[i] = range.copy(end = range.end + count)
            }
        }
    }

    private fun hasActiveFormatting(): Boolean = isBoldActive || isItalicActive || isUnderlineActive

    private fun getCurrentActiveTypes(): MutableSet<String> {
        val types = mutableSetOf<String>()
        if (isBoldActive) types.add("bold")
        if (isItalicActive) types.add("italic")
        if (isUnderlineActive) types.add("underline")
        return types
    }

    private fun applyCurrentFormattingToNewText(start: Int, end: Int) {
        if (start < end && hasActiveFormatting()) {
            // A fresh copy of the active set, so later toggles do not change this range.
            formattingRanges.add(FormattingRange(start, end, getCurrentActiveTypes()))
            updateVisualFormattingForRange(start, end)
        }
    }

    /**
     * Shifts or drops ranges for the text about to be removed from [start, start + count), in
     * positions of the text before the change.
     */
    private fun handleTextDeletion(start: Int, count: Int) {
        val end = start + count
        val iterator = formattingRanges.listIterator()
        while (iterator.hasNext()) {
            val range = iterator.next()
            when {
                // Ranges inside the cut, and open ranges starting in or after it, are removed.
                range.start >= start && (range.end <= end || range.end == -1) -> iterator.remove()
                // A range starting before the cut is clipped: deleting [4, 6) turns [2, 5) into
                // [2, 4) and [2, 9) into [2, 7).
                range.start < start && range.end > start ->
                    iterator.set(range.copy(end = if (range.end > end) range.end - count else start))
                // Starting inside the cut and ending after it: [5, 9) with [4, 6) deleted becomes
                // [4, 7).
                range.start >= start && range.start < end ->
                    if (range.end > end) iterator.set(range.copy(start = start, end = range.end - count))
                    else iterator.remove()
                // Ranges after the cut move left by count; open ones keep end -1.
                range.start >= end -> iterator.set(
                    range.copy(start = range.start - count, end = if (range.end == -1) -1 else range.end - count)
                )
            }
        }
    }

    private fun endActiveFormattingRanges(position: Int) {
        for (i in formattingRanges.indices) {
            // Only open ranges change; closed ones keep their ends.
            if (formattingRanges[i].end == -1) formattingRanges[i] = formattingRanges[i].copy(end = position)
        }
    }

    fun convertToMarkdown(spannable: Spannable): String {
        val text = spannable.toString()
        // Empty text returns early without touching the ranges.
        if (text.isEmpty()) return ""
        return try {
            convertRangeToMarkdownWithMerging(text, 0, text.length)
        } catch (_: Exception) {
            // Any failure falls back to the plain text without markup.
            text
        }
    }

    /**
     * Link text is written as [text](url) without style markup; only the text between links goes
     * through the style segments.
     */
    fun convertToMarkdownWithLinks(spannable: Spannable): String {
        val text = spannable.toString()
        if (text.isEmpty()) return ""
        return try {
            val result = StringBuilder()
            var currentPos = 0
            // Spans with positions outside the text are left out.
            val ranges = spannable.getSpans(0, text.length, URLSpan::class.java)
                .map { LinkRange(spannable.getSpanStart(it), spannable.getSpanEnd(it), it.url) }
                .filter { it.start >= 0 && it.end <= text.length }
                .sortedWith(LinkRangeStartComparator<LinkRange> { it.start })
            ranges.forEach { range ->
                if (currentPos < range.start) {
                    // Text before each link goes through the style converter.
                    result.append(convertRangeToMarkdownWithMerging(text, currentPos, range.start))
                }
                // For example, "see docs" with a link on "docs" gives "see [docs](url)" with the
                // span's url.
                result.append("[${text.substring(range.start, range.end)}](${range.url})")
                currentPos = range.end
            }
            if (currentPos < text.length) {
                result.append(convertRangeToMarkdownWithMerging(text, currentPos, text.length))
            }
            result.toString()
        } catch (_: Exception) {
            text
        }
    }

    private fun convertRangeToMarkdownWithMerging(text: String, rangeStart: Int, rangeEnd: Int): String {
        // An empty or out-of-bounds window yields an empty string.
        if (rangeStart >= rangeEnd || rangeStart < 0 || rangeEnd > text.length) return ""
        // Segments are built, merged, then each wrapped in its markers and joined in order.
        return mergeContiguousSegments(createFormattedSegments(text, rangeStart, rangeEnd))
            .joinToString("") { applyFormattingToSegment(it.text, it.formats) }
    }

    /**
     * Splits [rangeStart, rangeEnd) at every range boundary inside it, so each segment carries one
     * fixed set of styles.
     */
    private fun createFormattedSegments(text: String, rangeStart: Int, rangeEnd: Int): List<FormattedSegment> {
        val closedRanges = formattingRanges.filter { it.end != -1 && it.start < rangeEnd && it.end > rangeStart }
        // For [0, 10) with bold [2, 5), the breakpoints 0, 2, 5, 10 give plain [0, 2), bold [2, 5)
        // and plain [5, 10).
        val breakpoints = mutableSetOf(rangeStart, rangeEnd)
        closedRanges.forEach { range ->
            if (range.start > rangeStart) breakpoints.add(range.start)
            if (range.end < rangeEnd) breakpoints.add(range.end)
        }
        val sortedBreakpoints = breakpoints.sorted()
        val segments = mutableListOf<FormattedSegment>()
        for (i in 0 until sortedBreakpoints.size - 1) {
            val segmentStart = sortedBreakpoints[i]
            val segmentEnd = sortedBreakpoints[i + 1]
            val formats = mutableSetOf<String>()
            // Every range covering the whole segment adds its types, so overlapping ranges
            // combine.
            closedRanges.filter { it.start <= segmentStart && it.end >= segmentEnd }.forEach { formats.addAll(it.types) }
            segments.add(FormattedSegment(text.substring(segmentStart, segmentEnd), formats))
        }
        return segments
    }

    private fun mergeContiguousSegments(segments: List<FormattedSegment>): List<FormattedSegment> {
        if (segments.isEmpty()) return segments
        val merged = mutableListOf<FormattedSegment>()
        var current = segments[0]
        for (next in segments.drop(1)) {
            // Equal neighbours join, so bold [0, 3) and bold [3, 5) give one **...** run instead
            // of two.
            if (current.formats == next.formats) {
                current = FormattedSegment(current.text + next.text, current.formats)
            } else {
                merged.add(current)
                current = next
            }
        }
        merged.add(current)
        return merged
    }

    /**
     * Underline innermost, then italic, then bold: "hi" with all three becomes "**___hi___**".
     */
    private fun applyFormattingToSegment(text: String, formats: Set<String>): String {
        var result = text
        if (formats.contains("underline")) result = "__${result}__"
        if (formats.contains("italic")) result = "_${result}_"
        if (formats.contains("bold")) result = "**${result}**"
        return result
    }

    /**
     * With a selection its text becomes the link text; with only a caret the link is inserted
     * there.
     */
    private fun showInsertLinkDialog(editText: EditText) {
        val context = requireContext()
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Padding in pixels.
            setPadding(48, 32, 48, 32)
        }
        val selStart = editText.selectionStart
        val selEnd = editText.selectionEnd
        val textLabel = EditText(context).apply {
            hint = "Link Text"
            // Pre-fills only for a non-empty selection running forward.
            if (selStart in 0 until selEnd) setText(editText.text?.subSequence(selStart, selEnd))
        }
        val urlLabel = EditText(context).apply {
            hint = "https://example.com"
            inputType = InputType.TYPE_TEXT_VARIATION_URI
        }
        layout.addView(textLabel)
        layout.addView(urlLabel)
        val dialog = AlertDialog.Builder(context)
            .setTitle("Insert Link")
            .setView(layout)
            .setPositiveButton("Insert", null)
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .create()
        dialog.setOnShowListener {
            // Wired here so that a failed check keeps the dialog open.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // Both fields are trimmed before checking, so spaces alone count as empty.
                val linkText = textLabel.text.toString().trim()
                val url = urlLabel.text.toString().trim()
                when {
                    linkText.isBlank() -> textLabel.error = "Link text cannot be empty"
                    url.isBlank() -> urlLabel.error = "URL cannot be empty"
                    // WEB_URL also accepts a bare domain such as example.com.
                    !Patterns.WEB_URL.matcher(url).matches() -> urlLabel.error = "Invalid URL format"
                    else -> {
                        insertLink(editText, linkText, url)
                        // Closes only after a valid link is inserted.
                        dialog.dismiss()
                    }
                }
            }
        }
        dialog.show()
    }

    private fun insertLink(editText: EditText, linkText: String, url: String) {
        val spannable = editText.text ?: return
        // Orders a reversed selection; with a caret, start equals end and the text is inserted
        // there.
        val start = max(0, min(editText.selectionStart, editText.selectionEnd))
        val end = max(editText.selectionStart, editText.selectionEnd).coerceAtLeast(start)
        // Replacing fires the TextWatcher, so formatting ranges shift for the removed and inserted
        // text.
        spannable.replace(start, end, linkText)
        spannable.setSpan(URLSpan(url), start, start + linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The underline is a span only, not a range; in markdown the link text appears inside
        // [text](url) instead.
        spannable.setSpan(UnderlineSpan(), start, start + linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod makes the link tappable inside the field.
        editText.movementMethod = LinkMovementMethod.getInstance()
        editText.setSelection(start + linkText.length)
    }

    private fun updateButtonStatesForSelection(selStart: Int, selEnd: Int) {
        val editor = binding.quillWebView
        // With a caret the tints show the pending toggles; with a selection, whether each style
        // covers all of it.
        val states = if (selStart == selEnd) {
            listOf(isBoldActive, isItalicActive, isUnderlineActive, isLinkActive)
        } else {
            // The link button lights up when any URLSpan overlaps the selection.
            listOf(
                checkIfEntireSelectionHasFormatting("bold", selStart, selEnd),
                checkIfEntireSelectionHasFormatting("italic", selStart, selEnd),
                checkIfEntireSelectionHasFormatting("underline", selStart, selEnd),
                editor.editTextComment.text?.getSpans(selStart, selEnd, URLSpan::class.java)?.isNotEmpty() == true
            )
        }
        listOf(editor.btnBold, editor.btnItalic, editor.btnUnderline, editor.btnInsertLink).zip(states).forEach { (button, on) ->
            button.imageTintList = ColorStateList.valueOf(if (on) activeColor else inactiveColor)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy comments adapter outlives the view; detach it so it does not keep the old list
        binding.commentSectionRecycler.adapter = null
        // Releases the pager's player and forgets the shown list, so the next view rebuilds the
        // media.
        mediaAdapter?.releasePlayer()
        mediaAdapter = null
        shownMedia = null
    }

    /**
     * A run of text with one fixed set of styles.
     */
    data class FormattedSegment(
        val text: String,
        val formats: Set<String>
    )

    /**
     * A URLSpan's bounds in the text and its url, sorted by start before output.
     */
    data class LinkRange(
        val start: Int,
        val end: Int,
        val url: String
    )

    /**
     * NONE means no permission result is awaited.
     */
    private enum class PendingAction {
        NONE, PICK_IMAGE, TAKE_PHOTO
    }
}
