package com.cytarel.faith.ui.community.post_detail

/**
 * Forwards the italic toggle state to the fragment unchanged.
 */
class ItalicToggleListener(private val fragment: PostDetailsFragment) : (Boolean) -> Unit {
    override fun invoke(isActive: Boolean) {
        fragment.setItalicActive(isActive)
    }
}
