/*
 * Backs a community post detail screen with Firebase Realtime Database. It loads one post, its
 * creator and the viewer's like, loads the post's comments, keeps that comment list in sync, and
 * exposes all of it as StateFlows. The post runs as a chain: fetchPostDetails keeps a value
 * listener on posts/<id>, and each change runs fetchCreatorInfo, then fetchLikesForPostAndBuildUI,
 * which ends in onPostUiModelReady. Comments go from fetchCommentsForPost through
 * fetchTotalCommentCount to fetchAllComments, which parses each node with processCommentSnapshot
 * and then attaches three child listeners that add, patch or drop entries of the one shared
 * _commentsState list. Some writes run here; others go to request functions, and the internal
 * mutable flows are visible to code in the same module. onCleared detaches the post listener and
 * the comment listeners.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.community.dto.CommunityGif
import com.cytarel.faith.ui.community.dto.CommunityMedia
import com.cytarel.faith.ui.community.dto.CommunityPostComment
import com.cytarel.faith.ui.community.dto.CommunityPostReplies
import com.cytarel.faith.ui.community.dto.Image
import com.cytarel.faith.ui.community.dto.ImageUploadResponse
import com.cytarel.faith.ui.community.dto.KeepSyncedTracker
import com.cytarel.faith.ui.community.dto.LikesData
import com.cytarel.faith.ui.community.dto.PostDataCommunity
import com.cytarel.faith.ui.community.dto.PostUIModel
import com.cytarel.faith.ui.community.dto.ReportData
import com.cytarel.faith.ui.community.dto.ReportType
import com.cytarel.faith.ui.community.dto.UserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Holds the post state and the comment state for one screen. The internal mutable flows and fields
 * can be written from outside this class within the module, so this class is not the only writer
 * of those values.
 */
class PostDetailViewModel : ViewModel() {

    /**
     * Set by fetchPostDetails and by fetchCommentsForPost. fetchCommentsForPost uses it to skip a
     * reload of the same post. onCleared and removeRealtimeListeners use it to rebuild the
     * database paths their listeners were attached to.
     */
    private var currentPostId: String? = null

    private val commentsTableRef = FirebaseDatabase.getInstance().getReference("comments")
    private val userTableRef = FirebaseDatabase.getInstance().getReference("users")
    /**
     * Raw post as read from posts/<id>, with postId filled in. It is also written by
     * togglePostLike, with the new lc, and by toggleCommentsStatus, with the new cDis.
     */
    internal val _postDetailState = MutableStateFlow<PostDataCommunity?>(null)
    val postDetailState: StateFlow<PostDataCommunity?> = _postDetailState.asStateFlow()
    /**
     * Post plus creator name, creator picture and the viewer's like flag. It stays null until the
     * whole fetch chain has finished at least once.
     */
    internal val _postLiveData = MutableStateFlow<PostUIModel?>(null)
    val postLiveData: StateFlow<PostUIModel?> = _postLiveData.asStateFlow()
    /**
     * Starts at LOADING. It becomes DELETED when the post node is missing, BLOCKED_VIEW when the
     * post's blkView map holds the current user, and LOADED only through onPostUiModelReady.
     */
    private val _postStatus = MutableStateFlow(PostStatus.LOADING)

    enum class PostStatus {
        LOADING, LOADED, DELETED, BLOCKED_VIEW
    }

    /**
     * Kept so that onCleared can detach this exact listener from posts/<currentPostId>.
     */
    private var postListener: ValueEventListener? = null
    val postStatus: StateFlow<PostStatus> = _postStatus.asStateFlow()
    private val _likesState = MutableStateFlow<LikesData?>(null)
    val likesState: StateFlow<LikesData?> = _likesState.asStateFlow()
    private val _userDetailsState = MutableStateFlow<Map<String, UserData>>(emptyMap())
    val userDetailsState: StateFlow<Map<String, UserData>> = _userDetailsState.asStateFlow()
    private val _likeCommentUpdateState =
        MutableStateFlow<Triple<String, String?, Boolean>?>(null) // commentId, replyId?, isLiked
    val likeCommentUpdateState: StateFlow<Triple<String, String?, Boolean>?> =
        _likeCommentUpdateState.asStateFlow()
    /**
     * The reply mode flag and the reply target id are always set together by setReplyMode, so the
     * flag is true exactly when the id is non-null.
     */
    private val _isReplyMode = MutableStateFlow(false)
    val isReplyMode: StateFlow<Boolean> = _isReplyMode.asStateFlow()
    private val _currentReplyCommentId = MutableStateFlow<String?>(null)
    val currentReplyCommentId: StateFlow<String?> = _currentReplyCommentId.asStateFlow()
    internal val _commentLoadingState = MutableStateFlow<CommentLoadingState>(CommentLoadingState.Initial)
    val commentLoadingState: StateFlow<CommentLoadingState> = _commentLoadingState.asStateFlow()
    /**
     * Starts true. processLatestComments sets it from the size of the page it read, and
     * resetPaginationState sets it back to true.
     */
    internal val _hasMoreComments = MutableStateFlow(true)
    val hasMoreComments: StateFlow<Boolean> = _hasMoreComments.asStateFlow()
    /**
     * The child-added listener raises this by 1. The changed and removed listeners lower it by 1,
     * with a floor of 0, so it cannot go negative from those events.
     */
    internal val _totalCommentCount = MutableStateFlow(0)
    val totalCommentCount: StateFlow<Int> = _totalCommentCount.asStateFlow()
    private val _currentPage = MutableStateFlow(1)
    val currentPage: StateFlow<Int> = _currentPage.asStateFlow()
    internal val _commentsState = MutableStateFlow<List<CommunityPostComment>>(emptyList())
    val commentsState: StateFlow<List<CommunityPostComment>> = _commentsState.asStateFlow()
    internal val _pollUpdateState = MutableStateFlow<String?>(null)
    val pollUpdateState: StateFlow<String?> = _pollUpdateState.asStateFlow()
    /**
     * Only "Popular" and "Latest" change the order of the list. Any other string leaves the
     * current order as it is.
     */
    internal val _sortPreference = MutableStateFlow("Latest") // "Latest" or "Popular"
    val sortPreference: StateFlow<String> = _sortPreference.asStateFlow()
    internal val _uploadStatus = MutableStateFlow<ImageUploadStatus>(ImageUploadStatus.Idle)
    val uploadStatus: StateFlow<ImageUploadStatus> = _uploadStatus.asStateFlow()
    internal val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _mediaItems = MutableStateFlow<List<CommunityMedia>>(emptyList())
    val mediaItems: StateFlow<List<CommunityMedia>> = _mediaItems.asStateFlow()
    /**
     * These are paging cursors for processLatestComments. lastLoadedCommentKey and
     * lastCommentTimestamp mark the last comment of the last full page, so that exact comment can
     * be skipped on the next pass. isLoadingMoreComments decides whether a page is appended to the
     * list or replaces it. resetPaginationState clears all of them.
     */
    private var isLoadingMoreComments = false
    private var lastLoadedCommentKey: String? = null
    private var lastCommentTimestamp: Long? = null
    private var lastLikeCount: Int? = null
    internal val _gifUploadStatus = MutableStateFlow<GifUploadStatus>(GifUploadStatus.Idle)
    val gifUploadStatus: StateFlow<GifUploadStatus> = _gifUploadStatus.asStateFlow()
    internal val _gifItems = MutableStateFlow<List<CommunityGif>>(emptyList())
    val gifItems: StateFlow<List<CommunityGif>> = _gifItems.asStateFlow()

