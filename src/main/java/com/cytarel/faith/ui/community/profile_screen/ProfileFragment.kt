/*
 * Shows one community user's profile: a header with name, picture, follower and following counts,
 * plus a paged list of that user's posts, all driven by ProfileViewModel flows collected on the
 * view lifecycle. Creating the view fetches the user details, and the first non-null details
 * emission starts the first post fetch. Reaching the end of the list asks for another page unless
 * the last page is reached or a page is already loading. Likes and poll votes are first applied to
 * a copy of the adapter's list and resubmitted, then sent to the view model, so the row changes
 * before any reply. The loading state drives the spinners, the refresh indicator and the empty
 * layout, and the nested scroll offset is kept across pause and recreation and restored after a
 * full reload.
 */
package com.cytarel.faith.ui.community.profile_screen

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.databinding.FragmentCommunityProfileBinding
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.community.dto.CommunityMedia
import com.cytarel.faith.ui.community.dto.PostDataCommunity
import com.cytarel.faith.ui.community.dto.PostUIModel
import com.cytarel.faith.ui.community.dto.ReportData
import com.cytarel.faith.ui.community.dto.ReportType
import com.cytarel.faith.ui.community.dto.UserData
import com.cytarel.faith.ui.community.profile_screen.adapter.PostListAdapter
import com.cytarel.faith.ui.community.report.CommunityOptionsManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Implements the adapter's row callbacks, so every like, poll, media, menu and shared-content
 * action from a post row is handled here.
 */
