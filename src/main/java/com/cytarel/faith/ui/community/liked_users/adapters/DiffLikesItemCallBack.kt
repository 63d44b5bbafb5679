/*
 * Lets a list differ match liker rows by userId and rebind a row only when the two UserData values
 * are not equal.
 */
package com.cytarel.faith.ui.community.liked_users.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cytarel.faith.ui.community.dto.UserData

object DiffLikesItemCallBack : DiffUtil.ItemCallback<UserData>() {

    override fun areItemsTheSame(oldItem: UserData, newItem: UserData): Boolean {
        return oldItem.userId == newItem.userId
    }

    override fun areContentsTheSame(oldItem: UserData, newItem: UserData): Boolean {
        return oldItem == newItem
    }
}
