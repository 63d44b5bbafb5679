package com.cytarel.faith.ui.community.post_detail

internal class ItalicToggleListener(private val fragment: PostReplyFragment) : (Boolean) -> Unit {
    override fun invoke(isActive: Boolean) {
        // Passes the new italic state to the fragment.
        fragment.setItalicActive(isActive)
    }
}
