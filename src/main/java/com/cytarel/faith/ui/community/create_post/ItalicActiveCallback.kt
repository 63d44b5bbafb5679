/*
 * Callable that copies each received boolean into the fragment's isItalicActive flag.
 */
package com.cytarel.faith.ui.community.create_post

internal class ItalicActiveCallback(private val fragment: CreatePostFragment) : (Boolean) -> Unit {
    override fun invoke(active: Boolean) {
        fragment.isItalicActive = active
    }
}
