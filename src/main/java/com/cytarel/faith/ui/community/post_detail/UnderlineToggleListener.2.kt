package com.cytarel.faith.ui.community.post_detail

internal class UnderlineToggleListener(private val fragment: PostReplyFragment) : (Boolean) -> Unit {
    override fun invoke(isActive: Boolean) {
        // Passes the new underline state to the fragment.
        fragment.setUnderlineActive(isActive)
    }
}
