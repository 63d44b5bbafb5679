/*
 * Forwards each call to the wrapped owner producer and returns whatever owner it yields.
 */
package com.cytarel.faith.ui.explore_filter

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
