/*
 * Shows a paged list of the users who follow a given user, reusing the liked-users row adapter for
 * follow toggles and profile taps. When the view is created, it binds the layout, hides the main
 * toolbar and navigation bar, and wires up the list and its scroll listener. It then starts
 * collectors on the view model's flows, resets pagination and requests the first page for the user
 * id from the navigation arguments. Scrolling near the end asks the view model for the next batch,
 * guarded by a local flag that mirrors the view model's loading flow. Separate flows drive the
 * progress bar, empty state and follower count, and onResume requests a refresh.
 */
package com.cytarel.faith.ui.community.followers_list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.databinding.FragmentCommunityFollowersListBinding
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.community.liked_users.adapters.LikedUsersListAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FollowersListFragment : Fragment(R.layout.fragment_community_followers_list),
    LikedUsersListAdapter.OnFollowClickListener {

    internal lateinit var binding: FragmentCommunityFollowersListBinding
    /**
     * Copy of the view model's isLoading flow, read by the scroll listener so that no new batch is
     * requested while one is still in flight.
     */
    internal var isLoading = false
    internal val followersListViewModel by viewModels<FollowersListViewModel>()
    /**
     * Built on first use, with this fragment receiving the adapter's follow and profile callbacks.
     */
    internal val likedUsersListAdapter by lazy { LikedUsersListAdapter(this) }
    /**
     * The userId argument is nullable; when it is null, neither the initial fetch nor the refresh
     * in onResume runs.
     */
    private val followerUserId: FollowersListFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentCommunityFollowersListBinding.bind(view)
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        (requireActivity() as MainActivity).makeHomeNavigationBarGone()
        setUpRecyclerView()
        setupObservers()
        followersListViewModel.resetPagination()
        binding.ivBack3.setOnClickListener {
            findNavController().popBackStack()
        }

        // Start with loading state and fetch initial data
        updateLoadingState(true)
        followerUserId.userId?.let { followersListViewModel.fetchFollowersByUserId(it) }

    }

    /**
     * Always hides the empty-state text; only the noDataAvailable collector makes it visible
     * again.
     */
    private fun updateLoadingState(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.tvNoData.visibility = View.GONE
    }

    private fun setUpRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.followersListRecycler.apply {
            this.layoutManager = layoutManager
            adapter = likedUsersListAdapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Only downward scrolls count, so upward scrolls and layout passes that report
                    // dy of 0 never trigger paging.
                    if (dy > 0) {
                        val currentItems = recyclerView.layoutManager?.childCount ?: 0
                        val totalItems = recyclerView.layoutManager?.itemCount ?: 0
                        val firstVisibleItem =
                            (recyclerView.layoutManager as LinearLayoutManager)
                                .findFirstVisibleItemPosition()
                        // The next batch is requested once the last visible position is within
                        // five of the end. For example, with 10 visible children, first visible
                        // position 35 and 50 items, 10 + 35 = 45 >= 45 passes. The check on
                        // firstVisibleItem skips the -1 returned when nothing is shown.
                        if (!isLoading) {
                            // Check if we're near the bottom
                            if ((currentItems + firstVisibleItem) >= totalItems - 5 &&
                                firstVisibleItem >= 0 &&
                                followersListViewModel.hasMoreData.value
                            ) {
                                // Load next batch only if there's more data
                                followersListViewModel.fetchNextBatch()
                            }
                        }
                    }
                }
            })

        }
    }

    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // toList hands the adapter a new list instance, so a list that changed in place and
            // was emitted again is still diffed rather than ignored as the same list.
            followersListViewModel.followUserState.collectLatest { followersList ->
                likedUsersListAdapter.submitList(followersList.toList())
                // Show/hide RecyclerView based on data availability
                binding.followersListRecycler.visibility =
                    if (followersList.isEmpty()) View.GONE else View.VISIBLE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Handle initial loading state
            launch {
                followersListViewModel.isInitialLoading.collectLatest { initialLoading ->
                    binding.progressBar.visibility = if (initialLoading) View.VISIBLE else View.GONE
                }
            }

            // Handle loading more state
            launch {
                // Keeps the fragment field in step for the scroll listener above.
                followersListViewModel.isLoading.collectLatest { loading ->
                    isLoading = loading
                    if (loading) {
                        followersListViewModel.isInitialLoading.value
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            followersListViewModel.noDataAvailable.collectLatest { noData ->
                val hasToShow = noData && !followersListViewModel.isInitialLoading.value
                binding.tvNoData.visibility = if (hasToShow) View.VISIBLE else View.GONE
                binding.followersListRecycler.visibility = if (hasToShow) View.GONE else View.VISIBLE
                if (hasToShow) {
                    binding.tvNoData.text = "No Followers Yet"
                    // Sets the count label to the same text that updateLikesCount shows for a
                    // count of 0.
                    binding.followersCount.text = "No Followers Yet"
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            followersListViewModel.followersCount.collectLatest { count ->
                updateLikesCount(count)
            }
        }
    }

    internal fun updateLikesCount(totalLikes: Int) {
        // For example, 0 gives "No Followers Yet", 1 gives "1 Follower" and 12 gives "12
        // Followers".
        binding.followersCount.text = when (totalLikes) {
            0 -> "No Followers Yet"
            1 -> "1 Follower"
            else -> "$totalLikes Followers"
        }
    }

    override fun onFollowOrUnfollowClicked(userId: Long, isFollowing: Boolean) {
        // The adapter passes the state after the tap; toggleFollow takes the state before it.
        followersListViewModel.toggleFollow(userId, !isFollowing)
    }

    override fun onUserProfileClicked(userId: Long) {
        // Opens the profile screen for the tapped row's user id.
        findNavController().navigate(
            FollowersListFragmentDirections.actionFollowersListFragmentToProfileFragment(userId)
        )
    }

    /**
     * Also runs right after the first onViewCreated, so on first display both the initial fetch
     * and this refresh are requested.
     */
    override fun onResume() {
        super.onResume()
        // Refresh the followed users list when returning to this fragment
        followerUserId.userId?.let { followersListViewModel.refreshFollowedUsers(it) }
    }

}
