/*
 * Shows the community post feed as a paged list, and drives it from the flows of
 * PostFeedViewModel. onViewCreated sets up swipe-to-refresh, the sort popup and the recycler with
 * its paging scroll listener. It then starts collectors that run while the view is at least
 * STARTED. Non-empty post lists go through updateRecyclerView, which submits them and then picks
 * one scroll action: scroll to top, reveal new posts, or restore a saved position. The scroll
 * position is saved into the view model on downward scrolls, on pause and before some navigations,
 * so it survives the view being rebuilt. Several collectors share the empty-state views, and flags
 * such as suppressEmptyState keep them from fighting.
 */
package com.cytarel.faith.ui.community.post

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.databinding.FragmentCommunityPostfeedBinding
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.community.customSpan.CustomTypefaceSpan
import com.cytarel.faith.ui.community.dto.PostDataCommunity
import com.cytarel.faith.ui.community.dto.PostUIModel
import com.cytarel.faith.ui.community.dto.ReportData
import com.cytarel.faith.ui.community.dto.ReportType
import com.cytarel.faith.ui.community.post.adapters.PostFeedAdapter
import com.cytarel.faith.ui.community.report.CommunityOptionsManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Implements the adapter's listener, so PostFeedAdapter(this) sends every item tap back into the
 * overrides below.
 */
