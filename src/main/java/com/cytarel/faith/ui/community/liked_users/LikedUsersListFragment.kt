/*
 * Shows the users who liked a post and pages through them as the list scrolls, driven by flows
 * from a view model. onViewCreated binds the layout, hides the main toolbar and navigation bar,
 * wires the list and collectors, resets paging and fetches the first batch for the post id from
 * the navigation arguments, or shows an error when that id is null or empty. The collectors copy
 * the view model's list, loading flags, empty state and like count into the views. The scroll
 * listener reads the copied loading flag to decide when to ask for the next batch. Follow and
 * profile taps come back through the adapter's listener interface, and onResume asks the view
 * model to refresh the same post.
 */
package com.cytarel.faith.ui.community.liked_users

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.databinding.FragmentCommunityLikesBinding
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.community.liked_users.adapters.LikedUsersListAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LikedUsersListFragment : Fragment(R.layout.fragment_community_likes),
    LikedUsersListAdapter.OnFollowClickListener {

    private val likedUsersListViewModel: LikedUsersListViewModel by viewModels()
    lateinit var binding: FragmentCommunityLikesBinding
    private val likedUsersListAdapter by lazy { LikedUsersListAdapter(this) }
    private val likeslist by navArgs<LikedUsersListFragmentArgs>()
    /**
     * Copy of the view model's loading flag, written by a collector and read by the scroll
     * listener so a batch is not requested while one is loading.
     */
    var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before the setup calls below, since both read the binding.
        binding = FragmentCommunityLikesBinding.bind(view)

        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        (requireActivity() as MainActivity).makeHomeNavigationBarGone()

        setUpRecyclerView()
        setupObservers()

        // Back button
        binding.ivBack3.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Reset pagination for clean state
        likedUsersListViewModel.resetPagination()

        // Ensure proper loading initiation
        updateLoadingState(true)

        // Retrieve postId with strict null handling
        likeslist.postId?.let { postId ->
            if (postId.isNotEmpty()) {
                // Fetch first batch
                likedUsersListViewModel.fetchLikedUsersByPostId(postId)
            } else {
                handleError("Unable to load likes")
            }
        } ?: run {
            // Handle null postId case
            handleError("Unable to load likes")
        }
    }

    /**
     * Calls updateLoadingState first because it hides the no-data text; showing the text
     * afterwards keeps the message visible.
     */
    private fun handleError(message: String) {
        updateLoadingState(false)
        binding.tvNoData.isVisible = true
        binding.tvNoData.text = message
        binding.likesCount.text = "No Likes"
    }

    /**
     * Hides the no-data text whatever the flag is, so a later caller must show it again if needed.
     */
    private fun updateLoadingState(isLoading: Boolean) {
        binding.progressBar.isVisible = isLoading
        binding.tvNoData.isVisible = false
    }

    private fun setUpRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.likesListRecycler.layoutManager = layoutManager
        binding.likesListRecycler.adapter = likedUsersListAdapter

        binding.likesListRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (dy > 0) { // Scrolling down
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                    if (!isLoading) {
                        // Fetches when the last visible row is within five of the end: with 10
                        // visible rows starting at position 86 of 100, 10 + 86 = 96 is at least
                        // 95, so the next batch is requested. A negative first position means no
                        // row is laid out, so nothing is fetched.
                        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount - 5 &&
                            firstVisibleItemPosition >= 0) {
                            // Only an explicit true triggers a fetch; a null or false value stops
                            // paging.
                            if (likedUsersListViewModel.hasMoreData.value == true) {
                                // Trigger pagination
                                likedUsersListViewModel.fetchNextBatch()
                            }
                        }
                    }
                }
            }
        })
    }

    private fun setupObservers() {
        // Collect liked users list state
        viewLifecycleOwner.lifecycleScope.launch {
            likedUsersListViewModel.likedUserState.collectLatest { users ->
                // Update adapter
                likedUsersListAdapter.submitList(users.toList())

                // Show the list only when it has items
                binding.likesListRecycler.isVisible = users.isNotEmpty()
            }
        }

        // Collect loading states
        viewLifecycleOwner.lifecycleScope.launch {
            // Child coroutines let both flows be collected at once; collecting them one after the
            // other would block the second, since collection does not end on its own.
            launch {
                likedUsersListViewModel.isInitialLoading.collectLatest { isInitialLoading ->
                    binding.progressBar.isVisible = isInitialLoading
                }
            }

            launch {
                likedUsersListViewModel.isLoading.collectLatest { isLoading ->
                    this@LikedUsersListFragment.isLoading = isLoading
                }
            }
        }

        // Collect no data state
        viewLifecycleOwner.lifecycleScope.launch {
            likedUsersListViewModel.noDataAvailable.collectLatest { noData ->
                val showNoData = noData && !likedUsersListViewModel.isInitialLoading.value
                binding.tvNoData.isVisible = showNoData
                // Shares list visibility with the list collector above; whichever emits last sets
                // it.
                binding.likesListRecycler.isVisible = !showNoData

                if (showNoData) {
                    binding.tvNoData.text = "No likes yet"
                    binding.likesCount.text = "No Likes Yet"
                }
            }
        }

        // Collect likes count
        viewLifecycleOwner.lifecycleScope.launch {
            likedUsersListViewModel.likesCount.collectLatest { totalLikes ->
                updateLikesCount(totalLikes)
            }
        }
    }

    private fun updateLikesCount(totalLikes: Int) {
        // For example, 0 gives "No Likes Yet", 1 gives "1 Like" and 7 gives "7 Likes"; negative
        // counts also fall to the last branch.
        binding.likesCount.text = when {
            totalLikes == 0 -> "No Likes Yet"
            totalLikes == 1 -> "1 Like"
            else -> "$totalLikes Likes"
        }
    }

    override fun onFollowOrUnfollowClicked(userId: Long, isFollowing: Boolean) {
        // The adapter passes the state after the tap; toggleFollow takes the state before it.
        likedUsersListViewModel.toggleFollow(userId, !isFollowing)
    }

    override fun onUserProfileClicked(userId: Long) {
        // Opens the profile of the tapped user through the generated navigation action, passing
        // the id unchanged.
        findNavController().navigate(
            LikedUsersListFragmentDirections.actionLikedUsersListFragmentToProfileFragment(
                userId
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after the first onViewCreated, so a refresh follows the initial
        // fetch; a null or empty id is skipped silently here.
        likeslist.postId?.let { postId ->
            if (postId.isNotEmpty()) {
                likedUsersListViewModel.refreshLikedUsers(postId)
            }
        }
    }
}
