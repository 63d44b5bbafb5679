/*
 * Loads the followers of one user from the Realtime Database "users" table and exposes them, page
 * by page, as state flows for the UI. fetchFollowersByUserId reads the follower IDs once and
 * stores them. fetchNextBatch then takes the next slice of up to 25 IDs and hands it to
 * fetchUserDetails. fetchUserDetails reads each user's node and merges the results through
 * updateUsersList. The stored ID list and lastLoadedIndex are shared by these methods, so
 * fetchFollowersByUserId has to run before fetchNextBatch can load anything. toggleFollow writes
 * follow flags on both users' nodes.
 */
package com.cytarel.faith.ui.community.followers_list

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

class FollowersListViewModel : ViewModel() {
    private val userTableReference = FirebaseDatabase.getInstance().getReference("users")

    private val _followUserState = MutableStateFlow<List<UserData>>(emptyList())
    val followUserState: StateFlow<List<UserData>> = _followUserState.asStateFlow()

    // Followers count state
    private val _followersCount = MutableStateFlow(0)
    val followersCount: StateFlow<Int> = _followersCount.asStateFlow()

    // State for loading indicator used by pagination
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // State for controlling the initial loading spinner
    private val _isInitialLoading = MutableStateFlow(true)
    val isInitialLoading: StateFlow<Boolean> = _isInitialLoading.asStateFlow()

    // Tracks whether there are more items to load
    private val _hasMoreData = MutableStateFlow(true)
    val hasMoreData: StateFlow<Boolean> = _hasMoreData.asStateFlow()

    // State for "No Data Available" condition
    private val _noDataAvailable = MutableStateFlow(false)
    val noDataAvailable: StateFlow<Boolean> = _noDataAvailable.asStateFlow()

    /**
     * Read once when the ViewModel is created, so a later change to the stored user ID is not seen
     * here; it is used both as a database key and to look up follow flags.
     */
    private val currentUserIdString = SharedPreferenceUtility.userId.toString()

    // For pagination: store already fetched user IDs and the last index loaded
    private var allFollowerUserIds: List<String> = listOf()
    /**
     * Index into allFollowerUserIds of the first ID not yet requested; it only advances after a
     * whole batch has finished.
     */
    private var lastLoadedIndex = 0
    private val PAGE_SIZE = 25

    // Fetch followers' IDs and then load user details paginated by 25 items at a time.
    fun fetchFollowersByUserId(userId: String) {
        _isInitialLoading.value = true
        _noDataAvailable.value = false // Reset noDataAvailable state

        val userRef = userTableReference.child(userId).child("followers")
        userRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Only children whose value reads as the integer 1 count as followers; entries set
                // to 0 by toggleFollow are dropped here.
                val likedUserIds = snapshot.children
                    .filter { it.getValue(Int::class.java) == 1 }
                    .mapNotNull { it.key }

                Log.d("LikedUsersViewModel", "Fetched liked user IDs: $likedUserIds")

                // With no followers, the loading flags are cleared and the list is emptied so the
                // UI can show its empty state instead of spinning.
                if (likedUserIds.isEmpty()) {
                    _followUserState.value = emptyList()
                    _isInitialLoading.value = false
                    _noDataAvailable.value = true //Set to true when no data found
                    return
                }
                // The IDs are snapshot keys and so are already unique. The count is the number of
                // IDs, not the number of user records that later load successfully.
                allFollowerUserIds = likedUserIds.distinct()
                _followersCount.value = likedUserIds.size
                lastLoadedIndex = 0
                fetchNextBatch()
            }