class ProfileFragment : Fragment(R.layout.fragment_community_profile),
    PostListAdapter.OnPostListItemClicked {

    private lateinit var binding: FragmentCommunityProfileBinding
    private val profileViewModel: ProfileViewModel by viewModels()
    private lateinit var optionsManager: CommunityOptionsManager
    /**
     * Pixel offset of nestedScrollView waiting to be restored. It is set in onPause or from saved
     * state, applied after a full reload, then reset to 0; 0 means there is nothing to restore.
     */
    private var scrollYPosition = 0

    /**
     * Lazy and held by the fragment rather than the view, so the same adapter is reused when the
     * view is recreated; onDestroyView only detaches it and releases its players.
     */
    private val postListAdapter: PostListAdapter by lazy {
        PostListAdapter(this)
    }

    /**
     * Read once. A missing arguments bundle or key yields 0, which is then used as the profile id
     * for every fetch and navigation.
     */
    private val userId: Long by lazy {
        arguments?.getLong("userId") ?: 0
    }

    /**
     * Paging trigger. Example: 5 children visible, first visible position 15, 20 items in total
     * gives 5 + 15 >= 20, so the next page is requested.
     */
    private val recyclerViewScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Assumes the LinearLayoutManager set in setupRecyclerView; any other layout manager
            // would make this cast throw.
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = linearLayoutManager.childCount
            val totalItemCount = linearLayoutManager.itemCount
            val pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition()

            // Checked again in loadMorePosts. While a page is loading, the repeated onScrolled
            // calls during one fling do not queue more requests.
            if (!profileViewModel.isLastPage.value && profileViewModel.loadingState.value != ProfileViewModel.LoadingState.LOADING_MORE) {
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    loadMorePosts()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view already inflated from the layout id passed to the Fragment
        // constructor.
        binding = FragmentCommunityProfileBinding.bind(view)

        setupRecyclerView()
        binding.recyclerUserPosts.adapter = postListAdapter

        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        (requireActivity() as MainActivity).makeHomeNavigationBarVisible()

        // Only the details are fetched here. The posts are fetched by the details collector in
        // observeViewModel once details arrive.
        profileViewModel.fetchUserDetails(userId)

        observeViewModel()
        setupSwipeRefresh()

        optionsManager = CommunityOptionsManager(requireContext())

        // Only set when the fragment is recreated from saved state. Coming back from the back
        // stack gives null here, so the value stored by onPause is kept.
        savedInstanceState?.let {
            scrollYPosition = it.getInt("scroll_y_position", 0)
        }

        // Scoped to viewLifecycleOwner, so the listener is removed with the view. A result without
        // a post id is ignored, and a null option id clears the user's vote in that poll.
        parentFragmentManager.setFragmentResultListener(
            "poll_vote_result",
            viewLifecycleOwner
        ) { _, bundle ->
            val postId = bundle.getString("poll_post_id") ?: return@setFragmentResultListener
            val selectedOptionId = bundle.getString("selected_option_id")
            updatePollSelectionInAdapter(postId, selectedOptionId)
        }
        setupNestedScrollPauseForVideos()
    }

    private fun setupRecyclerView() {
        binding.recyclerUserPosts.apply {
            adapter = postListAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addOnScrollListener(recyclerViewScrollListener)
        }
    }

    /**
     * The indicator is not switched off here; updateLoadingState does that for every state except
     * REFRESHING.
     */
    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            profileViewModel.refreshUserPosts()
        }
    }

    /**
     * Each collector is tied to the view lifecycle and is cancelled with the view. The flag is
     * local, so it resets with each new view: the first details emission for that view fetches
     * posts, and later ones (for example from onResume) only redraw the header.
     */
    private fun observeViewModel() {
        var hasInitiallyFetchedPosts = false

        viewLifecycleOwner.lifecycleScope.launch {
            profileViewModel.userDetails.collectLatest { userDetails ->
                userDetails?.let {
                    setUserData(it)

                    if (!hasInitiallyFetchedPosts) {
                        profileViewModel.fetchUserPosts(userId)
                        hasInitiallyFetchedPosts = true
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            profileViewModel.postUIModels.collectLatest { posts ->
                // An empty list is skipped only while nothing is shown, so a deleted last post or a
                // refresh with no posts still clears the list.
                if (posts.isNotEmpty() || postListAdapter.itemCount > 0) {
                    setUserPosts(posts)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            profileViewModel.loadingState.collectLatest { state ->
                updateLoadingState(state)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collected with an empty body; paging reads isLastPage.value directly instead.
            profileViewModel.isLastPage.collectLatest { _ ->
            }
        }
    }

    /**
     * Maps each loading state to the three indicators. LOADED and ERROR leave noPostsLayout
     * unchanged, because updateNoPostsVisibility decides it after the list is submitted.
     */
    private fun updateLoadingState(state: ProfileViewModel.LoadingState) {
        when (state) {
            ProfileViewModel.LoadingState.INITIAL_LOADING -> {
                binding.progressBar.visibility = View.VISIBLE
                binding.noPostsLayout.visibility = View.GONE
                binding.loadMoreProgressBar.visibility = View.GONE
                binding.swipeRefreshLayout.isRefreshing = false
            }

            ProfileViewModel.LoadingState.LOADING_MORE -> {
                binding.progressBar.visibility = View.GONE
                binding.noPostsLayout.visibility = View.GONE
                binding.loadMoreProgressBar.visibility = View.GONE
                binding.swipeRefreshLayout.isRefreshing = false
            }

            ProfileViewModel.LoadingState.LOADED -> {
                binding.progressBar.visibility = View.GONE
                binding.loadMoreProgressBar.visibility = View.GONE
                binding.swipeRefreshLayout.isRefreshing = false
            }

            ProfileViewModel.LoadingState.EMPTY -> {
                binding.progressBar.visibility = View.GONE
                binding.noPostsLayout.visibility = View.VISIBLE
                binding.loadMoreProgressBar.visibility = View.GONE
                binding.swipeRefreshLayout.isRefreshing = false
            }

            ProfileViewModel.LoadingState.ERROR -> {
                binding.progressBar.visibility = View.GONE
                binding.loadMoreProgressBar.visibility = View.GONE
                binding.swipeRefreshLayout.isRefreshing = false
                // Shown every time ERROR is collected; the posts already in the list stay visible.
                Toast.makeText(requireContext(), "Failed to load posts", Toast.LENGTH_SHORT).show()
            }

            ProfileViewModel.LoadingState.REFRESHING -> {
                binding.swipeRefreshLayout.isRefreshing = true
                binding.progressBar.visibility = View.GONE
                binding.loadMoreProgressBar.visibility = View.GONE
                binding.noPostsLayout.visibility = View.GONE
            }

            else -> {}
        }
    }

    /**
     * Runs on every non-null details emission. All click listeners are set again each time, so the
     * follow button always acts on the latest isFollowing value.
     */
    private fun setUserData(user: UserData) {
        binding.textUsername.text = user.name
        Glide.with(requireContext())
            .load(user.image)
            .error(R.drawable.ic_user)
            .into(binding.imageProfile)

        // Only entries whose value is exactly 1 are counted. Example: {a=1, b=0, c=1} gives 2 and
        // the plural label; with a count of 1 or less the label text is not touched.
        user.followers?.let { followers ->
            val followerCount = followers.values.count { it == 1 }
            binding.followerCount.text = followerCount.toString()
            if (followerCount > 1) {
                binding.textFollower.text = "Followers"
            }
        }
        user.following?.let { following ->
            val followingCount = following.values.count { it == 1 }
            binding.followingCount.text = followingCount.toString()
        }

        // The Long profile id is narrowed to Int to compare with the stored logged-in id. A
        // missing logged-in id counts as viewing someone else's profile.
        val intuserId = userId.toInt()
        val loggedInUserId = SharedPreferenceUtility.userId
        when (loggedInUserId != null && intuserId == loggedInUserId) {
            true -> {
                binding.followButton.visibility = View.GONE
                binding.moreButton.visibility = View.GONE
            }

            false -> {
                binding.followButton.visibility = View.VISIBLE
                binding.moreButton.visibility = View.VISIBLE

                // Clicking does not repaint the button itself. It changes when the view model
                // emits new details and this method runs again.
                updateFollowButtonState(user.isFollowing)

                binding.followButton.setOnClickListener {
                    // Sends the follow state captured from the emission that set this listener.
                    profileViewModel.toggleFollow(userId, user.isFollowing)
                }
            }
        }

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.followerLayout.setOnClickListener {
            findNavController().navigate(
                ProfileFragmentDirections.actionProfileFragmentToFollowersListFragment(
                    userId.toString()
                )
            )
        }

        binding.followingLayout.setOnClickListener {
            findNavController().navigate(
                ProfileFragmentDirections.actionProfileFragmentToFollowingListFragment(
                    userId.toString()
                )
            )
        }

        binding.moreButton.setOnClickListener {
            showUserOptions(userId)
        }
    }

    /**
     * Unfollow uses the primary color on the unfollow background; Follow uses black on the follow
     * background.
     */
    private fun updateFollowButtonState(isFollowing: Boolean) {
        binding.followButton.apply {
            if (isFollowing) {
                text = "Unfollow"
                setBackgroundResource(R.drawable.button_unfollow)
                setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            } else {
                text = "Follow"
                setBackgroundResource(R.drawable.button_follow)
                setTextColor(ContextCompat.getColor(context, R.color.black))
            }
        }
    }

    /**
     * Compares ids as Long here, unlike setUserData. The report path first asks the view model
     * whether a report already exists and opens the dialog only when none does.
     */
    private fun showUserOptions(profileUserId: Long) {
        val loggedInUserId = SharedPreferenceUtility.userId?.toLong()
        val isOwnProfile = (loggedInUserId != null && profileUserId == loggedInUserId)

        optionsManager.showOptions(
            contentType = CommunityOptionsManager.ContentType.USER,
            isOwnContent = isOwnProfile,
            userOptionsListener = object : CommunityOptionsManager.UserOptionsListener {
                override fun onReportUserSelected() {
                    profileViewModel.hasUserReported(profileUserId) { hasReported ->
                        if (hasReported) {
                            Toast.makeText(requireContext(), "You already reported this user", Toast.LENGTH_SHORT).show()
                        } else {
                            showReportUserDialog(profileUserId)
                        }
                    }
                }
            }
        )
    }

    /**
     * The toast appears right after reportUser is called, without waiting for any result.
     */
    private fun showReportUserDialog(profileUserId: Long) {
        optionsManager.showReportDialog(parentFragmentManager) { reason ->
            profileViewModel.reportUser(profileUserId, reason)
            Toast.makeText(context, "Report submitted", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Rewrites the current user's entry in every option's vote map of one post: 1 for the chosen
     * option, 0 for the rest, or removed from all when selectedOptionId is null. Example:
     * A={"7":1}, B={} and user 7 picks B gives A={"7":0}, B={"7":1}. Options whose votes map is
     * null stay null, and an unknown post id leaves the list unchanged.
     */
    private fun updatePollSelectionInAdapter(postId: String, selectedOptionId: String?) {
        val currentList = postListAdapter.currentList.toMutableList()
        val itemIndex = currentList.indexOfFirst { it.postData.postId == postId }

        if (itemIndex != -1) {
            val itemToUpdate = currentList[itemIndex]
            // The current user id as text is the key used in each option's votes map.
            val userIdStr = SharedPreferenceUtility.userId.toString()
            val updatedPoll = itemToUpdate.postData.poll?.copy(
                opts = itemToUpdate.postData.poll?.opts?.mapValues { (optionId, optionData) ->
                    val currentVotes = optionData.votes?.toMutableMap()
                    if (currentVotes != null) {
                        if (selectedOptionId == null) {
                            currentVotes.remove(userIdStr) // Clear vote
                        } else {
                            currentVotes[userIdStr] = if (optionId == selectedOptionId) 1 else 0
                        }
                    }
                    optionData.copy(votes = currentVotes)
                }
            )
            val updatedItem = itemToUpdate.copy(
                postData = itemToUpdate.postData.copy(poll = updatedPoll)
            )
            currentList[itemIndex] = updatedItem
            // A new list instance is submitted, so the adapter compares it with its current list
            // instead of receiving the same object.
            postListAdapter.submitList(currentList)
        }
    }

    /**
     * Optimistic like update: replaces only the like count and the liked flag of the matching
     * post; an unknown id does nothing.
     */
    private fun updateLikeInAdapter(postId: String, isLiked: Boolean, likeCount: Long) {
        val currentList = postListAdapter.currentList.toMutableList()
        val itemIndex = currentList.indexOfFirst { it.postData.postId == postId }
        if (itemIndex != -1) {
            val itemToUpdate = currentList[itemIndex]
            val updatedPostData = itemToUpdate.postData.copy(
                lc = likeCount
            )
            val updatedItem = itemToUpdate.copy(
                postData = updatedPostData,
                isLikedByCurrentUser = isLiked
            )
            currentList[itemIndex] = updatedItem
            postListAdapter.submitList(currentList)
        }
    }

    /**
     * The state is read before submitList because the completion callback runs later, when the
     * loading state may already have moved on.
     */
    private fun setUserPosts(posts: List<PostUIModel>) {
        val isFullReload = profileViewModel.loadingState.value == ProfileViewModel.LoadingState.INITIAL_LOADING ||
                profileViewModel.loadingState.value == ProfileViewModel.LoadingState.REFRESHING

        // The callback runs once the new list is applied, so the restored scroll offset has rows
        // to scroll over. post() defers the scroll until after layout, and resetting to 0 stops
        // later pages from jumping back.
        postListAdapter.submitList(posts) {
            if (isFullReload) {
                if (scrollYPosition > 0) {
                    binding.nestedScrollView.post {
                        binding.nestedScrollView.scrollTo(0, scrollYPosition)
                        scrollYPosition = 0 // Reset after use
                    }
                }
            }
            // An emptied list shows the no-posts layout once no load is running.
            updateNoPostsVisibility(posts.isEmpty())
        }
    }

    /**
     * Shows the empty layout only for an empty list while no load is running. Example: empty list
     * with LOADED shows it; empty list with REFRESHING hides it.
     */
    private fun updateNoPostsVisibility(isEmpty: Boolean) {
        val currentState = profileViewModel.loadingState.value
        binding.noPostsLayout.visibility = if (
            isEmpty &&
            currentState != ProfileViewModel.LoadingState.INITIAL_LOADING &&
            currentState != ProfileViewModel.LoadingState.REFRESHING &&
            currentState != ProfileViewModel.LoadingState.LOADING_MORE
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Same guard as the scroll listener; the view model receives the profile id for the next page.
     */
    private fun loadMorePosts() {
        if (!profileViewModel.isLastPage.value && profileViewModel.loadingState.value != ProfileViewModel.LoadingState.LOADING_MORE) {
            profileViewModel.loadMorePosts(userId)
        }
    }

    /**
     * isLiked is the new state. The count goes up by 1 or down by 1, floored at 0 (lc 0 unliked
     * stays 0). The row is updated before togglePostLike is called, and a post without an id is
     * ignored.
     */
    override fun onLikeClicked(postItem: PostUIModel, isLiked: Boolean) {
        val postId = postItem.postData.postId ?: return
        val newLikeCount = if (isLiked) postItem.postData.lc + 1 else maxOf(
            0,
            postItem.postData.lc - 1
        )

        updateLikeInAdapter(postId, isLiked, newLikeCount)

        profileViewModel.togglePostLike(postId)
    }

    override fun onPostItemClicked(postId: String, postItem: PostUIModel) {
        val action =
            ProfileFragmentDirections.actionProfileFragmentToPostDetailsFragment(postId,postItem)
        findNavController().navigate(action)
    }

    override fun onLikedUsersListClicked(postId: String) {
        val action =
            ProfileFragmentDirections.actionProfileFragmentToLikedUsersListFragment(postId)
        findNavController().navigate(action)
    }

    /**
     * Local update first so the row shows the choice at once, then the vote is sent.
     */
    override fun onPollOptionSelected(postId: String, optionId: String) {
        updatePollSelectionInAdapter(postId, optionId)
        profileViewModel.submitPollVote(postId, optionId)
    }

    /**
     * Clears the user's entry in every option locally before asking the view model to clear the
     * vote.
     */
    override fun onPollClearVoteClicked(postId: String) {
        updatePollSelectionInAdapter(postId, null)
        profileViewModel.clearPollVote(postId)
    }

    /**
     * position indexes the mixed media list, so the image index counts only the images before it.
     * Example: [video, image, image] with position 2 gives 2 images and index 1, so the viewer
     * opens on the second image. position must be within 0..mediaItems.size for subList.
     */
    override fun onMediaImageClicked(
        postItem: PostUIModel,
        mediaItems: List<CommunityMedia>,
        position: Int
    ) {
        // With no media at all, the tap opens the post details instead.
        if (mediaItems.isEmpty()) {
            val action =
                ProfileFragmentDirections.actionProfileFragmentToPostDetailsFragment(postItem.postData.postId,postItem)
            findNavController().navigate(action)
            return
        }
        val imageItems = mediaItems.filter { it.type == "image" }
        val imageIndex = mediaItems.subList(0, position).count { it.type == "image" }
        if (imageItems.isNotEmpty() && imageIndex >= 0) {
            val imageUrls = imageItems.mapNotNull { it.url }
            val action =
                ProfileFragmentDirections.actionProfileFragmentToFullScreenImageViewerFragment(
                    imageUrls.toTypedArray(),
                    imageIndex
                )
            findNavController().navigate(action)
        }
    }

    /**
     * Own post when the post's uid text equals the logged-in id text; with no logged-in id the
     * empty string is compared instead. A cDis value of exactly 1 marks comments as disabled.
     */
    override fun onMoreButtonClicked(postItem: PostUIModel) {
        val postData = postItem.postData
        val loggedInUserId = SharedPreferenceUtility.userId?.toString() ?: ""
        val isOwnPost = postData.uid?.toString() == loggedInUserId
        val commentsDisabled = postData.cDis == 1L

        optionsManager.showOptions(
            contentType = CommunityOptionsManager.ContentType.POST,
            isOwnContent = isOwnPost,
            areCommentsDisabled = commentsDisabled,
            optionsListener = object : CommunityOptionsManager.OptionsListener {
                override fun onDeleteSelected() {
                    postItem.postData.postId?.let { deletePost(it) }
                }

                override fun onReportSelected() {
                    val postId = postItem.postData.postId ?: return
                    // Same already-reported check as for users, but keyed by post id.
                    profileViewModel.checkIfAlreadyReported(postId) { isReported ->
                        if (isReported) {
                            Toast.makeText(context, "You have already reported this post", Toast.LENGTH_SHORT).show()
                        } else {
                            showReportDialog(postId)
                        }
                    }
                }

                // isDisabled comes from the options manager's menu choice and is passed on
                // unchanged to the view model.
                override fun onDisableCommentsSelected(isDisabled: Boolean) {
                    postItem.postData.postId?.let { profileViewModel.toggleCommentsStatus(it, isDisabled) }
                }
            }
        )
    }

    /**
     * The success toast is shown right after the request is made, not after any confirmation; the
     * row disappears only when postUIModels emits a list without it.
     */
    fun deletePost(postId: String) {
        profileViewModel.deletePost(postId)
        Toast.makeText(context, "Post deleted successfully", Toast.LENGTH_SHORT).show()
    }

    /**
     * Uses childFragmentManager, whereas the user report dialog uses parentFragmentManager.
     */
    fun showReportDialog(postId: String) {
        optionsManager.showReportDialog(childFragmentManager) { reason ->
            profileViewModel.submitReport(ReportData(ReportType.POST, postId), reason)
            Toast.makeText(context, "Report submitted", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Chooses the destination from the type text and needs the matching id. Episodes and videos
     * both open the video player with their own id and an empty title when none is set; any other
     * type, or a missing id, does nothing.
     */
    override fun onSharedContentClicked(postData: PostDataCommunity) {
        val sharedContent = postData.sc ?: return
        when {
            sharedContent.type == "show" && sharedContent.sId != null -> {
                val action = ProfileFragmentDirections.actionProfileFragmentToShowDetailsFragment(
                    sharedContent.sId!!.toInt()
                )
                findNavController().navigate(action)
            }

            sharedContent.type == "episode" && sharedContent.epId != null -> {
                val action = ProfileFragmentDirections.actionProfileFragmentToVideoPlayerFragment(
                    sharedContent.epId!!.toInt(),
                    sharedContent.title ?: ""
                )
                findNavController().navigate(action)
            }

            sharedContent.type == "video" && sharedContent.vId != null -> {
                val action = ProfileFragmentDirections.actionProfileFragmentToVideoPlayerFragment(
                    sharedContent.vId!!.toInt(),
                    sharedContent.title ?: ""
                )
                findNavController().navigate(action)
            }

            sharedContent.type == "event" && sharedContent.evId != null -> {
                val action = ProfileFragmentDirections.actionProfileFragmentToShowUpcomingEventFragment(
                    sharedContent.evId!!.toInt(),
                    sharedContent.title ?: ""
                )
                findNavController().navigate(action)
            }
            else -> {}
        }
    }

    /**
     * Keeps the offset while the fragment sits on the back stack. The field outlives the view, so
     * the next onViewCreated uses this value.
     */
    override fun onPause() {
        super.onPause()
        scrollYPosition = binding.nestedScrollView.scrollY
    }

    /**
     * Covers process or configuration recreation, when the field would be lost; onViewCreated
     * reads it back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("scroll_y_position", binding.nestedScrollView.scrollY)
    }

    /**
     * Refetches details on every resume, so counts and follow state refresh after returning. Posts
     * are not refetched while the view still exists, because the initial-fetch flag is already
     * set.
     */
    override fun onResume() {
        super.onResume()
        profileViewModel.fetchUserDetails(userId)
    }

    /**
     * The adapter outlives the view because it is a lazy fragment field, so it is detached and its
     * media players released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Detach the adapter so it no longer holds on to the destroyed RecyclerView
        binding.recyclerUserPosts.adapter = null
        postListAdapter.releaseAllMediaPlayers()
    }

    /**
     * On each nested scroll change, any active holder with less than half its height on screen is
     * paused. Example: a 600 px row showing 250 px is paused; fully off screen,
     * getGlobalVisibleRect returns false and the row is paused too.
     */
    private fun setupNestedScrollPauseForVideos() {
        binding.nestedScrollView.setOnScrollChangeListener(
            View.OnScrollChangeListener { _, _, _, _, _ ->
                val activeHolders = postListAdapter.activeHolders
                for (holder in activeHolders) {
                    val localRect = Rect()
                    val isVisible = holder.itemView.getGlobalVisibleRect(localRect) &&
                            localRect.height() >= holder.itemView.height / 2
                    if (!isVisible) {
                        holder.pauseMediaPlayers()
                    }
                }
            }
        )
    }
}
