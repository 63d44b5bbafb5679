/*
 * Counts the likes for one post as part of a batch. Every listener in the batch shares likesMap
 * and the completed counter. Whichever listener finishes last, whether by success or by
 * cancellation, calls onComplete with the whole map. A cancelled read adds no entry for its post.
 */
package com.cytarel.faith.ui.community.post

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.cytarel.faith.ui.community.dto.LikesData

import kotlin.jvm.internal.Ref

internal class FreshLikesListener(
    private val likesMap: MutableMap<String, LikesData>,
    private val postId: String,
    private val completed: Ref.IntRef,
    private val postIds: List<String>,
    private val onComplete: (Map<String, LikesData>) -> Unit
) : ValueEventListener {
    override fun onDataChange(
        snapshot: DataSnapshot
    ) {
        val likeUsers = mutableMapOf<String, Int>()
        for (child in snapshot.children) {
            val userId = child.key
            // Only a value of exactly 1 counts as a like. For example, children with values 1, 0
            // and 1 give a likeCount of 2.
            val vote = child.getValue(Int::class.java) ?: 0
            if (userId != null && vote == 1) {
                likeUsers[userId] = 1
            }
        }
        likesMap[postId] = LikesData(
            postId = postId,
            likeCount = likeUsers.size.toLong(),
            userLikes = likeUsers
        )
        // With three post ids, onComplete runs once, on the third result.
        completed.element++
        if (completed.element == postIds.size) {
            onComplete(likesMap)
        }
    }

    override fun onCancelled(error: DatabaseError) {
        // A cancelled read still counts toward completion, so the batch can finish.
        completed.element++
        if (completed.element == postIds.size) {
            onComplete(likesMap)
        }
    }
}