class PostFeedFragment : Fragment(R.layout.fragment_community_postfeed),
    PostFeedAdapter.OnPostItemListener {

    /**
     * Scoped to the fragment rather than its view, so posts and the saved scroll position outlive
     * the view while this fragment sits on the back stack.
     */
    internal val postFeedViewModel: PostFeedViewModel by viewModels()
    /**
     * Holds the last list handed to updateRecyclerView.
     */
    private var postUiGlobalData: List<PostUIModel>? = null
    /**
     * Bound in onViewCreated; any use before that throws, because the property is lateinit.
     */
    lateinit var binding: FragmentCommunityPostfeedBinding
    /**
     * When true, the load-more button stays hidden in both places that decide it. New posts at the
     * top then trigger the near-top scroll whatever the sort.
     */
    var isChannelSelected: Boolean = false
    /**
     * Lazy and held by the fragment, so one adapter instance serves every view that this fragment
     * creates; onDestroyView detaches it from the old recycler.
     */
    internal val postFeedAdapter by lazy { PostFeedAdapter(this) }
    /**
     * Reset to zero by applyNewSort, together with targetScrollOffset.
     */
    private var targetScrollPosition = 0
    private var targetScrollOffset = 0
    /**
     * When true, the next list that gets committed restores the saved position; it is then
     * cleared, so the restore happens at most once.
     */
    var isReturningToFragment = false
    /**
     * Set by applyNewSort, so the empty list shown while a new sort loads doesn't bring up the
     * no-posts layout. The empty-state collector clears it on the first empty list it sees while
     * the flag is set.
     */
    var suppressEmptyState = false


    /**
     * Kept so a second dialog isn't stacked on the first, and so the dialog can be dismissed when
     * the restriction lifts.
     */
    var blockedDialog: androidx.appcompat.app.AlertDialog? = null
    private var needsScrollRestoration = false

    /**
     * Built at the end of onViewCreated; onMoreButtonClicked and showReportDialog both depend on
     * it.
     */
    private lateinit var optionsManager: CommunityOptionsManager

    /**
     * binding must be set before any setup call, because each one touches views. Collectors start
     * before the restriction fetch, so its results are observed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCommunityPostfeedBinding.bind(view)

        setupSwipeToRefresh()

        setupSortButton()

        setUpRecyclerView()
        observeViewModelState()
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        (requireActivity() as MainActivity).makeHomeNavigationBarVisible()


        // Uses the same guard as the scroll listener, so a tap during a page load, or after the
        // last page, does nothing.
        binding.loadMoreButton.setOnClickListener {
            if (!postFeedViewModel.isLoadingMore.value && postFeedViewModel.hasMorePosts.value) {
                postFeedViewModel.loadMorePosts()
            }
        }

        // Fetch user restrictions first
        postFeedViewModel.fetchUserRestrictions()

        // Collects restrictionsLoaded in the view's lifecycle scope without repeatOnLifecycle, so
        // it keeps running while the view is stopped and ends only when the view is destroyed.
        checkUserRestrictionsAndLoadContent()

        // TOOLBAR STUFF

        binding.rlToolbar.findViewById<View>(R.id.channelRedirection).setOnClickListener {
            // Both toolbar buttons navigate through the generated directions and need no
            // arguments.
            findNavController().navigate(PostFeedFragmentDirections.actionPostFeedFragmentToChannelsHomeFragment())
        }

        binding.rlToolbar.findViewById<View>(R.id.createPostButton).setOnClickListener {
            findNavController().navigate(PostFeedFragmentDirections.actionPostFeedFragmentToCreatePostFragment())
        }

        binding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        )

        // Must be set before the options menu or the report dialog is used, since both read this
        // lateinit field.
        optionsManager = CommunityOptionsManager(requireContext())

    }
    // Swipe to Refresh
    private fun setupSwipeToRefresh() {
        // The adapter is emptied at once. The spinner then stops either in updateRecyclerView's
        // commit callback or, for a load that finds nothing, in the empty-state collector.
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Clear the adapter data explicitly before refreshing
            postFeedAdapter.submitList(emptyList())

            // Trigger the refresh in the ViewModel
            postFeedViewModel.onSwipeRefresh()
        }
    }

    private fun checkUserRestrictionsAndLoadContent() {
        viewLifecycleOwner.lifecycleScope.launch {
            val restrictionsLoaded = postFeedViewModel.restrictionsLoaded
            // collectLatest passes each restriction value, with this fragment, to
            // RestrictionCheckCollector.
            restrictionsLoaded.collectLatest { isCommunityRestricted ->
                RestrictionCheckCollector(isCommunityRestricted, this@PostFeedFragment)
            }
        }
    }


    private fun setupSortButton() {
        // A new popup is built on every tap, so the fonts and the listener are applied afresh each
        // time.
        binding.sortButton.setOnClickListener { view -> // "view" is the sort button
            val popupMenu = PopupMenu(requireContext(), view)
            popupMenu.menuInflater.inflate(R.menu.sort_menu_posts, popupMenu.menu)

            // getFont can return null; the titles then keep the default menu font.
            val montserratFont = ResourcesCompat.getFont(requireContext(), R.font.montserrat_medium)

            // Each title is wrapped in a span that covers its whole length, from 0 to length.
            for (i in 0 until popupMenu.menu.size()) {
                val menuItem = popupMenu.menu.getItem(i)
                val spannable = SpannableString(menuItem.title)
                montserratFont?.let {
                    spannable.setSpan(
                        CustomTypefaceSpan("", it),
                        0, spannable.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    menuItem.title = spannable
                }
            }

            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.sort_latest -> {
                        // Choosing the sort that is already active changes nothing, but still
                        // returns true, so the tap counts as handled.
                        if (postFeedViewModel.currentSortOption.value != PostFeedViewModel.SortOption.LATEST) {
                            postFeedViewModel.setSortOption(PostFeedViewModel.SortOption.LATEST)
                            applyNewSort(PostFeedViewModel.SortOption.LATEST, "Latest Activity") // Pass new text
                        }

                        true
                    }

                    R.id.sort_popular -> {
                        if (postFeedViewModel.currentSortOption.value != PostFeedViewModel.SortOption.POPULAR) {
                            postFeedViewModel.setSortOption(PostFeedViewModel.SortOption.POPULAR)
                            applyNewSort(PostFeedViewModel.SortOption.POPULAR, "Popular") // Pass new text
                        }

                        true
                    }

                    else -> false
                }
            }
            popupMenu.show()
        }

        // The label is refreshed on every currentSortOption emission, including the first, so it
        // matches the view model after the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            postFeedViewModel.currentSortOption.collectLatest { sortOption ->
                updateSortButtonLabel(sortOption)
            }
        }
    }

    /**
     * The flag is set before the list is cleared, so the empty-state collector skips the no-posts
     * layout for this empty list. The view model is told last, after the UI has been reset.
     */
    private fun applyNewSort(newSortOption: PostFeedViewModel.SortOption, title: String) {
        suppressEmptyState = true

        binding.sortButton.text = title // Set the new title

        // Reset states
        needsScrollRestoration = false // Ensure no prior restoration intent
        targetScrollPosition = 0      // Reset target position
        targetScrollOffset = 0        // Reset target offset

        postFeedAdapter.submitList(emptyList()) // Clear current items immediately
        // post delays the scroll until the recycler has handled the empty list, so the jump
        // applies to the cleared list.
        binding.postFeedRecycler.post {
            // Ensure the view has been processed before scrolling
            binding.postFeedRecycler.scrollToPosition(0) // Explicitly scroll UI to top
        }

        // Call the new ViewModel method to handle reset and fetching
        postFeedViewModel.resetPaginationAndFetchNewSort(newSortOption)
    }

    private fun setUpRecyclerView() {

        binding.postFeedRecycler.apply {
            adapter = postFeedAdapter
            addOnScrollListener(scrollListener)
        }
    }

    /**
     * Created when the fragment is constructed, so it exists before setUpRecyclerView adds it;
     * onDestroyView removes it.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only downward scrolls save the position or trigger paging; scrolling up leaves the
            // saved position as it was.
            if (dy <= 0) return

            // The cast throws if the recycler uses any layout manager other than a
            // LinearLayoutManager.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val totalItemCount = layoutManager.itemCount
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            if (firstVisibleItem >= 0) {
                // The offset is the pixel top of the first visible row, which is negative when
                // that row is partly scrolled off. It falls back to 0 if the row has no view.
                val topOffset = layoutManager.findViewByPosition(firstVisibleItem)?.top ?: 0
                postFeedViewModel.saveScrollPosition(firstVisibleItem, topOffset)
                Log.d("PostFeedFragment", "Saved scroll position: $firstVisibleItem, offset: $topOffset")
            }

            if (totalItemCount == 0) return

            // With 20 items (positions 0–19), this is true once position 18 or 19 is visible.
            val isNearEnd = lastVisibleItem >= totalItemCount - 2
            val isLoadingMore = postFeedViewModel.isLoadingMore.value
            val hasMorePosts = postFeedViewModel.hasMorePosts.value

            // onScrolled fires many times per fling; the isLoadingMore check keeps this to one
            // request per page.
            if (isNearEnd && !isLoadingMore && hasMorePosts) {
                postFeedViewModel.loadMorePosts()
            }

        }
    }


    private fun observeViewModelState() {

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels all child collectors on stop and relaunches them on start,
            // so each flow is collected again when the screen returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    // The dialog is shown while blocked and dismissed once the flow turns false.
                    postFeedViewModel.isRestrictedOrBlocked.collectLatest { isBlocked ->
                        if (isBlocked) {
                            showBlockedFromCommunityDialog()
                        } else {
                            blockedDialog?.dismiss() // close dialog if it's showing
                        }
                    }
                }

                launch {
                    // A finished first load hides the empty state, even before its posts are
                    // drawn.
                    postFeedViewModel.initialPostsLoaded.collectLatest { loaded ->
                        if (loaded) {
                            hideEmptyState()
                        }
                    }
                }

                launch {
                    postFeedViewModel.postUIModelState
                        .filter { it.isNotEmpty() }
                        .collectLatest { posts ->
                            updateRecyclerView(posts)
                        }
                }

                launch {
                    // Uses collect rather than collectLatest, and every event scrolls.
                    postFeedViewModel.scrollToTopEvent
                        .collect {
                            scrollToTop()
                        }
                }

                launch {
                    // Emits when any of the three flows changes, after each has emitted once.
                    // isInitialLoading and isChannelSelected are read as snapshots, so a change in
                    // either alone doesn't re-run this check.
                    combine(
                        postFeedViewModel.postUIModelState,
                        postFeedViewModel.hasMorePosts,
                        postFeedViewModel.isLoadingMore
                    ) { data, canLoad, isLoading ->
                        Triple(data, canLoad, isLoading)
                    }.collectLatest { (data, canLoad, isLoading) ->
                        val shouldShowButton = data.isNotEmpty() && canLoad && !isLoading &&
                                !postFeedViewModel.isInitialLoading.value &&
                                !isChannelSelected

                        // Example: 10 posts, more pages available, not loading, initial load done,
                        // no channel selected; the button shows.
                        binding.loadMoreButton.isGone = !shouldShowButton
                    }
                }

                launch {
                    // initialPostsLoaded is combined in so the check runs again when a load that
                    // found nothing ends: its empty list is set while the list is already empty.
                    combine(postFeedViewModel.postUIModelState, postFeedViewModel.initialPostsLoaded) { posts, _ -> posts }
                        .collectLatest { posts ->
                        // A load that found nothing commits no list, so the refresh spinner stops
                        // here, and a refresh's scroll request ends unused (the empty state waits for it).
                        if (posts.isEmpty() && !postFeedViewModel.isInitialLoading.value) {
                            binding.swipeRefreshLayout.isRefreshing = false
                            postFeedViewModel.setScrollHandled()
                        }
                        if (posts.isEmpty() &&
                            !postFeedViewModel.isInitialLoading.value &&
                            !postFeedViewModel.isLoadingMore.value &&
                            postFeedViewModel.initialPostsLoaded.value &&
                            !postFeedViewModel.shouldScrollToTop.value &&
                            !suppressEmptyState
                        ) {
                            // The recycler and load-more button are hidden here as well, so
                            // neither shows under the no-posts layout.
                            binding.postFeedRecycler.isGone = true
                            binding.loadMoreButton.isGone = true
                            showEmptyState()
                        } else if (posts.isNotEmpty()) {
                            hideEmptyState()
                        } else if (suppressEmptyState) {
                            // Clearing the flag here means suppression covers only the empty list
                            // seen while it is set; a later empty result can show the no-posts
                            // layout.
                            suppressEmptyState = false
                        }
                    }
                }

                launch {
                    // Shows a toast for each emission of true.
                    postFeedViewModel.isDeleting.collectLatest { isDeleting ->
                        if (isDeleting) {
                            Toast.makeText(context, "Deleting post...", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                // Error messages
                launch {
                    // Null values are skipped; each non-null error is shown as a long toast.
                    postFeedViewModel.deletionError.collectLatest { error ->
                        error?.let {
                            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
    }

    fun showBlockedFromCommunityDialog() {
        // isRestrictedOrBlocked emits true again after each restart of the collectors, so this
        // check stops duplicate dialogs.
        if (blockedDialog?.isShowing == true) return // don't show twice

        // The dialog can't be cancelled, so the only way out is Go Back, which pops this fragment
        // off the stack.
        blockedDialog = androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setTitle("Access Restricted")
            .setMessage("You cannot access the community feature.")
            .setCancelable(false)
            .setPositiveButton("Go Back") { _, _ ->
                findNavController().popBackStack()
            }
            .create()

        blockedDialog?.show()
    }

    fun scrollToTop() {
        // Jumps with no animation.
        binding.postFeedRecycler.scrollToPosition(0)
    }

    /**
     * Visibility is set at once; the list itself is submitted on the next message loop turn. All
     * scroll choices wait for the commit callback, so positions refer to the new list.
     */
    fun updateRecyclerView(postData: List<PostUIModel>) {
        binding.postFeedRecycler.isGone = postData.isEmpty()

        val shouldShowLoadMoreMaybe = postData.isNotEmpty() &&
                postFeedViewModel.hasMorePosts.value &&
                !postFeedViewModel.isInitialLoading.value &&
                !postFeedViewModel.isLoadingMore.value &&
                !isChannelSelected

        binding.loadMoreButton.isGone = !shouldShowLoadMoreMaybe

        // During the initial load the empty state is left alone, so a spinner isn't swapped for
        // the no-posts layout mid-load.
        if (!postFeedViewModel.isInitialLoading.value) {
            if (postData.isEmpty()) {
                showEmptyState()
            } else {
                hideEmptyState()
            }
        }

        postUiGlobalData = postData
        val layoutManager = binding.postFeedRecycler.layoutManager as LinearLayoutManager

        // A different first post means new posts arrived at the top
        val isNewPostAddedAtTop = postFeedAdapter.currentList.isNotEmpty() &&
                postData.isNotEmpty() &&
                postData.firstOrNull()?.postData?.postId != postFeedAdapter.currentList.firstOrNull()?.postData?.postId

        // isNewPostAddedAtTop was computed above, against the list still in the adapter before
        // this submit; it is false if either list is empty.
        binding.postFeedRecycler.post {
            // toList gives the adapter its own copy, detached from the list the flow emitted.
            postFeedAdapter.submitList(postData.toList()) {
                // Only one scroll action runs. A pending scroll-to-top request wins, then
                // revealing new posts, then restoring the position on return.
                if (postFeedViewModel.shouldScrollToTop.value) {
                    scrollToTop()
                    postFeedViewModel.setScrollHandled()
                } else if (isNewPostAddedAtTop && (isChannelSelected || postFeedViewModel.currentSortOption.value == PostFeedViewModel.SortOption.LATEST)) {
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    // Example: a user at position 1 is moved to 0 to see the new posts; a user at
                    // position 5 keeps their place.
                    if (firstVisiblePosition <= 2) {
                        binding.postFeedRecycler.scrollToPosition(0)
                        Log.d("PostFeedFragment", "User near top, scrolled to show new posts")
                    } else {
                        Log.d("PostFeedFragment", "User not near top, no scroll")
                    }
                } else if (isReturningToFragment) {
                    val savedPosition = postFeedViewModel.scrollPosition.value
                    val savedOffset = postFeedViewModel.scrollIndex.value
                    // Position 0 is skipped, since the list is already at the top. Saved positions
                    // past the end are skipped too: position 30 isn't restored into a list of 20
                    // posts.
                    if (savedPosition > 0 && savedPosition < postData.size) {
                        layoutManager.scrollToPositionWithOffset(savedPosition, savedOffset)
                        Log.d("PostFeedFragment", "Restored scroll to position: $savedPosition, offset: $savedOffset")
                    }
                    // Cleared even when the restore was skipped, so later commits don't jump back.
                    isReturningToFragment = false
                }

                // Runs after every commit, so any refresh spinner stops once posts are drawn.
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    override fun onImageClicked(url: String) {
        // The viewer gets a one-item array and starts at index 0.
        findNavController().navigate(
            PostFeedFragmentDirections.actionPostFeedFragmentToFullScreenImageViewerFragment(
                arrayOf(url), 0
            )
        )
    }

    override fun onLikeClicked(postItem: PostUIModel, isLiked: Boolean) {
        // Posts without an id are ignored. isLiked is not used; the view model toggles the state
        // itself.
        val postId = postItem.postData.postId ?: return
        postFeedViewModel.togglePostLike(postId)
    }

    override fun onPostItemClicked(postId: String, postItem: PostUIModel) {
        // Save current scroll position before navigating
        val layoutManager = binding.postFeedRecycler.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val topDistance = layoutManager.findViewByPosition(firstVisiblePosition)?.top ?: 0

        // If nothing is visible, -1 is saved as is; the restore in updateRecyclerView ignores it,
        // since it only acts on positions above 0.
        postFeedViewModel.saveScrollPosition(firstVisiblePosition, topDistance)
        findNavController().navigate(
            PostFeedFragmentDirections.actionPostFeedFragmentToPostDetailsFragment(
                postId,
                postItem
            )
        )
    }

    override fun onLikedUsersListClicked(postId: String) {
        // Save current scroll position before navigating
        val layoutManager = binding.postFeedRecycler.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val topDistance = layoutManager.findViewByPosition(firstVisiblePosition)?.top ?: 0

        // Same position saving as onPostItemClicked, so returning from the liked-users list can
        // restore the place.
        postFeedViewModel.saveScrollPosition(firstVisiblePosition, topDistance)
        findNavController().navigate(
            PostFeedFragmentDirections.actionPostFeedFragmentToLikedUsersListFragment(postId)
        )
    }

    override fun onPollOptionSelected(postId: String, optionId: String) {
        // Both poll callbacks pass straight to the view model.
        postFeedViewModel.submitPollVote(postId, optionId)
    }

    override fun onPollClearVoteClicked(postId: String) {
        postFeedViewModel.clearPollVote(postId)
    }

    override fun onUserDetailsClicked(userId: Long) {
        // Save current scroll position before navigating
        val layoutManager = binding.postFeedRecycler.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val topDistance = layoutManager.findViewByPosition(firstVisiblePosition)?.top ?: 0

        // Saves the position the same way before opening the profile.
        postFeedViewModel.saveScrollPosition(firstVisiblePosition, topDistance)
        findNavController().navigate(PostFeedFragmentDirections.actionPostFeedFragmentToProfileFragment(userId))
    }


    override fun onMoreButtonClicked(postItem: PostUIModel) {
        val postData = postItem.postData
        // With no user id the comparison string is empty, and a null uid becomes null, so neither
        // case counts as owned content.
        val userId = SharedPreferenceUtility.getUserId()?.toString() ?: ""
        val isOwner = postData.uid?.toString() == userId
        // Only a cDis value of exactly 1 sets areCommentsDisabled.
        val isReported = postData.cDis == 1.toLong()

        optionsManager.showOptions(
            contentType = CommunityOptionsManager.ContentType.POST,
            isOwnContent = isOwner,
            areCommentsDisabled = isReported,
            optionsListener = PostMoreOptionsListener(postItem, this)
        )
    }

    override fun onSharedContentClicked(postData: PostDataCommunity) {
        // Dispatches on the type string of sc. A type with no match, or a missing id, does
        // nothing. Both episode and video open the video player.
        postData.sc?.let {
            when {
                it.type == "show" && it.sId != null -> {
                    findNavController().navigate(
                        PostFeedFragmentDirections.actionPostFeedFragmentToShowDetailsFragment(
                            it.sId!!.toInt()
                        )
                    )
                }

                it.type == "episode" && it.epId != null -> {
                    findNavController().navigate(
                        PostFeedFragmentDirections.actionPostFeedFragmentToVideoPlayerFragment(
                            it.epId!!.toInt(),
                            it.title ?: ""
                        )
                    )
                }

                it.type == "video" && it.vId != null -> {
                    findNavController().navigate(
                        PostFeedFragmentDirections.actionPostFeedFragmentToVideoPlayerFragment(
                            it.vId!!.toInt(),
                            it.title ?: ""
                        )
                    )
                }

                it.type == "event" && it.evId != null -> {
                    findNavController().navigate(
                        PostFeedFragmentDirections.actionPostFeedFragmentToShowUpcomingEventFragment(
                            it.evId!!.toInt(),
                            it.title ?: ""
                        )
                    )
                }
            }
        }
    }

    fun deletePost(postId: String) {
        // The toast shows as soon as the request is made, not when the deletion finishes; failures
        // come back later through deletionError.
        postFeedViewModel.deletePost(postId)
        Toast.makeText(context, "Post deleted successfully", Toast.LENGTH_SHORT).show()
    }

    fun showReportDialog(postId: String) {
        // Built before the dialog opens; the callback sends it with the reason the user picks.
        val reportData = ReportData(ReportType.POST, postId)
        optionsManager.showReportDialog(
            fragmentManager = childFragmentManager
        ) { reason ->
            // Submit the report with the chosen reason
            postFeedViewModel.submitReport(
                reportData,
                reason
            )
            // Shown right after submitReport is called, whatever the request's result.
            Toast.makeText(context, "Report submitted", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Save current scroll position when the fragment is paused
        val layoutManager = binding.postFeedRecycler.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val topOffset = layoutManager.findViewByPosition(firstVisiblePosition)?.top ?: 0

        // findFirstVisibleItemPosition returns -1 when nothing is visible, so that value is not
        // saved here.
        if (firstVisiblePosition >= 0) { // Only save if position is valid
            postFeedViewModel.saveScrollPosition(firstVisiblePosition, topOffset)
            Log.d("PostFeedFragment", "Saved position on pause: $firstVisiblePosition, offset: $topOffset")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the detail, profile and image screens.
        postFeedViewModel.refreshLatestPostId()
        postFeedViewModel.refreshCurrentPostsFromFirebase()
    }

    /**
     * The adapter lives on in a fragment property after the view is gone. Detaching it and
     * releasing its players stops it from keeping hold of the destroyed recycler.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clean up the scroll listener to prevent memory leaks
        binding.postFeedRecycler.clearOnScrollListeners()
        // Detach the adapter so it no longer holds on to the destroyed RecyclerView
        binding.postFeedRecycler.adapter = null
        postFeedAdapter.releaseAllMediaPlayers()
    }

    fun showEmptyState() {
        // The progress loader is hidden too; hideEmptyState leaves the loader as it is.
        binding.noPostsLayout.visibility = View.VISIBLE
        binding.postFeedRecycler.visibility = View.GONE
        binding.progressLoader.visibility = View.GONE
    }

    fun hideEmptyState() {
        binding.noPostsLayout.visibility = View.GONE
        // Only the recycler is made visible here; the load-more button keeps whatever state the
        // other code set.
        binding.postFeedRecycler.visibility = View.VISIBLE
    }


}
