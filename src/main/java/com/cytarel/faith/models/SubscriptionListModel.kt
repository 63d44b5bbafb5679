/*
 * Gson model of one subscription plan as listed in SubscriptionListResponse.data.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SubscriptionListModel : Serializable {
    @Expose
    @SerializedName("description")
    val description: String? = null

    @SerializedName("features")
    var features: List<String>? = null

    @Expose
    @SerializedName("price")
    val price: String? = null

    @Expose
    @SerializedName("subscription_id")
    var subscription_id = 0

    @Expose
    @SerializedName("subscription_name")
    val subscription_name: String? = null

    @Expose
    @SerializedName("subscription_type_name")
    val subscription_type_name: String? = null

    @Expose
    @SerializedName("symbol")
    var symbol: String? = null
}
