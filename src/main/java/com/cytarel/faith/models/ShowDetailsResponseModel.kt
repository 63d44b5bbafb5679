/*
 * Wraps a response with a success flag, a message and a list of ShowDetailsModel entries. Each
 * field is null until parsed, so a missing list is null rather than empty.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ShowDetailsResponseModel : Serializable {
    @SerializedName("success")
    @Expose
    var success: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: List<ShowDetailsModel>? = null

}
