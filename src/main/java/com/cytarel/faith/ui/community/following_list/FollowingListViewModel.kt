/*
 * Loads the list of users that a given user follows from the Firebase "users" node and exposes it
 * as StateFlows for the UI. fetchFollowingByUserId reads the user's "following" map and keeps ids
 * whose value is 1. It then calls fetchNextBatch, which pages through those ids 25 at a time. For
 * each page, fetchUserDetails reads every user's name, image and followers entry, and
 * updateUsersList merges the results into one sorted list. Loading flags and the index of the next
 * id to load are shared across these calls. toggleFollow writes follow state on both users'
 * records.
 */
package com.cytarel.faith.ui.community.following_list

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

class FollowingListViewModel : ViewModel() {
    private val userTableReference = FirebaseDatabase.getInstance().getReference("users")

    private val _followUserState = MutableStateFlow<List<UserData>>(emptyList())
    val followUserState: StateFlow<List<UserData>> = _followUserState.asStateFlow()

    private val _followingCount = MutableStateFlow(0)
    val followingCount: StateFlow<Int> = _followingCount.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isInitialLoading = MutableStateFlow(true)
    val isInitialLoading: StateFlow<Boolean> = _isInitialLoading.asStateFlow()

    private val _hasMoreData = MutableStateFlow(true)
    val hasMoreData: StateFlow<Boolean> = _hasMoreData.asStateFlow()

    private val _noDataAvailable = MutableStateFlow(false)
    val noDataAvailable: StateFlow<Boolean> = _noDataAvailable.asStateFlow()

    /**
     * Used both to detect the viewer's own list and as the key looked up in other users'
     * "followers" maps.
     */
    private val currentUserIdString = SharedPreferenceUtility.userId.toString()

    private var allFollowingUserIds = emptyList<String>()
    /**
     * Index into allFollowingUserIds of the first id not yet loaded; it advances only after a
     * whole batch finishes.
     */
    private var lastLoadedIndex = 0
    private val PAGE_SIZE = 25
    private var isOwnProfileFollowingList = false

