/*
 * Keeps explore categories and a loaded flag across configuration changes, without LiveData
 * notifications.
 */
package com.cytarel.faith.ui.view_model

import androidx.lifecycle.ViewModel

import com.cytarel.faith.models.CategoryModel

class ExploreViewModel : ViewModel() {
    var isCategoryLoaded: Boolean = false
    var mcategoryList: MutableList<CategoryModel.Category>? = null
}
