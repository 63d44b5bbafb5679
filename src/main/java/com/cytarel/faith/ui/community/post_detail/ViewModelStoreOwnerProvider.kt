/*
 * Casts the producer's result to ViewModelStoreOwner; any other object throws ClassCastException.
 */
package com.cytarel.faith.ui.community.post_detail

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