    fun fetchFollowingByUserId(userId: String) {
        _isInitialLoading.value = true
        _noDataAvailable.value = false

        // Only on the viewer's own list does toggleFollow change followingCount.
        isOwnProfileFollowingList = (userId == currentUserIdString)

        val followingRef = userTableReference.child(userId).child("following")

        followingRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A child counts only when its value is the integer 1, so entries set to 0 by an
                // unfollow are dropped; for example {"7":1,"9":0} yields ["7"].
                val userIds = snapshot.children
                    .filter { it.getValue(Int::class.java) == 1 }
                    .mapNotNull { it.key }

                Log.d("LikedUsersViewModel", "Fetched liked user IDs: $userIds")

                if (userIds.isEmpty()) {
                    _followUserState.value = emptyList()
                    _isInitialLoading.value = false
                    _noDataAvailable.value = true
                } else {
                    allFollowingUserIds = userIds.distinct()
                    _followingCount.value = userIds.size
                    // Starts paging from the first id each time a fresh id list arrives.
                    lastLoadedIndex = 0
                    fetchNextBatch()
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Log.e("LikedUsersViewModel", "Error fetching liked users: ${error.message}")
                _isInitialLoading.value = false
                _noDataAvailable.value = true
            }
        })
    }

    fun fetchNextBatch() {
        // Returns while a batch is in flight, so two scroll triggers cannot load the same page
        // twice.
        if (!_hasMoreData.value || _isLoading.value || lastLoadedIndex >= allFollowingUserIds.size) {
            return
        }

        _isLoading.value = true
        // With 60 ids and lastLoadedIndex 50, endIndex is min(75, 60) = 60, giving a batch of 10.
        val endIndex = minOf(lastLoadedIndex + PAGE_SIZE, allFollowingUserIds.size)

        if (lastLoadedIndex >= allFollowingUserIds.size) {
            _hasMoreData.value = false
            _isLoading.value = false
            _isInitialLoading.value = false
            return
        }

        val batchOfIds = allFollowingUserIds.subList(lastLoadedIndex, endIndex)

        if (batchOfIds.isEmpty()) {
            _hasMoreData.value = false
            _isLoading.value = false
            _isInitialLoading.value = false
            return
        }

        // Runs after updateUsersList has published the batch; with 60 ids, reaching index 60 makes
        // hasMoreData false (60 < 60).
        fetchUserDetails(batchOfIds) {
            lastLoadedIndex = endIndex
            _hasMoreData.value = lastLoadedIndex < allFollowingUserIds.size
            Log.d(
                "LikedUsersViewModel",
                "Batch loaded. New lastLoadedIndex=$lastLoadedIndex, hasMoreData=${_hasMoreData.value}"
            )
        }
    }

    /**
     * Starts one single-value read per id; callbacks may return in any order. A shared counter
     * publishes the collected users once every id has finished, whether by success, failure or
     * skip.
     */
    private fun fetchUserDetails(userIds: List<String>, onComplete: () -> Unit) {
        if (userIds.isEmpty()) {
            _isLoading.value = false
            _isInitialLoading.value = false
            onComplete()
            return
        }

        // Counts finished lookups (including skipped ids) so the list is published once all are done
        var completedFetches = 0
        val newUsersList = mutableListOf<UserData>()

        userIds.forEach { userIdStr ->
            KeepSyncedTracker.syncUser(userTableReference, userIdStr)

            // UserData needs a numeric id, so ids that do not parse as Long are counted as
            // finished without a read.
            val userId = userIdStr.toLongOrNull()
            if (userId == null) {
                completedFetches++
                if (completedFetches == userIds.size) {
                    updateUsersList(newUsersList)
                    onComplete()
                }
                return@forEach
            }

            val userRef = userTableReference.child(userIdStr)

            userRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // Missing name or image fields become empty strings rather than skipping the
                    // user.
                    val userName = snapshot.child("name").getValue(String::class.java) ?: ""
                    val userImage = snapshot.child("image").getValue(String::class.java) ?: ""

                    val followersMap = snapshot.child("followers").value as? Map<*, *>
                    // Whole numbers come back from Firebase as Long, so a stored 1 matches 1L; a 0
                    // value, a missing entry or a missing map all give false.
                    val isFollowing = (followersMap?.get(currentUserIdString) as? Long ?: 0L) == 1L

                    val userData = UserData(
                        userId = userId,
                        name = userName,
                        image = userImage,
                        isFollowing = isFollowing
                    )

                    newUsersList.add(userData)
                    completedFetches++

                    if (completedFetches == userIds.size) {
                        updateUsersList(newUsersList)
                        onComplete()
                    }
                }

                // A failed read still counts as finished, so the batch completes; that user is
                // simply left out.
                override fun onCancelled(error: DatabaseError) {
                    completedFetches++
                    if (completedFetches == userIds.size) {
                        updateUsersList(newUsersList)
                        onComplete()
                    }
                }
            })
        }
    }

    /**
     * Clears the list and count before fetching again, so the UI shows an empty state rather than
     * stale users.
     */
    fun refreshFollowingUsers(userId: String) {
        _followUserState.value = emptyList()
        _followingCount.value = 0
        _hasMoreData.value = true
        resetPagination()
        fetchFollowingByUserId(userId)
    }

    private fun updateUsersList(newUsersList: List<UserData>) {
        if (newUsersList.isNotEmpty()) {
            val currentList = _followUserState.value
            // Existing entries come first, so distinctBy keeps them over re-fetched duplicates;
            // the list is ordered by ascending numeric userId, not by follow order.
            val mergedList = ( currentList + newUsersList)
                .distinctBy { it.userId }
                .sortedBy { it.userId }
            _followUserState.value = mergedList
        }

        // Cleared even when no users came back, so an all-failed batch still ends the loading
        // state.
        _isLoading.value = false
        _isInitialLoading.value = false
    }

    /**
     * isFollowing is the state before the tap: false writes 1 and true writes 0, on both the
     * viewer's "following" entry and the target's "followers" entry. The writes are not awaited,
     * and followUserState is not changed here.
     */
    fun toggleFollow(userId: Long, isFollowing: Boolean) {
        val userIdStr = userId.toString()
        val followingRef = userTableReference.child(currentUserIdString).child("following").child(userIdStr)
        val followersRef = userTableReference.child(userIdStr).child("followers").child(currentUserIdString)

        if (!isFollowing) {
            followingRef.setValue(1)
            followersRef.setValue(1)
            if (isOwnProfileFollowingList) {
                _followingCount.value = _followingCount.value + 1
            }

        } else {
            followingRef.setValue(0)
            followersRef.setValue(0)
            if (isOwnProfileFollowingList) {
                _followingCount.value = _followingCount.value - 1
            }
        }
    }

    /**
     * Leaves followingCount untouched; refreshFollowingUsers resets it separately.
     */
    fun resetPagination() {
        _followUserState.value = emptyList()
        _isLoading.value = false
        _isInitialLoading.value = true
        _noDataAvailable.value = false
        _hasMoreData.value = true
        lastLoadedIndex = 0
        allFollowingUserIds = emptyList()
    }
}
