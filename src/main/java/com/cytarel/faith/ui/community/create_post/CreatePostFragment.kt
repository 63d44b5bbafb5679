/*
 * Drives a screen for composing a community post or poll: a text editor with bold, italic,
 * underline and link formatting, image selection from the gallery or camera, one Giphy GIF, a
 * channel picker and a poll builder. Formatting is held in formattingRanges, a list of character
 * ranges that the TextWatcher keeps in step with edits; the EditText's style spans are only a
 * rendering of that list. On save, the ranges and any URLSpans are turned into a markdown-style
 * string. The save path then branches on whether images and a GIF are attached: it uploads them
 * through CreatePostViewModel, collects the matching status flows, and on success builds a
 * PostDataCommunity for uploadPost. Permission requests, the gallery picker and the camera are
 * chained through pendingAction and activity result launchers registered as fields.
 */
package com.cytarel.faith.ui.community.create_post

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.Giphy
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.databinding.FragmentCommunityCreatePostBinding
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.community.create_post.CreatePostViewModel.GifUploadStatus
import com.cytarel.faith.ui.community.create_post.CreatePostViewModel.ImageUploadStatus as UploadStatus
import com.cytarel.faith.ui.community.create_post.adapters.ChannelSelectionAdapter
import com.cytarel.faith.ui.community.create_post.adapters.SelectedMediaAdapter
import com.cytarel.faith.ui.community.dto.ChannelsData
import com.cytarel.faith.ui.community.dto.CommunityMedia
import com.cytarel.faith.ui.community.dto.CommunityPoll
import com.cytarel.faith.ui.community.dto.CommunityPollOptions
import com.cytarel.faith.ui.community.dto.FormattingRange
import com.cytarel.faith.ui.community.dto.PostDataCommunity

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Implements OnMediaActionListener so that the remove action on a preview tile calls
 * onRemoveClicked here with that tile's adapter position.
 */
