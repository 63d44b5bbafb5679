package com.cytarel.faith.ui.community.post_detail

internal class BoldToggleListener(private val fragment: PostReplyFragment) : (Boolean) -> Unit {
    override fun invoke(isActive: Boolean) {
        // Passes the new bold state to the fragment.
        fragment.setBoldActive(isActive)
    }
}
