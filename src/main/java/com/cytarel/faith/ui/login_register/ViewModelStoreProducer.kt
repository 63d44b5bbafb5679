/*
 * Returns the view model store of the lazily resolved owner and resolves that owner on the first
 * call.
 */
package com.cytarel.faith.ui.login_register

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>):()-> ViewModelStore
{

        private val ownerDelegate:kotlin.Lazy<ViewModelStoreOwner> = ownerDelegate
        override fun invoke(): ViewModelStore {
            return ownerDelegate.value!!.viewModelStore!!
        }


}
