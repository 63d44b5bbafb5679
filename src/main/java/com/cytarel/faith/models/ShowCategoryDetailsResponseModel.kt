/*
 * Wraps a response with a success flag, a message and a single data object rather than a list.
 * Each field is null until parsing sets it.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ShowCategoryDetailsResponseModel : Serializable {
    @SerializedName("success")
    @Expose
    var success: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: ShowCategoryDataModel? = null

}
