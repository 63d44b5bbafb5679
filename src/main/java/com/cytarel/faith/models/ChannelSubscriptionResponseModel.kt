/*
 * Gson fills this subscription response envelope from JSON. Every field is nullable and stays null
 * when its key is absent.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChannelSubscriptionResponseModel {

    @SerializedName("status")
    @Expose
    var status: Int? = null

    @SerializedName("success")
    @Expose
    var success: Boolean? = null

    @SerializedName("data")
    @Expose
    var data: List<ChannelSubscriptionModel>? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

}
