package com.cytarel.faith.ui.community.post_detail

/**
 * Forwards the underline toggle state to the fragment unchanged: the post's comment editor or the
 * comment's reply editor.
 */
class UnderlineToggleListener private constructor(private val setActive: (Boolean) -> Unit) : (Boolean) -> Unit {
    constructor(fragment: PostDetailsFragment) : this({ fragment.isUnderlineActive = it })
    internal constructor(fragment: PostReplyFragment) : this({ fragment.isUnderlineActive = it })

    override fun invoke(isActive: Boolean) {
        setActive(isActive)
    }
}
