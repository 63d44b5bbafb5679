/*
 * Runs a show search for one key and shows the outcome in the explore fragment. run sends the key
 * and the fragment's type along with the stored user and device values. If the search box is blank
 * by then, the category list is reloaded. On a successful reply with a body, it switches to the
 * main thread, hides the keyboard, saves the key as a suggestion, and shows either the matching
 * shows or a no-result message.
 */
package com.cytarel.faith.ui.explore

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.models.ShowListResponseModel
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class ShowSearchLoad(
    private val tokenService: ApiClient.UsersService,
    private val searchKey: String, private val exploreFragment: ExploreFragment
) : BaseTask() {

    override suspend fun run() {
        var response:Response<ShowListResponseModel> = tokenService.searchByshows(GlobalAccessUtils.getAccessToken(),
            SharedPreferenceUtility.userId, SharedPreferenceUtility.countryCode,
            SharedPreferenceUtility.publisher_id,"android-phone",
            SharedPreferenceUtility.advertisingId,SharedPreferenceUtility.ipAddress,
            SharedPreferenceUtility.channelId,"8.322.1",searchKey,  exploreFragment.type,
            SharedPreferenceUtility.userAgent)

        // The blank check below reads the box's current text, not searchKey, so a box cleared
        // while the request was running brings back the categories; the reply is still handled
        // afterwards.
        if(response!=null ){

            // Search box cleared: show the category list again
            if((exploreFragment.et_explore!!.text.toString().trim()).isEmpty()){
                if((exploreFragment.et_explore!!.text.toString().trim()).length < 3){
                    exploreFragment.loadCategoryList()
                }
            }

            // Failed replies and null bodies are dropped without any message.
            if(response.isSuccessful){
                val searchResponse:ShowListResponseModel? = response.body()

                if(searchResponse!=null){
                    withContext(Dispatchers.Main){
                        val imm = exploreFragment.requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager;
                        imm.hideSoftInputFromWindow(exploreFragment.et_explore?.windowToken, 0);

                        // The key is saved as a suggestion whether or not any shows matched.
                        exploreFragment.insertSearchSuggestions(searchKey)
                        if(!searchResponse!!.showSearchModelList.isNullOrEmpty()){
                            exploreFragment.updateShowDataList(searchResponse!!.showSearchModelList!!,searchKey)
                        } else{
                            exploreFragment.displayNoSearchResult(searchKey)
                        }
                    }

                }

            }

        }

    }
}
