/*
 * Shares the same envelope shape for news replies, and list elements must also be Serializable at
 * runtime for Java serialization of this object to succeed.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ShowNewsDataResponseModel : Serializable {
    @SerializedName("success")
    @Expose
    var success: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: List<ShowNewsDetailsDataModel>? = null
}
