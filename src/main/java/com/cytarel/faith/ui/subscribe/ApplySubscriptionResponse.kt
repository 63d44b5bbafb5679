/*
 * Routes a user-subscription response to one outcome on the fragment: the login-exceeded alert, a
 * subscription-id refresh on the main dispatcher when the session has expired, or otherwise saving
 * the returned sub_id values as strings in TemplateApplication.sub_id. In that last case it then
 * picks between a processing alert, the player and home. The pick reads
 * TemplateApplication.sub_id_2 and the stored item ids, not the ids just saved.
 */
package com.cytarel.faith.ui.subscribe

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.UserSubscriptionResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun applySubscriptionResponse(
    response: UserSubscriptionResponseModel,
    frag: SubscriptionFragment
) {
    when {
        response.forcibleLogout -> frag.loginExceededAlertSubscription()
        response.session_expired -> withContext(Dispatchers.Main) {
            updateSubscriptionIds(frag)
        }
        else -> {
            val ids = ArrayList<String>()
            if (response.data.size != 0) {
                response.data.forEach {
                    ids.add(it.sub_id.toString())
                }
            }
            TemplateApplication.sub_id = ids
            val subIds2 = TemplateApplication.sub_id_2
            // Only a non-null, empty sub_id_2 shows the alert; a null one falls through to the
            // else branch.
            if (subIds2 != null && subIds2.size == 0) {
                if (frag.progressDialog != null && frag.progressDialog!!.isShowing) frag.progressDialog?.dismiss()
                frag.showAlertDialog("Your Subscription is being processed. Please try again after sometime.")
            } else {
                val ids2 = SharedPreferenceUtility.getSubscriptionItemIdList()
                // An empty stored list opens the player with no comparison; a null list leaves
                // contains false, so home opens.
                if (ids2 != null && ids2.size == 0) {
                    frag.goToPlayer()
                } else {
                    // Open the player only if a stored item id belongs to one of the user's subscriptions
                    var contains = false
                    ids2?.forEach { id1 ->
                        subIds2!!.forEach { id2 ->
                            if (id1 == id2) {
                                contains = true
                            }
                        }
                    }
                    if (contains) frag.goToPlayer()
                    else frag.goToHome()
                }
            }
        }
    }

}
