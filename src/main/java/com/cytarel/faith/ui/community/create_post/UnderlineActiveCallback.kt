/*
 * Callable that copies each received boolean into the fragment's isUnderlineActive flag.
 */
package com.cytarel.faith.ui.community.create_post

internal class UnderlineActiveCallback(private val fragment: CreatePostFragment) : (Boolean) -> Unit {
    override fun invoke(active: Boolean) {
        fragment.isUnderlineActive = active
    }
}
