/*
 * One instance per user id in a batch fetch of author details; userMap and the completed counter
 * are shared across the batch. Each stores its user's name and image, and the response that brings
 * the counter to userIdsToFetch.size merges the results over existingUserDetails, publishes them,
 * calls onComplete and clears isSwipeRefresh.
 */
package com.cytarel.faith.ui.community.post

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import kotlin.jvm.internal.Ref

internal class UserDetailsFetchListener(
    private val userMap: MutableMap<String, Pair<String, String>>,
    private val userId: String,
    private val completed: Ref.IntRef,
    private val userIdsToFetch: List<String>,
    private val existingUserDetails: Map<String, Pair<String, String>>,
    private val viewModel: PostFeedViewModel,
    private val onComplete: (Map<String, Pair<String, String>>) -> Unit
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // Missing name or image fields become empty strings, so a user who was read always gets an
        // entry.
        val name = snapshot.child("name").getValue(String::class.java) ?: ""
        val image = snapshot.child("image").getValue(String::class.java) ?: ""
        userMap[userId] = name to image
        completed.element++
        if (completed.element == userIdsToFetch.size) {
            val merged = existingUserDetails.toMutableMap()
            merged.putAll(userMap)
            viewModel._userDetails.value = merged
            onComplete(merged)
            viewModel.isSwipeRefresh = false
        }
    }

    override fun onCancelled(error: DatabaseError) {
        // A cancelled read still counts, so the batch and the swipe-refresh flag finish; that user
        // keeps any earlier details.
        completed.element++
        if (completed.element == userIdsToFetch.size) {
            val merged = existingUserDetails.toMutableMap()
            merged.putAll(userMap)
            viewModel._userDetails.value = merged
            onComplete(merged)
            viewModel.isSwipeRefresh = false
        }
    }
}
