package com.cytarel.faith.ui.community.post_detail

/**
 * Forwards the bold toggle state to the fragment unchanged: the post's comment editor or the
 * comment's reply editor.
 */
class BoldToggleListener private constructor(private val setActive: (Boolean) -> Unit) : (Boolean) -> Unit {
    constructor(fragment: PostDetailsFragment) : this({ fragment.isBoldActive = it })
    internal constructor(fragment: PostReplyFragment) : this({ fragment.isBoldActive = it })

    override fun invoke(isActive: Boolean) {
        setActive(isActive)
    }
}