            // A failed read is shown as "no data", the same as an empty follower list.
            override fun onCancelled(error: DatabaseError) {
                Log.e("LikedUsersViewModel", "Error fetching liked users: ${error.message}")
                _isInitialLoading.value = false
                _noDataAvailable.value = true
            }
        })
    }

    // Fetch the next batch of user details from the full followers list.
    fun fetchNextBatch() {
        // Stops repeated calls, such as scroll callbacks, from starting a second batch while one
        // is still in flight, or from starting one after the end.
        if (!_hasMoreData.value || _isLoading.value || lastLoadedIndex >= allFollowerUserIds.size) return

        _isLoading.value = true
        // With 60 IDs, successive calls load the ranges 0–25, 25–50 and 50–60. After the third
        // batch lastLoadedIndex becomes 60 and hasMoreData turns false.
        val endIndex = minOf(lastLoadedIndex + PAGE_SIZE, allFollowerUserIds.size)
        if (lastLoadedIndex >= allFollowerUserIds.size) {
            // End reached.
            _hasMoreData.value = false
            _isLoading.value = false
            _isInitialLoading.value = false
            return
        }
        val batch = allFollowerUserIds.subList(lastLoadedIndex, endIndex)
        if (batch.isEmpty()) {
            // Nothing more to load.
            _hasMoreData.value = false
            _isLoading.value = false
            _isInitialLoading.value = false
            return
        }

        // The callback runs only after every ID in the batch has been handled, so the index never
        // moves past users that are still loading.
        fetchUserDetails(batch) {
            // After fetching this batch, update lastLoadedIndex and the hasMoreData flag.
            lastLoadedIndex = endIndex
            _hasMoreData.value = lastLoadedIndex < allFollowerUserIds.size
            Log.d("LikedUsersViewModel", "Batch loaded. New lastLoadedIndex=$lastLoadedIndex, hasMoreData=${_hasMoreData.value}")
        }
    }

    // Loads details for the given user IDs and calls onComplete once every ID has been processed.
    private fun fetchUserDetails(userIds: List<String>, onComplete: () -> Unit) {
        if (userIds.isEmpty()) {
            _isLoading.value = false
            _isInitialLoading.value = false
            onComplete()
            return
        }
        // Counts finished IDs, whether they were read, failed or skipped. Whichever one brings the
        // count to the batch size publishes the list and calls onComplete exactly once. Firebase
        // delivers these callbacks on the main thread, so the plain counter is not updated
        // concurrently.
        var loadedCount = 0
        val newUsersList = mutableListOf<UserData>()

        for (uid in userIds) {
            KeepSyncedTracker.syncUser(userTableReference, uid)

            // UserData takes a numeric ID, so a key that is not a number is counted as done
            // without being read.
            val userId = uid.toLongOrNull()
            if (userId == null) {
                loadedCount++
                if (loadedCount == userIds.size) {
                    updateUsersList(newUsersList)
                    onComplete()
                }
                continue
            }
            userTableReference.child(uid).addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val name = snapshot.child("name").getValue(String::class.java) ?: ""
                    val image = snapshot.child("image").getValue(String::class.java) ?: ""

                    val followersMap = snapshot.child("followers").value as? Map<*, *>
                    // True only when this user's followers map holds the current user's ID with
                    // the value 1. A missing entry, a 0, or a non-Long value all count as not
                    // following.
                    val isFollowing = (followersMap?.get(currentUserIdString) as? Long ?: 0L) == 1L

                    newUsersList.add(
                        UserData(
                            userId,
                            name,
                            image,
                            isFollowing = isFollowing
                        )
                    )
                    loadedCount++
                    if (loadedCount == userIds.size) {
                        updateUsersList(newUsersList)
                        onComplete()
                    }
                }

                // A failed read leaves that user out of the list, but the read still counts toward
                // completion so the batch can finish.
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

    // Clears the current state and reloads the followers of the given user.
    fun refreshFollowedUsers(userId: String) {
        // Reset pagination state when refreshing
        _followUserState.value = emptyList()
        // The count is zeroed here rather than in resetPagination, so a plain reset leaves the
        // last count visible.
        _followersCount.value = 0
        _hasMoreData.value = true
        resetPagination()
        fetchFollowersByUserId(userId)
    }

    // Updates the users list ensuring uniqueness and sorting.
    private fun updateUsersList(newUsersList: List<UserData>) {
        if (newUsersList.isNotEmpty()) {
            // Existing and new users are combined, duplicates are removed keeping the first
            // occurrence, and the result is sorted by numeric ID. For example, existing [3, 7]
            // plus new [5, 3] gives [3, 5, 7], so the order shown is by ID, not by page.
            val updatedList = (_followUserState.value + newUsersList)
                .distinctBy { it.userId }
                .sortedBy { it.userId }
            _followUserState.value = updatedList
        }
        _isLoading.value = false
        _isInitialLoading.value = false
    }

    /**
     * isFollowing is the state before the tap. The method writes 1 to follow or 0 to unfollow, on
     * both the current user's following entry and the target's followers entry. The writes are not
     * awaited, and the loaded list is not changed here.
     */
    fun toggleFollow(userId: Long, isFollowing: Boolean) {
        val userRef = userTableReference
            .child(currentUserIdString)
            .child("following")
            .child(userId.toString())

        val followerUserRef = userTableReference
            .child(userId.toString())
            .child("followers")
            .child(currentUserIdString)

        if (!isFollowing) {
            userRef.setValue(1)
            followerUserRef.setValue(1)
        } else {
            userRef.setValue(0)
            followerUserRef.setValue(0)
        }
    }

    /**
     * Returns every pagination and loading flag to its starting value and drops the stored IDs.
     * After this, fetchNextBatch loads nothing until fetchFollowersByUserId runs again.
     */
    fun resetPagination() {
        _followUserState.value = emptyList()
        _isLoading.value = false
        _isInitialLoading.value = true
        _noDataAvailable.value = false
        _hasMoreData.value = true
        lastLoadedIndex = 0
        allFollowerUserIds = listOf()
    }
}
