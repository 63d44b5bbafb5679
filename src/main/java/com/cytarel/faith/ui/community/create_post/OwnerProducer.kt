/*
 * Casts each result of the wrapped producer to ViewModelStoreOwner; any other type throws
 * ClassCastException.
 */
package com.cytarel.faith.ui.community.create_post

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
