/*
 * Tells a RecyclerView list differ how to match post UI models across two lists and what changed
 * in a matched post, so the view holder can update only those parts. Rows match by post id and
 * differ by full equality. For a changed row, a Bundle of flags and new values is built as the
 * change payload.
 */
package com.cytarel.faith.ui.community.profile_screen.adapter

import android.os.Bundle

import androidx.recyclerview.widget.DiffUtil

import com.cytarel.faith.ui.community.dto.PostUIModel

object DiffPostListCallBack : DiffUtil.ItemCallback<PostUIModel>() {
    override fun areItemsTheSame(oldItem: PostUIModel, newItem: PostUIModel): Boolean {
        // Identity is the post id alone, so an edited post keeps its row instead of being removed
        // and inserted again.
        return oldItem.postData.postId == newItem.postData.postId
    }

    override fun areContentsTheSame(oldItem: PostUIModel, newItem: PostUIModel): Boolean {
        // Relies on PostUIModel's equals; DiffUtil asks getChangePayload for a payload only when
        // this returns false.
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: PostUIModel, newItem: PostUIModel): Any? {
        val bundle = Bundle()

        // Like state and lc go out together, so the binder gets both current values even when only
        // one changed.
        if (oldItem.isLikedByCurrentUser != newItem.isLikedByCurrentUser ||
            oldItem.postData.lc != newItem.postData.lc) {
            bundle.putBoolean("like_status_changed", true)
            bundle.putBoolean("is_liked", newItem.isLikedByCurrentUser)
            bundle.putLong("like_count", newItem.postData.lc)
        }

        if (oldItem.postData.cc != newItem.postData.cc) {
            bundle.putLong("commentCount", newItem.postData.cc  ?: 0)
        }

        if (oldItem.creatorName != newItem.creatorName) {
            bundle.putString("creatorName", newItem.creatorName  ?: "")
        }

        if (oldItem.creatorProfile != newItem.creatorProfile) {
            bundle.putString("creatorProfile", newItem.creatorProfile  ?: "")
        }

        if (oldItem.postData.content != newItem.postData.content) {
            bundle.putBoolean("contentChanged", true)
        }

        if (oldItem.postData.media != newItem.postData.media) {
            bundle.putBoolean("mediaChanged", true)
        }

        if (oldItem.postData.sc != newItem.postData.sc) {
            bundle.putBoolean("scChanged", true)
        }

        // No tracked field differs, so null makes the adapter rebind the whole row.
        return if (bundle.isEmpty) null else bundle
    }
}
