/*
 * Wraps an owner-producing function, so each invoke calls it again without caching.
 */
package com.cytarel.faith.ui.login_register

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducer(private val ownerProducer:()->ViewModelStoreOwner):()->ViewModelStoreOwner{
    override fun invoke(): ViewModelStoreOwner  =ownerProducer()
}
