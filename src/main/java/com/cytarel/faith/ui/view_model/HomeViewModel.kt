/*
 * Retains the home screen list in LiveData; the getter returns the mutable type, so any caller can
 * also set its value.
 */
package com.cytarel.faith.ui.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cytarel.faith.ui.homeScreen.models.HomeListData

class HomeViewModel : ViewModel() {
    private val homeListResponseData = MutableLiveData<List<HomeListData>>()

    fun getHomeListResponseData(): MutableLiveData<List<HomeListData>> = homeListResponseData
}