    sealed class GifUploadStatus {
        object Idle : GifUploadStatus()
        object Loading : GifUploadStatus()
        data class Success(val gifItems: List<CommunityGif>) : GifUploadStatus()
        data class Error(val message: String) : GifUploadStatus()
    }
    /**
     * removeRealtimeListeners detaches this listener when it is set, then sets it to null.
     */
    private var realtimeListener: ValueEventListener? = null
    internal var childRemovedListener: ChildEventListener? = null
    /**
     * Each entry pairs a reference with the listener attached to it, so that
     * removeRealtimeListeners can detach each one. One setupRealtimeListeners call appends three
     * pairs.
     */
    private val commentChildListeners = mutableListOf<Pair<DatabaseReference, ChildEventListener>>()
    /**
     * This pair is the "newest comment seen" watermark. The child-added listener drops any comment
     * whose crt is not greater than latestCommentTimestamp. removeRealtimeListeners clears the
     * pair, so it is null at the moment fetchAllComments attaches fresh listeners.
     */
    private var latestCommentKey: String? = null
    private var latestCommentTimestamp: Long? = null

    /**
     * Page size for processLatestComments. It stops after 5 new comments, and it reports more
     * pages only when it collected a full 5.
     */
    internal val commentsPerPage = 5

    /**
     * Read once when the ViewModel is built, so it does not follow later changes to the stored
     * user id.
     */
    val currentUserId: String = SharedPreferenceUtility.getUserId().toString()
    internal val database: FirebaseDatabase = FirebaseDatabase.getInstance()

    /**
     * Passing null leaves reply mode. Any id enters reply mode for that comment.
     */
    fun setReplyMode(commentId: String?) {
        _isReplyMode.value = commentId != null
        _currentReplyCommentId.value = commentId
    }

    /**
     * Re-sorts the comments already loaded, without reading the database, and does nothing when
     * the preference is unchanged. "Popular" counts only like entries equal to 1, then breaks ties
     * by newer crt, with a missing crt treated as 0. Example: A has 2 likes and crt 10, B has 2
     * likes and crt 20, C has 0 likes and crt 30. "Popular" gives B, A, C and "Latest" gives C, B,
     * A.
     */
    fun setSortPreference(preference: String) {
        if (_sortPreference.value != preference) {
            _sortPreference.value = preference

            _commentsState.value = when (preference) {
                "Popular" -> _commentsState.value.sortedWith(
                    compareByDescending<CommunityPostComment> { it.likes?.count { entry -> entry.value == 1 } ?: 0 }
                        .thenByDescending { it.crt ?: 0L }  // Secondary sort by date
                )
                "Latest" -> _commentsState.value.sortedByDescending { it.crt ?: 0L }
                else -> _commentsState.value
            }
        }
    }

    /**
     * Upload lifecycle for images. Success carries the media items, and Error carries a message
     * for display.
     */
    sealed class ImageUploadStatus {
        object Idle : ImageUploadStatus()
        object Loading : ImageUploadStatus()
        data class Success(val mediaItems: List<CommunityMedia>) : ImageUploadStatus()
        data class Error(val message: String) : ImageUploadStatus()
    }


    /**
     * Puts every paging cursor back to its starting value: first page, no last key, more comments
     * assumed. It also empties the list and resets the cursor and id list declared near the end of
     * the class.
     */
    private fun resetPaginationState(){
        _commentsState.value = emptyList() // Reset comments
        lastLoadedCommentKey = null
        lastCommentTimestamp = null
        lastLikeCount = null
        _hasMoreComments.value = true
        isLoadingMoreComments = false
        _currentPage.value = 1
        currentCommentCursor = 0
        allCommentIds = mutableListOf()
        latestCommentKey = null
        latestCommentTimestamp = null
    }

    /**
     * Last step of the post chain. The model is published before the status, so a LOADED status
     * always comes with a model already present.
     */
    fun onPostUiModelReady(uiModel: PostUIModel) {
        _postLiveData.value = uiModel
        _postStatus.value = PostStatus.LOADED
    }

