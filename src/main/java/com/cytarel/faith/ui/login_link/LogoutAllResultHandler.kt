/*
 * Reacts to a logout-all response: code 200 clears stored data and closes the dialog, and any
 * other code closes it, shows a Toast and logs an error.
 */
package com.cytarel.faith.ui.login_link

import android.util.Log
import android.widget.Toast
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.LogoutResponseModel
import com.cytarel.faith.util.AppUtils
import retrofit2.Response

fun CheckInbox.handleLogoutAllResult(response: Response<LogoutResponseModel>) {

    // Any code but 200, an error status included, takes the failure branch.
    if (response.code()==200){
        AppUtils.clearData()
        // dialog must be set before this runs, since !! throws on null.
        if (dialog!!.isShowing) {dialog!!.dismiss()}
    }
    else{
        if (dialog!!.isShowing) {dialog!!.dismiss()}
        Toast.makeText(TemplateApplication.currentContext,"Unable to logout. Please try again.", Toast.LENGTH_SHORT).show()
        Log.e("Logout","api call failed")
    }

}
