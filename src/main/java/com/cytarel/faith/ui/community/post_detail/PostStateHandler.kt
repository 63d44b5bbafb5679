/*
 * Acts on the post's status: a deleted or blocked post shows a short toast and leaves the screen
 * by popping the back stack, a loaded post reveals the details and refreshes them, and any other
 * status, including null, does nothing.
 */
package com.cytarel.faith.ui.community.post_detail

import android.view.View
import android.widget.Toast

import androidx.navigation.fragment.findNavController

import com.cytarel.faith.ui.community.dto.PostUIModel
import com.cytarel.faith.ui.community.post_detail.PostDetailViewModel.PostStatus

internal suspend fun PostDetailsFragment.handlePostState(
    data: Pair<PostUIModel?, PostStatus?>
) {
    val (
        _, status) = data
    when (status) {

        PostStatus.DELETED -> {

            Toast.makeText(requireContext(), "This post has been removed.", Toast.LENGTH_SHORT).show()
            findNavController().popBackStack()
        }
        PostStatus.BLOCKED_VIEW -> {
            Toast.makeText(requireContext(), "You are blocked from Viewing this Post.", Toast.LENGTH_SHORT).show()
            findNavController().popBackStack()
        }

        PostStatus.LOADED -> {
            // A LOADED status with a null post changes nothing.
            data.first?.let {
                binding.postDetailData.visibility = View.VISIBLE
                updateUISelectively(it)
            }
        }

        else -> {}
    }
}
