package com.cytarel.faith.ui.community.post_detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * The owner is resolved on first read of the lazy, not at construction.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
