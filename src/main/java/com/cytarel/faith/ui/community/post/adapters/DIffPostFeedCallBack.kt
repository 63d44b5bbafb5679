/*
 * Tells a RecyclerView diff how to compare post feed items. Rows match on postData.postId and
 * count as unchanged only when the whole PostUIModel values are equal. Otherwise the diff yields a
 * Bundle that names just the fields that differ, so the row can update only those views.
 */
package com.cytarel.faith.ui.community.post.adapters

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.cytarel.faith.ui.community.dto.PostUIModel

object DIffPostFeedCallBack : DiffUtil.ItemCallback<PostUIModel>() {

    override fun areItemsTheSame(oldItem: PostUIModel, newItem: PostUIModel): Boolean {
        // Matching on postId alone means a post whose other fields change stays the same row and
        // is updated in place rather than removed and reinserted.
        return oldItem.postData.postId == newItem.postData.postId
    }

    override fun areContentsTheSame(oldItem: PostUIModel, newItem: PostUIModel): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: PostUIModel, newItem: PostUIModel): Any? {
        val diff = Bundle()

        if (oldItem.isLikedByCurrentUser != newItem.isLikedByCurrentUser) {
            diff.putBoolean("isLiked", newItem.isLikedByCurrentUser)
        }

        if (oldItem.postData.lc != newItem.postData.lc) {
            diff.putLong("likeCount", newItem.postData.lc)
        }

        if (oldItem.postData.cc != newItem.postData.cc) {
            // A null new cc is written as 0, so the key is still present.
            diff.putLong("commentCount", newItem.postData.cc ?: 0L)
        }

        if (oldItem.creatorName != newItem.creatorName) {
            diff.putString("creatorName", newItem.creatorName ?: "")
        }

        if (oldItem.creatorProfile != newItem.creatorProfile) {
            diff.putString("creatorProfile", newItem.creatorProfile ?: "")
        }

        // These three keys carry only a true flag, not the new value, so the binding side must
        // read the new content from the item itself.
        if (oldItem.postData.content != newItem.postData.content) {
            diff.putBoolean("contentChanged", true)
        }
        if (oldItem.postData.media != newItem.postData.media) {
            diff.putBoolean("mediaChanged", true)
        }
        if (oldItem.postData.sc != newItem.postData.sc) {
            diff.putBoolean("scChanged", true)
        }

        // If only fields not checked above differ, null is returned and the row gets a full
        // rebind.
        return if (diff.size() == 0) null else diff
    }


}