    /**
     * Attaches a persistent listener, so every remote change to the post runs the whole chain
     * again: parse, block check, creator read, likes read. The status goes back to LOADING first,
     * and stays there if any step returns early.
     */
    fun fetchPostDetails(postId: String) {
        _postStatus.value = PostStatus.LOADING
        currentPostId = postId
        val postRef = FirebaseDatabase.getInstance()
            .getReference("posts")
            .child(postId)

        postListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A missing node means the post is gone. The previous _postDetailState is left as
                // it was.
                if (!snapshot.exists()) {
                    _postStatus.value = PostStatus.DELETED
                    return
                }

                // The stored fields do not carry the node's key, so postId is set from the
                // requested id.
                val postData = snapshot.getValue(PostDataCommunity::class.java)
                    ?.copy(postId = postId)
                val updatedPost = postData
                // The post is published before the block check. A blocked viewer still gets
                // _postDetailState, but the UI model is not rebuilt.
                _postDetailState.value = updatedPost

                // Check if current user is blocked from viewing
                if (updatedPost?.blkView?.containsKey(currentUserId) == true) {
                    _postStatus.value = PostStatus.BLOCKED_VIEW
                    return
                }
                // If the snapshot could not be turned into a PostDataCommunity, the chain stops
                // here and the status stays LOADING.
                updatedPost?.let { fetchCreatorInfo(it) }
            }

