package com.cytarel.faith.ui.login_register

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(ownerDelegate1: kotlin.Lazy<ViewModelStoreOwner>):()-> ViewModelStore
{

        private val ownerDelegate1:kotlin.Lazy<ViewModelStoreOwner> = ownerDelegate1
        override fun invoke(): ViewModelStore {
            return ownerDelegate1.value!!.viewModelStore!!
        }


}
