/*
 * Gson envelope of a response that carries a list of SubscriptionListModel items.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SubscriptionListResponse : Serializable {
    @Expose
    @SerializedName("data")
    var data: List<SubscriptionListModel>? = null

    @Expose
    @SerializedName("success")
    var isSuccess = false

    @Expose
    @SerializedName("message")
    var message: String? = null
}
