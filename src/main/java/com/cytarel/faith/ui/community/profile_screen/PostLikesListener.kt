/*
 * Builds the PostUIModel for one post from its likes snapshot and adds it to the postUIModels list
 * it was given. The remaining counter tracks outstanding fetches. The listener that brings it to
 * zero, by success or failure, merges that list into _postUIModels, sorted newest crt first, and
 * may start the realtime listeners. A cancelled fetch adds no model but still counts down, so the
 * merge still happens.
 */
package com.cytarel.faith.ui.community.profile_screen

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.cytarel.faith.ui.community.dto.PostDataCommunity
import com.cytarel.faith.ui.community.dto.PostUIModel
import com.cytarel.faith.ui.community.dto.UserData
import java.util.concurrent.atomic.AtomicInteger

internal class PostLikesListener(
    private val currentUserId: String,
    private val post: PostDataCommunity,
    private val userData: UserData?,
    private val postUIModels: MutableList<PostUIModel>,
    private val viewModel: ProfileViewModel,
    private val postId: String,
    private val remaining: AtomicInteger
) : ValueEventListener {

    override fun onDataChange(likesSnap: DataSnapshot) {
        // A missing entry counts as 0, so only a stored 1 marks the post as liked by the current
        // user. For example, a null value gives 0, which is false.
        val isUserLiked = (likesSnap.child(currentUserId).getValue(Int::class.java) ?: 0) == 1
        val postUIModel = PostUIModel(
            postData = post,
            creatorName = userData?.name,
            creatorProfile = userData?.image,
            isLikedByCurrentUser = isUserLiked
        )

        postUIModels.add(postUIModel)
        viewModel.attachLikeStatusListener(postId)

        if (remaining.decrementAndGet() == 0) {
            val updatedPosts = viewModel._postUIModels.value.toMutableList().apply {
                addAll(postUIModels)
            }.sortedWith(PostUiModelCrtDescendingComparator())

            viewModel._postUIModels.value = updatedPosts

            // The flag is cleared right after attaching, so this starts the realtime listeners at
            // most once until the flag is set again, and only after latestPostId is known.
            if (viewModel.needsRealtimeListeners && viewModel.latestPostId != null) {
                viewModel.attachRealtimeListeners()
                viewModel.needsRealtimeListeners = false
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
        Log.e("ProfileVM", "Failed to fetch likes", error.toException())
        if (remaining.decrementAndGet() == 0) {
            val updatedPosts = viewModel._postUIModels.value.toMutableList().apply {
                addAll(postUIModels)
            }.sortedWith(PostUiModelCrtDescendingComparator())

            viewModel._postUIModels.value = updatedPosts

            if (viewModel.needsRealtimeListeners && viewModel.latestPostId != null) {
                viewModel.attachRealtimeListeners()
                viewModel.needsRealtimeListeners = false
            }
        }
    }
}
