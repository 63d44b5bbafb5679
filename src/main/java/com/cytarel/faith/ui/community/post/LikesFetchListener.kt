/*
 * One instance listens per post in a batch likes fetch, and all instances share likesMap and the
 * completed counter. Each records the ids of the users who liked its post, and whichever response
 * brings the counter to postsToFetch.size merges the batch over existingLikesData, publishes it
 * and calls onComplete.
 */
package com.cytarel.faith.ui.community.post

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.cytarel.faith.ui.community.dto.LikesData
import kotlin.jvm.internal.Ref

internal class LikesFetchListener(
    private val likesMap: MutableMap<String, LikesData>,
    private val postId: String,
    private val completed: Ref.IntRef,
    private val postsToFetch: List<String>,
    private val existingLikesData: Map<String, LikesData>,
    private val viewModel: PostFeedViewModel,
    private val onComplete: (Map<String, LikesData>) -> Unit
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        val uids = mutableMapOf<String, Int>()
        for (c in snapshot.children) {
            val uid = c.key
            val vRaw = c.value
            // Only values equal to 1 count as likes; Long, Int and any other type are handled,
            // e.g. {a:1, b:0, c:true} gives a count of 1.
            val v = when (vRaw) {
                is Long -> vRaw.toInt()
                is Int -> vRaw
                else -> 0
            }
            if (uid != null && v == 1) uids[uid] = 1
        }
        likesMap[postId] = LikesData(postId, uids.size.toLong(), uids)
        completed.element++

        if (completed.element == postsToFetch.size) {
            val merged = existingLikesData.toMutableMap()
            merged.putAll(likesMap)
            viewModel._likesData.value = merged
            onComplete(merged)
        }
    }

    override fun onCancelled(error: DatabaseError) {
        // A failed read still advances the counter so the batch can finish, and that post keeps
        // its entry from existingLikesData, if it has one.
        completed.element++
        if (completed.element == postsToFetch.size) {
            val merged = existingLikesData.toMutableMap()
            merged.putAll(likesMap)
            viewModel._likesData.value = merged
            onComplete(merged)
        }
    }
}
