/*
 * Loads the users who liked a post from Firebase Realtime Database and exposes them page by page
 * through read-only StateFlows. fetchLikedUsersByPostId reads the post's likes node and keeps the
 * ids whose value is 1. fetchNextBatch then takes up to 25 of those ids at a time, and
 * fetchUserDetails reads each user separately. When every read in a batch has answered,
 * updateUsersList merges the results into the list and clears the loading flags, and only then
 * does the index move forward. isLoading blocks overlapping batches, and refreshLikedUsers or
 * resetPagination must run before a list that is already fully loaded can be fetched again.
 */
package com.cytarel.faith.ui.community.liked_users

import android.util.Log

import androidx.lifecycle.ViewModel

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.community.dto.KeepSyncedTracker
import com.cytarel.faith.ui.community.dto.UserData

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LikedUsersListViewModel : ViewModel() {

    private val userTableReference: DatabaseReference = FirebaseDatabase.getInstance()
        .getReference("users")

    private val _likedUserState = MutableStateFlow<List<UserData>>(emptyList())
    val likedUserState: StateFlow<List<UserData>> = _likedUserState.asStateFlow()

    private val _likesCount = MutableStateFlow(0)
    val likesCount: StateFlow<Int> = _likesCount.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isInitialLoading = MutableStateFlow(true)
    val isInitialLoading: StateFlow<Boolean> = _isInitialLoading.asStateFlow()

    private val _hasMoreData = MutableStateFlow(true)
    val hasMoreData: StateFlow<Boolean> = _hasMoreData.asStateFlow()

    private val _noDataAvailable = MutableStateFlow(false)
    val noDataAvailable: StateFlow<Boolean> = _noDataAvailable.asStateFlow()

    /**
     * Used as the key into other users' followers maps and as the path under which this user's
     * follows are written.
     */
    private val currentUserIdString = SharedPreferenceUtility.getUserId().toString()

    /**
     * Holds the full id list for the current post, and lastLoadedIndex points at the first id not
     * yet requested.
     */
    private var allLikedUserIds: List<String> = emptyList()
    private val PAGE_SIZE = 25
    private var lastLoadedIndex = 0

    fun fetchLikedUsersByPostId(postId: String) {
        _isInitialLoading.value = true
        _noDataAvailable.value = false

        val likeReferenceId = "post-$postId"
        val likesRef = FirebaseDatabase.getInstance().reference.child("likes").child(likeReferenceId)

        likesRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val likedUserIds = snapshot.children.mapNotNull { userSnapshot ->
                    val isLiked = userSnapshot.getValue(Int::class.java)
                    // Only entries that read as the integer 1 count as likes, and any other value
                    // maps to null and is dropped.
                    if (isLiked == 1) userSnapshot.key else null
                }

                Log.d("LikedUsersViewModel", "Fetched liked user IDs: $likedUserIds")

                // With no likes, pagination is skipped and noDataAvailable tells the UI to show
                // its empty state.
                if (likedUserIds.isEmpty()) {
                    _likedUserState.value = emptyList()
                    _isInitialLoading.value = false
                    _noDataAvailable.value = true  // No data available
                    return
                }

                allLikedUserIds = likedUserIds.distinct()
                // Child keys in a snapshot are unique, so this count equals the size of
                // allLikedUserIds.
                _likesCount.value = likedUserIds.size
                lastLoadedIndex = 0
                // This only proceeds while hasMoreData is still true, which refreshLikedUsers and
                // resetPagination restore.
                fetchNextBatch()

            }

            override fun onCancelled(error: DatabaseError) {
                Log.e("LikedUsersViewModel", "Error fetching liked users: ${error.message}")
                _isInitialLoading.value = false
                _noDataAvailable.value = true  // No data available
            }
        })
    }

    fun fetchNextBatch() {
        // Returns early when the list is exhausted or a batch is already in flight, so repeated
        // scroll triggers cannot start parallel loads.
        if (!_hasMoreData.value || _isLoading.value || lastLoadedIndex >= allLikedUserIds.size) return

        _isLoading.value = true
        // For example, with 60 ids the pages cover [0,25), [25,50) and [50,60).
        val endIndex = minOf(lastLoadedIndex + PAGE_SIZE, allLikedUserIds.size)

        if (lastLoadedIndex >= allLikedUserIds.size) {
            _hasMoreData.value = false
            _isLoading.value = false
            _isInitialLoading.value = false
            return
        }

        val batchIds = allLikedUserIds.subList(lastLoadedIndex, endIndex)

        if (batchIds.isEmpty()) {
            _hasMoreData.value = false
            _isLoading.value = false
            _isInitialLoading.value = false
            return
        }

        // The callback runs after updateUsersList. For 60 ids, lastLoadedIndex becomes 60 after
        // the third batch and hasMoreData turns false.
        fetchUserDetails(batchIds) {
            lastLoadedIndex = endIndex
            _hasMoreData.value = lastLoadedIndex < allLikedUserIds.size
            Log.d("LikedUsersViewModel", "Batch loaded. New lastLoadedIndex=$lastLoadedIndex, hasMoreData=${_hasMoreData.value}")
        }
    }


    /**
     * Starts one read per id and counts the answers. onComplete fires once, when loadedCount
     * reaches userIds.size, so every path, including failures, has to increment it.
     */
    private fun fetchUserDetails(userIds: List<String>, onComplete: () -> Unit) {
        if (userIds.isEmpty()) {
            _isLoading.value = false
            _isInitialLoading.value = false
            onComplete()
            return
        }

        var loadedCount = 0
        val newUsersList = mutableListOf<UserData>()

        userIds.forEach { userId ->
            KeepSyncedTracker.syncUser(userTableReference, userId)

            val userIdLong = userId.toLongOrNull() // Ensure userId is valid (if it's a number)
            // A non-numeric id counts as answered without a read, so the batch still completes,
            // even when it is the last id.
            if (userIdLong == null) {
                loadedCount++
                if (loadedCount == userIds.size) {
                    updateUsersList(newUsersList)
                    onComplete()
                }
                return@forEach
            }

            userTableReference.child(userId)
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        val name = snapshot.child("name").getValue(String::class.java) ?: ""
                        val image = snapshot.child("image").getValue(String::class.java) ?: ""

                        // The current user follows this user only if their entry in the followers
                        // map is Long 1. For example, {"42": 1} with current user 42 gives true,
                        // and a missing entry gives false.
                        val followers = snapshot.child("followers").value as? Map<*, *>
                        val isFollowing = followers?.get(currentUserIdString) as? Long ?: 0L
                        val isLiked = isFollowing == 1L

                        val userData = UserData(
                            userId = userIdLong,
                            name = name,
                            image = image,
                            isFollowing = isLiked
                        )

                        newUsersList.add(userData)

                        loadedCount++
                        if (loadedCount == userIds.size) {
                            updateUsersList(newUsersList)
                            onComplete()
                        }
                    }

                    // A failed read still counts toward completion, and that user is simply left
                    // out of the batch.
                    override fun onCancelled(error: DatabaseError) {
                        loadedCount++
                        if (loadedCount == userIds.size) {
                            updateUsersList(newUsersList)
                            onComplete()
                        }
                    }
                })
        }
    }

    /**
     * Clears the list and the count, then reloads from the first page.
     */
    fun refreshLikedUsers(postId: String) {
        _likedUserState.value = emptyList()
        _likesCount.value = 0
        _hasMoreData.value = true
        resetPagination()
        fetchLikedUsersByPostId(postId)
    }

    /**
     * Merges by userId, keeping the entry already shown, and orders the list by numeric id rather
     * than by like order. For example, [3, 7] plus [5, 7] gives [3, 5, 7]. The flags are cleared
     * even when nothing new arrived.
     */
    private fun updateUsersList(newUsersList: List<UserData>) {
        if (newUsersList.isNotEmpty()) {
            val combinedList = (_likedUserState.value + newUsersList)
                .distinctBy { it.userId } // ensure no duplicates if any
                .sortedBy { it.userId } // sort by userId

            _likedUserState.value = combinedList

        }
        _isLoading.value = false
        _isInitialLoading.value = false
    }



    /**
     * isFollowing is the current state, so the opposite value is written to both the follower's
     * and the followed user's nodes. These are the same 1/0 values the follower check reads.
     * likedUserState is not updated here.
     */
    fun toggleFollow(userId: Long, isFollowing: Boolean) {
        val userIdString = userId.toString()
        val followingRef = userTableReference.child(currentUserIdString).child("following").child(userIdString)
        val followersRef = userTableReference.child(userIdString).child("followers").child(currentUserIdString)

        if (!isFollowing) {

            followingRef.setValue(1)
            followersRef.setValue(1)
        } else {
            followingRef.setValue(0)
            followersRef.setValue(0)
        }
    }

    /**
     * Returns the state to its initial values so the next fetch starts at index 0. likesCount is
     * left unchanged.
     */
    fun resetPagination(){
        _likedUserState.value= emptyList()
        _isLoading.value = false
        _isInitialLoading.value = true
        _noDataAvailable.value = false
        _hasMoreData.value = true
        lastLoadedIndex = 0 // Reset pagination index
        allLikedUserIds = emptyList()
    }
}