class CreatePostFragment : Fragment(R.layout.fragment_community_create_post),
    SelectedMediaAdapter.OnMediaActionListener {
    /**
     * Records what the permission callback should open once results arrive. It is set just before
     * requestMediaPermissions and put back to NONE after it is handled or denied.
     */
    private enum class PendingAction { NONE, PICK_IMAGE, TAKE_PHOTO }

    /**
     * These caret-mode toggles apply to upcoming typing: while any of them is true,
     * afterTextChanged wraps newly typed characters in a fresh range carrying the active types.
     */
    var isBoldActive = false
    var isItalicActive = false
    var isUnderlineActive = false
    /**
     * This flag only sets the link button's tint; inserting a link does not depend on it.
     */
    private var isLinkActive = false
    /**
     * These hold the button tints, read from colors in setupNativeEditor. They are 0 until that
     * runs, so tint updates belong after editor setup.
     */
    private var activeColor = 0
    private var inactiveColor = 0
    /**
     * onTextChanged sets these on a pure insertion, and afterTextChanged reads them: the typed
     * text runs from typingStart up to the caret after the edit.
     */
    private var isTyping = false
    private var typingStart = 0
    internal lateinit var binding: FragmentCommunityCreatePostBinding
    private var channelBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Holds the FileProvider URI of the photo being captured. The camera writes to this URI and
     * takePhotoLauncher reads it back on success.
     */
    private var photoUri: Uri? = null
    private var selectedChannel: ChannelsData? = null
    /**
     * These are the pixel dimensions of the chosen GIF's fixed-width rendition, sent with its URL
     * to uploadGifFromUrl.
     */
    private var gifWidth: Int = 0
    private var gifHeight: Int = 0
    // The last save's upload collector (images, GIFs or both); a retry cancels it so one success
    // creates one post.
    private var imageUploadJob: Job? = null
    /**
     * Set to Unit only after Giphy.configure returns without throwing, and left null otherwise.
     */
    private var giphyInitialized: Unit? = null

    /**
     * viewModels() scopes the view model to this fragment, so its upload flows outlive a recreated
     * view but not the fragment itself.
     */
    internal val createPostViewModel: CreatePostViewModel by viewModels()

    /**
     * This list backs mediaAdapter, and its positions are adapter positions. Every change to it
     * must be followed by the matching notify call.
     */
    private val selectedMediaUris = ArrayList<Uri>()
    /**
     * Holds the chosen GIF's URL, or an empty string when none is chosen. Emptiness selects the
     * GIF branches on save and decides the discard prompt on close.
     */
    private var selectedGifPaths: String = ""
    /**
     * The adapter is created lazily over the same list object as selectedMediaUris, so it sees
     * later additions once notified.
     */
    private val mediaAdapter by lazy { SelectedMediaAdapter(selectedMediaUris, this) }
    /**
     * Holds either "Post" or "Poll". btnSave dispatches on this exact string, so any other value
     * saves nothing.
     */
    var selectedPostType: String = "Post"
    private val maxOptions = 5
    /**
     * Counts the option rows checked against maxOptions. addPollOption and each row's remove
     * handler keep it equal to the rows in optionsContainer.
     */
    private var optionCount = 1
    /**
     * Holds local file paths for uploadAllImages. processPendingMedia builds them from
     * selectedMediaUris, in the same order.
     */
    private val pendingImagePaths = ArrayList<String>()
    private var pendingAction: PendingAction = PendingAction.NONE
    private val MAX_IMAGES = 10

    /**
     * These ranges are the source of truth for bold, italic and underline. Each entry covers
     * [start, end) with a set of type names, and end == -1 marks an open range that span
     * rendering, coverage checks and markdown conversion all skip.
     */
    private val formattingRanges = ArrayList<FormattingRange>()

    private var currentFormattingStart = -1

    /**
     * Handles the gallery result. Picks are capped so the total stays within MAX_IMAGES, and a
     * cancelled picker (null list) does nothing. Example: with 8 selected and 5 picked, the toast
     * shows, allowedToAdd is 2, and only the first 2 picked URIs are offered to handlePickedMedia.
     */
    private val pickMultipleMediaLauncher =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris: List<Uri>? ->
            uris?.let {
                if (selectedMediaUris.size + it.size > MAX_IMAGES) {
                    Toast.makeText(
                        requireContext(),
                        "You can only upload a maximum of $MAX_IMAGES images in total.",
                        Toast.LENGTH_LONG
                    ).show()
                    val allowedToAdd = MAX_IMAGES - selectedMediaUris.size
                    // Camera captures are not capped, so the selection may already be over the limit
                    if (allowedToAdd > 0) {
                        // take runs before the duplicate check, so an already selected URI among
                        // the first allowedToAdd items uses a slot, and fewer than allowedToAdd
                        // may be added.
                        it.take(allowedToAdd).forEach {
                            if (!selectedMediaUris.contains(it)) {
                                handlePickedMedia(it)
                            }
                            Log.d("Gallery", "Selected image URI: $it")
                        }
                    }
                } else {
                    it.forEach {
                        if (!selectedMediaUris.contains(it)) {
                            handlePickedMedia(it)
                        }
                        Log.d("Gallery", "Selected image URI: $it")
                    }
                }
            }
        }

    /**
     * Holds the photos taken in the current camera session; launchCameraForMultiplePhotos clears
     * it when a new session starts.
     */
    private val capturedPhotoUris = mutableListOf<Uri>()

    /**
     * On success the new photo joins the selection, and a dialog offers another shot. Answering
     * Yes calls captureNextPhoto, which repeats this loop with a new file. Camera photos are not
     * checked against MAX_IMAGES.
     */
    private val takePhotoLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success: Boolean ->
            if (success && photoUri != null) {
                Log.d("Camera", "Photo captured successfully: $photoUri")

                photoUri?.let {
                    capturedPhotoUris.add(it)
                    handlePickedMedia(photoUri!!)
                }

                AlertDialog.Builder(requireContext()).setTitle("Add another photo?")
                    .setPositiveButton("Yes") { _, _ ->
                        captureNextPhoto()
                    }.setNegativeButton("No", null).show()
            } else {
                Log.e("Camera", "Photo capture failed or URI is null: $photoUri")
            }
        }

    /**
     * Receives the permission results and launches whatever pendingAction asked for. Denial shows
     * a toast, clears pendingAction and launches nothing.
     */
    private val requestPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            // The gallery picker needs no runtime permission, so it opens whatever was granted.
            val allGranted = pendingAction == PendingAction.PICK_IMAGE || permissions.values.all { it }
            if (!allGranted) {
                Toast.makeText(requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
                pendingAction = PendingAction.NONE
                return@registerForActivityResult
            }
            // Posting to the main looper defers the launch until this result callback has
            // returned. pendingAction is read and reset inside the posted block, so it stays set
            // until then.
            Handler(Looper.getMainLooper()).post {
                when (pendingAction) {
                    PendingAction.PICK_IMAGE -> pickMultipleMediaLauncher.launch("image/*")
                    PendingAction.TAKE_PHOTO -> launchCameraForMultiplePhotos()
                    else -> {}
                }
                pendingAction = PendingAction.NONE
            }
        }

    /**
     * Binds the views and makes sure a progress bar exists, then wires listeners, the editor and
     * the observers. Media state is cleared last, so each new view starts with no prepared paths
     * and an empty uploaded-media list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCommunityCreatePostBinding.bind(view)
        // When the layout lacks R.id.progressBar, a hidden, centered bar with a generated id is
        // added on top of the root. The cast requires the root view to be a ViewGroup.
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar) ?: run {
            val progressBar = ProgressBar(requireContext()).apply {
                id = View.generateViewId()
                visibility = View.GONE

                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            }

            (view as ViewGroup).addView(progressBar)
            progressBar.bringToFront()
            progressBar
        }

        // Channels are requested here and arrive through channelList, which observeChannelData
        // collects.
        createPostViewModel.fetchChannels()

        (requireActivity() as MainActivity).makeHomeNavigationBarGone()

        setUpListener()
        initializeGiphy()
        setupNativeEditor()
        // setUIData is the first to touch mediaAdapter, which creates the lazy adapter and
        // attaches it to the horizontal preview list.
        setUIData()
        observeChannelData()
        observeUploadStatus()
        observeMediaItems()

        pendingImagePaths.clear()
        // createAndUploadPost builds the post's media map from the view model's media items, so
        // leftovers from an earlier session must not remain there.
        createPostViewModel.clearMediaItems()
    }

    private fun observeMediaItems() {
        viewLifecycleOwner.lifecycleScope.launch {
            createPostViewModel.mediaItems.collectLatest { mediaList ->
            }
        }
    }

    /**
     * Keeps the progress bar and toasts in step with the view model's flows for as long as the
     * view lives, alongside any per-save collector in imageUploadJob.
     */
    private fun observeUploadStatus() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Success only reports: the upload handlers create the post and close the screen. Error
            // re-enables the save button so the user can retry.
            createPostViewModel.uploadStatus.collectLatest { status ->
                when (status) {
                    is UploadStatus.Success -> {
                        showProgressBar(false)
                        Toast.makeText(
                            requireContext(),
                            "Post created successfully",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    is UploadStatus.Error -> {
                        showProgressBar(false)
                        Toast.makeText(
                            requireContext(),
                            status.message,
                            Toast.LENGTH_SHORT
                        ).show()
                        binding.btnSave.isEnabled = true
                        binding.btnSave.alpha = 1.0f
                    }

                    is UploadStatus.Idle -> {}
                    is UploadStatus.Loading -> {}
                }
            }
        }

        // isLoading also drives the progress bar, so either flow can show or hide it, and the
        // later emission wins.
        viewLifecycleOwner.lifecycleScope.launch {
            createPostViewModel.isLoading.collectLatest { isLoading ->
                showProgressBar(isLoading)
            }
        }
    }

    /**
     * Looks the bar up by id on every call, and does nothing when the view is gone or has no view
     * with that id.
     */
    internal fun showProgressBar(show: Boolean) {
        val progressBar = view?.findViewById<View>(R.id.progressBar)
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }


    /**
     * A null or empty channel list leaves the channel field without a click listener, so tapping
     * it does nothing.
     */
    private fun observeChannelData() {
        viewLifecycleOwner.lifecycleScope.launch {
            createPostViewModel.channelList.collectLatest { channels ->
                if (!channels.isNullOrEmpty()) {
                    setupChannelField(channels)
                }
            }
        }
    }

    /**
     * Each non-empty list replaces the click listener, so the sheet always offers the latest list.
     * The field is then redrawn from selectedChannel.
     */
    internal fun setupChannelField(channels: List<ChannelsData>) {
        binding.channelFieldContainer.setOnClickListener {
            showChannelBottomSheet(channels)
        }

        updateChannelFieldDisplay()
    }

    /**
     * Builds a new sheet on every tap. Choosing a channel records it and dismisses the sheet; the
     * dialog is kept so onDestroyView can dismiss it.
     */
    private fun showChannelBottomSheet(channels: List<ChannelsData>) {
        val bottomSheetView = LayoutInflater.from(requireContext()).inflate(
            R.layout.fragment_channel_bottom_sheet,
            null
        )

        val bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog.setContentView(bottomSheetView)

        val channelsListRecycler =
            bottomSheetView.findViewById<RecyclerView>(R.id.channelsListRecycler)
        channelsListRecycler.layoutManager = LinearLayoutManager(requireContext())

        val adapter = ChannelSelectionAdapter(channels) { selectedChannel ->
            handleChannelSelection(selectedChannel)
            bottomSheetDialog.dismiss()
        }

        channelsListRecycler.adapter = adapter

        val closeIcon = bottomSheetView.findViewById<ImageView>(R.id.closeBottomSheet)
        closeIcon.setOnClickListener { bottomSheetDialog.dismiss() }

        bottomSheetDialog.show()
        channelBottomSheetDialog = bottomSheetDialog
    }

    /**
     * A null channel clears the choice, and the field is hidden again.
     */
    private fun handleChannelSelection(channel: ChannelsData?) {
        selectedChannel = channel
        updateChannelFieldDisplay()

        if (channel == null) {
            Log.d("SelectedChannel", "None selected")
        } else {
            Log.d("SelectedChannel", "Selected: ${channel.name} (${channel.channelId})")
        }
    }

    /**
     * selectedChannelName is also what the save path reads, through getChannelByName, so the name
     * shown here decides the channel id that gets sent.
     */
    private fun updateChannelFieldDisplay() {
        if (selectedChannel == null) {
            binding.selectedChannelContainer.visibility = View.GONE
            binding.selectedChannelName.text = ""
        } else {
            binding.selectedChannelContainer.visibility = View.VISIBLE
            binding.selectedChannelName.text = selectedChannel?.name ?: ""
        }
    }

    private fun setUIData() {
        binding.mediaPreviewRecycler.adapter = mediaAdapter
        binding.mediaPreviewRecycler.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    }

    private fun setUpListener() {
        // The media and GIF buttons both return the screen to post mode and show the editor,
        // preview list and toolbar.
        binding.btnUploadMedia.setOnClickListener {
            selectedPostType = "Post"
            showMediaPickerOptions()
            binding.pollSection.visibility = View.GONE
            binding.postEditorLayout.visibility = View.VISIBLE
            binding.mediaPreviewRecycler.visibility = View.VISIBLE
            binding.editorToolbar.visibility = View.VISIBLE
        }

        binding.btnUploadGif.setOnClickListener {
            selectedPostType = "Post"
            if (binding.btnUploadGif.isEnabled) {
                showGifsBottomSheet()
            }
            binding.pollSection.visibility = View.GONE
            binding.postEditorLayout.visibility = View.VISIBLE
            binding.mediaPreviewRecycler.visibility = View.VISIBLE
            binding.editorToolbar.visibility = View.VISIBLE
        }

        // Leaves at once when there is no non-blank text, no images and no GIF; otherwise it asks
        // before discarding. Text of only spaces counts as empty.
        binding.btnClose.setOnClickListener {
            val hasText = binding.editTextPost.text?.isNotBlank() == true
            val hasMedia = selectedMediaUris.isNotEmpty()
            val hasGif = selectedGifPaths.isNotEmpty()

            if (!hasText && !hasMedia && !hasGif) {
                findNavController().popBackStack()
            } else {
                AlertDialog.Builder(requireContext())
                    .setTitle("Dismissing Post")
                    .setMessage("Are you sure you want to leave the editor?")
                    .setPositiveButton("Discard") { _, _ ->
                        findNavController().popBackStack()
                    }
                    .setNegativeButton("Cancel", null)
                    .show()
            }
        }

        // Switches to poll mode by hiding the post editor, media controls and close button, and
        // showing the poll section and back button.
        binding.btnAddPoll.setOnClickListener {
            selectedPostType = "Poll"
            binding.pollSection.visibility = View.VISIBLE

            binding.textCreatePostTitle.text = "Create Poll"
            binding.btnClose.visibility = View.GONE
            binding.btnBack.visibility = View.VISIBLE

            // Hide other sections
            binding.btnUploadMedia.visibility = View.GONE
            binding.btnUploadGif.visibility = View.GONE
            binding.btnAddPoll.visibility = View.GONE
            binding.postEditorLayout.visibility = View.GONE
            binding.mediaPreviewRecycler.visibility = View.GONE
            binding.editorToolbar.visibility = View.GONE

            // Rows already in optionsContainer are kept, so the count starts from them.
            optionCount = binding.optionsContainer.childCount
        }

        // Undoes the poll-mode visibility changes. Poll inputs are kept, so reopening the poll
        // shows the same rows.
        binding.btnBack.setOnClickListener {
            selectedPostType = "Post"

            binding.btnClose.visibility = View.VISIBLE
            binding.btnBack.visibility = View.GONE
            binding.textCreatePostTitle.text = "Create Post"

            binding.pollSection.visibility = View.GONE
            binding.mediaPreviewRecycler.visibility = View.VISIBLE
            binding.postEditorLayout.visibility = View.VISIBLE
            binding.editorToolbar.visibility = View.VISIBLE

            binding.btnUploadMedia.visibility = View.VISIBLE
            binding.btnAddPoll.visibility = View.VISIBLE
            binding.btnUploadGif.visibility = View.VISIBLE
        }

        // Example: with maxOptions 5, an optionCount of 5 shows the toast, while an optionCount of
        // 4 adds a fifth row.
        binding.btnAddOptionLayout.setOnClickListener {
            if (optionCount >= maxOptions) {
                Toast.makeText(
                    requireContext(),
                    "Max $maxOptions options allowed",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                addPollOption()
            }
        }

        // Works as a done button for the editor: it hides the keyboard and toolbar and clears the
        // formatting toggles, but saves nothing.
        binding.btnPost.setOnClickListener {
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.editTextPost.windowToken, 0)
            binding.editTextPost.clearFocus()
            binding.editorToolbar.visibility = View.GONE
            resetFormattingButtons()
        }

        // An empty channel name sends an empty channel id. A name that getChannelByName cannot
        // resolve ends the click with no message and nothing sent.
        binding.btnSave.setOnClickListener {
            val channelName = binding.selectedChannelName.text.toString()
            val channelId = if (channelName.isEmpty()) "" else {
                val channel = createPostViewModel.getChannelByName(channelName)
                channel?.channelId ?: return@setOnClickListener
            }
            // Whole seconds since the epoch; the same value is passed in both timestamp positions
            // of PostDataCommunity.
            val currentTimeSeconds = System.currentTimeMillis() / 1000
            // The user id is null when getUserId returns null, and is then sent as null.
            val userId = SharedPreferenceUtility.getUserId()?.toLong()
            when (selectedPostType) {
                "Poll" -> {
                    val success = handlePollPost(channelId, currentTimeSeconds, userId)
                    // Only a poll that passed validation disables the button. Regular posts
                    // disable it inside handleRegularPost, after their own text check.
                    if (success) binding.btnSave.isEnabled = false
                }

                "Post" -> {
                    handleRegularPost(channelId, currentTimeSeconds, userId)
                }
            }
        }

        // Clears the chosen GIF and its preview, and re-enables the GIF button that onGifSelected
        // disabled.
        binding.btnRemoveGif.setOnClickListener {
            selectedGifPaths = ""
            binding.gifPreview.setImageDrawable(null)
            binding.gifPreviewContainer.visibility = View.GONE

            binding.btnUploadGif.isEnabled = true
            binding.btnUploadGif.alpha = 1.0f
        }
    }

    /**
     * Validates the question and every option row, numbering options opt1, opt2 and so on in row
     * order. It returns false with a toast on the first failure, so nothing is sent. Example: rows
     * "Yes" and "" stop at the second row, while "Yes" and "No" give opt1 and opt2.
     */
    private fun handlePollPost(channelId: String, currentTimeSeconds: Long, userId: Long?): Boolean {
        val question = binding.etPollTitle.text.toString().trim()
        if (question.isEmpty()) {
            Toast.makeText(requireContext(), "Poll question cannot be empty", Toast.LENGTH_SHORT)
                .show()
            return false
        }

        val options = mutableMapOf<String, CommunityPollOptions>()
        var index = 1
        val childCount = binding.optionsContainer.childCount

        for (i in 0 until childCount) {
            val optionInput = binding.optionsContainer.getChildAt(i)
                .findViewById<EditText>(R.id.etOption)
            val text = optionInput.text.toString().trim()

            if (text.isEmpty()) {
                Toast.makeText(
                    requireContext(),
                    "All poll options must be filled",
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }

            options["opt$index"] = CommunityPollOptions(
                text = text,
                votes = emptyMap()
            )
            index++
        }

        // This runs after the blank check, so a single filled row or no rows at all fails here.
        if (options.size < 2) {
            Toast.makeText(
                requireContext(),
                "Please enter at least two poll options", Toast.LENGTH_SHORT
            )
                .show()
            return false
        }

        val poll = CommunityPoll(
            opts = options,
            ques = question
        )

        // Arguments are positional: the text is empty, no media map is given, the poll object and
        // the type "Poll" are set, and both timestamps and the channel id are filled.
        val postData = PostDataCommunity(
            null,
            0L,
            null,
            "",
            currentTimeSeconds,
            currentTimeSeconds,
            0L,
            0L,
            emptyMap(),
            null,
            userId,
            poll,
            null,
            "Poll",
            channelId,
            emptyMap(),
            emptyMap()
        )

        // The poll is handed off without waiting for any upload result, and the screen closes at
        // once.
        createPostViewModel.uploadPost(postData)
        findNavController().popBackStack()

        return true
    }

    /**
     * Converts the editor text to markdown, using the link-aware converter only when a URLSpan is
     * present, and refuses empty text. It then dispatches by attachment. Example: images without a
     * GIF go to uploadImagesOnly, and no attachments go straight to createAndUploadPost.
     */
    private fun handleRegularPost(channelId: String, currentTimeSeconds: Long, userId: Long?) {
        val nativeMarkdown = if (binding.editTextPost.text?.getSpans(
                0,
                binding.editTextPost.text!!.length,
                URLSpan::class.java
            )?.isNotEmpty() == true
        ) {
            binding.editTextPost.text?.let { convertToMarkdownWithLinks(it) }
        } else {
            binding.editTextPost.text?.let { convertToMarkdown(it) }
        }

        // Text is required even when media is attached. Only an empty string is refused here, so
        // text of spaces alone passes.
        if (nativeMarkdown != null && nativeMarkdown.isEmpty()) {
            Toast.makeText(
                requireContext(),
                "Post content cannot be empty.",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The button is dimmed before any upload starts, and only an error path re-enables it.
        binding.btnSave.isEnabled = false
        binding.btnSave.alpha = 0.4f
        val hasImages = selectedMediaUris.isNotEmpty()
        val hasGif = selectedGifPaths.isNotEmpty()

        when {
            hasImages && hasGif -> {
                if (nativeMarkdown != null) {
                    uploadImagesAndGifs(nativeMarkdown, channelId, currentTimeSeconds, userId)
                }
            }

            hasImages && !hasGif -> {
                if (nativeMarkdown != null) {
                    uploadImagesOnly(nativeMarkdown, channelId, currentTimeSeconds, userId)
                }
            }

            !hasImages && hasGif -> {
                if (nativeMarkdown != null) {
                    uploadGifsOnly(nativeMarkdown, channelId, currentTimeSeconds, userId)
                }
            }

            else -> {
                if (nativeMarkdown != null) {
                    createAndUploadPost(nativeMarkdown, channelId, currentTimeSeconds, userId)
                }
            }
        }
    }

    /**
     * Prepares file paths, starts the image upload and collects uploadStatus, creating the post on
     * Success. An Error shows its message and re-enables save, so a retry calls this again with
     * the same paths.
     */
    private fun uploadImagesOnly(
        htmlContent: String,
        channelId: String,
        currentTime: Long,
        userId: Long?
    ) {
        processPendingMedia()

        Toast.makeText(requireContext(), "Uploading images...", Toast.LENGTH_SHORT).show()
        imageUploadJob?.cancel()

        // The whole pendingImagePaths list is handed over, so paths dropped in processPendingMedia
        // are not uploaded.
        createPostViewModel.uploadAllImages(pendingImagePaths)

        imageUploadJob = viewLifecycleOwner.lifecycleScope.launch {
            createPostViewModel.uploadStatus.collectLatest { status ->
                when (status) {
                    is UploadStatus.Success -> {
                        createAndUploadPost(htmlContent, channelId, currentTime, userId)
                    }

                    is UploadStatus.Error -> {
                        Toast.makeText(
                            requireContext(),
                            status.message,
                            Toast.LENGTH_SHORT
                        ).show()
                        binding.btnSave.isEnabled = true
                        binding.btnSave.alpha = 1.0f
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Follows the same pattern as uploadImagesOnly for the single GIF URL and its size, observing
     * gifUploadStatus instead. No file paths are prepared, because the GIF is uploaded from its
     * URL.
     */
    private fun uploadGifsOnly(
        htmlContent: String,
        channelId: String,
        currentTime: Long,
        userId: Long?
    ) {
        Toast.makeText(requireContext(), "Uploading GIFs...", Toast.LENGTH_SHORT).show()
        imageUploadJob?.cancel()

        createPostViewModel.uploadGifFromUrl(selectedGifPaths, gifWidth, gifHeight)

        imageUploadJob = viewLifecycleOwner.lifecycleScope.launch {
            createPostViewModel.gifUploadStatus.collectLatest { status ->
                when (status) {
                    is GifUploadStatus.Success -> {
                        createAndUploadPost(htmlContent, channelId, currentTime, userId)
                    }

                    is GifUploadStatus.Error -> {
                        Toast.makeText(
                            requireContext(),
                            status.message,
                            Toast.LENGTH_SHORT
                        ).show()
                        binding.btnSave.isEnabled = true
                        binding.btnSave.alpha = 1.0f
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Starts both uploads and collects both flows in child coroutines of one job, so cancelling
     * imageUploadJob stops both. Both children run on the lifecycle scope's main dispatcher, so
     * the two shared flags never change at the same instant.
     */
    private fun uploadImagesAndGifs(
        htmlContent: String,
        channelId: String,
        currentTime: Long,
        userId: Long?
    ) {
        Toast.makeText(requireContext(), "Uploading images and GIFs...", Toast.LENGTH_SHORT).show()

        // These flags live only for this call, so a retry starts with both false. They are
        // captured by both collectors.
        var imagesUploaded = false
        var gifsUploaded = false

        processPendingMedia()
        imageUploadJob?.cancel()

        createPostViewModel.uploadAllImages(pendingImagePaths)
        createPostViewModel.uploadGifFromUrl(selectedGifPaths, gifWidth, gifHeight)

        imageUploadJob = viewLifecycleOwner.lifecycleScope.launch {
            launch {
                createPostViewModel.uploadStatus.collectLatest { status ->
                    when (status) {
                        is UploadStatus.Success -> {
                            // The image success arrives on its own; if the GIF success came first,
                            // this call sees both flags true and creates the post.
                            imagesUploaded = true
                            checkBothUploadsComplete(
                                imagesUploaded,
                                gifsUploaded,
                                htmlContent,
                                channelId,
                                currentTime,
                                userId
                            )
                        }

                        is UploadStatus.Error -> {
                            Toast.makeText(
                                requireContext(),
                                "Image upload failed: ${status.message}",
                                Toast.LENGTH_SHORT
                            ).show()
                            binding.btnSave.isEnabled = true
                            binding.btnSave.alpha = 1.0f
                        }

                        else -> {}
                    }
                }
            }

            launch {
                createPostViewModel.gifUploadStatus.collectLatest { status ->
                    when (status) {
                        is GifUploadStatus.Success -> {
                            gifsUploaded = true
                            checkBothUploadsComplete(
                                imagesUploaded,
                                gifsUploaded,
                                htmlContent,
                                channelId,
                                currentTime,
                                userId
                            )
                        }

                        is GifUploadStatus.Error -> {
                            Toast.makeText(
                                requireContext(),
                                "GIF upload failed: ${status.message}",
                                Toast.LENGTH_SHORT
                            ).show()
                            binding.btnSave.isEnabled = true
                            binding.btnSave.alpha = 1.0f
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Creates the post only once both flags are true. Each collector calls it after its own
     * success, so the second success triggers creation.
     */
    internal fun checkBothUploadsComplete(
        imagesUploaded: Boolean,
        gifsUploaded: Boolean,
        htmlContent: String,
        channelId: String,
        currentTime: Long,
        userId: Long?
    ) {
        if (imagesUploaded && gifsUploaded) {
            createAndUploadPost(htmlContent, channelId, currentTime, userId)
        }
    }

    /**
     * Rebuilds pendingImagePaths from selectedMediaUris only when there are more URIs than paths.
     * Example: 3 URIs with 0 paths copies all 3, while 3 URIs with 3 paths leaves the list as it
     * is. A URI that cannot be read is skipped with a toast, so fewer paths than images may be
     * sent.
     */
    private fun processPendingMedia() {
        if (selectedMediaUris.size > pendingImagePaths.size) {
            Log.d(
                "CreatePost",
                "Processing media: ${selectedMediaUris.size} URIs but only ${pendingImagePaths.size} paths"
            )
            pendingImagePaths.clear()
            selectedMediaUris.forEach { uri ->
                val path = getRealPathURI(uri)
                if (path != null) {
                    pendingImagePaths.add(path)
                    Log.d("CreatePost", "Added path: $path for URI: $uri")
                } else {
                    Log.e("CreatePost", "Failed to get path for URI: $uri")
                    Toast.makeText(requireContext(), "Failed to process one or more images", Toast.LENGTH_SHORT).show()
                }
            }
            Log.d("CreatePost", "After processing: ${pendingImagePaths.size} paths ready for upload")
        }
    }

    /**
     * Reads the uploaded media from the view model and keys each item md1, md2 and so on in list
     * order. It adds the first uploaded GIF, if any, then sends the post, resets the form and
     * closes the screen without waiting for uploadPost's result.
     */
    internal fun createAndUploadPost(
        htmlContent: String,
        channelId: String,
        currentTime: Long,
        userId: Long?
    ) {
        val currentMediaItems = mutableMapOf<String, CommunityMedia>()
        val mediaItems = createPostViewModel.mediaItems.value
        Log.d("CreatePost", "Creating post with ${mediaItems.size} media items")

        mediaItems.forEachIndexed { index, media ->
            val key = "md${index + 1}"
            currentMediaItems[key] = CommunityMedia(
                type = media.type,
                url = media.url
            )
            Log.d("CreatePost", "Adding media $key: ${media.type} - ${media.url}")
        }

        // When gifItems has no value or is empty, the post goes out with a null GIF.
        val gif = createPostViewModel.gifItems.value?.firstOrNull()

        val postData = PostDataCommunity(
            null,
            0L,
            0,
            htmlContent,
            currentTime,
            currentTime,
            0L,
            0L,
            currentMediaItems,
            gif,
            userId,
            null,
            null,
            "Post",
            channelId,
            emptyMap(),
            emptyMap()
        )

        Toast.makeText(requireContext(), "Creating Post...", Toast.LENGTH_SHORT).show()
        createPostViewModel.uploadPost(postData)

        clearPostCreateForm()
        findNavController().popBackStack()
    }

    /**
     * Puts the editor, formatting, media, poll and channel text back to their starting state and
     * hides the keyboard. The view model's media list is cleared too, so a later post cannot reuse
     * these uploads.
     */
    private fun clearPostCreateForm() {
        binding.editTextPost.text?.clear()
        binding.editTextPost.clearFocus()
        formattingRanges.clear()
        currentFormattingStart = -1
        resetFormattingButtons()

        selectedMediaUris.clear()
        pendingImagePaths.clear()
        selectedGifPaths = ""
        mediaAdapter.notifyDataSetChanged()

        createPostViewModel.clearMediaItems()

        binding.etPollTitle.text?.clear()
        binding.optionsContainer.removeAllViews()
        // The count returns to 1 even though every row was just removed from optionsContainer.
        optionCount = 1

        selectedPostType = "Post"
        binding.channelText.text = ""
        binding.pollSection.visibility = View.GONE
        binding.postEditorLayout.visibility = View.VISIBLE
        binding.mediaPreviewRecycler.visibility = View.VISIBLE
        binding.btnPost.visibility = View.VISIBLE

        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.editTextPost.windowToken, 0)

        Log.d("CreatePost", "Form cleared successfully")
    }

    /**
     * Inflates a row without attaching it, so its listener can be set first, then adds it. The
     * remove handler moves focus to the row above, with the caret at its end, before removing the
     * row.
     */
    private fun addPollOption() {
        optionCount++
        val inflater = layoutInflater
        val view = inflater.inflate(
            R.layout.item_poll_option_input,
            binding.optionsContainer,
            false
        )

        val optionInput = view.findViewById<EditText>(R.id.etOption)
        val btnRemove = view.findViewById<ImageView>(R.id.btnRemoveOption)

        optionInput.hint = "Option"

        btnRemove.setOnClickListener {
            val index = binding.optionsContainer.indexOfChild(view)
            // The first row has no row above it, so removing it leaves focus where it was.
            if (index > 0) {
                val prev = binding.optionsContainer.getChildAt(index - 1)
                    .findViewById<EditText>(R.id.etOption)
                prev.requestFocus()
                prev.setSelection(prev.text.length)
            }

            binding.optionsContainer.removeView(view)
            optionCount--
            updateRemoveButtonsState()
        }

        binding.optionsContainer.addView(view)
        updateRemoveButtonsState()
    }

    /**
     * Enables each row's remove button only while more than one row exists. Example: with two rows
     * both buttons work; after removing one, the remaining button drops to alpha 0.4 and is
     * disabled.
     */
    private fun updateRemoveButtonsState() {
        val total = binding.optionsContainer.childCount
        for (i in 0 until total) {
            val optionLayout = binding.optionsContainer.getChildAt(i)
            val btnRemove = optionLayout.findViewById<ImageView>(R.id.btnRemoveOption)
            btnRemove.isEnabled = total > 1
            btnRemove.alpha = if (total > 1) 1.0f else 0.4f
        }
    }

    /**
     * Starts a camera session. Clearing pendingImagePaths means that processPendingMedia will
     * rebuild paths from every selected URI at save time.
     */
    private fun launchCameraForMultiplePhotos() {
        capturedPhotoUris.clear()
        pendingImagePaths.clear()
        captureNextPhoto()
    }

    /**
     * Each shot gets a new file named with the current time in the app's external files directory.
     * The file is exposed through the FileProvider authority packageName.provider, which the
     * manifest must declare for getUriForFile to succeed.
     */
    private fun captureNextPhoto() {
        val photoFile = File(
            requireContext().getExternalFilesDir(null),
            "camera_photo_${System.currentTimeMillis()}.jpg"
        )

        photoUri = FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.provider",
            photoFile
        )

        Log.d("Camera", "Taking photo with URI: $photoUri")
        takePhotoLauncher.launch(photoUri)
    }

    /**
     * Android 13 (TIRAMISU) and later ask for READ_MEDIA_IMAGES, and older versions ask for
     * READ_EXTERNAL_STORAGE. pendingAction must be set before this call, because it decides
     * whether CAMERA is added.
     */
    private fun requestMediaPermissions() {
        val permissions = mutableListOf<String>()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        // Camera is requested only for taking a photo.
        if (pendingAction == PendingAction.TAKE_PHOTO) permissions.add(Manifest.permission.CAMERA)

        requestPermissionsLauncher.launch(permissions.toTypedArray())
    }

    /**
     * The item index maps to an action: 0 opens the gallery and 1 takes photos. Both go through
     * the permission request, and its callback performs the launch.
     */
    private fun showMediaPickerOptions() {
        val options = arrayOf("Pick Image", "Take Photo")

        AlertDialog.Builder(requireContext())
            .setTitle("Choose Media")
            .setItems(options) { _, which ->
                when (which) {
                    0 -> { // Pick Image
                        pendingAction = PendingAction.PICK_IMAGE
                        requestMediaPermissions()
                    }

                    1 -> { // Take Photo
                        pendingAction = PendingAction.TAKE_PHOTO
                        requestMediaPermissions()
                    }
                }
            }
            .show()
    }

    /**
     * Appends a new URI and notifies a single insert at the end of the list. A URI already
     * selected is ignored.
     */
    private fun handlePickedMedia(uri: Uri) {
        if (!selectedMediaUris.contains(uri)) {
            selectedMediaUris.add(uri)
            mediaAdapter.notifyItemInserted(selectedMediaUris.size - 1)
            Log.d("MediaPicker", "Added media URI to selection: $uri")
        } else {
            Log.d("MediaPicker", "Duplicate URI skipped: $uri")
        }
    }

    /**
     * Returns the path of a file URI directly. Any other URI is copied into a cache file named
     * from the time and the URI's last path segment, with slashes replaced by underscores and a
     * .jpg suffix. Any exception gives null. Example: last segment "a/b" becomes
     * img_<millis>_a_b.jpg.
     */
    private fun getRealPathURI(uri: Uri): String? {
        return try {
            when {
                uri.scheme == "file" -> {
                    uri.path
                }

                else -> {
                    val inputStream =
                        requireContext().contentResolver.openInputStream(uri) ?: return null
                    val tempFile = File(
                        requireContext().cacheDir, "img_${System.currentTimeMillis()}_${
                            uri.lastPathSegment?.replace(
                                "/",
                                "_"
                            ) ?: "unknown"
                        }.jpg"
                    )
                    val outputStream = FileOutputStream(tempFile)
                    inputStream.copyTo(outputStream)
                    inputStream.close()
                    outputStream.close()
                    Log.d("ImagePath", "Saved content URI to file: ${tempFile.absolutePath}")
                    tempFile.absolutePath
                }
            }
        } catch (e: Exception) {
            Log.e("ImagePath", "Error processing URI: $uri", e)
            null
        }
    }

    /**
     * Removes the item at the same index from pendingImagePaths only when that list is long
     * enough. The adapter is then told about the removal and the shift of later items. Example:
     * with 4 items, removing position 1 notifies the removal at 1 and a change over 2 items
     * starting at 1.
     */
    override fun onRemoveClicked(position: Int) {
        if (position in selectedMediaUris.indices) {
            selectedMediaUris.removeAt(position)

            if (position < pendingImagePaths.size) {
                pendingImagePaths.removeAt(position)
            }

            mediaAdapter.notifyItemRemoved(position)
            mediaAdapter.notifyItemRangeChanged(position, selectedMediaUris.size - position)
        }
    }

    /**
     * Reads the tint colors, then ties selection, focus, text edits and the four toolbar buttons
     * to the range model in formattingRanges.
     */
    private fun setupNativeEditor() {
        activeColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        inactiveColor = ContextCompat.getColor(requireContext(), R.color.white)

        // Every caret or selection move retints the buttons to match what lies under it.
        binding.editTextPost.setOnSelectionChangedListener { selStart, selEnd ->
            updateButtonStatesForSelection(selStart, selEnd)
        }
        // The toolbar is shown only while the editor has focus. Losing focus with no selection
        // also drops the caret-mode toggles.
        binding.editTextPost.setOnFocusChangeListener { _, hasFocus ->
            binding.editorToolbar.visibility = if (hasFocus) View.VISIBLE else View.GONE
            if (!hasFocus && binding.editTextPost.selectionStart == binding.editTextPost.selectionEnd) {
                resetFormattingButtons()
            }
        }

        // beforeTextChanged shifts the ranges while old offsets still hold: count characters at
        // start are leaving and after characters are arriving. A replacement runs deletion, then
        // insertion. Example: with range [5,10), typing 2 characters at 3 gives [7,12).
        binding.editTextPost.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (count > 0) {
                    handleTextDeletion(start, count)
                }
                // after > 0 means characters are about to be inserted at start, so ranges move
                // along with the text.
                if (after > 0) {
                    handleTextInsertion(start, after)
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only a pure insertion, with nothing replaced, starts a typing run; deletions and
                // replacements do not set isTyping.
                if (count > 0 && before == 0) {
                    typingStart = start
                    isTyping = true
                }

                if (s.isNullOrEmpty()) {
                    handleEmptyText()
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    handleEmptyText()
                    return
                }

                // Example: with the caret at 3 and bold on, typing "ab" gives typingStart 3 and a
                // caret at 5. charsTyped is 2, so a bold range [3,5) is added and rendered.
                if (!isTyping) return

                val typingEnd = binding.editTextPost.selectionStart
                val charsTyped = typingEnd - typingStart

                if (charsTyped > 0 && hasActiveFormatting()) {
                    applyCurrentFormattingToNewText(typingStart, typingEnd)
                }

                isTyping = false
            }
        })

        // Each button passes a setter, so the shared handler can flip only its own flag.
        binding.btnBold.setOnClickListener {
            handleFormattingButtonClick("bold", binding.btnBold) { isBoldActive = it }
        }

        binding.btnItalic.setOnClickListener {
            handleFormattingButtonClick("italic", binding.btnItalic) { isItalicActive = it }
        }

        binding.btnUnderline.setOnClickListener {
            handleFormattingButtonClick("underline", binding.btnUnderline) {
                isUnderlineActive = it
            }
        }

        binding.btnInsertLink.setOnClickListener {
            // The link toggle changes only the button tint; neither dialog reads it.
            isLinkActive = toggleButton(binding.btnInsertLink, isLinkActive)

            val startPosition = binding.editTextPost.selectionStart
            val endPosition = binding.editTextPost.selectionEnd

            Log.d("LinkButton", "Selection: start=$startPosition, end=$endPosition")

            // A caret, or a negative position meaning no selection, opens the dialog for a new
            // link. A real selection offers the selected text as the link text and replaces it.
            if (startPosition == endPosition || startPosition < 0 || endPosition < 0) {
                showInsertNewLinkDialog(binding.editTextPost)
            } else {
                showInsertLinkDialog(binding.editTextPost)
            }
        }
    }

    /**
     * Returns the flipped state and tints the button to match; the caller stores the result.
     */
    private fun toggleButton(button: ImageButton, currentState: Boolean): Boolean {
        val newState = !currentState
        val tint = ColorStateList.valueOf(if (newState) activeColor else inactiveColor)
        button.imageTintList = tint
        return newState
    }

    /**
     * An empty editor has nothing left to format, so every range is dropped, the toggles are reset
     * and any typing run ends.
     */
    private fun handleEmptyText() {
        formattingRanges.clear()
        resetFormattingButtons()
        isTyping = false
        typingStart = 0

        Log.d("TextEditor", "Text cleared - reset all formatting")
    }

    /**
     * With a selection, toggles the type over it in formattingRanges and re-renders the spans.
     * With a caret, flips that type's toggle for upcoming typing and closes any open ranges at the
     * caret.
     */
    private fun handleFormattingButtonClick(
        formattingType: String,
        button: ImageButton,
        updateActiveState: (Boolean) -> Unit
    ) {
        val selStart = binding.editTextPost.selectionStart
        val selEnd = binding.editTextPost.selectionEnd

        if (selStart != selEnd) {
            handleSelectionFormatting(formattingType, selStart, selEnd)
            updateButtonStatesForSelection(selStart, selEnd)
        } else {
            val currentState = when (formattingType) {
                "bold" -> isBoldActive
                "italic" -> isItalicActive
                "underline" -> isUnderlineActive
                else -> false
            }

            val newState = !currentState
            updateActiveState(newState)

            val tint = ColorStateList.valueOf(if (newState) activeColor else inactiveColor)
            button.imageTintList = tint

            endActiveFormattingRanges(binding.editTextPost.selectionStart)
        }
    }

    /**
     * Removes the type if it already covers the whole selection, and adds it otherwise. The spans
     * are then rebuilt, and the selection is set again.
     */
    private fun handleSelectionFormatting(formattingType: String, selStart: Int, selEnd: Int) {
        val spannable = binding.editTextPost.text

        val isEntireSelectionFormatted = checkIfEntireSelectionHasFormatting(
            formattingType,
            selStart,
            selEnd
        )

        if (isEntireSelectionFormatted) {
            removeFormattingFromRange(formattingType, selStart, selEnd)
        } else {
            addFormattingToRange(formattingType, selStart, selEnd)
        }

        updateVisualFormattingForRange(selStart, selEnd)
        binding.editTextPost.setSelection(selStart, selEnd)
    }

    /**
     * Sweeps the overlapping closed ranges of that type in start order and fails at the first gap.
     * Example: for selection [2,10), bold [0,5) and [5,12) move the position to 5, then 10, so the
     * result is true. With [0,4) and [6,12), the second range starts at 6, past 4, so the result
     * is false.
     */
    private fun checkIfEntireSelectionHasFormatting(
        formattingType: String,
        selStart: Int,
        selEnd: Int
    ): Boolean {
        val relevantRanges = formattingRanges.filter { range ->
            range.types.contains(formattingType) &&
                    range.end != -1 && range.start < selEnd && range.end > selStart
        }

        if (relevantRanges.isEmpty()) {
            return false
        }

        val sortedRanges = relevantRanges.sortedBy { it.start }
        var currentPosition = selStart

        for (range in sortedRanges) {
            val rangeStart = maxOf(range.start, selStart)
            val rangeEnd = minOf(range.end, selEnd)

            if (rangeStart > currentPosition) {
                return false
            }
            currentPosition = maxOf(currentPosition, rangeEnd)
            if (currentPosition >= selEnd) return true
        }

        return currentPosition >= selEnd
    }

    private fun removeFormattingFromRange(formattingType: String, selStart: Int, selEnd: Int) {
        val iterator = formattingRanges.iterator()
        // New pieces are collected and added after the loop, because adding to formattingRanges
        // while its iterator is in use would throw ConcurrentModificationException.
        val rangesToAdd = mutableListOf<FormattingRange>()

        while (iterator.hasNext()) {
            val range = iterator.next()

            if (range.types.contains(formattingType) && range.end != -1 &&
                range.start < selEnd && range.end > selStart
            ) {

                iterator.remove()

                // If this range has other formatting types, create new ranges for non-overlapping parts
                val remainingTypes = range.types.toMutableSet()
                remainingTypes.remove(formattingType)

                if (remainingTypes.isNotEmpty()) {
                    if (range.start < selStart) {
                        rangesToAdd.add(FormattingRange(range.start, selStart, remainingTypes.toMutableSet()))
                    }

                    if (range.end > selEnd) {
                        rangesToAdd.add(FormattingRange(selEnd, range.end, remainingTypes.toMutableSet()))
                    }
                }
            }
        }

        formattingRanges.addAll(rangesToAdd)
    }

    /**
     * If a range with exactly the selection's bounds exists, the type joins its set; otherwise a
     * new range is appended. Overlaps with other bounds are left alone, and
     * createFormattedSegments later unites the types of ranges covering the same text.
     */
    private fun addFormattingToRange(formattingType: String, selStart: Int, selEnd: Int) {
        val overlappingRanges = formattingRanges.filter { range ->
            range.end != -1 && range.start < selEnd && range.end > selStart
        }

        if (overlappingRanges.isNotEmpty()) {
            val existingRange = formattingRanges.find { range ->
                range.start == selStart && range.end == selEnd
            }

            if (existingRange != null) {
                existingRange.types.add(formattingType)
                return
            }
        }

        formattingRanges.add(FormattingRange(selStart, selEnd, mutableSetOf(formattingType)))
    }

    /**
     * Clears style and underline spans touching [start, end), widening the area to cover those
     * spans. It then applies each overlapping range's types to that range's part of the area.
     */
    private fun updateVisualFormattingForRange(start: Int, end: Int) {
        val spannable = binding.editTextPost.text
        var areaStart = start
        var areaEnd = end

        // The area widens to each removed span's full extent, and every closed range touching that
        // area is re-applied, so span parts outside [start, end) come back. Example: updating
        // [3,5) inside a bold span [0,10) clears [0,10), then reapplies bold there. URLSpans are
        // not touched.
        spannable?.getSpans(start, end, StyleSpan::class.java)?.forEach {
            areaStart = minOf(areaStart, spannable.getSpanStart(it))
            areaEnd = maxOf(areaEnd, spannable.getSpanEnd(it))
            spannable.removeSpan(it)
        }
        spannable?.getSpans(start, end, UnderlineSpan::class.java)?.forEach {
            areaStart = minOf(areaStart, spannable.getSpanStart(it))
            areaEnd = maxOf(areaEnd, spannable.getSpanEnd(it))
            spannable.removeSpan(it)
        }

        val applicableRanges = formattingRanges.filter { range ->
            range.end != -1 && range.start < areaEnd && range.end > areaStart
        }

        applicableRanges.forEach { range ->
            val intersectionStart = maxOf(range.start, areaStart)
            val intersectionEnd = minOf(range.end, areaEnd)

            if (intersectionStart < intersectionEnd) {
                range.types.forEach { type ->
                    when (type) {
                        "bold" -> {
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge from
                            // inheriting the style; new text is styled only through
                            // applyCurrentFormattingToNewText.
                            spannable?.setSpan(
                                StyleSpan(Typeface.BOLD),
                                intersectionStart,
                                intersectionEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        "italic" -> {
                            spannable?.setSpan(
                                StyleSpan(Typeface.ITALIC),
                                intersectionStart,
                                intersectionEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        "underline" -> {
                            spannable?.setSpan(
                                UnderlineSpan(),
                                intersectionStart,
                                intersectionEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The link toggle is not counted, so it never causes typed text to be wrapped in a range.
     */
    private fun hasActiveFormatting(): Boolean {
        return isBoldActive || isItalicActive || isUnderlineActive
    }

    /**
     * Returns a new set on every call, so each range owns its own set, and a later add to one
     * range's types does not change another's.
     */
    private fun getCurrentActiveTypes(): MutableSet<String> {
        val types = mutableSetOf<String>()
        if (isBoldActive) types.add("bold")
        if (isItalicActive) types.add("italic")
        if (isUnderlineActive) types.add("underline")
        return types
    }

    /**
     * Each typed run becomes its own closed range, so text typed in bold across several edits
     * gives several adjacent ranges. mergeContiguousSegments joins them again when converting to
     * markdown.
     */
    private fun applyCurrentFormattingToNewText(start: Int, end: Int) {
        if (start >= end || !hasActiveFormatting()) return

        val activeTypes = getCurrentActiveTypes()
        formattingRanges.add(FormattingRange(start, end, activeTypes))
        updateVisualFormattingForRange(start, end)
    }

    /**
     * Works over a copy, so entries can be replaced by index while iterating. For deleting [start,
     * end): a range wholly inside, or open and starting inside, is dropped; one covering the
     * deletion shrinks by count; one ending inside is cut at start; one starting inside and ending
     * past it moves to start and shrinks; one after end shifts left. Example: deleting [4,6) turns
     * [0,10) into [0,8) and [5,9) into [4,7).
     */
    private fun handleTextDeletion(start: Int, count: Int) {
        val end = start + count
        val rangesToRemove = mutableListOf<FormattingRange>()

        for (range in ArrayList(formattingRanges)) {
            when {
                range.start >= start && (range.end <= end || range.end == -1) -> {
                    rangesToRemove.add(range)
                }

                range.start < start && range.end > end -> {
                    formattingRanges[formattingRanges.indexOf(range)] =
                        range.copy(end = range.end - count)
                }

                range.start < start && range.end > start -> {
                    formattingRanges[formattingRanges.indexOf(range)] =
                        range.copy(end = start)
                }

                range.start >= start && range.start < end -> {
                    if (range.end > end) {
                        formattingRanges[formattingRanges.indexOf(range)] =
                            range.copy(start = start, end = range.end - count)
                    } else {
                        rangesToRemove.add(range)
                    }
                }

                range.start >= end -> {
                    formattingRanges[formattingRanges.indexOf(range)] =
                        range.copy(
                            start = range.start - count,
                            end = if (range.end != -1) range.end - count else -1
                        )
                }
            }
        }

        // removeAll matches by data class equality, so the exact entries found above are removed.
        formattingRanges.removeAll(rangesToRemove)
    }

    /**
     * Shifts ranges to account for inserting count characters at start. Ranges from start on
     * move along; a range spanning start grows by count.
     */
    private fun handleTextInsertion(start: Int, count: Int) {
        for (i in formattingRanges.indices) {
            val range = formattingRanges[i]
            // Example: inserting 3 characters at 5 turns [5,8) into [8,11) and [2,7) into [2,10).
            // [1,5) is unchanged, because its end is not past 5. Open ranges keep end -1.
            if (range.start >= start) {
                formattingRanges[i] = range.copy(
                    start = range.start + count,
                    end = if (range.end != -1) range.end + count else -1
                )
            } else if (range.end > start) {
                formattingRanges[i] = range.copy(end = range.end + count)
            }
        }
    }

    /**
     * Gives every open range (end == -1) this position as its end, so the span and markdown code,
     * which skip open ranges, include it from then on.
     */
    private fun endActiveFormattingRanges(position: Int) {
        for (i in formattingRanges.indices) {
            if (formattingRanges[i].end == -1) {
                formattingRanges[i] = formattingRanges[i].copy(end = position)
            }
        }
    }
    /**
     * Removes every span of type T that getSpans reports for [start, end).
     */
    private inline fun <reified T> Editable.removeSpans(start: Int, end: Int) {
        getSpans(start, end, T::class.java).forEach { removeSpan(it) }
    }

    /**
     * Clears the four toggles and their tints only; formattingRanges are kept, so text already
     * formatted stays formatted.
     */
    fun resetFormattingButtons() {
        isBoldActive = false
        isItalicActive = false
        isUnderlineActive = false
        isLinkActive = false

        binding.btnBold.imageTintList = ColorStateList.valueOf(inactiveColor)
        binding.btnItalic.imageTintList = ColorStateList.valueOf(inactiveColor)
        binding.btnUnderline.imageTintList = ColorStateList.valueOf(inactiveColor)
        binding.btnInsertLink.imageTintList = ColorStateList.valueOf(inactiveColor)
    }

    /**
     * Splits the whole text at range edges, merges neighbours with equal formats and wraps each
     * piece in markers. Link spans are ignored here. Any exception returns the plain text.
     */
    fun convertToMarkdown(spannable: Spannable): String {
        val text = spannable.toString()
        if (text.isEmpty()) return ""

        return try {
            val segments = createFormattedSegments(text, 0, text.length)
            val mergedSegments = mergeContiguousSegments(segments)

            mergedSegments.joinToString("") { segment ->
                applyFormattingToSegment(segment.text, segment.formats)
            }
        } catch (e: Exception) {
            text
        }
    }

    private fun showInsertLinkDialog(editText: EditText) {
        val ctx = requireContext()

        val container = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 32, 48, 32)
        }

        val selStart = editText.selectionStart
        val selEnd = editText.selectionEnd
        // The selected text is read once, to fill the link text field; insertLink reads the
        // selection again when Insert is pressed.
        val selectedText = editText.text.subSequence(selStart, selEnd).toString()

        val textInput = EditText(ctx).apply {
            hint = "Link Text"
            setText(selectedText)
            setTextAppearance(android.R.style.TextAppearance_Material_Body1)
        }

        val urlInput = EditText(ctx).apply {
            hint = "https://example.com"
            inputType = InputType.TYPE_TEXT_VARIATION_URI
            setTextAppearance(android.R.style.TextAppearance_Material_Body1)
        }

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, 0, 24)
        }
        textInput.layoutParams = params
        urlInput.layoutParams = params

        container.addView(textInput)
        container.addView(urlInput)

        // A null positive listener is passed because a listener given here would dismiss the
        // dialog on every click. The real listener is attached once the dialog is shown, so
        // invalid input keeps the dialog open and shows an error.
        val dialog = AlertDialog.Builder(ctx)
            .setTitle("Insert Link")
            .setView(container)
            .setPositiveButton("Insert", null)
            .setNegativeButton("Cancel") { dialogInterface, _ -> dialogInterface.dismiss() }
            .setCancelable(true)
            .create()

        dialog.setOnShowListener {
            urlInput.requestFocus()
            val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(urlInput, InputMethodManager.SHOW_IMPLICIT)

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                val linkText = textInput.text.toString().trim()
                val linkUrl = urlInput.text.toString().trim()

                when {
                    linkText.isBlank() -> {
                        textInput.error = "Link text cannot be empty"
                        return@setOnClickListener
                    }

                    linkUrl.isBlank() -> {
                        urlInput.error = "URL cannot be empty"
                        return@setOnClickListener
                    }

                    // WEB_URL also matches addresses without a scheme, such as example.com, and
                    // the URL is stored exactly as typed.
                    !Patterns.WEB_URL.matcher(linkUrl).matches() -> {
                        urlInput.error = "Invalid URL format"
                        return@setOnClickListener
                    }

                    else -> {
                        insertLink(editText, linkText, linkUrl)
                        dialog.dismiss()
                    }
                }
            }
        }

        dialog.show()
    }

    /**
     * Works like showInsertLinkDialog, but the link text starts empty, focus goes to that field,
     * and Insert calls insertLinkAtCursor.
     */
    private fun showInsertNewLinkDialog(editText: EditText) {
        val ctx = requireContext()

        val container = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 32, 48, 32)
        }

        val textInput = EditText(ctx).apply {
            hint = "Link Text"
            setTextAppearance(android.R.style.TextAppearance_Material_Body1)
        }

        val urlInput = EditText(ctx).apply {
            hint = "https://example.com"
            inputType = InputType.TYPE_TEXT_VARIATION_URI
            setTextAppearance(android.R.style.TextAppearance_Material_Body1)
        }

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, 0, 24)
        }
        textInput.layoutParams = params
        urlInput.layoutParams = params

        container.addView(textInput)
        container.addView(urlInput)

        val dialog = AlertDialog.Builder(ctx)
            .setTitle("Insert Link")
            .setView(container)
            .setPositiveButton("Insert", null)
            .setNegativeButton("Cancel") { dialogInterface, _ -> dialogInterface.dismiss() }
            .setCancelable(true)
            .create()

        dialog.setOnShowListener {
            textInput.requestFocus()
            val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT)

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                val linkText = textInput.text.toString().trim()
                val linkUrl = urlInput.text.toString().trim()

                when {
                    linkText.isBlank() -> {
                        textInput.error = "Link text cannot be empty"
                        return@setOnClickListener
                    }

                    linkUrl.isBlank() -> {
                        urlInput.error = "URL cannot be empty"
                        return@setOnClickListener
                    }

                    !Patterns.WEB_URL.matcher(linkUrl).matches() -> {
                        urlInput.error = "Invalid URL format"
                        return@setOnClickListener
                    }

                    else -> {
                        insertLinkAtCursor(editText, linkText, linkUrl)
                        dialog.dismiss()
                    }
                }
            }
        }

        dialog.show()
    }

    /**
     * Replaces the selection with linkText, marks the new text with a URLSpan and an
     * UnderlineSpan, and puts the caret after it. The replace triggers the TextWatcher first, so
     * the ranges are already shifted when the spans are set. Example: replacing [4,9) with "docs"
     * links [4,8).
     */
    private fun insertLink(editText: EditText, linkText: String, linkUrl: String) {
        val selStart = editText.selectionStart
        val selEnd = editText.selectionEnd
        val spannable = editText.text

        try {
            spannable.replace(selStart, selEnd, linkText)

            val urlSpan = URLSpan(linkUrl)
            val underlineSpan = UnderlineSpan()

            spannable.setSpan(urlSpan, selStart, selStart + linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(underlineSpan, selStart, selStart + linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // LinkMovementMethod makes the URLSpans respond to taps inside the editor.
            editText.movementMethod = LinkMovementMethod.getInstance()
            editText.setSelection(selStart + linkText.length)

        } catch (e: Exception) {
            Log.e("LinkInsertion", "Error inserting link", e)
            Toast.makeText(requireContext(), "Error inserting link", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Inserts linkText at the caret without removing anything and links the inserted characters.
     * Example: with the caret at 6, "here" is linked over [6,10), and the caret moves to 10.
     */
    private fun insertLinkAtCursor(editText: EditText, linkText: String, linkUrl: String) {
        val selStart = editText.selectionStart
        val spannable = editText.text

        try {
            spannable.insert(selStart, linkText)

            val urlSpan = URLSpan(linkUrl)
            val underlineSpan = UnderlineSpan()

            spannable.setSpan(urlSpan, selStart, selStart + linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(underlineSpan, selStart, selStart + linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            editText.movementMethod = LinkMovementMethod.getInstance()
            editText.setSelection(selStart + linkText.length)

        } catch (e: Exception) {
            Log.e("LinkInsertion", "Error inserting link at cursor", e)
            Toast.makeText(requireContext(), "Error inserting link", Toast.LENGTH_SHORT).show()
        }
    }




    /**
     * Wraps underline innermost, then italic, then bold. Example: "hi" with all three types
     * becomes **___hi___**, and with none it is returned unchanged.
     */
    private fun applyFormattingToSegment(text: String, formats: Set<String>): String {
        if (formats.isEmpty()) return text

        var result = text

        if (formats.contains("underline")) {
            result = "__${result}__"
        }

        if (formats.contains("italic")) {
            result = "_${result}_"
        }

        if (formats.contains("bold")) {
            result = "**$result**"
        }

        return result
    }

    /**
     * Walks the link spans in start order, converts the text between links with its formatting,
     * and writes each link as [text](url) with no style markers inside. Spans outside the text
     * bounds are dropped. Example: "see docs now" with "docs" linked to u gives "see [docs](u)
     * now".
     */
    fun convertToMarkdownWithLinks(spannable: Spannable): String {
        val text = spannable.toString()
        if (text.isEmpty()) return ""

        return try {
            val result = StringBuilder()
            var currentPos = 0

            val urlSpans = spannable.getSpans(0, text.length, URLSpan::class.java) ?: emptyArray()
            val sortedLinks = urlSpans
                .map { span ->
                    LinkRange(
                        start = spannable.getSpanStart(span),
                        end = spannable.getSpanEnd(span),
                        url = span.url
                    )
                }
                .filter { it.start >= 0 && it.end <= text.length }
                .sortedBy { it.start }

            for (link in sortedLinks) {
                if (currentPos < link.start) {
                    val beforeLink = convertRangeToMarkdownWithMerging(text, currentPos, link.start)
                    result.append(beforeLink)
                }

                val linkText = text.substring(link.start, link.end)
                result.append("[$linkText](${link.url})")

                currentPos = link.end
            }

            if (currentPos < text.length) {
                val remaining = convertRangeToMarkdownWithMerging(text, currentPos, text.length)
                result.append(remaining)
            }

            result.toString()

        } catch (e: Exception) {
            text
        }
    }
    /**
     * Invalid bounds give an empty string, and an exception gives the unformatted slice.
     */
    private fun convertRangeToMarkdownWithMerging(text: String, start: Int, end: Int): String {
        if (start >= end || start < 0 || end > text.length) return ""

        return try {
            val segments = createFormattedSegments(text, start, end)
            val mergedSegments = mergeContiguousSegments(segments)

            mergedSegments.joinToString("") { segment ->
                applyFormattingToSegment(segment.text, segment.formats)
            }
        } catch (e: Exception) {
            text.substring(start, end)
        }
    }


    /**
     * Breakpoints are the slice ends plus every closed range edge strictly inside the slice. Each
     * piece takes the union of types from ranges that cover it entirely. Example: slice [0,10)
     * with bold [2,6) and italic [4,8) gives breakpoints 0,2,4,6,8,10 and formats none, bold,
     * bold+italic, italic, none.
     */
    private fun createFormattedSegments(text: String, start: Int, end: Int): List<FormattedSegment> {
        val breakpoints = mutableSetOf(start, end).apply {
            formattingRanges
                .filter { it.end != -1 && it.start < end && it.end > start }
                .forEach { range ->
                    if (range.start > start) add(range.start)
                    if (range.end < end) add(range.end)
                }
        }.sorted()

        val segments = mutableListOf<FormattedSegment>()

        for (i in 0 until breakpoints.size - 1) {
            val segStart = breakpoints[i]
            val segEnd = breakpoints[i + 1]

            if (segStart >= segEnd) continue

            val activeFormats = mutableSetOf<String>()

            formattingRanges
                .filter { range ->
                    range.end != -1 && range.start <= segStart && range.end >= segEnd
                }
                .forEach { range ->
                    activeFormats.addAll(range.types)
                }

            val segmentText = text.substring(segStart, segEnd)
            segments.add(FormattedSegment(segmentText, activeFormats))
        }

        return segments
    }

    /**
     * Joins neighbours with equal format sets, so each run is wrapped once. Example: "ab" bold
     * followed by "cd" bold becomes "abcd", written as **abcd** rather than **ab****cd**.
     */
    private fun mergeContiguousSegments(segments: List<FormattedSegment>): List<FormattedSegment> {
        if (segments.isEmpty()) return segments

        val merged = mutableListOf<FormattedSegment>()
        var current = segments[0]

        for (i in 1 until segments.size) {
            val next = segments[i]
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
     * A piece of text and the set of type names that apply to all of it.
     */
    data class FormattedSegment(
        val text: String,
        val formats: Set<String>
    )

    /**
     * Character offsets and the target of one URLSpan, taken from the editor text.
     */
    data class LinkRange(
        val start: Int,
        val end: Int,
        val url: String
    )

    /**
     * With a caret, the tints show the typing toggles. With a selection, they show whether each
     * type covers all of it, and whether any URLSpan falls in it; the toggle flags themselves are
     * not changed.
     */
    private fun updateButtonStatesForSelection(selStart: Int, selEnd: Int) {
        if (selStart == selEnd) {
            binding.btnBold.imageTintList =
                ColorStateList.valueOf(if (isBoldActive) activeColor else inactiveColor)
            binding.btnItalic.imageTintList =
                ColorStateList.valueOf(if (isItalicActive) activeColor else inactiveColor)
            binding.btnUnderline.imageTintList =
                ColorStateList.valueOf(if (isUnderlineActive) activeColor else inactiveColor)
            binding.btnInsertLink.imageTintList =
                ColorStateList.valueOf(if (isLinkActive) activeColor else inactiveColor)
            return
        }

        val isBoldRange = checkIfEntireSelectionHasFormatting("bold", selStart, selEnd)
        val isItalicRange = checkIfEntireSelectionHasFormatting("italic", selStart, selEnd)
        val isUnderlineRange = checkIfEntireSelectionHasFormatting("underline", selStart, selEnd)
        val isLinkRange = hasLinksInRange(selStart, selEnd)

        binding.btnBold.imageTintList =
            ColorStateList.valueOf(if (isBoldRange) activeColor else inactiveColor)
        binding.btnItalic.imageTintList =
            ColorStateList.valueOf(if (isItalicRange) activeColor else inactiveColor)
        binding.btnUnderline.imageTintList =
            ColorStateList.valueOf(if (isUnderlineRange) activeColor else inactiveColor)
        binding.btnInsertLink.imageTintList =
            ColorStateList.valueOf(if (isLinkRange) activeColor else inactiveColor)
    }

    /**
     * Reports whether getSpans finds any URLSpan in the range; a null editor text counts as no
     * links.
     */
    private fun hasLinksInRange(selStart: Int, selEnd: Int): Boolean {
        val spans = binding.editTextPost.text?.getSpans(selStart, selEnd, URLSpan::class.java)
        return spans?.isNotEmpty() == true
    }

    /**
     * Configures the Giphy SDK with the key from SharedPreferenceUtility. A failure is only
     * logged, so the rest of view setup still runs.
     */
    private fun initializeGiphy() {
        try {
            Giphy.configure(requireContext(), SharedPreferenceUtility.getAndroidSdkKey())
            giphyInitialized = Unit
        } catch (e: Exception) {
            Log.e("GiphyInit", "Failed to initialize Giphy", e)
        }
    }

    /**
     * Uses the media's fixed-width rendition: its URL becomes selectedGifPaths, Glide previews it,
     * and its size is kept for upload. The GIF button is disabled so only one GIF is chosen at a
     * time. Media without that rendition changes nothing.
     */
    private fun showGifsBottomSheet() {
        val giphyDialog = GiphyDialogFragment.newInstance()
        giphyDialog.setGifSelectionListener(object : GiphyDialogFragment.GifSelectionListener {
            override fun onGifSelected(
                media: Media,
                searchTerm: String?,
                selectedContentType: GPHContentType
            ) {
                val fixedWidth = media.images?.fixedWidth
                fixedWidth?.let {
                    fixedWidth.gifUrl?.let { selectedGifPaths = it }
                    val requestBuilder: RequestBuilder<GifDrawable> =
                        Glide.with(requireContext()).asGif().load(fixedWidth.gifUrl)
                    requestBuilder.into(binding.gifPreview)

                    gifWidth = fixedWidth.width
                    gifHeight = fixedWidth.height

                    binding.gifPreviewContainer.visibility = View.VISIBLE

                    binding.btnUploadGif.isEnabled = false
                    binding.btnUploadGif.alpha = 0.4f
                }
            }

            override fun onDismissed(selectedContentType: GPHContentType) {
                Log.d("CommentGifsDialog", "onDismissed")
            }

            override fun didSearchTerm(term: String) {
                Log.d("CommentGifsDialog", "didSearchTerm: $term")
            }
        })
        giphyDialog.show(parentFragmentManager, "comment_giphy_dialog")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clean up bottom sheet dialog
        channelBottomSheetDialog?.dismiss()
        // Dropping the reference means a later view never dismisses a dialog tied to a destroyed
        // view.
        channelBottomSheetDialog = null
    }
}
