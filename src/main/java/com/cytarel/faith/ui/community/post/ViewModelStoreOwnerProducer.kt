package com.cytarel.faith.ui.community.post

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Producer class to return a specific ViewModelStoreOwner
 */
class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    /**
     * The wrapped producer is called again on every invoke, with nothing cached here.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
