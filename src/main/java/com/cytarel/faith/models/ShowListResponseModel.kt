/*
 * Wraps a list of ShowSearchModel entries; it is null when the reply omits it.
 */
package com.cytarel.faith.models

class ShowListResponseModel {
    val showSearchModelList: List<ShowSearchModel>? = null
}
