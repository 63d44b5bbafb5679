/*
 * Shows the users that one user follows as a paged list, with follow toggling and opening a
 * profile. The fragment reads the user id from its navigation arguments. It starts the first fetch
 * in onViewCreated and asks for a refresh in onResume. It collects the view model's flows to fill
 * the adapter and to set the progress bar, the empty-state text and the count header. The
 * isLoading field copies the view model's loading flow, so the scroll listener does not ask for
 * another page while one is loading.
 */
package com.cytarel.faith.ui.community.following_list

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
import com.cytarel.faith.databinding.FragmentCommunityFollowingListBinding
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.community.liked_users.adapters.LikedUsersListAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FollowingListFragment : Fragment(R.layout.fragment_community_following_list),
    LikedUsersListAdapter.OnFollowClickListener {
    lateinit var binding: FragmentCommunityFollowingListBinding
    /**
     * The userId argument may be null; in that case neither the first fetch nor the resume refresh
     * runs.
     */
    private val followingUserId: FollowingListFragmentArgs by navArgs()
    private val followingListViewModel: FollowingListViewModel by viewModels()
    /**
     * Built on first use and kept for the fragment's lifetime, so it outlives a recreated view;
     * the fragment passes itself to receive follow and profile taps.
     */
    private val likedUsersListAdapter: LikedUsersListAdapter by lazy {
        LikedUsersListAdapter(this)
    }
    /**
     * Written only by the isLoading collector and read by the scroll listener to hold back page
     * requests.
     */
    private var isLoading = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is lateinit and set here, so the helpers called below must run after this
        // line.
        binding = FragmentCommunityFollowingListBinding.bind(view)
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        (requireActivity() as MainActivity).makeHomeNavigationBarGone()

        setUpRecyclerView()
        setupObservers()
        // Reset pagination when entering the fragment
        followingListViewModel.resetPagination()
        binding.ivBack3.setOnClickListener {
            findNavController().popBackStack()
        }
        // Shows the progress bar and hides the no-data text; the isInitialLoading collector later
        // sets the progress bar to match the view model.
        updateLoadingState(true) // Show loading overlay on fragment load
        val userId = followingUserId.userId
        userId?.let {
            followingListViewModel.fetchFollowingByUserId(it)
        }

    }

    private fun updateLoadingState(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.tvNoData.setVisibility(View.GONE)
    }

    private fun setUpRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.followingListRecycler.layoutManager = layoutManager
        binding.followingListRecycler.adapter = likedUsersListAdapter

        binding.followingListRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls can ask for the next page.
                if (dy > 0) {
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                    if (!isLoading) {
                        // Example: 10 children, first visible 35, total 50 gives 45 >= 45, so the
                        // next batch is fetched; a first position of -1, when no item is visible,
                        // is excluded.
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount - 5 &&
                            firstVisibleItemPosition >= 0 &&
                            followingListViewModel.hasMoreData.value
                        ) {
                            followingListViewModel.fetchNextBatch()
                        }
                    }
                }
            }
        })
    }

    private fun setupObservers() {
        // Observe the followers list
        viewLifecycleOwner.lifecycleScope.launch {
            followingListViewModel.followUserState.collectLatest { followers ->
                likedUsersListAdapter.submitList(followers.toList())
                // The no-data collector also sets the list's visibility, so whichever of the two
                // flows emits last decides it.
                binding.followingListRecycler.visibility =
                    if (followers.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }

        // Observe loading states
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                followingListViewModel.isInitialLoading.collectLatest { isInitialLoad ->
                    binding.progressBar.visibility = if (isInitialLoad) View.VISIBLE else View.GONE
                }
            }

            launch {
                followingListViewModel.isLoading.collectLatest { loading ->
                    isLoading = loading
                    if (loading && !followingListViewModel.isInitialLoading.value) {
                    }
                }
            }
        }

        // Handle no data state
        viewLifecycleOwner.lifecycleScope.launch {
            followingListViewModel.noDataAvailable.collectLatest { noDataAvailable ->
                val showNoData =
                    noDataAvailable && !followingListViewModel.isInitialLoading.value // Only show when not initially loading
                binding.tvNoData.visibility = if (showNoData) View.VISIBLE else View.GONE
                binding.followingListRecycler.visibility = if (showNoData) View.GONE else View.VISIBLE
                if (showNoData) {
                    binding.tvNoData.text = "No Followings Yet"
                    // The header text set here stays until followingCount emits again and
                    // updateLikesCount replaces it.
                    binding.followingCount.text = "No Followings Yet"
                }
            }
        }

        // Update following count
        viewLifecycleOwner.lifecycleScope.launch {
            followingListViewModel.followingCount.collectLatest { updateLikesCount(it) }
        }
    }

    private fun updateLikesCount(following: Int) {
        // Examples: 0 gives "No Followings Yet", 1 gives "1 Following", 7 gives "7 Following".
        binding.followingCount.text = when (following) {
            0 -> "No Followings Yet"
            1 -> "1 Following"
            else -> "$following Following"
        }
    }

    override fun onFollowOrUnfollowClicked(userId: Long, isFollowing: Boolean) {

        // The adapter passes the state after the tap; toggleFollow takes the state before it.
        followingListViewModel.toggleFollow(userId, !isFollowing)
    }

    override fun onUserProfileClicked(userId: Long) {
        // Opens the profile screen for the tapped user's id.
        val action =
            FollowingListFragmentDirections.actionFollowingListFragmentToProfileFragment(userId)

        findNavController().navigate(action)
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs after the first onViewCreated, so a refresh is requested next to the
        // initial fetch; it runs again on returning from a profile, which reloads the list.
        followingUserId.userId?.let {
            followingListViewModel.refreshFollowingUsers(it)
        }
    }
}
