package com.cytarel.faith.ui.community.post_detail

/**
 * Forwards the bold toggle state to the fragment unchanged.
 */
class BoldToggleListener(private val fragment: PostDetailsFragment) : (Boolean) -> Unit {
    override fun invoke(isActive: Boolean) {
        fragment.setBoldActive(isActive)
    }
}
