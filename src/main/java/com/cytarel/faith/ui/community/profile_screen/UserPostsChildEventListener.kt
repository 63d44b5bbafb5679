/*
 * Keeps the profile's post list in step with posts added under the watched query. Each added child
 * is skipped if it is deleted, hidden from the current user, written by someone other than the
 * profile owner, or already listed. Otherwise it goes to the front of _userPosts, becomes
 * latestPostId, and gets its UI model built. Changes, removals, moves and cancellation are
 * ignored.
 */
package com.cytarel.faith.ui.community.profile_screen

import android.util.Log
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.cytarel.faith.ui.community.dto.PostDataCommunity

internal class UserPostsChildEventListener(
    private val currentUserIdStr: String?,
    private val viewModel: ProfileViewModel
) : ChildEventListener {

    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
        val post = snapshot.getValue(PostDataCommunity::class.java) ?: return
        val postId = snapshot.key ?: return
        // A post counts as hidden when its blkView map has the current user's id as a key. With no
        // current user, this check is skipped.
        if (post.del != 0 || (currentUserIdStr != null && post.blkView?.containsKey(currentUserIdStr) == true)) return
        if (post.uid != viewModel.currentProfileUserId) return

        // The id check stops repeated add events, such as those replayed for existing children
        // when the listener attaches, from listing a post twice.
        if (viewModel._userPosts.value.any { it.postId == postId }) return

        val newPost = post.copy(postId = postId)
        val currentPosts = viewModel._userPosts.value.toMutableList().apply { add(0, newPost) }
        viewModel._userPosts.value = currentPosts
        viewModel.latestPostId = postId
        Log.d("ProfileVM", "New post added for user: $postId, updated latestPostId to: ${viewModel.latestPostId}")

        viewModel.fetchLikesAndBuildUIModelsForSinglePost(newPost)
    }

    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) = Unit
    override fun onChildRemoved(snapshot: DataSnapshot) = Unit
    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) = Unit
    override fun onCancelled(error: DatabaseError) = Unit
}
