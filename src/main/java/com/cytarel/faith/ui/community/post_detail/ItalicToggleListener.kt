package com.cytarel.faith.ui.community.post_detail

/**
 * Forwards the italic toggle state to the fragment unchanged: the post's comment editor or the
 * comment's reply editor.
 */
class ItalicToggleListener private constructor(private val setActive: (Boolean) -> Unit) : (Boolean) -> Unit {
    constructor(fragment: PostDetailsFragment) : this({ fragment.isItalicActive = it })
    internal constructor(fragment: PostReplyFragment) : this({ fragment.isItalicActive = it })

    override fun invoke(isActive: Boolean) {
        setActive(isActive)
    }
}
