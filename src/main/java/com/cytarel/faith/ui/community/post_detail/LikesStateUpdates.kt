/*
 * Sets the like icon and like counter from a LikesData snapshot, skipping null snapshots.
 */
package com.cytarel.faith.ui.community.post_detail

import android.view.View

import com.cytarel.faith.R
import com.cytarel.faith.ui.community.dto.LikesData

internal suspend fun PostDetailsFragment.handleLikesState(data: LikesData?) {
    data?.let {
        // Only a value of exactly 1 counts, so a missing user entry reads as unliked.
        val userLiked = it.userLikes[currentUserId] == 1
        binding.likeIcon.setImageResource(if (userLiked) R.drawable.liked else R.drawable.unliked)

        if (it.likeCount > 0) {
            binding.likes.visibility = View.VISIBLE
            binding.divider1.visibility = View.VISIBLE
            // For example, likeCount 1 shows "1 like" and 3 shows "3 likes".
            binding.likesCount.text = "${it.likeCount}${if (it.likeCount > 1) " likes" else " like"}"
        } else {
            binding.likes.visibility = View.GONE
            binding.divider1.visibility = View.GONE
        }
    }
}
