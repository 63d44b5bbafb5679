/*
 * Rolls back the watch list state on the show details fragment when an add or remove request does
 * not succeed. A reply with code 200 changes nothing. A non-200 reply or a transport failure
 * restores the fragment's isAddToWatchLaterClicked flag, the view model's watchFlag and the
 * ivMyList icon, then shows a toast. The restored state is chosen by watchlistFlag.
 */
package com.cytarel.faith.ui.showdetailscreen

import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.Toast

import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.WatchListShowsResponseModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the fragment so it can write to its binding, view model and click flag; a watchlistFlag
 * other than 0 or 1 restores nothing but still shows the toast.
 */
class AddOrRemoveFromWatchListCallback(private val watchlistFlag: Int,
                                       private val fragment: ShowDetailsFragment) :
    Callback<WatchListShowsResponseModel> {
    override fun onResponse(
        call: Call<WatchListShowsResponseModel>,
        response: Response<WatchListShowsResponseModel>
    ) {
        // On a non-200 reply the watch list state is rolled back to what it was before the request
        if (response.code() != 200) {
            // Flag 0 puts everything back to the in-list state: both booleans true and the remove
            // icon.
            if(watchlistFlag == 0){
                fragment.isAddToWatchLaterClicked = true
                fragment.showDetailsViewModel.watchFlag = true
                fragment.binding.ivMyList.setImageResource(R.drawable.ic_remove_mylist)

                // Skipped if the fragment has been detached by the time the reply arrives.
                fragment.context?.resources
                // Color.parseColor throws IllegalArgumentException if the stored colour string
                // cannot be parsed.
                fragment.binding.ivMyList.setColorFilter(
                    /* color = */ Color.parseColor(
                    /* colorString = */ SharedPreferenceUtility.button_selection_color
                ),
                    /* mode = */ PorterDuff.Mode.SRC_ATOP
                )
            }else if(watchlistFlag == 1){
                // Flag 1 restores the not-in-list state but leaves any colour filter already on
                // the icon in place.
                fragment.isAddToWatchLaterClicked = false
                fragment.showDetailsViewModel.watchFlag = false
                fragment.binding.ivMyList.setImageResource(R.drawable.ic_add_mylist)
            }

            // Uses the application-wide current context rather than the fragment's.
            Toast.makeText(TemplateApplication.currentContext, "Can't connect to server. Please try again later.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Does the same restore as the non-200 branch of onResponse, for every failure.
     */
    override fun onFailure(call: Call<WatchListShowsResponseModel>, t: Throwable) {
        if(watchlistFlag == 0){
            fragment.isAddToWatchLaterClicked = true
            fragment.showDetailsViewModel.watchFlag = true
            fragment.binding.ivMyList.setImageResource(R.drawable.ic_remove_mylist)

            fragment.context?.resources
            fragment.binding.ivMyList.setColorFilter(
                /* color = */ Color.parseColor(
                /* colorString = */ SharedPreferenceUtility.button_selection_color
            ),
                /* mode = */ PorterDuff.Mode.SRC_ATOP
            )
        }else if(watchlistFlag == 1){
            fragment.isAddToWatchLaterClicked = false
            fragment.showDetailsViewModel.watchFlag = false
            fragment.binding.ivMyList.setImageResource(R.drawable.ic_add_mylist)
        }

        Toast.makeText(TemplateApplication.currentContext, "Can't connect to server. Please try again later.", Toast.LENGTH_SHORT).show()
    }

}
