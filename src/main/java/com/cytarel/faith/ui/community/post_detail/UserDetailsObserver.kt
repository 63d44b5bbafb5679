/*
 * Applies loaded user details to the post screen. The comments adapter gets the whole map, and the
 * header may take the author's name and avatar.
 */
package com.cytarel.faith.ui.community.post_detail

import coil.api.load
import com.cytarel.faith.ui.community.dto.UserData

class UserDetailsObserver(private val fragment: PostDetailsFragment) : suspend (Map<String, UserData>) -> Unit {
    override suspend fun invoke(userDetailsMap: Map<String, UserData>) {
        // Update comments adapter
        fragment.postCommentsAdapter.updateUserDetails(userDetailsMap)

        // Update header if needed
        val post = fragment.postDetailViewModel.postDetailState.value
        
        // The map is keyed by strings, so the uid is converted; a missing post or uid gives null.
        val userData = post?.uid?.let { uid ->
            userDetailsMap[uid.toString()]
        }
        
        // The header is filled only while the name view is empty, so a shown name is not
        // overwritten.
        if (userData != null && fragment.binding.userName.text.isNullOrEmpty()) {
            fragment.binding.userName.text = userData.name
            fragment.binding.userImage.load(userData.image)
        }
    }
}
