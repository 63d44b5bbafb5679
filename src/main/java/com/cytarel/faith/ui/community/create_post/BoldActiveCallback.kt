/*
 * Callable that copies each received boolean into the fragment's isBoldActive flag.
 */
package com.cytarel.faith.ui.community.create_post

internal class BoldActiveCallback(private val fragment: CreatePostFragment) : (Boolean) -> Unit {
    override fun invoke(active: Boolean) {
        fragment.isBoldActive = active
    }
}
