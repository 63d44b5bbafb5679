/*
 * Backs a community profile screen with Firebase Realtime Database data. It loads one user's
 * profile and that user's posts, then turns each post into a UI model that carries the viewer's
 * like flag and the creator's name and image. Live listeners keep those lists current. Data flows
 * from one-shot queries into _userPosts and then, after a per-post likes read, into _postUIModels;
 * later, live listeners patch both lists in place when posts change, are removed, are added or are
 * liked. The two lists, the loading state and the paging flags are shared state that every
 * callback writes, so fetchUserPosts or refreshUserPosts must run first to reset them before
 * loadMorePosts. Likes, follows, poll votes, comment status, reports and deletions are written
 * straight to the database, and every listener kept in a field is removed in onCleared.
 */
package com.cytarel.faith.ui.community.profile_screen

import android.util.Log
import androidx.lifecycle.ViewModel
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.community.dto.PostDataCommunity
import com.cytarel.faith.ui.community.dto.PostUIModel
import com.cytarel.faith.ui.community.dto.ReportData
import com.cytarel.faith.ui.community.dto.UserData
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProfileViewModel : ViewModel() {

    private val dataBase = FirebaseDatabase.getInstance()
    /**
     * Root of all community posts: queried by uid for the profile, by key for the newest post, and
     * watched as a whole by the change listener.
     */
    private val postFeedTableReference = dataBase.getReference("posts")
    /**
     * Receives a marker under deleted/posts/<postId> before an older post is removed; see
     * deletePost.
     */
    private val deleteTableRef = dataBase.getReference("deleted")
    /**
     * Per-post like maps live under likes/post-<postId>, keyed by user id, with 1 meaning liked.
     */
    private val likesTableReference = dataBase.getReference("likes")
    /**
     * Kept together with userDetailsRef so detachUserDetailsListener can remove the listener from
     * the same node it was added to.
     */
    private var userDetailsListener: ValueEventListener? = null
    private var userDetailsRef: DatabaseReference? = null

    /**
     * Internal rather than private, so other code in the module can write this state; the
     * read-only view below is what the screen collects.
     */
    internal val _userDetails = MutableStateFlow<UserData?>(null)
    val userDetails = _userDetails.asStateFlow()

    /**
     * Raw posts of the profile user, newest first; the live listeners check this list, not the UI
     * models, to decide whether a post is shown.
     */
    internal val _userPosts = MutableStateFlow<List<PostDataCommunity>>(emptyList())
    val userPosts = _userPosts.asStateFlow()

    /**
     * Display models built from _userPosts after each post's likes are read; kept sorted by crt
     * descending, but published separately, so right after a load this list can lag behind
     * _userPosts.
     */
    internal val _postUIModels = MutableStateFlow<List<PostUIModel>>(emptyList())
    val postUIModels = _postUIModels.asStateFlow()

    /**
     * A single state drives the screen: INITIAL_LOADING or REFRESHING before the first response,
     * LOADING_MORE for any other load, then LOADED, EMPTY or ERROR.
     */
    enum class LoadingState {
        INITIAL_LOADING, LOADING_MORE, LOADED, EMPTY, ERROR, REFRESHING
    }

    private val _loadingState = MutableStateFlow(LoadingState.INITIAL_LOADING)
    val loadingState = _loadingState.asStateFlow()

    /**
     * Set true after the first successful query, because all of the user's posts arrive in one
     * response; it then blocks loadMorePosts until a fetch or refresh resets it.
     */
    private val _isLastPage = MutableStateFlow(false)
    val isLastPage = _isLastPage.asStateFlow()

    // Simple cache map
    private val userCache = mutableMapOf<Long, UserData>()

    // Pagination state
    private var lastPostTimestamp: Long? = null
    /**
     * Guards against overlapping queries; both callbacks of loadMorePosts clear it.
     */
    private var isLoadingMore = false

    /**
     * Viewer id as a number and as a string, read once at construction; several methods read
     * SharedPreferenceUtility again instead of using these copies.
     */
    private val currentUserId = SharedPreferenceUtility.userId?.toLong()
    private val currentUserIdStr = SharedPreferenceUtility.userId.toString()
    private val userTableReference = FirebaseDatabase.getInstance().getReference("users")
    /**
     * Profile being shown; the live listeners drop any post whose uid differs, and deletePost
     * writes this value as the deletion marker.
     */
    internal var currentProfileUserId: Long? = null
    /**
     * Key of the newest post in the whole posts table when listening began; the added-post
     * listener only receives keys after it.
     */
    internal var latestPostId: String? = null
    /**
     * True from a reset until the first response of loadMorePosts, so the newest-key lookup
     * happens once per load.
     */
    private var isInitialLoad = false

    private val PAGE_SIZE = 20
    /**
     * Like listeners by post id, so each one can be removed from the same likes path it was
     * attached to.
     */
    private val likeStatusListeners = mutableMapOf<String, ValueEventListener>()
    /**
     * Whole-table listener for edits and removals; childAddedListener below is the key-range
     * listener for new posts; both are null while detached.
     */
    private var childEventListener: ChildEventListener? = null
    private var childAddedListener: ChildEventListener? = null
    /**
     * Set on reset and cleared once attachRealtimeListeners has run, so whichever async callback
     * is first to see latestPostId known attaches the listeners, and only once.
     */
    internal var needsRealtimeListeners = false

    // --- User Details Loading ---
    fun fetchUserDetails(userId: Long) {
        // Switches the shown profile; the old value listener is removed first, so updates for a
        // previous user cannot overwrite _userDetails.
        _loadingState.value = LoadingState.INITIAL_LOADING
        currentProfileUserId = userId
        detachUserDetailsListener()
        val userRef = FirebaseDatabase.getInstance().getReference("users/$userId")
        userDetailsRef = userRef
        // The listener fires once with the current value and then on every change to the user
        // node, such as a new follower, republishing the user each time.
        userDetailsListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val user = snapshot.getValue(UserData::class.java)
                if (user != null) {
                    // The key of users/<id> is the id; if it is not numeric, the requested id is
                    // used instead.
                    user.userId = snapshot.key?.toLongOrNull() ?: userId
                    val followers = snapshot.child("followers").value as? Map<String, Long>
                    // The viewer counts as following only when followers/<viewerId> holds 1; a 0
                    // left by an unfollow, or a missing entry, gives false.
                    val isCurrentUserFollowing =
                        snapshot.child("followers").child(currentUserId.toString())
                            .getValue(Long::class.java) == 1L
                    user.isFollowing = isCurrentUserFollowing
                    _userDetails.value = user
                    userCache[userId] = user
                    // Every post on this screen belongs to this user, so the new name and image
                    // are copied onto all loaded UI models.
                    updatePostUIModelsWithUserData(user)
                }
                // Set even when the node is missing or cannot be parsed, so the screen leaves the
                // loading state with _userDetails still null.
                _loadingState.value = LoadingState.LOADED
            }
            override fun onCancelled(error: DatabaseError) {
                Log.e("ProfileViewModel", "Error fetching user details", error.toException())
                _loadingState.value = LoadingState.ERROR
            }
        }
        userRef.addValueEventListener(userDetailsListener!!)
    }

    /**
     * Does nothing when no posts are loaded yet; UI models built later read _userDetails
     * themselves.
     */
    private fun updatePostUIModelsWithUserData(userData: UserData) {
        val currentPosts = _postUIModels.value
        if (currentPosts.isNotEmpty()) {
            val updatedPosts = currentPosts.map { post ->
                post.copy(creatorName = userData.name, creatorProfile = userData.image)
            }
            _postUIModels.value = updatedPosts
        }
    }
    // --- Post Loading ---

    /** Resets the paging state and loads the posts of the given user. */
    fun fetchUserPosts(userId: Long) {
        // Every paging and listener flag is reset before the query, so the response is treated as
        // a first load and the newest-key lookup and listener setup run again.
        lastPostTimestamp = null
        latestPostId = null
        currentProfileUserId = userId
        isInitialLoad = true
        needsRealtimeListeners = true
        _loadingState.value = LoadingState.INITIAL_LOADING
        _isLastPage.value = false

        // Clear data before loading new
        _userPosts.value = emptyList()
        _postUIModels.value = emptyList()
        detachRealtimeListeners() // Clear old listeners
        detachLikeStatusListeners()

        loadMorePosts(userId)
    }
    /**
     * Same reset as fetchUserPosts for the current profile, but it shows REFRESHING; does nothing
     * if no profile has been loaded.
     */
    fun refreshUserPosts() {
        currentProfileUserId?.let{
            val userId = it
            _loadingState.value = LoadingState.REFRESHING
            lastPostTimestamp = null
            latestPostId = null
            isInitialLoad = true
            needsRealtimeListeners = true
            _isLastPage.value = false

            // Clear data before re-fetching
            _userPosts.value = emptyList()
            _postUIModels.value = emptyList()
            detachRealtimeListeners() // Clear old listeners
            detachLikeStatusListeners()

            // loadMorePosts replaces REFRESHING with LOADING_MORE, because it leaves only
            // INITIAL_LOADING unchanged.
            loadMorePosts(userId)
        }

    }


    fun loadMorePosts(userId: Long) {
        // Returns at once while a query is running or after the full list has arrived; only a
        // reset clears _isLastPage.
        if (isLoadingMore || _isLastPage.value) return
        isLoadingMore = true
        if (_loadingState.value != LoadingState.INITIAL_LOADING) _loadingState.value =
            LoadingState.LOADING_MORE

        val postsRef = FirebaseDatabase.getInstance().getReference("posts")
        // Matches posts whose numeric uid equals the profile id, with no limit, so every post of
        // the user comes back in one response.
        val query = postsRef.orderByChild("uid")
            .equalTo(userId.toDouble())

        query.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val allPosts = mutableListOf<PostDataCommunity>()

                snapshot.children.forEach { child ->
                    val post = child.getValue(PostDataCommunity::class.java)
                    val postId = child.key
                    if (post != null && postId != null) {
                        // A post is hidden when its blkView map has the viewer's id as a key,
                        // whatever value is stored there.
                        val blockedMap = post.blkView
                        // Filter out posts that are blocked for the current user.
                        if (blockedMap != null && blockedMap.containsKey(currentUserIdStr)) {
                            return@forEach // Skip adding this post to the list
                        }
                        // The database key becomes the post id used by all later lookups,
                        // listeners and writes.
                        post.postId = postId
                        allPosts.add(post)
                    }
                }

                // Sort in DESCENDING order (newest first) for the UI
                val sortedForUi = allPosts.sortedByDescending { it.crt }

                // _userPosts is published before the like reads finish; _postUIModels follows
                // later from fetchLikesAndBuildUIModels.
                _userPosts.value = sortedForUi
                fetchLikesAndBuildUIModels(sortedForUi)

                isLoadingMore = false
                _isLastPage.value = true // fetched all!

                // Example: three posts, one of which blocks the viewer, give two posts and LOADED;
                // if all three block the viewer, the list is empty and the state is EMPTY.
                _loadingState.value =
                    if (sortedForUi.isEmpty()) LoadingState.EMPTY else LoadingState.LOADED

                // Runs only on the first response after a reset; the like reads started above may
                // finish before or after this lookup, which is why both places check
                // needsRealtimeListeners and latestPostId before attaching.
                if (isInitialLoad && needsRealtimeListeners) {
                    // Fetch the single most recent post from the entire database to ensure we have the true latestPostId.
                    // This prevents missing new posts if the user's own first page of posts doesn't contain the overall latest post.
                    postFeedTableReference.orderByKey().limitToLast(1)
                        .addListenerForSingleValueEvent(object : ValueEventListener {
                            override fun onDataChange(globalSnapshot: DataSnapshot) {
                                val latestPostSnapshot = globalSnapshot.children.firstOrNull()
                                if (latestPostSnapshot != null) {
                                    // orderByKey compares keys as strings, so the one child
                                    // returned holds the highest key; posts added later are
                                    // detected as keys above it.
                                    latestPostId = latestPostSnapshot.key
                                    Log.d("ProfileVM", "Successfully fetched global latestPostId: $latestPostId")
                                    attachRealtimeListeners()
                                    needsRealtimeListeners = false
                                } else {
                                    // This case happens if the community has no posts.
                                    // Set a non-null value to prevent trying to fetch again on the next run.
                                    latestPostId = "EMPTY_TABLE"
                                    Log.d("ProfileVM", "Global post table is empty. Listeners not attached yet.")
                                    // The listeners stay detached in this case, and later like
                                    // callbacks see needsRealtimeListeners false and do not attach
                                    // them either.
                                    needsRealtimeListeners = false
                                }
                            }

                            override fun onCancelled(error: DatabaseError) {
                                Log.e("ProfileVM", "Failed to fetch global latestPostId, falling back to user's posts.", error.toException())
                                // Fall back to the newest of the loaded user posts
                                latestPostId = _userPosts.value.firstOrNull()?.postId
                                if (latestPostId != null) {
                                    attachRealtimeListeners()
                                    needsRealtimeListeners = false
                                } else {
                                    // Same logic for empty state
                                    latestPostId = "EMPTY_TABLE"
                                }
                            }
                        })
                }
                // Cleared right away, before the newest-key lookup answers; that lookup does not
                // read this flag.
                isInitialLoad = false
            }

            // On failure, needsRealtimeListeners stays set and _isLastPage stays false, so a later
            // loadMorePosts call runs the query again.
            override fun onCancelled(error: DatabaseError) {
                Log.e("ProfileVM", "Failed to fetch user posts", error.toException())
                isLoadingMore = false
                isInitialLoad = false
                _loadingState.value = LoadingState.ERROR
            }
        })
    }

    /**
     * Reads each post's like map once and builds one UI model per post. The whole list is
     * published only when the last read has answered; an atomic counter makes completions in any
     * order each count once.
     */
    private fun fetchLikesAndBuildUIModels(posts: List<PostDataCommunity>) {
        val currentUserIdStr = SharedPreferenceUtility.userId.toString()
        // An empty load still gets a chance here to attach listeners that are pending.
        if (posts.isEmpty()) {
            if (_postUIModels.value.isEmpty()) {
                _loadingState.value = LoadingState.EMPTY
            }
            // Even if no new posts, attach listener if it was pending
            if (needsRealtimeListeners && latestPostId != null) {
                attachRealtimeListeners()
                needsRealtimeListeners = false
            }
            return
        }

        val uiModels = mutableListOf<PostUIModel>()
        // Example: three posts start the counter at 3; the third callback to finish, success or
        // failure, brings it to 0 and publishes the models built so far, sorted newest first.
        val remainingCount = AtomicInteger(posts.size)
        // Creator name and image come from the profile as it is at call time, falling back to
        // "User" and an empty image when it has not loaded; fetchUserDetails patches them later.
        val user = _userDetails.value

        posts.forEach { post ->
            val postId = post.postId ?: return@forEach
            FirebaseDatabase.getInstance().getReference("likes/post-$postId")
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(likeSnapshot: DataSnapshot) {
                        // Liked only when the viewer's entry is exactly 1.
                        val isLiked = likeSnapshot.child(currentUserIdStr).getValue(Int::class.java) == 1
                        val postWithLike = post.copy()

                        val uiModel = PostUIModel(
                            postData = postWithLike,
                            isLikedByCurrentUser = isLiked,
                            creatorName = user?.name ?: "User",
                            creatorProfile = user?.image ?: ""
                        )
                        // Each post also gets a live listener on the viewer's own like entry,
                        // which fires once with the current value and then on every change.
                        attachLikeStatusListener(postId)
                        synchronized(uiModels) { uiModels.add(uiModel) }
                        if (remainingCount.decrementAndGet() == 0) {
                            val sortedUiModels = uiModels.sortedByDescending { it.postData.crt }
                            // The sorted list replaces whatever _postUIModels holds, which the
                            // reset left empty.
                            _postUIModels.value = sortedUiModels
                            if (_userPosts.value.isEmpty()) _loadingState.value = LoadingState.EMPTY
                        }
                        // Attach the realtime listeners once, if still pending
                        if (needsRealtimeListeners && latestPostId != null) {
                            attachRealtimeListeners()
                            needsRealtimeListeners = false
                        }
                    }
                    // A failed read leaves that post out of the UI models but still counts toward
                    // completion, so the other posts are still published.
                    override fun onCancelled(error: DatabaseError) {
                        if (remainingCount.decrementAndGet() == 0) {
                            _postUIModels.value = uiModels.sortedByDescending { it.postData.crt }
                            if (_userPosts.value.isEmpty()) _loadingState.value = LoadingState.EMPTY
                        }
                        if (needsRealtimeListeners && latestPostId != null) {
                            attachRealtimeListeners()
                            needsRealtimeListeners = false
                        }
                    }
                })
        }
    }

    /** Listens for like/unlike changes of the current user on a post in real time. */
    internal fun attachLikeStatusListener(postId: String) {
        // Watches only the viewer's entry, likes/post-<postId>/<viewerId>, rather than the whole
        // like map.
        val likeRef = likesTableReference.child("post-$postId").child(currentUserIdStr)
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val isLiked = snapshot.getValue(Int::class.java) == 1
                val currentList = _postUIModels.value.toMutableList()
                // Events for posts that are no longer in the list are ignored.
                val index = currentList.indexOfFirst { it.postData.postId == postId }

                if (index != -1) {
                    val currentItem = currentList[index]
                    // Create a new PostUIModel with the updated isLiked status
                    val updatedItem = currentItem.copy(isLikedByCurrentUser = isLiked)
                    currentList[index] = updatedItem
                    _postUIModels.value = currentList // Update the StateFlow to trigger recomposition
                    Log.d("ProfileVM", "Updated like status for post $postId: $isLiked")
                }
            }
            override fun onCancelled(error: DatabaseError) {
                Log.e("ProfileVM", "Failed to listen for like status changes", error.toException())
            }
        }
        likeRef.addValueEventListener(listener)
        // Stored so detachLikeStatusListener and detachLikeStatusListeners can remove it later.
        likeStatusListeners[postId] = listener
    }

    /** Attaches listeners for changed, deleted and newly added posts. */
    internal fun attachRealtimeListeners() {
        // Detaching first keeps at most one pair of post listeners active, even if this runs more
        // than once.
        detachRealtimeListeners() // Clean up old ones before adding new ones
        val currentUserIdStr = SharedPreferenceUtility.userId.toString()

        // Listener for every post to detect changes and deletions
        childEventListener = postFeedTableReference.addChildEventListener(object : ChildEventListener {
            // Left empty: a child listener reports every existing post as added when it is
            // attached, and new posts are handled by the key-range listener below.
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {}

            // Other users' posts change the table too, so each event is filtered by uid before any
            // local list is touched.
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                val postId = snapshot.key ?: return
                val updatedPost = snapshot.getValue(PostDataCommunity::class.java) ?: return

                // Only proceed if the change is for the profile user
                if (updatedPost.uid != currentProfileUserId) return

                val localPosts = _userPosts.value.toMutableList()
                val blockedMap = updatedPost.blkView
                if (blockedMap != null && blockedMap.containsKey(currentUserIdStr)) {
                    // This post is now blocked for the current user, so remove it from the lists.
                    if (localPosts.removeAll { it.postId == postId }) {
                        _userPosts.value = localPosts

                        val updatedUi = _postUIModels.value.toMutableList()
                        updatedUi.removeAll { it.postData.postId == postId }
                        _postUIModels.value = updatedUi
                    }
                } else {
                    // This post is visible. Update it in the lists if it exists, in case other fields changed (e.g., likes).
                    val index = localPosts.indexOfFirst { it.postId == postId }
                    if (index != -1) {
                        // The key is copied in as postId so later lookups by id keep matching the
                        // stored post.
                        localPosts[index] = updatedPost.copy(postId = postId)
                        _userPosts.value = localPosts

                        updateUIModelForPost(updatedPost.copy(postId = postId))
                    }
                }
            }


            // Runs for any removed post; its like listener is detached first, and both lists lose
            // the post only if it was shown.
            override fun onChildRemoved(snapshot: DataSnapshot) {
                val postId = snapshot.key ?: return
                detachLikeStatusListener(postId) // Complete the cleanup
                val localPosts = _userPosts.value.toMutableList()
                if (localPosts.removeAll { it.postId == postId }) {
                    _userPosts.value = localPosts
                    val currentUi = _postUIModels.value.toMutableList()
                    currentUi.removeAll { it.postData.postId == postId }
                    _postUIModels.value = currentUi
                }
            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onCancelled(error: DatabaseError) {}
        })

        // Listener for posts added after the latest known post
        if (latestPostId != null) {
            // startAfter with key order delivers only posts whose key is greater than
            // latestPostId, so posts that existed when listening began are not reported again.
            childAddedListener = postFeedTableReference.orderByKey().startAfter(latestPostId!!)
                .addChildEventListener(object : ChildEventListener {
                    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                        val post = snapshot.getValue(PostDataCommunity::class.java) ?: return
                        val postId = snapshot.key ?: return
                        if (post.uid != currentProfileUserId) return

                        val blockedMap = post.blkView
                        // Ignore the new post if it's blocked for the current user.
                        if (blockedMap != null && blockedMap.containsKey(currentUserIdStr)) return

                        post.postId = postId
                        val localPosts = _userPosts.value.toMutableList()
                        // A post already in the list is skipped, so a repeated event cannot add a
                        // duplicate.
                        if (localPosts.none { it.postId == postId }) {
                            localPosts.add(0, post)
                            // Inserted at the front, then sorted by crt descending in case the new
                            // post is not the newest.
                            localPosts.sortByDescending { it.crt }
                            _userPosts.value = localPosts
                            // Moves an EMPTY screen to LOADED as soon as the first post arrives.
                            _loadingState.value = LoadingState.LOADED
                            // The matching UI model follows once this post's like map has been
                            // read.
                            fetchLikesAndBuildUIModelsForSinglePost(post)
                        }
                    }
                    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {}
                    override fun onChildRemoved(snapshot: DataSnapshot) {}
                    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
                    override fun onCancelled(error: DatabaseError) {}
                })
        }
    }

    /** Helper to build a UI model for a single newly added post. */
    internal fun fetchLikesAndBuildUIModelsForSinglePost(post: PostDataCommunity) {
        // Same like read as the bulk loader, but for one post; the model is inserted into the
        // current list instead of replacing it.
        val currentUserIdStr = SharedPreferenceUtility.userId.toString()
        val postId = post.postId ?: return

        FirebaseDatabase.getInstance().getReference("likes/post-$postId")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(likeSnapshot: DataSnapshot) {
                    val user = _userDetails.value
                    val isLiked = likeSnapshot.child(currentUserIdStr).getValue(Int::class.java) == 1
                    val uiModel = PostUIModel(
                        postData = post,
                        isLikedByCurrentUser = isLiked,
                        creatorName = user?.name ?: "User",
                        creatorProfile = user?.image ?: ""
                    )
                    attachLikeStatusListener(postId)
                    val currentList = _postUIModels.value.toMutableList()
                    currentList.add(0, uiModel)
                    currentList.sortByDescending { it.postData.crt }
                    _postUIModels.value = currentList
                }
                // On a failed read the post stays in _userPosts without a UI model.
                override fun onCancelled(error: DatabaseError) {}
            })
    }

    /**
     * Removes the like listener of a single post, used when that post is deleted; ids with no
     * listener are ignored.
     */
    private fun detachLikeStatusListener(postId: String) {
        // Retrieve the specific listener for this post ID
        val listenerToRemove = likeStatusListeners[postId]

        if (listenerToRemove != null) {
            // Remove the listener from the database
            likesTableReference
                .child("post-$postId")
                .child(currentUserIdStr) // Use the same reference you used to attach it
                .removeEventListener(listenerToRemove)

            // Also remove it from our map
            likeStatusListeners.remove(postId)
        }
    }

    /**
     * Removes every like listener and empties the map; called on each reset and in onCleared.
     */
    private fun detachLikeStatusListeners() {
        likeStatusListeners.forEach { (postId, listener) ->
            likesTableReference.child("post-$postId").child(currentUserIdStr)
                .removeEventListener(listener)
        }
        likeStatusListeners.clear()
    }

    /**
     * Both post listeners are removed and their fields set to null, which marks them as detached
     * for the next attach.
     */
    private fun detachRealtimeListeners() {
        childEventListener?.let {
            postFeedTableReference.removeEventListener(it)
            childEventListener = null
        }
        childAddedListener?.let {
            postFeedTableReference.removeEventListener(it)
            childAddedListener = null
        }
    }

    /**
     * A failed removal is logged and swallowed; the field is set to null either way, so the next
     * call does not try the same listener again.
     */
    private fun detachUserDetailsListener() {
        try {
            userDetailsListener?.let { listener ->
                userDetailsRef?.removeEventListener(listener)
            }
        } catch (e: Exception) {
            Log.w("ProfileViewModel", "Cannot remove listener: Firebase executor shut down", e)
        } finally {
            // Clear the listener reference to avoid retry attempts later
            userDetailsListener = null
        }
    }

    /**
     * Removes every listener held here, so no database callback writes to this view model after
     * the screen is gone.
     */
    override fun onCleared() {
        super.onCleared()
        detachRealtimeListeners()
        detachLikeStatusListeners()
        detachUserDetailsListener()
    }

    // --- API interactions ---

    // Toggle Like
    fun togglePostLike(postId: String) {
        // The viewer's like entry is read first, so the new state is the opposite of what the
        // database holds, not of what the UI shows.
        val currentUserIdStr = SharedPreferenceUtility.userId.toString()
        val likeRef = FirebaseDatabase.getInstance().getReference("likes/post-$postId")
        val postRef = FirebaseDatabase.getInstance().getReference("posts/$postId")

        likeRef.child(currentUserIdStr).get()
            .addOnSuccessListener { dataSnapshot ->
                val currentlyLiked = dataSnapshot.getValue(Int::class.java) == 1
                val newLikeStatus = !currentlyLiked

                // Optimistically update the UI
                val currentList = _postUIModels.value.toMutableList()
                val index = currentList.indexOfFirst { it.postData.postId == postId }
                if (index != -1) {
                    val uiModel = currentList[index]
                    val postData = uiModel.postData
                    // Example: lc 5 and not liked becomes liked with 6; lc 0 and liked stays at 0,
                    // because the count never drops below zero.
                    val newLikeCount = if (newLikeStatus) postData.lc + 1 else maxOf(0, postData.lc - 1)
                    currentList[index] = uiModel.copy(
                        isLikedByCurrentUser = newLikeStatus,
                        postData = postData.copy(lc = newLikeCount)
                    )
                    _postUIModels.value = currentList
                }

                // Update Firebase
                likeRef.child(currentUserIdStr).setValue(if (newLikeStatus) 1 else 0)
                    .addOnSuccessListener {
                        // A transaction, so that likes from several users at once each change lc
                        // starting from the latest server value.
                        postRef.runTransaction(object : Transaction.Handler {
                            override fun doTransaction(currentData: MutableData): Transaction.Result {
                                // Firebase may first call this with locally cached data that
                                // cannot be parsed; returning the data unchanged lets it run again
                                // with the server value when the two differ.
                                val post = currentData.getValue(PostDataCommunity::class.java)
                                    ?: return Transaction.success(currentData)
                                val updatedCount =
                                    if (newLikeStatus) post.lc + 1 else maxOf(0, post.lc - 1)
                                currentData.value = post.copy(lc = updatedCount)
                                return Transaction.success(currentData)
                            }

                            override fun onComplete(
                                error: DatabaseError?,
                                committed: Boolean,
                                currentData: DataSnapshot?
                            ) {
                                // Only an error reverts the UI; a commit that ends without an
                                // error keeps the optimistic state.
                                if (error != null) {
                                    Log.e(
                                        "ProfileVM",
                                        "Failed to update like count for post $postId",
                                        error.toException()
                                    )
                                    // Revert UI on failure
                                    revertLikeStatusInUI(postId, currentlyLiked)
                                }
                            }
                        })
                    }
                    .addOnFailureListener {
                        // Revert UI on failure
                        revertLikeStatusInUI(postId, currentlyLiked)
                    }
            }
            .addOnFailureListener { e ->
                Log.e("ProfileVM", "Error checking like status", e)
            }
    }

    /**
     * Undoes the optimistic step by restoring the flag and moving lc one step the other way.
     * Example: originally liked with lc 6, the toggle showed 5, and the revert shows 6 again.
     */
    internal fun revertLikeStatusInUI(postId: String, originalLikeStatus: Boolean) {
        val currentList = _postUIModels.value.toMutableList()
        val index = currentList.indexOfFirst { it.postData.postId == postId }
        if (index != -1) {
            val uiModel = currentList[index]
            val postData = uiModel.postData
            val revertedCount =
                if (originalLikeStatus) postData.lc + 1 else maxOf(0, postData.lc - 1)

            currentList[index] = uiModel.copy(
                isLikedByCurrentUser = originalLikeStatus,
                postData = postData.copy(lc = revertedCount)
            )
            _postUIModels.value = currentList
        }
    }

    /**
     * isFollowing is the state before the click, so false means follow and true means unfollow.
     */
    fun toggleFollow(userId: Long, isFollowing: Boolean) {
        val targetUserIdStr = userId.toString()
        val currentUserIdStr = currentUserId.toString()

        // 1. OPTIMISTIC LOCAL UPDATE: Update the UI state immediately.
        val currentFollowers = _userDetails.value?.followers?.toMutableMap() ?: mutableMapOf()

        if (!isFollowing) { // If now following (the requested state)
            currentFollowers[currentUserIdStr] = 1
        } else { // If now unfollowing
            currentFollowers[currentUserIdStr] = 0
        }

        // Nothing changes locally when the profile has not loaded, because copy on a null value
        // yields null.
        _userDetails.value = _userDetails.value?.copy(
            followers = currentFollowers,
            isFollowing = !isFollowing // Use the toggled state for the 'following' flag
        )

        // Prepare the multi-path update map
        val updates = HashMap<String, Any>()

        if (!isFollowing) { // Action: FOLLOW
            // Path 1: Update CURRENT USER's following list
            updates["/users/$currentUserIdStr/following/$targetUserIdStr"] = 1
            // Path 2: Update TARGET USER's followers list
            updates["/users/$targetUserIdStr/followers/$currentUserIdStr"] = 1
        } else { // Action: UNFOLLOW
            // Path 1: Update CURRENT USER's following list
            updates["/users/$currentUserIdStr/following/$targetUserIdStr"] = 0
            // Path 2: Update TARGET USER's followers list
            updates["/users/$targetUserIdStr/followers/$currentUserIdStr"] = 0
        }

        // 3. Execute the multi-path update
        FirebaseDatabase.getInstance().reference.updateChildren(updates)
            .addOnSuccessListener {
                // Success! No further state update is needed, the Optimistic Update was correct.
            }
            .addOnFailureListener { exception ->
                Log.e("ProfileViewModel", "Failed to update follow state", exception)

                // 4. ROLLBACK on failure: restore the 'following' flag to the state before the click
                _userDetails.value = _userDetails.value?.copy(isFollowing = isFollowing)
            }
    }
    // Report user
    fun hasUserReported(userId: Long, callback: (Boolean) -> Unit) {
        // Answers false without a query when no viewer id is stored, and also when the read is
        // cancelled.
        val reporterUserId = SharedPreferenceUtility.userId?.toString() ?: run {
            callback(false)
            return
        }

        // A report lives at reported/user/<reportedId>/<reporterId>, so if that node exists, this
        // viewer has already reported the user.
        val reportRef = FirebaseDatabase.getInstance()
            .getReference("reported/user/$userId")
            .child(reporterUserId)

        reportRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                callback(snapshot.exists()) // true if already reported
            }

            override fun onCancelled(error: DatabaseError) {
                callback(false)
            }
        })
    }

    /**
     * Writes the reason to the same path that hasUserReported checks; a second report from the
     * same viewer replaces the earlier reason, and nothing is written without a stored viewer id.
     */
    fun reportUser(userId: Long, reason: String) {
        val reporterUserId = SharedPreferenceUtility.userId?.toString() ?: return
        val reportRef = FirebaseDatabase.getInstance().getReference("reported/user/$userId")
            .child(reporterUserId)

        reportRef.setValue(reason)
            .addOnSuccessListener { }
            .addOnFailureListener { error ->
                Log.e("ReportUser", "Failed to report user: ${error.message}")
            }
    }

    // Submit poll vote
    fun submitPollVote(postId: String, optionId: String) {
        // Adds the viewer to the chosen option's votes map without touching other options;
        // clearPollVote is what removes the viewer from every option.
        val currentUserId = SharedPreferenceUtility.userId?.toLong()
        val previousPolls = FirebaseDatabase.getInstance().getReference("posts/$postId/poll/opts")

        previousPolls.child(optionId).child("votes").child(currentUserId.toString()).setValue(1)
            .addOnSuccessListener { refreshPostAfterVote(postId) }
            .addOnFailureListener { Log.e("ProfileViewModel", "Failed to submit poll vote", it) }
    }

    /**
     * Reads all options once and issues one removal per option for the viewer's vote; the refresh
     * is requested right after the removals are issued, without waiting for them to finish.
     */
    fun clearPollVote(postId: String) {
        val currentUserId = SharedPreferenceUtility.userId?.toLong()
        val previousPolls = FirebaseDatabase.getInstance().getReference("posts/$postId/poll/opts")

        previousPolls.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                snapshot.children.forEach { optionSnapshot ->
                    val optionId = optionSnapshot.key ?: return@forEach
                    previousPolls.child(optionId).child("votes").child(currentUserId.toString()).removeValue()
                }
                refreshPostAfterVote(postId)
            }
            override fun onCancelled(error: DatabaseError) {}
        })
    }

    /**
     * Reads the post once and hands the snapshot to RefreshPostAfterVoteListener together with
     * this view model.
     */
    internal fun refreshPostAfterVote(postId: String) {
        FirebaseDatabase.getInstance().getReference("posts/$postId")
            .addListenerForSingleValueEvent(RefreshPostAfterVoteListener(postId, this))
    }

    /** Replaces the post data of the matching UI model. */
    internal fun updateUIModelForPost(updatedPost: PostDataCommunity) {
        // Keeps the existing like flag and creator fields and swaps only the post data; posts not
        // in the list are ignored.
        val currentList = _postUIModels.value.toMutableList()
        val index = currentList.indexOfFirst { it.postData.postId == updatedPost.postId }
        if (index >= 0) {
            val currentUiModel = currentList[index]
            currentList[index] = currentUiModel.copy(postData = updatedPost)
            _postUIModels.value = currentList
        }
    }

    /**
     * cDis holds 1 to disable comments and 0 to enable them; after the write succeeds, the post is
     * read again and passed to ToggleCommentsStatusListener.
     */
    fun toggleCommentsStatus(postId: String, shouldDisable: Boolean) {
        val commentStatusRef = FirebaseDatabase.getInstance().getReference("posts/$postId/cDis")
        val value = if (shouldDisable) 1L else 0L

        commentStatusRef.setValue(value)
            .addOnSuccessListener {
                postFeedTableReference.child(postId)
                    .addListenerForSingleValueEvent(ToggleCommentsStatusListener(postId, this))
            }
            .addOnFailureListener { Log.e("ToggleComments", "Failed to toggle comments status: ${it.message}") }
    }

    /**
     * Same existence check as hasUserReported, but for posts, under
     * reported/post/<postId>/<viewerId>; a cancelled read answers false.
     */
    fun checkIfAlreadyReported(postId: String, callback: (Boolean) -> Unit) {
        val currentUserId = SharedPreferenceUtility.userId.toString()
        val reportRef = FirebaseDatabase.getInstance().getReference("reported/post/$postId")
            .child(currentUserId)

        reportRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val alreadyReported = snapshot.exists()
                callback(alreadyReported)
            }

            override fun onCancelled(error: DatabaseError) {
                callback(false)
            }
        })
    }

    /**
     * A post whose isNew is 1 is removed directly; any other post first gets a marker under
     * deleted/posts/<postId> holding the profile user id, and is removed only after that write
     * succeeds. While the post listeners are attached, the removal reaches onChildRemoved, which
     * drops the post from both lists.
     */
    fun deletePost(postId: String) {
        val postRef = postFeedTableReference.child(postId)
        val deletedRef = deleteTableRef.child("posts").child(postId)
        postRef.get().addOnSuccessListener { dataSnapshot ->
            val isNew = dataSnapshot.child("isNew").getValue(Long::class.java)
            if (isNew != null && isNew == 1L) {
                postRef.removeValue()
            } else {
                deletedRef.setValue(currentProfileUserId).addOnSuccessListener {
                    postRef.removeValue()
                }
            }
        }.addOnFailureListener { e ->
            Log.e("ProfileVM", "Failed to fetch post snapshot", e)
        }
    }

    /**
     * Writes the reason at reported/post/<postId>/<viewerId>, the path that checkIfAlreadyReported
     * reads; a repeat report from the same viewer replaces the reason.
     */
    fun submitReport(reportData: ReportData, reason: String) {
        val currentUserId = SharedPreferenceUtility.userId.toString()
        val reportRef = FirebaseDatabase.getInstance().getReference("reported/post/${reportData.postId}")
            .child(currentUserId)

        reportRef.setValue(reason)
            .addOnSuccessListener {
            }
            .addOnFailureListener { e ->
                Log.e("Report", "Failed to submit report: ${e.message}")
            }
    }
}