            override fun onCancelled(error: DatabaseError) {
                Log.e("PostDetailVM", "Failed to load post: ${error.message}")
            }
        }

        postRef.addValueEventListener(postListener!!)
    }

    /**
     * Does one read of users/<uid>. A post without a uid stops the chain. A missing name or image
     * reaches the UI model as null.
     */
    private fun fetchCreatorInfo(postData: PostDataCommunity) {
        postData.uid?.let { uid ->
            val userRef = FirebaseDatabase.getInstance()
                .getReference("users")
                .child(uid.toString())

            userRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val postAuthorName = snapshot.child("name").getValue(String::class.java)
                    val profilePicUrl = snapshot.child("image").getValue(String::class.java)

                    fetchLikesForPostAndBuildUI(postData, postAuthorName, profilePicUrl)
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e("PostDetailVM", "Failed to load creator info: ${error.message}")
                }
            })
        }
    }

    /**
     * Reads the whole likes/post-<postId> node and looks only at the current user's entry.
     * Example: with {"42": 1, "7": 0}, user 42 counts as liked, user 7 does not, and an absent
     * user defaults to 0, which also means not liked. Any failure is only logged, so no UI model
     * is built and the status stays LOADING.
     */
    private fun fetchLikesForPostAndBuildUI(
        postData: PostDataCommunity,
        creatorName: String?,
        creatorProfile: String?
    ) {
        viewModelScope.launch {
            try {
                val likesRef = database.getReference("likes/post-${postData.postId}")
                val snapshot = likesRef.get().await()

                val isLiked = if (snapshot.exists()) {
                    // User has an entry - check if it's a like (1) or dislike (0)
                    val userLike = snapshot.child(currentUserId).getValue(Int::class.java) ?: 0
                    userLike == 1
                } else {
                    // No entry by the user
                    false
                }

                val postUIModel = PostUIModel(
                    postData = postData,
                    creatorName = creatorName,
                    creatorProfile = creatorProfile,
                    isLikedByCurrentUser = isLiked
                )
                onPostUiModelReady(postUIModel)
            } catch (e: Exception) {
                Log.e("PostDetailVM", "Like check error: ${e.message}")
            }
        }
    }

    /**
     * Without these removals, Firebase would keep calling listeners that write into this ViewModel
     * after it is cleared. removeRealtimeListeners also drops the comment watermark.
     */
    override fun onCleared() {
        super.onCleared()
        postListener?.let {
            FirebaseDatabase.getInstance()
                .getReference("posts")
                .child(currentPostId ?: "")
                .removeEventListener(it)
        }
        removeRealtimeListeners()
    }

    /**
     * Loading is set before a full load or a comment post. Empty and Loaded are chosen from
     * whether the list is empty after an update. Error comes from a failed full read.
     */
    sealed class CommentLoadingState {
        object Initial : CommentLoadingState()
        object Loading : CommentLoadingState()
        object LoadingMore : CommentLoadingState()
        object Loaded : CommentLoadingState()
        object Error : CommentLoadingState()
        object Empty : CommentLoadingState()
    }

    /**
     * Returns at once when the same post already has comments and no refresh is forced. Otherwise
     * the old comment listeners are detached, and the comments are loaded only after the total
     * count request calls back. The count value passed to that callback is not used here.
     */
    fun fetchCommentsForPost(postId: String, forceRefresh: Boolean = false) {

        if (!forceRefresh && currentPostId == postId && _commentsState.value.isNotEmpty()) {
            return
        } else {
            currentPostId = postId
        }
        // Reset state
        _commentLoadingState.value = CommentLoadingState.Loading
        // Detaching first keeps a single set of three child listeners per load and clears the
        // watermark. Without it, each reload would stack three more listeners on the same node.
        removeRealtimeListeners()


        // 1. First get the total count once
        fetchTotalCommentCount(postId) { count ->

            // 2. Then fetch all comments
            fetchAllComments(postId)
        }

    }

    /**
     * Does a one-time read ordered by crt, keeps only comments whose del is 0 or absent, and
     * reverses them so the newest comes first. Example: crt values 100, 200, 300 become 300, 200,
     * 100. Listeners are attached only after the list is set. The child-added listener first
     * replays every existing child, and with the watermark null here, those replays are dropped by
     * the id check against this list.
     */
    private fun fetchAllComments(postId: String) {
        val postKey = "post-$postId"
        val commentsRef = database.getReference("comments/$postKey")

        commentsRef.orderByChild("crt").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val comments = mutableListOf<CommunityPostComment>()
                val userIds = mutableSetOf<String>()

                // A child without a key is skipped.
                snapshot.children.forEach { commentSnap ->
                    val commentId = commentSnap.key ?: return@forEach
                    val isDeleted = commentSnap.child("del").getValue(Int::class.java) ?: 0

                    if (isDeleted == 0) {
                        val comment = processCommentSnapshot(commentSnap, commentId, userIds)
                        comments.add(comment)
                    }
                }

                // Author ids and reply author ids come from processCommentSnapshot through the
                // shared set. fetchUserDetails fetches only the ids not yet cached.
                if (userIds.isNotEmpty()) {
                    fetchUserDetails(userIds)
                    userIds.forEach { uid ->
                        KeepSyncedTracker.syncUser(userTableRef, uid)
                    }
                }

                _commentsState.value = comments.reversed() // Reverse for newest first
                // The status is Empty only when no comment survived the deletion filter.
                _commentLoadingState.value = if (comments.isEmpty())
                    CommentLoadingState.Empty
                else
                    CommentLoadingState.Loaded

                // Set up real-time listeners
                setupRealtimeListeners(postId)
            }

            // On failure the status becomes Error and no realtime listeners are attached, so the
            // list receives no further updates.
            override fun onCancelled(error: DatabaseError) {
                Log.e("FetchComments", "Error: ${error.message}")
                _commentLoadingState.value = CommentLoadingState.Error
            }
        })
    }

    /**
     * Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. The three-argument
     * call is a different overload that takes this ViewModel, not a recursive call.
     */
    fun fetchTotalCommentCount(postId: String, onComplete: (Int) -> Unit) {
        viewModelScope.launch {
            fetchTotalCommentCount(postId, this@PostDetailViewModel, onComplete)
        }
    }

    /**
     * Builds one page of comments from a snapshot, walking its children from last to first.
     * Example: seven undeleted comments with crt 10 to 70, none loaded yet, give 70, 60, 50, 40,
     * 30. The loop stops at five, more pages are reported, and the cursor is set to the comment
     * with crt 30. If only three new comments were found, more pages would be reported as false.
     */
    private fun processLatestComments(snapshot: DataSnapshot, postId: String) {
        val newComments = mutableListOf<CommunityPostComment>()
        val userIdsToFetch = mutableSetOf<String>()
        val currentComments = _commentsState.value.toMutableList()
        val existingCommentIds = currentComments.map { it.commentId }.toSet()

        // An empty snapshot ends paging. The status still follows the existing list, and listeners
        // are still attached.
        if (!snapshot.exists() || snapshot.childrenCount == 0L) {
            _commentLoadingState.value = if (_commentsState.value.isEmpty())
                CommentLoadingState.Empty else CommentLoadingState.Loaded
            _hasMoreComments.value = false
            isLoadingMoreComments = false
            setupRealtimeListeners(postId)
            return
        }

        var newestTimestamp: Long? = null
        var newestKey: String? = null
        var foundNewComments = 0

        for (commentSnapshot in snapshot.children.reversed()) {
            val commentId = commentSnapshot.key ?: continue
            // Children without a crt are skipped entirely. They affect neither the watermark nor
            // the page.
            val ts = commentSnapshot.child("crt").getValue(Long::class.java) ?: continue

            // The newest crt is tracked before any skipping, so the watermark also covers deleted
            // and already-listed comments.
            if (newestTimestamp == null || ts > newestTimestamp) {
                newestTimestamp = ts
                newestKey = commentId
            }

            // Skip already loaded comments
            if (lastCommentTimestamp != null &&
                ts == lastCommentTimestamp &&
                commentId == lastLoadedCommentKey) continue

            val isDeleted = commentSnapshot.child("del").getValue(Int::class.java) ?: 0

            // existingCommentIds is taken before the loop, so comments already in the list are
            // never added twice by this pass.
            if (isDeleted == 0 && commentId !in existingCommentIds) {
                val comment = processCommentSnapshot(
                    commentSnapshot,
                    commentId,
                    userIdsToFetch
                )
                newComments.add(comment)
                foundNewComments++
                if (foundNewComments >= commentsPerPage) break
            }
        }

        // Update state with new values

        if (newestKey != null && newestTimestamp != null) {
            // Moving the watermark here makes the child-added listener ignore any comment that is
            // not newer than this page.
            latestCommentKey = newestKey
            latestCommentTimestamp = newestTimestamp
        }

        // hasMore logic based on actual count of new API data
        if (newComments.size >= commentsPerPage) {
            // The cursor is the last comment taken, which is the oldest one in the page because
            // the walk runs newest first.
            val last = newComments.last()
            lastCommentTimestamp = last.crt
            lastLoadedCommentKey = last.commentId
            _hasMoreComments.value = true // More data exists only if full page loaded
        } else {
            _hasMoreComments.value = false // End of pagination
        }

        if (userIdsToFetch.isNotEmpty()) {
            fetchUserDetails(userIdsToFetch)
        }

        // Update state: append to existing list
        _commentsState.value = if (isLoadingMoreComments)
            // The page is appended when more comments are being loaded, and replaces the list
            // otherwise.
            currentComments + newComments else newComments

        _commentLoadingState.value = if (_commentsState.value.isEmpty())
            CommentLoadingState.Empty else CommentLoadingState.Loaded

        // Cleared after the merge, so the next page is treated as a fresh load unless the flag is
        // set again.
        isLoadingMoreComments = false

        // Setup real-time updates after pagination data load
        setupRealtimeListeners(postId)
    }

    /**
     * Three separate ChildEventListeners are attached to the same node, one for each kind of
     * event. Each is stored so it can be detached later.
     */
    private fun setupRealtimeListeners(postId: String) {
        val postKey = "post-$postId"
        val commentsRef = database.getReference("comments/$postKey")

        setupChildAddedListener(commentsRef, postId)
        setupChildChangedListener(commentsRef,postId)
        setupChildRemovedListener(commentsRef,postId)
    }

    /**
     * Keeps only genuinely new, undeleted comments. Example: with the watermark at 500, a comment
     * with crt 480 is dropped, and one with crt 520 is added. The list is re-sorted by the current
     * preference, and the total count goes up by 1.
     */
    private fun setupChildAddedListener(commentsRef: DatabaseReference, postId: String) {
        commentChildListeners += commentsRef to commentsRef.addChildEventListener(object : ChildEventListener {
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                val commentId = snapshot.key ?: return
                val timestamp = snapshot.child("crt").getValue(Long::class.java) ?: return

                val isDeleted = snapshot.child("del").getValue(Int::class.java) ?: 0
                if (isDeleted != 0) return

                // A null watermark lets every crt through, and the id check below is then the only
                // filter.
                latestCommentTimestamp?.let { if (timestamp <= it) return }

                // SAFE CHECK for duplicates using current comments state
                val currentComments = _commentsState.value
                if (currentComments.any { it.commentId == commentId }) return

                // Process new comment
                val userIds = mutableSetOf<String>()
                // Collects the ids of the comment author and of any reply authors.
                // fetchUserDetails fetches only the ones not yet cached.
                val newComment = processCommentSnapshot(snapshot, commentId, userIds)

                // Only fetch user details if there are new user IDs
                if (userIds.isNotEmpty()) {
                    fetchUserDetails(userIds)
                }

                // Update comments list with the new comment
                val updatedList = currentComments.toMutableList().apply {
                    add(newComment)
                }

                // SORT based on current sort preference
                _commentsState.value = if (_sortPreference.value == "Popular") {
                    updatedList.sortedWith(
                        compareByDescending<CommunityPostComment> { it.likes?.count { entry -> entry.value == 1 } ?: 0 }
                            .thenByDescending { it.crt ?: 0L }  // Secondary sort by date
                    )
                } else {
                    updatedList.sortedByDescending { it.crt ?: 0L }
                }

                // The watermark advances only under "Latest". Under "Popular" it stays at its
                // previous value.
                if (_sortPreference.value == "Latest" && timestamp > (latestCommentTimestamp ?: 0L)) {
                    latestCommentTimestamp = timestamp
                    latestCommentKey = commentId
                }

                // Update total count
                _totalCommentCount.value = _totalCommentCount.value + 1



            }

            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onChildRemoved(snapshot: DataSnapshot) {}
            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onCancelled(error: DatabaseError) {
                Log.e("RealtimeComments", "Child added listener cancelled: ${error.message}")
            }
        })
    }

    /**
     * Acts only on comments already in the list. If del has become non-zero, the comment is
     * removed and the count lowered, with a floor of 0. Otherwise the comment is rebuilt in place
     * at the same index, so the list is not re-sorted after a like change.
     */
    private fun setupChildChangedListener(commentsRef: DatabaseReference, postId: String) {
        commentChildListeners += commentsRef to commentsRef.addChildEventListener(object : ChildEventListener {
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                val commentId = snapshot.key ?: return
                val isDeleted = snapshot.child("del").getValue(Int::class.java) ?: 0
                val currentComments = _commentsState.value.toMutableList()
                val index = currentComments.indexOfFirst { it.commentId == commentId }
                if (index != -1) {
                    if (isDeleted != 0) {
                        currentComments.removeAt(index)
                        _totalCommentCount.value = maxOf(0, _totalCommentCount.value - 1)
                    } else {
                        val userIds = mutableSetOf<String>()
                        val updatedComment = processCommentSnapshot(
                            snapshot,
                            commentId,
                            userIds
                        )
                        currentComments[index] = updatedComment
                        if (userIds.isNotEmpty()) fetchUserDetails(userIds)
                    }
                    _commentsState.value = currentComments
                }
            }
            override fun onChildRemoved(snapshot: DataSnapshot) {}
            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onCancelled(error: DatabaseError) {
                Log.e("RealtimeComments", "Child changed listener cancelled: ${error.message}")
            }
        })
    }

    /**
     * Handles nodes removed from the database. An id that is not in the list changes nothing. When
     * the last comment goes, the status becomes Empty.
     */
    private fun setupChildRemovedListener(commentsRef: DatabaseReference, postId: String) {
        commentChildListeners += commentsRef to commentsRef.addChildEventListener(object : ChildEventListener {
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onChildRemoved(snapshot: DataSnapshot) {
                val commentId = snapshot.key ?: return
                val currentComments = _commentsState.value.toMutableList()
                if (currentComments.removeAll { it.commentId == commentId }) {
                    _commentsState.value = currentComments
                    _totalCommentCount.value = maxOf(0, _totalCommentCount.value - 1)
                    if (currentComments.isEmpty()) {
                        _commentLoadingState.value = CommentLoadingState.Empty
                    }
                }
            }
            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onCancelled(error: DatabaseError) {
                Log.e("RealtimeComments", "Child removed listener cancelled: ${error.message}")
            }
        })
    }

    /**
     * Detaches every stored child listener and empties the store, so the next
     * setupRealtimeListeners starts from none. It also clears the watermark, so the next load
     * accepts comments of any age.
     */
    private fun removeRealtimeListeners() {
        currentPostId?.let { postId ->
            val postKey = "post-$postId"
            val ref = database.getReference("comments/$postKey")
            realtimeListener?.let { ref.removeEventListener(it) }
        }
        realtimeListener = null
        commentChildListeners.forEach { (ref, listener) -> ref.removeEventListener(listener) }
        commentChildListeners.clear()
        latestCommentKey = null
        latestCommentTimestamp = null
    }

    /**
     * Processes a single comment snapshot and its replies
     * @param commentSnap DataSnapshot for the comment
     * @param commentId The comment's key
     * @param userIdSet Set to collect all referenced user IDs
     * @return Processed CommunityPostComment
     */
    private fun processCommentSnapshot(
        commentSnap: DataSnapshot,
        commentId: String,
        userIdSet: MutableSet<String>
    ): CommunityPostComment {
        // Parse main comment fields
        val commentTxt       = commentSnap.child("txt").getValue(String::class.java)
        // A missing crt becomes 0, which puts such comments last under "Latest".
        val commentCrt       = commentSnap.child("crt").getValue(Long::class.java) ?: 0L
        val commentUpd       = commentSnap.child("upd").getValue(Long::class.java)
        // A missing uid becomes 0 and is still added to the id set as "0".
        val commentUid       = commentSnap.child("uid").getValue(Long::class.java) ?: 0L
        val gifData   = commentSnap.child("gif").getValue(CommunityGif::class.java)
        val imageData = commentSnap.child("image").getValue(Image::class.java)
        // Likes map user ids to Int values. An absent node gives an empty map, so the like count
        // is 0.
        val commentLikes     = commentSnap.child("likes")
            .getValue(object : GenericTypeIndicator<Map<String, Int>>() {}) ?: emptyMap()

        // Add user ID to the set
        userIdSet.add(commentUid.toString())

        // Process replies
        val repliesSnap = commentSnap.child("replies")
        // Uses the same id set as the comment, so one fetchUserDetails call covers both the
        // comment author and the reply authors.
        val repliesMap = processRepliesSnapshot(
            repliesSnap,
            userIdSet
        )

        return CommunityPostComment(
            commentId = commentId,
            txt = commentTxt,
            crt = commentCrt,
            upd = commentUpd,
            uid = commentUid,
            likes = commentLikes,
            replies = repliesMap,
            gif = gifData,
            image = imageData
        )
    }

    /**
     * Processes all replies under a comment
     * @param repliesSnap DataSnapshot containing all replies
     * @param userIdSet Set to collect all referenced user IDs
     * @return Map of replyId to CommunityPostReplies objects
     */
    private fun processRepliesSnapshot(
        repliesSnap: DataSnapshot,
        userIdSet: MutableSet<String>
    ): Map<String, CommunityPostReplies> {
        // Deleted replies and replies without a key are left out. The result is ordered by crt,
        // newest first. toMap keeps that order because it builds a LinkedHashMap, and a null crt
        // sorts last. Example: crt 5, 9 and null come out as 9, 5, null.
        val repliesMap = mutableMapOf<String, CommunityPostReplies>()

        repliesSnap.children.forEach { replySnap ->
            val isDeleted = replySnap.child("del").getValue(Int::class.java) ?: 0
            if (isDeleted != 0) return@forEach // Skip deleted replies

            val replyId = replySnap.key ?: return@forEach
            val replyUid    = replySnap.child("uid").getValue(Long::class.java) ?: 0L
            val replyTxt  = replySnap.child("txt").getValue(String::class.java)
            val replyCrt  = replySnap.child("crt").getValue(Long::class.java)
            val replyUpd  = replySnap.child("upd").getValue(Long::class.java)
            val replyLikes = replySnap.child("likes")
                .getValue(object : GenericTypeIndicator<Map<String, Int>>() {}) ?: emptyMap()

            // Add replier's ID to the set
            userIdSet.add(replyUid.toString())

            // Build the reply object
            val reply = CommunityPostReplies(
                replyId = replyId,
                txt = replyTxt,
                crt = replyCrt,
                upd = replyUpd,
                uid = replyUid,
                del = isDeleted,  // Using isDeleted value directly
                likes = replyLikes
            )

            repliesMap[replyId] = reply
        }

        // Sort by creation time (newest first)
        return repliesMap.toList()
            .sortedByDescending { it.second.crt }
            .toMap()
    }


    /**
     * Fetches user details for a set of user IDs
     * @param userIds Set of unique user IDs to fetch details for
     */
    fun fetchUserDetails(userIds: Set<String>) {
        // Copies the cache, then reads only the ids it lacks, one after another in a coroutine,
        // and publishes the merged map once at the end. A user node that does not exist is not
        // cached, so that id is requested again on the next call. A failed read is logged and the
        // loop moves on to the next id.
        val currentMap = _userDetailsState.value.toMutableMap()
        val toFetch = userIds.filter { !currentMap.containsKey(it) }

        if (toFetch.isEmpty()) return

        viewModelScope.launch {
            val usersRef = database.getReference("users")
            toFetch.forEach { uid ->
                try {
                    val snapshot = usersRef.child(uid).get().await()
                    if (snapshot.exists()) {
                        currentMap[uid] = UserData(
                            name      = snapshot.child("name").getValue(String::class.java) ?: "",
                            image     = snapshot.child("image").getValue(String::class.java) ?: ""
                        )
                    }
                } catch (e: Exception) {
                    Log.e("FetchUserDetails", "Failed to fetch user $uid: ${e.message}")
                }
            }
            _userDetailsState.value = currentMap
        }
    }

    /**
     * Updates the UI first and rolls back on failure. Example: with lc 10 and not liked, the UI
     * shows 11 and liked, the user's like entry is set to 1, and a transaction adds 1 to
     * posts/<id>/lc. Unliking writes 0 instead of removing the entry, which
     * fetchLikesForPostAndBuildUI reads as not liked. The like state and the user key come from
     * the parameters, not from the class property. Nothing happens until a UI model exists.
     */
    fun togglePostLike(postId: String, currentUserId: String) {
        viewModelScope.launch {
            val oldPostUIModel = _postLiveData.value ?: return@launch
            val oldPostDataCommunity = _postDetailState.value

            val wasLiked = oldPostUIModel.isLikedByCurrentUser
            val newLikeValue = if (wasLiked) 0 else 1

            // Compute updated like count
            val updatedLc = if (wasLiked) {
                // The local count has a floor of 0, matching the transaction below.
                maxOf(0L, oldPostUIModel.postData.lc - 1)
            } else {
                oldPostUIModel.postData.lc + 1
            }

            val updatedPostData = oldPostUIModel.postData.copy(lc = updatedLc)
            val updatedPostUIModel = oldPostUIModel.copy(
                isLikedByCurrentUser = !wasLiked,
                postData = updatedPostData
            )
            _postLiveData.value = updatedPostUIModel

            _postDetailState.value = updatedPostData

            val likesRef = database.getReference("likes/post-$postId/$currentUserId")
            val likeCountRef = database.getReference("posts/$postId/lc")

            try {
                likesRef.setValue(newLikeValue)
                    .addOnFailureListener {
                        _postLiveData.value = oldPostUIModel
                        _postDetailState.value = oldPostDataCommunity
                    }

                // Firebase reruns doTransaction with the current server value when it conflicts
                // with another write, so concurrent likes from other users are kept. An absent
                // count starts from 0.
                likeCountRef.runTransaction(object : Transaction.Handler {
                    override fun doTransaction(mutableData: MutableData): Transaction.Result {
                        val current = mutableData.getValue(Long::class.java) ?: 0L
                        mutableData.value = if (!wasLiked) current + 1 else maxOf(0L, current - 1)
                        return Transaction.success(mutableData)
                    }

                    override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {
                        // An error or an uncommitted transaction restores both the UI model and
                        // the detail state saved before the toggle.
                        if (error != null || !committed) {
                            _postLiveData.value = oldPostUIModel
                            _postDetailState.value = oldPostDataCommunity
                        }
                    }
                })
            } catch (e: Exception) {
                _postLiveData.value = oldPostUIModel
                _postDetailState.value = oldPostDataCommunity
                Log.e("PostLike", "Failed to toggle like: ${e.message}")
            }
        }
    }

    /**
     * Runs the request in viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    fun toggleCommentLike(postId: String, commentId: String, currentUserId: String, isLiked: Boolean) {
        viewModelScope.launch {

            toggleCommentLikeRequest(postId, commentId, currentUserId, isLiked)
        }
    }

    /**
     * A like stores 1, and an unlike removes the key locally. The "Popular" sort counts the
     * entries equal to 1. Nothing is emitted when the comment is not in the list.
     */
    private fun updateCommentLikeState(commentId: String, userId: String, isLiked: Boolean) {
        val updatedComments = _commentsState.value.toMutableList()
        val commentIndex = updatedComments.indexOfFirst { it.commentId == commentId }

        if (commentIndex >= 0) {
            val comment = updatedComments[commentIndex]
            val likesMap = comment.likes?.toMutableMap() ?: mutableMapOf()

            if (isLiked) {
                likesMap[userId] = 1
            } else {
                likesMap.remove(userId)
            }

            updatedComments[commentIndex] = comment.copy(likes = likesMap)
            _commentsState.value = updatedComments

            // Trigger UI update for this specific comment
            _likeCommentUpdateState.value = Triple(commentId, null, isLiked) // replyId = null for main comments
        }
    }

    fun postComment(postId: String?, markdownComment: String) {
        // Returns silently when no user id is stored. The id must parse as a Long, and both its
        // numeric form and its text form are passed on.
        val uid = SharedPreferenceUtility.getUserId()?.toLong() ?: return  // handle null safely

        if (postId.isNullOrEmpty()) {
            Log.e("PostComment", "Invalid postId")
            return
        }

        // Loading is set before the coroutine starts, so the UI shows progress at once.
        _commentLoadingState.value = CommentLoadingState.Loading

        viewModelScope.launch {
            postCommentRequest(postId, markdownComment, uid, uid.toString())

        }
    }

    /**
     * Single-user version of fetchUserDetails that uses task callbacks. The cache is checked only
     * at call time, so overlapping calls for the same id can each read the node. No failure
     * listener is attached, so a failed read or a missing node leaves the cache unchanged.
     */
    internal fun ensureUserDetailsAvailable(userIdStr: String) {
        // Only fetch if we don't already have this user's details
        if (!_userDetailsState.value.containsKey(userIdStr)) {
            val userRef = FirebaseDatabase.getInstance().getReference("users/$userIdStr")
            userRef.get().addOnSuccessListener { snapshot ->
                if (snapshot.exists()) {
                    val userData = UserData(
                        name = snapshot.child("name").getValue(String::class.java) ?: "",
                        image = snapshot.child("image").getValue(String::class.java) ?: ""
                    )

                    // Update the user details state
                    val currentDetails = _userDetailsState.value.toMutableMap()
                    currentDetails[userIdStr] = userData
                    _userDetailsState.value = currentDetails
                }
            }
        }
    }

    /**
     * Has the same preconditions as postComment. Either media argument may be null and is passed
     * on as it is.
     */
    fun postCommentWithMedia(
        postId: String?,
        markdownComment: String,
        image: Image?,
        gif: CommunityGif?
    ) {
        val uid = SharedPreferenceUtility.getUserId()?.toLong() ?: return
        val userIdStr = uid.toString()

        if (postId.isNullOrEmpty()) {
            Log.e("PostComment", "Invalid postId")
            return
        }

        _commentLoadingState.value = CommentLoadingState.Loading

        viewModelScope.launch {

            postCommentWithMediaRequest(postId, markdownComment, uid, image, gif, userIdStr)

        }
    }

    // Call this function when you want to delete a post (e.g., when user presses a delete button)
    fun deletePost(postId: String) {
        if (postId.isEmpty()) {
            Log.e("DeletePost", "Invalid postId")
            return
        }

        // The post is read first. Only a successful read hands the snapshot, both references and
        // this ViewModel to MovePostToDeletedCallback. A failed read is logged and nothing is
        // moved.
        val postRef = FirebaseDatabase.getInstance().getReference("posts/$postId")
        val deletedPostRef = FirebaseDatabase.getInstance().getReference("deleted/posts/$postId")

        postRef.get()
            .addOnSuccessListener(MovePostToDeletedCallback(deletedPostRef, postRef, postId, this))
            .addOnFailureListener { e ->
                Log.e("PostDetailVM", "Failed to fetch post snapshot", e)
            }
    }

    /**
     * Needs the loaded post for its id, so nothing happens before _postDetailState has a value or
     * when commentId is null. The deleted path is keyed by the comment id alone, while the live
     * path includes the post key.
     */
    fun deleteComment(commentId: String?) {
        if (commentId == null) return

        val postId = _postDetailState.value?.postId ?: return
        val postKey = "post-$postId"

        val commentRef =
            FirebaseDatabase.getInstance().getReference("comments/$postKey/$commentId")
        val deletedCommentRef =
            FirebaseDatabase.getInstance().getReference("deleted/comments/$commentId")

        commentRef.get()
            .addOnSuccessListener(MoveCommentToDeletedCallback(deletedCommentRef, postId, commentRef, this))
            .addOnFailureListener {
                Log.e("DeleteComment", "Failed to retrieve comment snapshot")
            }
    }

    /**
     * Writes 1 to cDis to disable comments and 0 to enable them. Unlike the like toggle, the local
     * state changes only after the server write succeeds. If no post has been loaded, the state
     * stays null.
     */
    fun toggleCommentsStatus(postId: String, shouldDisable: Boolean) {
        val value = if (shouldDisable) 1L else 0L
        FirebaseDatabase.getInstance()
            .getReference("posts/$postId/cDis")
            .setValue(value)
            .addOnSuccessListener {
                // Update the state locally
                val oldPost = _postDetailState.value
                _postDetailState.value = oldPost?.copy(cDis = value)
            }
            .addOnFailureListener { error ->
                Log.e("ToggleComments", "Failed to toggle comments status: ${error.message}")
            }
    }

    /**
     * Builds one path per report type, ending in the reporter's id. Example: a COMMENT report with
     * postId p1, commentId c9 and user 42 checks reported/post/p1/comment/c9/42. A failed read
     * reports false to the caller.
     */
    fun checkIfAlreadyReported(reportData: ReportData, onResult: (Boolean) -> Unit) {
        val currentUserId = SharedPreferenceUtility.getUserId().toString()
        val db = FirebaseDatabase.getInstance()

        val reportRef = when (reportData.type) {
            ReportType.POST -> db.getReference("reported/post/${reportData.postId}").child(currentUserId)
            ReportType.COMMENT -> db.getReference("reported/post/${reportData.postId}/comment/${reportData.commentId}").child(currentUserId)
            ReportType.REPLY -> db.getReference("reported/post/${reportData.postId}/comment/${reportData.commentId}/replies/${reportData.replyId}").child(currentUserId)
        }

        reportRef.get()
            .addOnSuccessListener(CheckIfAlreadyReportedCallback(onResult))
            .addOnFailureListener { error ->
                Log.e("Report", "Failed to check report status: ${error.message}")
                onResult(false)
            }
    }

    /**
     * Uses the same paths as checkIfAlreadyReported and stores the reason as the value. Each user
     * has one key per target, so a second report replaces the earlier reason.
     */
    fun submitReport(reportData: ReportData, reason: String) {
        val currentUserId = SharedPreferenceUtility.getUserId().toString()
        val db = FirebaseDatabase.getInstance()

        val reportRef = when (reportData.type) {
            ReportType.POST -> db.getReference("reported/post/${reportData.postId}").child(currentUserId)
            ReportType.COMMENT -> db.getReference("reported/post/${reportData.postId}/comment/${reportData.commentId}").child(currentUserId)
            ReportType.REPLY -> db.getReference("reported/post/${reportData.postId}/comment/${reportData.commentId}/replies/${reportData.replyId}").child(currentUserId)
        }

        reportRef.setValue(reason)
            .addOnSuccessListener(ReportSubmittedCallback)
            .addOnFailureListener { e ->
                Log.e("Report", "Failed to submit report: ${e.message}")
            }
    }

    /**
     * The user id is read fresh from preferences for each vote, and the request runs in
     * viewModelScope.
     */
    fun submitPollVote(postId: String, optionId: String) {
        val currentUserId = SharedPreferenceUtility.getUserId().toString()
        viewModelScope.launch {
            submitPollVoteRequest(postId, optionId, currentUserId)
        }
    }

    /**
     * The three-argument call is a different overload that takes this ViewModel, not a recursive
     * call to this method.
     */
    fun clearPollVote(postId: String) {
        val currentUserId = SharedPreferenceUtility.getUserId().toString()
        viewModelScope.launch {
            clearPollVote(postId, currentUserId, this@PostDetailViewModel)
        }
    }

    /**
     * An empty list reports Success with no items at once and leaves _isLoading untouched.
     * Otherwise it marks the upload as loading and runs the request on the IO dispatcher.
     */
    fun uploadAllImages(imagePaths: List<String>) {
        if (imagePaths.isEmpty()) {
            // Set success with empty list and return early
            _uploadStatus.value = ImageUploadStatus.Success(emptyList())
            return
        }

        _isLoading.value = true
        _uploadStatus.value = ImageUploadStatus.Loading

        viewModelScope.launch(Dispatchers.IO) {

            uploadAllImagesRequest(imagePaths)
        }
    }

    // Helper function that turns the upload response into media items
    internal fun processUploadedImagesWithSequentialIds(finalImageLinks: ImageUploadResponse): List<CommunityMedia> {
        // Turns every file of every response item into an image media item, in response order. A
        // null data list or a null files list contributes nothing. Example: items with 2 and 1
        // files give 3 media items. The result also replaces _mediaItems.
        val mediaItems = mutableListOf<CommunityMedia>()

        // Extract all URLs from the response
        finalImageLinks.data?.forEach { item ->
            item.files?.forEach { file ->
                val mediaItem = CommunityMedia(
                    type = "image",
                    url = file.path
                )
                Log.d("ImageUpload", "Adding media item with URL: ${file.path}")
                mediaItems.add(mediaItem)
            }
        }

        // Update state with all media items
        _mediaItems.value = mediaItems

        Log.d("ImageUpload", "Total media items after processing: ${mediaItems.size}")
        return mediaItems
    }

    /**
     * resetPaginationState resets the cursor to 0 and the id list to empty.
     */
    internal var currentCommentCursor = 0
    internal var allCommentIds: List<String> = mutableListOf()
    /**
     * Marks the GIF upload as loading before leaving the main thread, then runs the request on the
     * IO dispatcher with the given width and height.
     */
    fun uploadGifFromUrl(gifUrl: String, width: Int, height: Int) {
        _isLoading.value = true
        _gifUploadStatus.value = GifUploadStatus.Loading

        viewModelScope.launch(Dispatchers.IO) {
            uploadGifFromUrlRequest(gifUrl, width, height)
        }
    }
}
