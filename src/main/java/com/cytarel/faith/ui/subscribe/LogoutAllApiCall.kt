package com.cytarel.faith.ui.subscribe

import android.util.Log
import android.widget.Toast
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.LogoutResponseModel
import com.cytarel.faith.util.AppUtils
import retrofit2.Response

//Clears local data when the logout call succeeded, otherwise tells the user it failed
private suspend fun logoutAllApiCall (response:Response<LogoutResponseModel>) {


    // Only 200 clears data. Any other code, including other 2xx, counts as failure.
    if (response.code() == 200) {
        AppUtils.clearData()
    } else {
        // The app-wide current context is used because no fragment or activity is passed in.
        Toast.makeText(
            TemplateApplication.currentContext,
            "Unable to logout. Please try again.",
            Toast.LENGTH_SHORT
        ).show()
        Log.e("Logout","api call failed")
    }


}
