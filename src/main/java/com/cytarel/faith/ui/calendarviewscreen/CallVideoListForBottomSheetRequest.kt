package com.cytarel.faith.ui.calendarviewscreen

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.calendarviewscreen.adapters.SearchVideoAdapter
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CalendarViewFragment.callvideolistForBottomSheetRequest(service: ApiClient.UsersService, searchKey:String?, isSearchRequest: Boolean){

    val response = service.getCalendarSearchBottomSheetdata(
        GlobalAccessUtils.getAccessToken(), SharedPreferenceUtility.getUserId(),  SharedPreferenceUtility.getCountryCode(),SharedPreferenceUtility.getPublisher_id(), "android-phone", SharedPreferenceUtility.getAdvertisingId(), SharedPreferenceUtility.getIpAddress(), SharedPreferenceUtility.getChannelId(),"8.322.1", SharedPreferenceUtility.getUserAgent(), if (searchKey == null || searchKey == "")null else searchKey
    )
    withContext(Dispatchers.Main) {
        if (response == null) return@withContext
        if (response.isSuccessful) {
           val data = response.body()
            if (data?.data?.size == 0) {
                hideProgressDialog()
                searchListBottomSheetBinding.noResultsText.visibility = View.VISIBLE
                searchListBottomSheetBinding.videoRecycler.visibility = View.GONE
                return@withContext
            }

            if(response.body() != null){
                mSearchBottomSheetlistModel = response.body()!!
            }else{
                hideProgressDialog()
                searchListBottomSheetBinding.noResultsText.visibility = View.VISIBLE
                searchListBottomSheetBinding.videoRecycler.visibility = View.GONE
                return@withContext
            }



                if (!isSearchRequest) {
                    searchBottomSheetDataAdapter = SearchVideoAdapter(requireContext(), mSearchBottomSheetlistModel!!.data) { id ->
                        val date = mSelectedDate ?: LocalDate.now()
                        addVideoToCalendar(id.toString(), date)
                        bottomSheetDialog.dismiss()
                    }

                    searchListBottomSheetBinding.videoRecycler.layoutManager = LinearLayoutManager(requireContext())
                    searchListBottomSheetBinding.videoRecycler.adapter = searchBottomSheetDataAdapter
                } else {
                    searchBottomSheetDataAdapter.updateListWithDiff(mSearchBottomSheetlistModel!!.data)
                }
            searchListBottomSheetBinding.videoRecycler.visibility = View.VISIBLE
            hideProgressDialog()

        } else {
            hideProgressDialog()
            Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show()
        }
    }
}
