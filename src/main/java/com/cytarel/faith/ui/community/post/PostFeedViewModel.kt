/*
 * Drives a paged community post feed backed by Firebase Realtime Database and exposes everything
 * the screen needs as StateFlows. fetchPostFeed resets the paging state, starts loadPostBatch and
 * attaches realtime listeners. Each batch is filtered, de-duplicated against allPosts, appended,
 * and handed to fetchUserDetails with a callback object. updatePostUIModels then joins allPosts
 * with the cached _userDetails and _likesData to build the list the UI renders. allPosts,
 * channelIdFilter, the paging cursors and the isSortStable/frozenSortedPostIds pair are shared by
 * every query callback and listener and change in place. Likes and poll votes are applied locally
 * first, and only then written to the database.
 */
package com.cytarel.faith.ui.community.post

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.community.dto.KeepSyncedTracker
import com.cytarel.faith.ui.community.dto.LikesData
import com.cytarel.faith.ui.community.dto.PostDataCommunity
import com.cytarel.faith.ui.community.dto.PostUIModel
import com.cytarel.faith.ui.community.dto.ReportData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class PostFeedViewModel : ViewModel() {



    /**
     * PAGE_SIZE sets the POPULAR query limit on later pages (5 * 6 = 30) and the threshold that
     * decides hasMorePosts.
     */
    private val PAGE_SIZE = 5
    /**
     * Sets the POPULAR first-page limit (10 * 6 = 60) and the limit for every LATEST page, first
     * or not, which is always 10.
     */
    private val INITIAL_LOAD_SIZE = 10
    // Pagination state - used for both latest and popular
    private var lastVisiblePostKey: String? = null
    /**
     * These cursors come from the last post of the most recent sorted batch. LATEST pages on crt,
     * while POPULAR pages on lc plus the post key. Every reset path sets all three back to null so
     * the next query starts from the top.
     */
    private var lastVisibleCreatedAt: Long? = null
    private var lastVisibleLikeCount: Long? = null

    /**
     * One set of database references shared by all reads, writes and listeners in this ViewModel.
     */
    private val dataBase = FirebaseDatabase.getInstance()
    private val postFeedTableReference = dataBase.getReference("posts")
    private val likesTableReference = dataBase.getReference("likes")
    private val usersTableReference = dataBase.getReference("users")
    private val communitySettingsRef = dataBase.getReference("settings")
    private val deleteTableRef = dataBase.getReference("deleted")
    private val commentsTableRef = dataBase.getReference("comments")

    /**
     * keepSynced keeps a local copy of the settings node up to date, so the single-value read in
     * fetchUserRestrictions can be answered from it.
     */
    init {
        // Keep community settings synced
        communitySettingsRef.keepSynced(true)
    }


    // UI State
    private val _postUIModelState = MutableStateFlow<List<PostUIModel>>(emptyList())
    val postUIModelState = _postUIModelState.asStateFlow()

    /**
     * Written from several places with different contents: allPosts in insertion order after a
     * batch, the sorted list from applyFiltersAndUpdateUI, or the channel-filtered list after a
     * like or vote.
     */
    internal val _postDataState = MutableStateFlow<List<PostDataCommunity>>(emptyList())
    val postDataState = _postDataState.asStateFlow()

    private val _userRestrictions = MutableStateFlow(UserRestrictions())
    val userRestrictions = _userRestrictions.asStateFlow()

    private val _restrictionsLoaded = MutableStateFlow(false)
    val restrictionsLoaded = _restrictionsLoaded.asStateFlow()

    // Pagination state
    private val _isInitialLoading = MutableStateFlow(true)
    val isInitialLoading = _isInitialLoading.asStateFlow()

    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore = _isLoadingMore.asStateFlow()

    private val _hasMorePosts = MutableStateFlow(true)
    val hasMorePosts = _hasMorePosts.asStateFlow()

    // Tracking states
    private val _likeUpdateState = MutableStateFlow<Pair<String, Boolean>?>(null)
    val likeUpdateState = _likeUpdateState.asStateFlow()

    /**
     * Keyed by user id as a string; updatePostUIModels reads first as the creator name and second
     * as the creator profile.
     */
    internal val _userDetails = MutableStateFlow<Map<String, Pair<String, String>>>(emptyMap())
    val userDetails = _userDetails.asStateFlow()

    /**
     * Keyed by post id; a user counts as liking a post only when their entry in userLikes equals
     * 1.
     */
    internal val _likesData = MutableStateFlow<Map<String, LikesData>>(emptyMap())
    val likesData = _likesData.asStateFlow()

    internal val _pollVoteState = MutableStateFlow<Pair<String, String>?>(null)
    val pollVoteState = _pollVoteState.asStateFlow()

    // Scroll position persistence
    private val _scrollPosition = MutableStateFlow(0)
    val scrollPosition = _scrollPosition.asStateFlow()

    private val _scrollIndex = MutableStateFlow(0)
    val scrollIndex = _scrollIndex.asStateFlow()


    private val _shouldScrollToTop = MutableStateFlow(false)
    val shouldScrollToTop = _shouldScrollToTop.asStateFlow()

    /**
     * A cold mapping of userRestrictions, so it only runs while something collects it.
     */
    val isRestrictedOrBlocked = userRestrictions.map { it.isBlockedFromCommunity }
    /**
     * Eagerly shared, so it holds the latest value even before the UI starts collecting; it starts
     * as false.
     */
    val initialPostsLoaded = isInitialLoading.map { !it }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * Emits only true values; setScrollHandled puts the flag back to false so the next true is
     * seen as a change.
     */
    val scrollToTopEvent = shouldScrollToTop.filter { it }

    private val _isDeleting = MutableStateFlow(false)
    val isDeleting = _isDeleting.asStateFlow()

    private val _deletionError = MutableStateFlow<String?>(null)
    val deletionError = _deletionError.asStateFlow()

    fun saveScrollPosition(position: Int, index: Int) {
        _scrollPosition.value = position
        _scrollIndex.value = index
        Log.d("PostFeedVM", "Saved scroll position: $position, index: $index")
    }


    /**
     * While true, applyFiltersAndUpdateUI skips its work entirely. frozenSortedPostIds keeps the
     * order from the last sort, and refreshCurrentPostsFromFirebase uses it so POPULAR rows do not
     * jump when like counts change.
     */
    private var isSortStable = false
    private var frozenSortedPostIds: List<String>? = null // Track the exact order

    // Current state
    internal val allPosts = mutableListOf<PostDataCommunity>()
    internal var channelIdFilter: String? = null
    /**
     * Set to the largest key in the first batch, then moved forward by the child-added listener.
     * The next child-added query starts after this key.
     */
    private var latestPostId: String? = null
    /**
     * Makes fetchUserDetails fetch every requested user again instead of skipping ids it already
     * has cached.
     */
    internal var isSwipeRefresh = false

    enum class SortOption { LATEST, POPULAR }

    private val _currentSortOption = MutableStateFlow(SortOption.LATEST)
    val currentSortOption = _currentSortOption.asStateFlow()

    /**
     * Once true, fetchPostFeed re-renders from allPosts instead of querying, unless forceRefresh
     * is passed.
     */
    private var hasLoadedContent = false
    /**
     * childEventListener watches changes and removals across the whole posts node.
     * childAddedListener watches only new keys on activeChildAddedQuery, and that query must be
     * kept so the listener can be removed from the same query.
     */
    private var childEventListener: ChildEventListener? = null
    private var childAddedListener: ChildEventListener? = null
    private var activeChildAddedQuery: Query? = null

    data class UserRestrictions(
        val isBlockedFromCommunity: Boolean = false,
        val isBlockedFromPosting: Boolean = false,
        val isBlockedFromCommenting: Boolean = false
    )

    /**
     * Reads settings/community/blocked once and checks the current user id against the keys of
     * three child lists. If there is no user id, it returns before restrictionsLoaded is ever set.
     */
    fun fetchUserRestrictions() {
        val currentUserId = SharedPreferenceUtility.getUserId()?.toLong() ?: return

        communitySettingsRef.child("community/blocked").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A missing node leaves the default, all-false restrictions in place. Every path,
                // including cancellation, marks restrictions as loaded so the UI does not wait
                // forever.
                if (!snapshot.exists()) {
                    _restrictionsLoaded.value = true
                    return
                }

                // Only the keys matter and must parse as Long; for example, keys "42" and "abc"
                // give [42].
                val blockedUsers = snapshot.child("blkUsr").children.mapNotNull {
                    it.key?.toLongOrNull()
                }
                val blockedPosting = snapshot.child("blkPstAdd").children.mapNotNull {
                    it.key?.toLongOrNull()
                }
                val blockedCommenting = snapshot.child("blkCmt").children.mapNotNull {
                    it.key?.toLongOrNull()
                }

                _userRestrictions.value = UserRestrictions(
                    isBlockedFromCommunity = currentUserId in blockedUsers,
                    isBlockedFromPosting = currentUserId in blockedPosting,
                    isBlockedFromCommenting = currentUserId in blockedCommenting
                )
                _restrictionsLoaded.value = true

                Log.d("PostFeedVM", "User restrictions: ${_userRestrictions.value}")
            }

            override fun onCancelled(error: DatabaseError) {
                Log.e("PostFeedVM", "Failed to fetch user restrictions", error.toException())
                _restrictionsLoaded.value = true
            }
        })
    }

    /**
     * Has two modes. With content already loaded and no forceRefresh, it works on allPosts without
     * querying. Otherwise it clears all paging state, loads the first batch and re-attaches the
     * realtime listeners.
     */
    fun fetchPostFeed(
        cat: String? = null,
        sortOption: SortOption? = null,
        forceRefresh: Boolean = false
    ) {
        val resolvedSortOption = sortOption ?: _currentSortOption.value

        // Content is already loaded, so the loading spinner is dropped at once and only local data
        // is used.
        if (hasLoadedContent && !forceRefresh) {
            _isInitialLoading.value = false

            // This compares against the raw sortOption argument, not the resolved one. A call such
            // as fetchPostFeed("x") with a null sortOption therefore always takes the else branch.
            if (channelIdFilter == cat && _currentSortOption.value == sortOption) {
                // Same channel and sort: it refetches likes only for posts whose lc is above 0,
                // then re-renders.
                val postsNeedingLikes = allPosts.filter { it.lc > 0 }
                val postIdsToFetch = postsNeedingLikes.mapNotNull { it.postId }

                if (postIdsToFetch.isNotEmpty()) {
                    fetchLikesForPosts(postIdsToFetch) { updatedLikes ->
                        val filteredPosts = if (channelIdFilter != null) {
                            allPosts.filter { it.cat == channelIdFilter }
                        } else {
                            allPosts
                        }
                        updatePostUIModels(filteredPosts)
                    }
                } else {
                    val filteredPosts = if (channelIdFilter != null) {
                        allPosts.filter { it.cat == channelIdFilter }
                    } else {
                        allPosts
                    }
                    updatePostUIModels(filteredPosts)
                }
            } else {
                // A different channel or sort forces a local re-sort of what is already in
                // allPosts. No new query runs, so a new channel only shows posts that are already
                // loaded.
                channelIdFilter = cat
                _currentSortOption.value = resolvedSortOption
                isSortStable = false
                frozenSortedPostIds = null
                applyFiltersAndUpdateUI()
            }
            return
        }

        _isInitialLoading.value = true
        channelIdFilter = cat
        _currentSortOption.value = resolvedSortOption

        allPosts.clear()
        lastVisiblePostKey = null
        lastVisibleCreatedAt = null
        lastVisibleLikeCount = null
        // latestPostId is still null when attachRealtimeListeners runs below, so the child-added
        // query falls back to limitToLast(1). That newest post is dropped if the batch already
        // added it.
        latestPostId = null
        _hasMorePosts.value = true
        _postUIModelState.value = emptyList()
        _postDataState.value = emptyList()

        // The batch query and the listener attachment run at the same time. A realtime add that
        // arrives first is skipped later by the existsInAllPosts check.
        loadPostBatch(isInitialLoad = true)
        attachRealtimeListeners()
        hasLoadedContent = true
    }

    /**
     * Runs on viewModelScope and does nothing once isSortStable is true. After a sort, later
     * additions reach the UI only through a caller's own updatePostUIModels call or its callbacks.
     */
    private fun applyFiltersAndUpdateUI() {
        viewModelScope.launch {
            // Get base filtered posts
            val baseFiltered = if (channelIdFilter != null) {
                allPosts.filter { it.cat == channelIdFilter }
            } else {
                allPosts
            }

            // Only re-sort if not stable (i.e., when sort option changes OR first time)
            if (!isSortStable) {
                val sortOption = _currentSortOption.value

                val sortedPosts = when (sortOption) {
                    // LATEST orders by crt, newest first. POPULAR orders by lc, with crt breaking
                    // ties; for example, lc 3 and 3 with crt 20 and 10 puts the crt 20 post first.
                    SortOption.LATEST -> baseFiltered.sortedByDescending { it.crt }
                    SortOption.POPULAR -> baseFiltered.sortedWith(
                        compareByDescending<PostDataCommunity> { it.lc }.thenByDescending { it.crt }
                    )
                }

                _postDataState.value = sortedPosts
                isSortStable = true
                // Posts without a postId are left out of the frozen order.
                frozenSortedPostIds = sortedPosts.mapNotNull { it.postId} // Capture exact order
                updatePostUIModels(sortedPosts)
            }
        }
    }

    fun setScrollHandled() {
        _shouldScrollToTop.value = false
    }

    /**
     * Only an actual change of sort does anything. It clears hasLoadedContent and forces a
     * refresh, so fetchPostFeed runs a full reload and requests a scroll to top.
     */
    fun setSortOption(sortOption: SortOption) {
        if (_currentSortOption.value != sortOption) {
            isSortStable = false  // User changed sort manually
            frozenSortedPostIds = null  // Clear frozen order
            _currentSortOption.value = sortOption
            _isInitialLoading.value = true
            hasLoadedContent = false
            _shouldScrollToTop.value = true

            _postUIModelState.value = emptyList()

            // Fetch new posts with updated sort
            fetchPostFeed(channelIdFilter, sortOption, true)
        }
    }

    /**
     * Clears all paging and sort state before forcing a reload. isSwipeRefresh makes the following
     * user-detail fetch refresh every creator as well.
     */
    fun onSwipeRefresh() {
        isSwipeRefresh = true

        hasLoadedContent = false
        isSortStable = false  // Allow re-sorting on refresh
        frozenSortedPostIds = null  // Clear old frozen order
        allPosts.clear()
        lastVisiblePostKey = null
        lastVisibleCreatedAt = null
        lastVisibleLikeCount = null
        latestPostId = null
        _hasMorePosts.value = true
        _shouldScrollToTop.value = true
        fetchPostFeed(channelIdFilter, _currentSortOption.value, forceRefresh = true)
    }


    /**
     * Does the same reset as onSwipeRefresh for a given sort, except that it leaves
     * frozenSortedPostIds and isSwipeRefresh unchanged.
     */
    fun resetPaginationAndFetchNewSort(sortOption: SortOption) {
        isSortStable = false  // Reset for new sort
        hasLoadedContent = false
        allPosts.clear()
        lastVisiblePostKey = null
        lastVisibleCreatedAt = null
        lastVisibleLikeCount = null
        latestPostId = null
        _hasMorePosts.value = true
        _shouldScrollToTop.value = true
        _postUIModelState.value = emptyList()
        fetchPostFeed(channelIdFilter, sortOption, forceRefresh = true)
    }

    /**
     * Re-reads every loaded post with one key-range query from the smallest to the largest loaded
     * key, then refreshes likes for those ids.
     */
    fun refreshCurrentPostsFromFirebase() {


        // Get all currently loaded post IDs
        val postIds = allPosts.mapNotNull { it.postId }

        // The min/max below rely on this non-empty check for their non-null assertions.
        if (postIds.isEmpty()) return

        // Batch fetch the loaded posts from Firebase
        postFeedTableReference.orderByKey()
            .startAt(postIds.minOrNull()!!)
            .endAt(postIds.maxOrNull()!!)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // The key range can also return posts that were never loaded. Only keys
                    // already in allPosts are replaced, and each keeps its position.
                    val freshDataMap = mutableMapOf<String, PostDataCommunity>()

                    snapshot.children.forEach { child ->
                        val post = child.getValue(PostDataCommunity::class.java)
                        val postId = child.key
                        if (postId != null && post != null) {
                            freshDataMap[postId] = post.copy(postId = postId)
                        }
                    }

                    // Update allPosts with fresh data
                    for (i in allPosts.indices) {
                        val postId = allPosts[i].postId
                        if (postId != null) {
                            freshDataMap[postId]?.let { freshPost ->
                                allPosts[i] = freshPost
                            }
                        }
                    }

                    // Get base data for LikesData callback
                    val callbackPosts =
                        if (_currentSortOption.value == SortOption.POPULAR && isSortStable && frozenSortedPostIds != null) {
                            // In POPULAR with a frozen order, the callback gets posts in that
                            // frozen order, so updated like counts do not reshuffle the list. Ids
                            // no longer in allPosts are dropped.
                            frozenSortedPostIds!!.mapNotNull { postId ->
                                allPosts.find { it.postId == postId }
                            }
                        } else {
                            // copy() is shallow: maps and lists inside each post are still shared
                            // with allPosts.
                            allPosts.map { post -> post.copy() }
                        }

                    // Fetch fresh likes data
                    fetchFreshLikesForPosts(postIds, RefreshLikesCallback(this@PostFeedViewModel, callbackPosts))
                }

                // A cancelled read is ignored, which leaves allPosts and likes unchanged.
                override fun onCancelled(error: DatabaseError) {

                }
            })
    }

    /**
     * Issues one single-value read per post at likes/post-<id>. All listeners share
     * updatedLikesMap and the counter, so they can tell when the last one finishes. An empty id
     * list completes at once with the cached likes.
     */
    private fun fetchFreshLikesForPosts(postIds: List<String>, onComplete: (Map<String, LikesData>) -> Unit) {
        val updatedLikesMap = mutableMapOf<String, LikesData>()
        val completed = Ref.IntRef()
        if (postIds.isEmpty()) {
            onComplete(_likesData.value)
            return
        }
        postIds.forEach { postId ->
            likesTableReference.child("post-${postId}").addListenerForSingleValueEvent(FreshLikesListener(updatedLikesMap, postId, completed, postIds, onComplete))
        }
    }

    fun loadMorePosts() {
        // This guard stops overlapping page loads and stops paging while the first page loads or
        // after the end was reached.
        if (_isLoadingMore.value || !_hasMorePosts.value || _isInitialLoading.value) {
            Log.d("PostFeedVM", "Skipping loadMore: isLoading=${_isLoadingMore.value}, " +
                    "hasMore=${_hasMorePosts.value}, initialLoading=${_isInitialLoading.value}")
            return
        }

        Log.d("PostFeedVM", "Loading more posts after key: $lastVisiblePostKey")
        loadPostBatch(isInitialLoad = false)
    }

    /**
     * Builds one of four queries: channel, LATEST first or next page, or POPULAR first or next
     * page. It then turns the result into new allPosts entries and moves the cursors forward.
     */
    private fun loadPostBatch(isInitialLoad: Boolean = false) {
        if (isInitialLoad) {
            _isInitialLoading.value = true
            _isLoadingMore.value = false
        } else {
            _isInitialLoading.value = false
            _isLoadingMore.value = true
        }

        val pageSize = if (isInitialLoad) INITIAL_LOAD_SIZE else PAGE_SIZE

        // The channel view takes the last 100 posts for that cat in one read and turns paging off
        // further down.
        val query: Query = if (channelIdFilter != null) {
            postFeedTableReference.orderByChild("cat")
                .equalTo(channelIdFilter!!)
                .limitToLast(100)
        } else {
            when (_currentSortOption.value) {
                SortOption.LATEST -> {
                    // Later LATEST pages end one unit below the last crt; for example, a last crt
                    // of 1000 gives endAt(999).
                    if (lastVisibleCreatedAt == null) {
                        postFeedTableReference.orderByChild("crt").limitToLast(INITIAL_LOAD_SIZE)
                    } else {
                        postFeedTableReference.orderByChild("crt")
                            .endAt((lastVisibleCreatedAt!! - 1).toDouble())
                            .limitToLast(INITIAL_LOAD_SIZE)
                    }
                }

                SortOption.POPULAR -> {
                    // Fetch extra posts for popular sort, ordered by like count
                    if (isInitialLoad || lastVisibleLikeCount == null) {
                        // POPULAR over-fetches six times the page size. On later pages, endAt(lc,
                        // key) includes the cursor post itself, and the existsInAllPosts check
                        // drops it.
                        postFeedTableReference.orderByChild("lc").limitToLast(pageSize * 6)
                    } else {
                        // Continue from last like count for pagination
                        postFeedTableReference.orderByChild("lc")
                            .endAt(lastVisibleLikeCount!!.toDouble(), lastVisiblePostKey)
                            .limitToLast(pageSize * 6)
                    }
                }
            }
        }

        query.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val currentUserId = SharedPreferenceUtility.getUserId().toString()
                // An empty result ends paging. Only a first load clears the visible lists; an
                // empty later page keeps what is shown.
                if (!snapshot.exists() || snapshot.childrenCount.toInt() == 0) {
                    Log.d("PostFeedVM", "No posts found in query")
                    _hasMorePosts.value = false
                    _isInitialLoading.value = false
                    _isLoadingMore.value = false
                    if (isInitialLoad) {
                        _postDataState.value = emptyList()
                        _postUIModelState.value = emptyList()
                    }
                    return
                }

                val userIdSet = mutableSetOf<String>()
                val newPosts = mutableListOf<PostDataCommunity>()
                val likedPostIds = mutableListOf<String>()
                var batchNewestPostId: String? = null

                snapshot.children.forEach { child ->
                    val post = child.getValue(PostDataCommunity::class.java)
                    val key = child.key

                    if (post != null && key != null) {
                        // Skips posts where del is not 0 or where blkView has the current user's
                        // id. The sync calls below still run for every returned post with a key.
                        if (post.del == 0 && post.blkView?.containsKey(currentUserId) != true) {
                            val existsInAllPosts = allPosts.any { it.postId == key }

                            if (!existsInAllPosts) {
                                val postWithKey = post.copy(postId = key)
                                newPosts.add(postWithKey)
                                // KeepSyncedTracker is handed the post, its author and its likes,
                                // comments and deleted entries, so each can be kept synced.
                                KeepSyncedTracker.syncPost(postFeedTableReference, key)

                                userIdSet.add(post.uid.toString())
                                // This loop walks every user id collected so far in the batch, so
                                // earlier ids are passed to syncUser again for each new post.
                                userIdSet.forEach { userId ->
                                    KeepSyncedTracker.syncUser(usersTableReference, userId)
                                }
                                likedPostIds.add(key)

                                // Keys are compared as strings, so the lexicographically largest
                                // key becomes the newest id.
                                if (batchNewestPostId == null || key > batchNewestPostId!!) {
                                    batchNewestPostId = key
                                }

                                Log.d("PostFeedVM", "Added post: $key with likes: ${post.lc}")
                            }
                        }
                        KeepSyncedTracker.syncLikes(likesTableReference, key)
                        KeepSyncedTracker.syncComments(commentsTableRef, key)
                        KeepSyncedTracker.syncDelete(deleteTableRef, key)
                    }
                }

                // If every returned post was already loaded, deleted or blocked, paging stops even
                // though older posts may remain.
                if (newPosts.isEmpty()) {
                    _hasMorePosts.value = false
                    _isInitialLoading.value = false
                    _isLoadingMore.value = false
                    if (isInitialLoad) {
                        _postDataState.value = emptyList()
                        _postUIModelState.value = emptyList()
                    }
                    return
                }

                val sortedNewPosts = if (channelIdFilter != null) {
                    newPosts.sortedByDescending { it.crt }
                } else {
                    when (_currentSortOption.value) {
                        SortOption.LATEST -> newPosts.sortedByDescending { it.crt }
                        SortOption.POPULAR -> newPosts.sortedWith(
                            compareByDescending<PostDataCommunity> { it.lc }.thenByDescending { it.crt }
                        )
                    }
                }

                // Only the first page sets latestPostId. Later pages hold older posts and must not
                // move the realtime starting point.
                if (isInitialLoad && batchNewestPostId != null) {
                    latestPostId = batchNewestPostId
                    Log.d("PostFeedVM", "Set latestPostId from batch to: $latestPostId")
                }

                if (channelIdFilter != null) {
                    _hasMorePosts.value = false
                    Log.d("PostFeedVM", "Channel view - pagination disabled, got ${sortedNewPosts.size} posts")
                } else {
                    if (sortedNewPosts.isNotEmpty()) {
                        val lastPost = sortedNewPosts.last()
                        // The cursor comes from the last post after sorting, so the next query
                        // continues below the smallest crt or lc in this batch.
                        lastVisiblePostKey = lastPost.postId
                        lastVisibleCreatedAt = lastPost.crt
                        lastVisibleLikeCount = lastPost.lc

                        Log.d("PostFeedVM", "Updated pagination cursors - " +
                                "postKey: $lastVisiblePostKey, " +
                                "createdAt: $lastVisibleCreatedAt, " +
                                "likeCount: $lastVisibleLikeCount")
                    }

                    // With PAGE_SIZE 5, POPULAR needs at least 5 / 2 = 2 new posts to keep paging
                    // and LATEST needs 5. A LATEST page of 4 posts therefore ends paging.
                    val expectedSize = if (_currentSortOption.value == SortOption.POPULAR) {
                        PAGE_SIZE / 2  // More lenient for popular
                    } else {
                        PAGE_SIZE
                    }
                    _hasMorePosts.value = sortedNewPosts.size >= expectedSize
                }

                // This is a second de-duplication, in case realtime listeners added posts while
                // the query was in flight.
                val existingIds = allPosts.map { it.postId }
                sortedNewPosts.forEach { post ->
                    if (!existingIds.contains(post.postId)) {
                        allPosts.add(post)
                    }
                }

                _postDataState.value = allPosts.toList()

                Log.d("PostFeedVM", "Total posts after update: ${allPosts.size}, filtered size: ${allPosts.size}")

                // Rendering waits for user details, because updatePostUIModels leaves out any post
                // whose creator details are missing.
                fetchUserDetails(userIdSet.toList(), LoadPostBatchUserCallback(this@PostFeedViewModel,likedPostIds))
            }

            override fun onCancelled(error: DatabaseError) {
                Log.e("PostFeedVM", "Error loading posts", error.toException())
                _isInitialLoading.value = false
                _isLoadingMore.value = false
            }
        })
    }

    /**
     * Reads only the newest key. If it differs from latestPostId, the listeners are re-attached so
     * the child-added query starts after it.
     */
    fun refreshLatestPostId() {
        // Query for the newest post (last in key order)
        postFeedTableReference.orderByKey().limitToLast(1)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (snapshot.exists()) {
                        snapshot.children.forEach { child ->
                            val newLatestPostId = child.key
                            if (newLatestPostId != null && newLatestPostId != latestPostId) {
                                Log.d("PostFeedVM", "Refreshed latestPostId from $latestPostId to $newLatestPostId")
                                latestPostId = newLatestPostId

                                // Restart realtime listeners from the new latest post
                                attachRealtimeListeners()
                            }
                        }
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e("PostFeedVM", "Error refreshing latest post ID", error.toException())
                }
            })
    }

    private fun attachRealtimeListeners() {
        // Detaching first prevents listeners from piling up on repeated calls.
        detachRealtimeListeners()

        childEventListener = postFeedTableReference.addChildEventListener(object : ChildEventListener {
            // Adds are ignored on the whole-node listener; new posts come only through the keyed
            // child-added query below.
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) = Unit

            // Changes to posts that are not in allPosts are ignored. A post that now blocks the
            // current user in blkView is removed and the list re-rendered. Otherwise the post is
            // replaced and its likes refetched.
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                val key = snapshot.key ?: return
                val updated = snapshot.getValue(PostDataCommunity::class.java) ?: return
                val currentUserId = SharedPreferenceUtility.getUserId().toString()

                if (updated.blkView?.containsKey(currentUserId) == true) {
                    val removed = allPosts.removeAll { it.postId == key }
                    if (removed) {
                        updatePostUIModels(allPosts)
                    }
                    return
                }

                val idx = allPosts.indexOfFirst { it.postId == key }
                if (idx != -1) {
                    allPosts[idx] = updated.copy(postId = key)
                    // While the sort is stable, the call to applyFiltersAndUpdateUI does nothing;
                    // the likes callback below performs the re-render.
                    applyFiltersAndUpdateUI()

                    fetchLikesForPosts(listOf(key)) { updatedLikes ->
                        val filteredPosts = if (channelIdFilter != null) {
                            allPosts.filter { it.cat == channelIdFilter }
                        } else {
                            allPosts
                        }
                        updatePostUIModels(filteredPosts)
                    }
                }
            }

            override fun onChildRemoved(snapshot: DataSnapshot) {
                val key = snapshot.key ?: return
                val removed = allPosts.removeAll { it.postId == key }

                // When the removed post was not loaded, this also re-renders if allPosts is
                // already empty.
                if (removed || allPosts.isEmpty()) {
                    updatePostUIModels(if (channelIdFilter != null) allPosts.filter { it.cat == channelIdFilter } else allPosts)
                }
            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) = Unit
            override fun onCancelled(error: DatabaseError) = Unit
        })

        // New-post listening runs only for LATEST or channel views. POPULAR places posts by lc, so
        // there is no fixed spot for a new post to go.
        if (_currentSortOption.value == SortOption.LATEST || channelIdFilter != null) {
            // startAfter skips the key already known. Without one, limitToLast(1) delivers the
            // current newest post once as an add.
            val newQuery = if (latestPostId != null) {
                postFeedTableReference.orderByKey().startAfter(latestPostId)
            } else {
                postFeedTableReference.orderByKey().limitToLast(1)
            }

            activeChildAddedQuery = newQuery
            childAddedListener = newQuery.addChildEventListener(object : ChildEventListener {
                // Skips posts that are deleted, blocked for this user or already loaded. A post
                // from another channel still moves latestPostId forward but is not added.
                override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                    val post = snapshot.getValue(PostDataCommunity::class.java)
                    val postId = snapshot.key ?: return
                    Log.d("PostFeedChildAddedVM", snapshot.key.toString())
                    val currentUserId = SharedPreferenceUtility.getUserId().toString()

                    if (post != null && post.del == 0 && post.blkView?.containsKey(currentUserId) != true) {
                        if (allPosts.any { it.postId == postId }) {
                            return
                        }
                        latestPostId = postId
                        if (channelIdFilter != null && post.cat != channelIdFilter) {
                            latestPostId = postId
                            Log.d("updateLastPostKey", "updated to latestPostId ${postId}")
                            return
                        }

                        val newPost = post.copy(postId = postId)

                        if (_currentSortOption.value == SortOption.LATEST || channelIdFilter != null) {
                            // LATEST and channel views add the post at the top; otherwise it is
                            // appended and only re-sorted by lc while the sort is unstable.
                            allPosts.add(0, newPost)
                        } else {
                            allPosts.add(newPost)
                            if (!isSortStable) {
                                allPosts.sortByDescending { it.lc }
                            }
                        }

                        Log.d("updateLastPostKey", "updated to latestPostId ${postId}")

                        applyFiltersAndUpdateUI()

                        // The post was added to allPosts before its author's details were fetched;
                        // until they arrive, updatePostUIModels leaves this post out.
                        fetchUserDetails(listOf(newPost.uid.toString()), PostAddedLikesFetcher(this@PostFeedViewModel,postId))
                    }
                }

                override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) = Unit
                override fun onChildRemoved(snapshot: DataSnapshot) = Unit
                override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) = Unit
                override fun onCancelled(error: DatabaseError) = Unit
            })
        }
    }

    /**
     * Each listener is removed from the same reference or query it was attached to, and the fields
     * are then cleared so a second call does nothing.
     */
    private fun detachRealtimeListeners() {
        childEventListener?.let {
            postFeedTableReference.removeEventListener(it)
            childEventListener = null
        }
        childAddedListener?.let {
            activeChildAddedQuery?.removeEventListener(it)  // Use the active query
            childAddedListener = null
            activeChildAddedQuery = null
        }
    }

    /**
     * Removes both database listeners when the ViewModel is destroyed, so callbacks stop changing
     * its state.
     */
    override fun onCleared() {
        super.onCleared()
        detachRealtimeListeners()
    }

    /**
     * Builds UI models in the given order from cached user details and likes, and leaves out any
     * post whose creator name or profile is missing or blank.
     */
    internal fun updatePostUIModels(posts: List<PostDataCommunity>) {
        val currentUserId = SharedPreferenceUtility.getUserId().toString()
        val userDetails = _userDetails.value

        val likesData = _likesData.value
        val uiModels = posts.mapNotNull { post ->
            val postId = post.postId ?: ""
            val userDetail = userDetails[post.uid.toString()]
            if (userDetail != null && !userDetail.first.isNullOrBlank() && !userDetail.second.isNullOrBlank()) {
                val postLike = likesData[postId]
                val isPostLikedByUser = postLike?.userLikes?.get(currentUserId) == 1
                PostUIModel(
                    postData = post,
                    creatorName = userDetail.first,
                    creatorProfile = userDetail.second,
                    isLikedByCurrentUser = isPostLikedByUser
                )
            } else null
        }
        _postUIModelState.value = uiModels
        // With posts present but no user details yet, the initial spinner stays on; for example, 3
        // posts and no details gives 0 models and keeps loading true.
        if (uiModels.isNotEmpty() || posts.isEmpty()) {
            _isInitialLoading.value = false
        }
        _isLoadingMore.value = false
    }

    /**
     * Reads likes for each id separately. The listeners share updatedLikesMap, the counter, the
     * snapshot of earlier likes and this ViewModel until the last one calls onComplete.
     */
    internal fun fetchLikesForPosts(postIds: List<String>, onComplete: (Map<String, LikesData>) -> Unit) {
        if( postIds.isEmpty()){
            onComplete(_likesData.value)
            return
        }
        val updatedLikesMap = mutableMapOf<String, LikesData>()
        val completed = Ref.IntRef()
        val currentLikesData = _likesData.value


        if (postIds.isEmpty()) {
            onComplete(currentLikesData)
            return
        }

        // Fetch likes for each post
        postIds.forEach { postId ->
            likesTableReference.child("post-${postId}").addListenerForSingleValueEvent(LikesFetchListener(updatedLikesMap, postId, completed, postIds, currentLikesData, this, onComplete))
        }
    }

    /**
     * Fetches creator details. Unless a swipe refresh is pending, ids already cached are skipped;
     * for example, [a, b] with a cached fetches only b.
     */
    private fun fetchUserDetails(userIds: List<String>, onComplete: (Map<String, Pair<String, String>>) -> Unit) {
        if (userIds.isEmpty()) {
            onComplete(_userDetails.value)
            return
        }
        val currentUserDetails = _userDetails.value
        val userIdsToFetch = if (isSwipeRefresh) {
            // On swipeRefresh, fetch all userIds again
            userIds
        } else {
            // Otherwise, only fetch those not in _userDetails
            userIds.filter { !currentUserDetails.containsKey(it) }
        }
        if (userIdsToFetch.isEmpty()) {
            onComplete(currentUserDetails)
            // The swipe-refresh flag is cleared here only when nothing needed fetching.
            isSwipeRefresh = false
            return
        }
        val updatedUserDetails = mutableMapOf<String, Pair<String, String>>()
        val completed = Ref.IntRef()
        userIdsToFetch.forEach { userId ->
            usersTableReference.child(userId).addListenerForSingleValueEvent(UserDetailsFetchListener(updatedUserDetails, userId, completed, userIdsToFetch, currentUserDetails, this, onComplete))
        }
    }

    /**
     * Updates likes and lc locally first, then writes to the database. The copy taken before the
     * change lets a failed write restore the previous likes.
     */
    fun togglePostLike(postId: String) {
        val userId = SharedPreferenceUtility.getUserId().toString()
        val previousLikesData = _likesData.value.toMutableMap()
        val tempLikesData = _likesData.value.toMutableMap()
        val likes = tempLikesData[postId] ?: LikesData(postId)
        val currentlyLiked = likes.userLikes?.get(userId) == 1

        // Optimistically update UI
        val updatedLikes = likes.userLikes?.toMutableMap() ?: mutableMapOf()
        // Locally, an unlike removes the user's entry, while the write below stores 0. Both count
        // as not liked, because only 1 is treated as liked.
        if (currentlyLiked) {
            updatedLikes.remove(userId)
        } else {
            updatedLikes[userId] = 1
        }
        val updatedLikesData = likes.copy(userLikes = updatedLikes)
        tempLikesData[postId] = updatedLikesData
        _likesData.value = tempLikesData

        // Also update the postDataState like count instantly
        val postDataIndex = allPosts.indexOfFirst { it.postId == postId }
        if (postDataIndex >= 0) {
            val oldPost = allPosts[postDataIndex]
            // lc never goes below zero; for example, 3 goes to 2 when unliking, and 0 stays 0.
            val newLikeCount = if (currentlyLiked) maxOf(0L, oldPost.lc - 1) else oldPost.lc + 1
            allPosts[postDataIndex] = oldPost.copy(lc = newLikeCount)
        }

        val filteredPosts = if (channelIdFilter != null)
            allPosts.filter { it.cat == channelIdFilter }
        else allPosts

        _postDataState.value = filteredPosts
        updatePostUIModels(filteredPosts)

        // Firebase writes
        val likeRef = likesTableReference.child("post-$postId").child(userId)
        // The lc transaction starts only after the user's like entry is written. It receives the
        // new liked state and the previous likes for rollback.
        likeRef.setValue(if (currentlyLiked) 0 else 1)
            .addOnSuccessListener {
                val likeCountRef = postFeedTableReference.child(postId).child("lc")
                likeCountRef.runTransaction(PostLikeTransactionHandler( !currentlyLiked, this, previousLikesData, postId))
            }
            .addOnFailureListener {
                // On failure only the likes map is restored, and the list is re-rendered if the
                // post is still loaded.
                _likesData.value = previousLikesData
                val resetPostIndex = allPosts.indexOfFirst { it.postId == postId }
                if (resetPostIndex >= 0) {
                    // Refresh UI with the restored likes data
                    val filteredPosts = if (channelIdFilter != null)
                        allPosts.filter { it.cat == channelIdFilter }
                    else allPosts
                    _postDataState.value = filteredPosts
                    updatePostUIModels(filteredPosts)
                }
            }
    }


    /**
     * Marks the option locally first, then writes 1 under that option's votes for the user. A
     * successful write re-reads the post to get the server counts.
     */
    fun submitPollVote(postId: String, optionId: String) {
        val userId = SharedPreferenceUtility.getUserId()?.toLong() ?: return
        val pollOptRef = postFeedTableReference.child(postId).child("poll").child("opts")

        updatePostVoteLocally(postId, optionId)

        pollOptRef.child(optionId).child("votes").child(userId.toString()).setValue(1)
            .addOnSuccessListener {
                _pollVoteState.value = Pair(postId, optionId)
                // Refresh post data to get updated vote counts
                refreshPostAfterVote(postId)
            }
            .addOnFailureListener { e ->
                Log.e("PostFeedViewModel", "Failed to submit poll vote", e)
            }
    }


    /**
     * Clears the local vote first, then reads every option so the listener can clear the user's
     * votes on the server.
     */
    fun clearPollVote(postId: String) {
        val userId = SharedPreferenceUtility.getUserId()?.toLong() ?: return
        val pollRef = postFeedTableReference.child(postId).child("poll").child("opts")

        updatePostVoteLocally(postId, null)

        pollRef.addListenerForSingleValueEvent(ClearPollVoteListener(userId, pollRef, this, postId))
    }

    /**
     * With an option id, it sets the user's vote to 1 on that option only and leaves other options
     * unchanged. With null, every option where the user has a vote of 1 is set to 0. Posts without
     * a poll keep poll as null.
     */
    private fun updatePostVoteLocally(postId: String, selectedOptionId: String?) {
        val userId = SharedPreferenceUtility.getUserId()?.toLong() ?: return

        val postDataIndex = allPosts.indexOfFirst { it.postId == postId }
        if (postDataIndex >= 0) {
            val post = allPosts[postDataIndex]
            val updatedOpts = post.poll?.opts?.mapValues { (localOptId, opt) ->
                val updatedVotes = opt.votes?.toMutableMap() ?: mutableMapOf()
                if (selectedOptionId != null && localOptId == selectedOptionId) {
                    updatedVotes[userId.toString()] = 1
                } else if (selectedOptionId == null) {
                    // Only reset if currently voted
                    if (updatedVotes[userId.toString()] == 1) {
                        updatedVotes[userId.toString()] = 0
                    }
                }
                opt.copy(votes = updatedVotes)
            } ?: emptyMap()

            val updatedPost = post.copy(poll = post.poll?.copy(opts = updatedOpts))
            allPosts[postDataIndex] = updatedPost

            val filteredPosts = if (channelIdFilter != null) {
                allPosts.filter { it.cat == channelIdFilter }
            } else {
                allPosts
            }
            _postDataState.value = filteredPosts
            updatePostUIModels(filteredPosts)
        }
    }

    /**
     * Reads the single post once and hands the snapshot to PostRefreshListener together with this
     * ViewModel.
     */
    internal fun refreshPostAfterVote(postId: String) {
        postFeedTableReference.child(postId).addListenerForSingleValueEvent(PostRefreshListener(postId, this))
    }

    /**
     * Writes 1 to disable or 0 to enable at posts/<id>/cDis, then re-reads the post after a
     * successful write.
     */
    fun toggleCommentsStatus(postId: String, shouldDisable: Boolean) {
        val newValue = if (shouldDisable) 1L else 0L
        val postRef = FirebaseDatabase.getInstance().getReference("posts/$postId/cDis")

        postRef.setValue(newValue)
            .addOnSuccessListener {
                // Refresh the post data after changing comment status
                postFeedTableReference.child(postId).addListenerForSingleValueEvent(CommentsToggleListener(postId, this))
            }
            .addOnFailureListener { e ->
                Log.e("ToggleComments", "Failed to toggle comments status: ${e.message}")
            }
    }

    /**
     * Checks for an existing entry at reported/post/<postId>/<userId>; the listener decides the
     * callback value.
     */
    fun checkIfAlreadyReported(postId: String, callback: (Boolean) -> Unit) {
        val currentUserId = SharedPreferenceUtility.getUserId().toString()
        val database = FirebaseDatabase.getInstance()
        val reportRef = database.getReference("reported/post/$postId").child(currentUserId)
        reportRef.addListenerForSingleValueEvent(CheckIfAlreadyReportedListener(callback))
    }

    /**
     * Reads the post first, then DeletedPostSaveCallback receives both the post reference and
     * deleted/posts/<id>. _isDeleting clears when that read finishes, not when later work started
     * by the callback finishes.
     */
    fun deletePost(postId: String) {
        val postRef = postFeedTableReference.child(postId)
        val deletedRef = deleteTableRef.child("posts").child(postId)

        _isDeleting.value = true
        postRef.get().addOnSuccessListener(DeletedPostSaveCallback(deletedRef, postRef, postId, this))
            .addOnFailureListener { e ->
                Log.e("PostFeedVM", "Failed to fetch post snapshot", e)
                _deletionError.value = e.message
            }
            .addOnCompleteListener { _isDeleting.value = false }
    }

    /**
     * Stores the reason under reported/post/<postId>/<userId>, so a second report by the same user
     * replaces the first.
     */
    fun submitReport(reportData: ReportData, reason: String) {
        val currentUserId = SharedPreferenceUtility.getUserId().toString()
        val database = FirebaseDatabase.getInstance()
        val reportRef = database.getReference("reported/post/${reportData.postId}").child(currentUserId)
        reportRef.setValue(reason)
            .addOnSuccessListener(SubmitReportCallback)
            .addOnFailureListener { e ->
                Log.e("Report", "Failed to submit report: ${e.message}")
            }
    }

}
