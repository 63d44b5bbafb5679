/*
 * Each function builds a new explore loader for the given fragment and runs it once, suspending
 * the caller until its run finishes.
 */
package com.cytarel.faith.ui.explore

import com.cytarel.faith.webservice.ApiClient

internal suspend fun loadShowSearchResultWork(
    apiService: ApiClient.UsersService,
    searchKey: String,
    fragment: ExploreFragment
) {
    ShowSearchLoad(apiService, searchKey, fragment).run()
}

internal suspend fun loadCategoryListWork(apiService: ApiClient.UsersService, fragment: ExploreFragment) {
    CategoryListLoad(apiService, fragment).run()
}
