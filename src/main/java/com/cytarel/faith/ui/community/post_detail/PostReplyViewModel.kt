/*
 * Backs a screen showing one comment of a community post with its replies, kept in sync with the
 * Firebase Realtime Database under comments/post-<postId>/<commentId>. startListening must run
 * first: it sets the comment and replies references, reads the whole comment node once, then
 * attaches a value listener on the comment and a child listener on its replies. The shared mutable
 * repliesList is the working copy that the child listener, the posting methods and deleteReply
 * edit, and each edit republishes a sorted copy of it through replies. Author names and pictures
 * are cached by uid in userDetailsState, while likes, deletes, reports and media uploads write
 * straight to their own database paths.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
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
import com.cytarel.faith.ui.community.dto.ReportData
import com.cytarel.faith.ui.community.dto.ReportType
import com.cytarel.faith.ui.community.dto.UserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class PostReplyViewModel : ViewModel() {

    val firebaseDatabase = FirebaseDatabase.getInstance()
    /**
     * Passed to KeepSyncedTracker.syncUser for every author id collected during the first read.
     */
    val userTableRef = firebaseDatabase.getReference("users")

    /**
     * Both the one-shot read and the live comment listener write this, and the listener sets it to
     * null once the comment node no longer exists.
     */
    internal val _comment = MutableLiveData<CommunityPostComment?>()
    val comment: MutableLiveData<CommunityPostComment?> = _comment

    /**
     * Only the comment listener sets this, always to true, when the comment node disappears;
     * nothing here resets it to false.
     */
    private val _commentDeleted = MutableLiveData<Boolean>()
    val commentDeleted: LiveData<Boolean> get() = _commentDeleted

    internal val _replies = MutableLiveData<List<CommunityPostReplies>>()
    val replies: LiveData<List<CommunityPostReplies>> = _replies

    /**
     * Maps uid strings to name and image. Entries are only ever added by the merge in
     * fetchUserDetails, so it works as a growing cache.
     */
    private val _userDetailsState = MutableStateFlow<Map<String, UserData>>(emptyMap())
    val userDetailsState: StateFlow<Map<String, UserData>> = _userDetailsState.asStateFlow()

    private val _likeCommentUpdateState = MutableLiveData<Triple<String, String, Boolean>>()
    val likeCommentUpdateState: LiveData<Triple<String, String, Boolean>> = _likeCommentUpdateState

    // Reply posting result
    private val _postReplyResult = MutableLiveData<Result<String>>()
    /**
     * Only the catch blocks of the two posting methods post to it, so it carries failures; a
     * successful post shows up through replies instead.
     */
    val postReplyResult: LiveData<Result<String>> = _postReplyResult

    /**
     * Set by startListening and null until then, in which case fetchInitialData logs and returns
     * and the listeners attach to nothing.
     */
    private var commentRef: DatabaseReference? = null
    private var repliesRef: DatabaseReference? = null
    private var commentListener: ValueEventListener? = null
    private var repliesListener: ChildEventListener? = null


    /**
     * Working list behind replies, mutated in place; every publish of it goes through toList so
     * observers get a copy, not this list.
     */
    internal val repliesList = mutableListOf<CommunityPostReplies>()
    private var lastFetchedReplyKey: String? = null
    /**
     * Ids of replies this view model has just written. onChildAdded skips the first event for each
     * such id and drops it from the set, because the reply was already inserted locally.
     */
    private val pendingReplies = mutableSetOf<String>()

    internal val _uploadStatus = MutableStateFlow<ImageUploadStatus>(ImageUploadStatus.Idle)
    val uploadStatus: StateFlow<ImageUploadStatus> = _uploadStatus.asStateFlow()
    /**
     * Shared by image and GIF uploads: each upload sets it true and clears it once its request
     * returns.
     */
    internal val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    private val _mediaItems = MutableStateFlow<List<CommunityMedia>>(emptyList())
    val mediaItems: StateFlow<List<CommunityMedia>> = _mediaItems.asStateFlow()

    internal val _gifUploadStatus = MutableStateFlow<GifUploadStatus>(GifUploadStatus.Idle)
    val gifUploadStatus: StateFlow<GifUploadStatus> = _gifUploadStatus.asStateFlow()

    internal val _gifItems = MutableStateFlow<List<CommunityGif>>(emptyList())
    val gifItems: StateFlow<List<CommunityGif>> = _gifItems.asStateFlow()

    /**
     * Idle is the start state and Loading is set before the request; Success with an empty list is
     * also used when there is nothing to upload.
     */
    sealed class ImageUploadStatus {
        object Idle : ImageUploadStatus()
        object Loading : ImageUploadStatus()
        data class Success(val mediaItems: List<CommunityMedia>) : ImageUploadStatus()
        data class Error(val message: String) : ImageUploadStatus()
    }

    /**
     * Same states for the GIF flow; uploadGifFromUrl moves it to Loading before its request.
     */
    sealed class GifUploadStatus {
        object Idle : GifUploadStatus()
        object Loading : GifUploadStatus()
        data class Success(val gifItems: List<CommunityGif>) : GifUploadStatus()
        data class Error(val message: String) : GifUploadStatus()
    }

    /**
     * Example: postId "p1" and commentId "c9" give comments/post-p1/c9 for the comment and
     * comments/post-p1/c9/replies for its replies.
     */
    fun startListening(commentId: String, postId: String) {
        commentRef = firebaseDatabase.getReference("comments").child("post-$postId").child(commentId)
        repliesRef = commentRef?.child("replies")

        // The one-shot read publishes comment and replies right away and the listeners keep them
        // current afterwards, so replies may be published more than once at start.
        fetchInitialData()
        setupRealTimeListeners()
    }


    private fun fetchInitialData() {
        val commentReference = commentRef ?: run {
            Log.e("PostReplyVM", "commentRef is null")
            return
        }
        // Reads the comment node once, including its replies child, so a single fetch fills both
        // the comment and the reply list.
        commentReference.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val commentData = dataSnapshot.getValue(CommunityPostComment::class.java)
                // A missing or unmappable comment leaves _comment unchanged here; deletion is only
                // signalled by the live listener.
                if (commentData != null) {
                    _comment.postValue(commentData)
                }

                // Process replies
                val repliesList = mutableListOf<CommunityPostReplies>()
                // This local list shadows the member repliesList, which is not filled here; the
                // member list is filled by the child listener, whose onChildAdded also fires for
                // each reply already present when it is attached.
                dataSnapshot.child("replies").children.forEach { snapshot ->
                    snapshot.getValue(CommunityPostReplies::class.java)?.let { reply ->
                        reply.replyId = snapshot.key
                        repliesList.add(reply)
                    }
                }
                // Replies without crt sort as 0 and end up last. Example: crt 300, null, 500 sort
                // to 500, 300, null.
                if (repliesList.size > 1) {
                    repliesList.sortByDescending { it.crt ?: 0L } // Latest replies first

                }

                // postValue delivers the update on the main thread whichever thread runs this
                // callback.
                _replies.postValue(repliesList)

                // Fetch user details
                val userIds = mutableSetOf<String>()
                // uid values are converted with toString because the cache is keyed by String; the
                // set collapses an author of both the comment and several replies into one id.
                commentData?.uid?.let { userIds.add(it.toString()) }
                val replyUids = repliesList.mapNotNull { it.uid }
                replyUids.forEach { userIds.add(it.toString()) }
                fetchUserDetails(userIds)

                // Every collected id, cached or not, is handed to KeepSyncedTracker.syncUser
                // together with the users reference.
                userIds.forEach { userId ->
                    KeepSyncedTracker.syncUser(userTableRef, userId)
                }
            }

            // A failed read is only logged; comment and replies keep whatever values they had.
            override fun onCancelled(databaseError: DatabaseError) {
                Log.e("PostReplyVM", "Initial fetch failed", databaseError.toException())
            }
        })
    }

    private fun setupRealTimeListeners() {
        // Comment listener
        commentListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Check if the comment still exists
                if (!dataSnapshot.exists()) {
                    // Comment was deleted, notify observers
                    _commentDeleted.postValue(true)
                    _comment.postValue(null)
                    return
                }

                // A node that exists but cannot be mapped leaves _comment as it was.
                dataSnapshot.getValue(CommunityPostComment::class.java)?.let {
                    _comment.postValue(it)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                Log.e("PostReplyVM", "Comment listener failed", databaseError.toException())
            }
        }
        // Stays attached until onCleared and fires on any change below the comment node, including
        // changes to its replies and likes.
        commentListener?.let { commentRef?.addValueEventListener(it) }

        // Replies listener
        repliesListener = object : ChildEventListener {
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                // The snapshot key is the reply id, which is why replyId is copied from the key;
                // the stored reply data carries no replyId field.
                val replyId = snapshot.key ?: return
                if (pendingReplies.contains(replyId)) {
                    pendingReplies.remove(replyId)
                    return
                }
                snapshot.getValue(CommunityPostReplies::class.java)?.let { reply ->
                    reply.replyId = replyId
                    // Guards against listing an id that is already in the working list.
                    if (repliesList.none { it.replyId == replyId }) {
                        repliesList.add(reply)
                        if (repliesList.size > 1) {
                            repliesList.sortByDescending { it.crt ?: 0L } // Latest replies first

                        }
                        _replies.postValue(repliesList.toList())
                        // Only this reply's author is requested; fetchUserDetails skips the id if
                        // it is already cached.
                        reply.uid?.let { uid ->
                            fetchUserDetails(setOf(uid.toString()))
                        }
                    }
                }
            }

            override fun onChildRemoved(snapshot: DataSnapshot) {
                val replyId = snapshot.key ?: return
                Log.d("PostReplyVM", "Reply removed with ID: $replyId")

                val initialSize = repliesList.size
                // removeAll drops every entry with this id; if deleteReply already removed it
                // locally, removedCount is 0 and nothing is published.
                repliesList.removeAll { it.replyId == replyId }
                val removedCount = initialSize - repliesList.size

                Log.d("PostReplyVM", "Removed $removedCount replies with ID: $replyId")

                if (removedCount > 0) {
                    _replies.postValue(repliesList.toList())
                }
            }

            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                val replyId = snapshot.key ?: return
                snapshot.getValue(CommunityPostReplies::class.java)?.let { reply ->
                    reply.replyId = replyId
                    // A change to a reply that is not in the working list is ignored. The sort is
                    // repeated because the new data may carry a different crt.
                    val index = repliesList.indexOfFirst { it.replyId == replyId }
                    if (index != -1) {
                        repliesList[index] = reply
                        if (repliesList.size > 1) {
                            repliesList.sortByDescending { it.crt ?: 0L } // Latest replies first

                        }
                        _replies.postValue(repliesList.toList())
                    }
                }
            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
                // Not used for replies
            }

            override fun onCancelled(databaseError: DatabaseError) {
                Log.e("PostReplyVM", "Replies listener failed", databaseError.toException())
            }
        }
        // Both listeners are kept in fields so onCleared can detach them from the same references.
        repliesListener?.let { repliesRef?.addChildEventListener(it) }
    }


    /**
     * The work runs in viewModelScope, so this returns before any fetch completes and a caller
     * reading userDetailsState right afterwards still sees the old map.
     */
    fun fetchUserDetails(userIds: Set<String>) {
        if (userIds.isEmpty()) return

        // Works on a copy of the cached map. Ids already cached are skipped, and the copy is merged
        // into the current map once, after every id has been tried.
        val currentMap = _userDetailsState.value.toMutableMap()
        // Example: ids {"1","2"} with "1" cached leave only "2" to fetch; if both are cached
        // nothing is launched.
        val idsToFetch = userIds.filterNot { currentMap.containsKey(it) }
        if (idsToFetch.isEmpty()) return

        viewModelScope.launch {
            val database = firebaseDatabase.getReference("users")
            for (id in idsToFetch) {
                try {
                    // Users are fetched one at a time; an id whose node does not exist is not
                    // added, so a later call tries it again.
                    val snapshot = database.child(id).get().await()
                    if (snapshot.exists()) {
                        // Absent name or image fields become empty strings rather than null.
                        val name = snapshot.child("name").getValue(String::class.java) ?: ""
                        val image = snapshot.child("image").getValue(String::class.java) ?: ""
                        currentMap[id] = UserData(
                            name = name,
                            image = image
                        )
                    }
                } catch (e: Exception) {
                    // A failing id is logged and the loop goes on with the rest.
                    Log.e("FetchUserDetails", "Failed to fetch user $id: ${e.message}")
                }
            }
            // In currentMap + it, entries present in the state at merge time win over this copy,
            // so results merged by another call in between are kept.
            _userDetailsState.update { currentMap + it }
        }
    }

    // Post reply
    fun postReply(postId: String, commentId: String, userId: String, replyText: String) {
        // Inserts the reply locally first and then writes it, undoing the local insert if anything
        // in the try block throws.
        viewModelScope.launch {
            // push().key makes a unique child key on the client without writing anything.
            val replyId = firebaseDatabase
                .getReference("comments/post-$postId/$commentId/replies")
                .push().key ?: throw Exception("Failed to generate reply ID")

            try {
                // crt is stored in whole seconds; for example 12_345_678 ms becomes 12_345.
                val timestamp = System.currentTimeMillis() / 1000
                // A non-numeric userId throws NumberFormatException here, and the catch turns it
                // into a failure result.
                val uidLong = userId.toLong()
                // This launches its own coroutine, so the name and image read below come from the
                // cache as it is now and are empty strings for an uncached user.
                fetchUserDetails(setOf(userId))

                // Registered before the write so the listener's onChildAdded for this id is
                // skipped instead of adding a second copy.
                pendingReplies.add(replyId)
                val userName = _userDetailsState.value[userId]?.name ?: ""
                val userImage = _userDetailsState.value[userId]?.image ?: ""

                val newReply = CommunityPostReplies(
                    replyId = replyId,
                    uid = uidLong,
                    txt = replyText,
                    crt = timestamp,
                    del = 0,
                    likes = emptyMap(),
                    username = userName,
                    profilePic = userImage
                )

                // Added at the front and then re-sorted by crt, so a reply with the newest
                // timestamp stays first.
                repliesList.add(0, newReply)
                if (repliesList.size > 1) {
                    repliesList.sortByDescending { it.crt ?: 0L } // Latest replies first

                }
                _replies.postValue(repliesList.toList())

                // Only these fields are stored; username, profilePic and replyId exist only on the
                // local copy.
                val replyData = hashMapOf(
                    "uid" to uidLong,
                    "txt" to replyText,
                    "crt" to timestamp,
                    "del" to 0,
                    "likes" to emptyMap<String, Int>()
                )

                // await suspends until the write succeeds or fails, and a failure lands in the
                // catch below.
                firebaseDatabase
                    .getReference("comments/post-$postId/$commentId/replies/$replyId")
                    .setValue(replyData).await()
            } catch (e: Exception) {
                Log.e("PostReplyVM", "Failed to post reply", e)
                // The pending id, the local copy and the published list are all rolled back before
                // the failure is reported.
                pendingReplies.remove(replyId)
                repliesList.removeAll { it.replyId == replyId }
                _replies.postValue(repliesList.toList())
                _postReplyResult.postValue(Result.failure(e))
            }
        }
    }

    /**
     * Same flow as postReply, with an optional image and GIF attached to both the local copy and
     * the stored data.
     */
    fun postReplyWithMedia(
        postId: String,
        commentId: String,
        userId: String,
        replyText: String,
        image: Image?,
        gif: CommunityGif?
    ) {
        viewModelScope.launch {
            val replyId = firebaseDatabase
                .getReference("comments/post-$postId/$commentId/replies")
                .push().key ?: throw Exception("Failed to generate reply ID")

            try {
                val timestamp = System.currentTimeMillis() / 1000
                val uidLong = userId.toLong()
                fetchUserDetails(setOf(userId))

                pendingReplies.add(replyId)
                val userName = _userDetailsState.value[userId]?.name ?: ""
                val userImage = _userDetailsState.value[userId]?.image ?: ""

                val newReply = CommunityPostReplies(
                    replyId = replyId,
                    uid = uidLong,
                    txt = replyText,
                    crt = timestamp,
                    del = 0,
                    likes = emptyMap(),
                    username = userName,
                    profilePic = userImage,
                    image = image,
                    gif = gif
                )

                repliesList.add(0, newReply)
                if (repliesList.size > 1) {
                    repliesList.sortByDescending { it.crt ?: 0L } // Latest replies first

                }
                _replies.postValue(repliesList.toList())

                val replyData = hashMapOf(
                    "uid" to uidLong,
                    "txt" to replyText,
                    "crt" to timestamp,
                    "del" to 0,
                    "likes" to emptyMap<String, Int>()
                )

                // Media is stored only when its url is non-empty, and a missing width or height is
                // written as 0. Example: an image with a url and a null width stores width 0.
                if (image != null && !image.url.isNullOrEmpty()) {
                    replyData["image"] = hashMapOf(
                        "url" to (image.url ?: ""),
                        "width" to (image.width ?: 0L),
                        "height" to (image.height ?: 0L)
                    )
                }

                // Same rule for the GIF; one reply may carry both an image and a GIF.
                if (gif != null && !gif.url.isNullOrEmpty()) {
                    replyData["gif"] = hashMapOf(
                        "url" to (gif.url ?: ""),
                        "width" to (gif.width ?: 0L),
                        "height" to (gif.height ?: 0L)
                    )
                }

                firebaseDatabase
                    .getReference("comments/post-$postId/$commentId/replies/$replyId")
                    .setValue(replyData).await()
            } catch (e: Exception) {
                Log.e("PostReplyVM", "Failed to post reply", e)
                pendingReplies.remove(replyId)
                repliesList.removeAll { it.replyId == replyId }
                _replies.postValue(repliesList.toList())
                _postReplyResult.postValue(Result.failure(e))
            }
        }
    }

    /**
     * With isLiked null the current state is flipped using the cached comment's likes map, where 1
     * means liked. Example: likes {"7":1} and user "7" give false, so 0 is written; user "8" is
     * absent, so 1 is written.
     */
    fun toggleCommentLike(postId: String, commentId: String, currentUserId: String, isLiked: Boolean? = null) {
        viewModelScope.launch {
            try {
                // Nothing is written before the comment has loaded.
                val currentComment = _comment.value ?: return@launch
                val likesMap = currentComment.likes?: emptyMap()
                val currentLikeStatus = likesMap[currentUserId] == 1
                val newLikeStatus = isLiked ?: !currentLikeStatus

                val likeRef = firebaseDatabase
                    .getReference("comments/post-$postId/$commentId/likes/$currentUserId")

                // Unliking writes 0 instead of removing the key, so a likes map keeps entries for
                // users who unliked.
                if (newLikeStatus) {
                    likeRef.setValue(1).await()
                } else {
                    likeRef.setValue(0).await()
                }
            } catch (e: Exception) {
                Log.e("Firebase", "Failed to ${if (isLiked == true) "like" else "unlike"} comment", e)
            }
        }
    }

    /**
     * The caller passes the target state and it is written directly without reading current likes;
     * the change reaches the list through onChildChanged.
     */
    fun toggleReplyLike(postId: String, commentId: String, replyId: String, currentUserId: String, isLiked: Boolean) {
        viewModelScope.launch {
            try {
                val likeRef = firebaseDatabase
                    .getReference("comments/post-$postId/$commentId/replies/$replyId/likes/$currentUserId")

                if (isLiked) {
                    likeRef.setValue(1).await()
                } else {
                    likeRef.setValue(0).await()
                }
            } catch (e: Exception) {
                Log.e("Firebase", "Failed to ${if (isLiked) "like" else "unlike"} reply", e)
            }
        }
    }


    /**
     * Detaches both listeners added in setupRealTimeListeners so they stop posting into this view
     * model after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        commentListener?.let { commentRef?.removeEventListener(it) }
        repliesListener?.let { repliesRef?.removeEventListener(it) }
    }

    /**
     * Runs as a chain: read the comment, copy it to deleted/comments/<commentId>, remove it, then
     * decrement the post's cc counter. Each step runs only after the previous one succeeded, and a
     * comment with no value stops the chain without any log.
     */
    fun deleteComment(postId: String, commentId: String) {
        val postRef = "post-$postId"
        // This local commentRef shadows the member field of the same name.
        val commentRef = firebaseDatabase.getReference("comments/$postRef/$commentId")
        val deletedCommentRef = firebaseDatabase.getReference("deleted/comments/$commentId")
        // Reference to post CC count
        val postCcRef = firebaseDatabase.getReference("posts/$postId/cc")

        commentRef.get().addOnSuccessListener { snapshot ->
            snapshot.value?.let {
                deletedCommentRef.setValue(it)
                    .addOnSuccessListener {
                        // Only remove if move succeeded
                        commentRef.removeValue()
                            .addOnSuccessListener {
                                // Decrement CC count
                                postCcRef.runTransaction(object : Transaction.Handler {
                                    override fun doTransaction(mutableData: MutableData): Transaction.Result {
                                        // Firebase reruns doTransaction if cc changes at the same
                                        // time, so parallel decrements are not lost; a missing cc
                                        // is read as 0. Example: cc 5 becomes 4.
                                        val currentCc = mutableData.getValue(Int::class.java) ?: 0
                                        mutableData.value = currentCc - 1
                                        return Transaction.success(mutableData)
                                    }
                                    // The transaction's outcome is not used.
                                    override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {}
                                })
                            }
                    }
            }
        }.addOnFailureListener {
            Log.e("DeleteComment", "Failed to fetch comment snapshot")
        }
    }


    /**
     * Same copy-then-remove chain as deleteComment, storing the copy under
     * deleted/replies/<replyId>, with no counter change.
     */
    fun deleteReply(postId: String, commentId: String, replyId: String) {
        Log.d("PostReplyVM", "Attempting to delete reply: $replyId")

        val postRef = "post-$postId"
        val replyRefPath = "comments/$postRef/$commentId/replies/$replyId"

        val replyRef = firebaseDatabase.getReference(replyRefPath)
        val deletedReplyRef = firebaseDatabase.getReference("deleted/replies/$replyId")

        replyRef.get().addOnSuccessListener { snapshot ->
            snapshot.value?.let {
                deletedReplyRef.setValue(it)
                    .addOnSuccessListener {
                        replyRef.removeValue()
                            .addOnSuccessListener {
                                // Remove the reply from the local list
                                val index = repliesList.indexOfFirst { reply -> reply.replyId == replyId }
                                if (index != -1) {
                                    repliesList.removeAt(index)
                                    _replies.postValue(repliesList.toList())
                                    Log.d("PostReplyVM", "Local reply deleted at index $index")
                                } else {
                                    Log.d("PostReplyVM", "Reply not found in local list")
                                }
                            }
                            .addOnFailureListener {
                                Log.e("PostReplyVM", "Failed to delete reply from main location")
                            }
                    }
                    .addOnFailureListener {
                        Log.e("PostReplyVM", "Failed to move reply to deleted location")
                    }
            }
        }.addOnFailureListener { e ->
            Log.e("DeleteReply", "Failed to fetch reply snapshot", e)
        }
    }

    /**
     * Looks for the current user's entry under the reported path of the comment or reply. Any type
     * other than COMMENT or REPLY returns without calling onResult.
     */
    fun checkIfAlreadyReported(reportData: ReportData, onResult: (Boolean) -> Unit) {
        // The id from SharedPreferenceUtility becomes the last path segment, so each user has one
        // entry per reported item.
        val userId = SharedPreferenceUtility.userId.toString()
        val database = FirebaseDatabase.getInstance()

        val reportRef = when (reportData.type) {
            ReportType.COMMENT -> {
                database.getReference("reported/post/${reportData.postId}/comment/${reportData.commentId}")
                    .child(userId)
            }

            ReportType.REPLY -> {
                database.getReference(
                    "reported/post/${reportData.postId}/comment/${reportData.commentId}/" +
                            "replies/${reportData.replyId}"
                ).child(userId)
            }

            else -> return
        }


        reportRef.get()
            .addOnSuccessListener { snapshot ->
                onResult(snapshot.exists())
            }
            .addOnFailureListener { error ->
                Log.e("Report", "Failed to check report status: ${error.message}")
                onResult(false) // Assume not reported if check fails
            }
    }

    /**
     * Writes the reason at the same path checkIfAlreadyReported reads, so a user holds at most one
     * report per comment or reply and a second submit overwrites the reason.
     */
    fun submitReport(
        reportData: ReportData,
        reason: String
    ) {
        val userId = SharedPreferenceUtility.userId.toString()
        val database = FirebaseDatabase.getInstance()

        val reportRef = when (reportData.type) {
            ReportType.COMMENT -> database.getReference("reported/post/${reportData.postId}/comment/${reportData.commentId}").child(userId)
            ReportType.REPLY -> database.getReference("reported/post/${reportData.postId}/comment/${reportData.commentId}/replies/${reportData.replyId}").child(userId)
            else -> {
                Log.w("PostReplyVM", "Unsupported report type: ${reportData.type}")
                return
            }
        }

        reportRef.setValue(reason)
            .addOnSuccessListener {

            }
            .addOnFailureListener { e ->
                Log.e("PostReplyVM", "Failed to submit report: ${e.message}")
            }
    }


    /**
     * An empty list ends at once with Success and an empty list, without touching isLoading.
     * Otherwise status goes to Loading and uploadAllImagesRequest runs on the IO dispatcher.
     */
    fun uploadAllImages(imagePaths: List<String>) {
        if (imagePaths.isEmpty()) {
            _uploadStatus.value = ImageUploadStatus.Success(emptyList())
            return
        }

        _isLoading.value = true
        _uploadStatus.value = ImageUploadStatus.Loading

        viewModelScope.launch(Dispatchers.IO) {
            uploadAllImagesRequest(imagePaths)
            // isLoading is switched back on Main once the request returns.
            withContext(Dispatchers.Main) {
                _isLoading.value = false
            }
        }
    }

    // Converts the upload response into image media items
    internal fun processUploadedImagesWithSequentialIds(
        response: ImageUploadResponse
    ): List<CommunityMedia> {
        // Flattens the response: every file of every entry becomes one image item with the file
        // path as url, so entries with 2 and 3 files give 5 items. A null data or files list adds
        // nothing.
        val mediaList = mutableListOf<CommunityMedia>()

        response.data?.let { data ->
            data.forEachIndexed { index, imageData ->
                imageData.files?.forEach { fileInfo ->
                    val path = fileInfo.path

                    Log.d("ImageUpload", "Adding media item with URL: $path")
                    val mediaItem = CommunityMedia(
                        url = path,
                        type = "image"
                    )
                    mediaList.add(mediaItem)
                }
            }
        }

        // The result replaces mediaItems rather than appending to it, and is also returned to the
        // caller.
        _mediaItems.value = mediaList
        Log.d("ImageUpload", "Total media items after processing: ${mediaList.size}")

        return mediaList

    }

    /**
     * Sets the loading states, runs uploadGifFromUrlRequest on the IO dispatcher with the given
     * URL and size, then clears isLoading on Main.
     */
    fun uploadGifFromUrl(
        gifUrl: String,
        width: Int,
        height: Int
    ) {
        _isLoading.value = true
        _gifUploadStatus.value = GifUploadStatus.Loading

        viewModelScope.launch(Dispatchers.IO) {
            uploadGifFromUrlRequest(gifUrl, width, height)
            withContext(Dispatchers.Main) {
                _isLoading.value = false
            }
        }
    }
}
