package com.cytarel.faith.ui.community.post_detail

/**
 * Forwards the underline toggle state to the fragment unchanged.
 */
class UnderlineToggleListener(private val fragment: PostDetailsFragment) : (Boolean) -> Unit {
    override fun invoke(isActive: Boolean) {
        fragment.setUnderlineActive(isActive)
    }
}
