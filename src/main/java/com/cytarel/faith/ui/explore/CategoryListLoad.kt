/*
 * Fetches the category list from the remote service and hands it to the explore fragment. run
 * sends the access token and the stored user and device values, then switches to the main thread.
 * There it stores the list in the fragment's view model and refreshes the fragment, or hides the
 * genres section when the list is null or empty.
 */
package com.cytarel.faith.ui.explore

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.models.CategoryModel
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class CategoryListLoad(private val tokenService: ApiClient.UsersService, private val exploreFragment: ExploreFragment):
    BaseTask() {
    override suspend fun run() {
        var response:Response<CategoryModel> = tokenService.GetTheme(GlobalAccessUtils.getAccessToken(),
            SharedPreferenceUtility.userId, SharedPreferenceUtility.countryCode,
            SharedPreferenceUtility.publisher_id,"android-phone",
            SharedPreferenceUtility.advertisingId,SharedPreferenceUtility.ipAddress,
            SharedPreferenceUtility.channelId,"8.322.1",
            SharedPreferenceUtility.userAgent)

        // A failed response or a null body leaves the fragment as it was, with no error shown.
        if(response!=null && response.isSuccessful){
            val categoryResponse:CategoryModel? = response.body()

            if(categoryResponse!=null){
                    // Only the fragment and view model updates run on the main thread; the network
                    // call runs in the context run was called from.
                    withContext(Dispatchers.Main){
                        if(categoryResponse.data!=null && categoryResponse.data!!.isNotEmpty()){
                            // The view model gets the list and the loaded flag before the fragment
                            // is asked to redraw it.
                            exploreFragment.exploreViewModel.mcategoryList = categoryResponse.data
                            exploreFragment.exploreViewModel.isCategoryLoaded = true
                            exploreFragment.updateCategoryList(categoryResponse.data!!)

                        } else{
                            exploreFragment.hideGenres()
                        }
                    }

            }

        }
    }
}
