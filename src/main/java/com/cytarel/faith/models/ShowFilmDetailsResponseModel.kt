/*
 * Wraps a response with a success flag, a message and a list of ShowFilmDetailsModel entries. Each
 * field stays null until Gson parses it.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ShowFilmDetailsResponseModel : Serializable {


    @SerializedName("success")
    @Expose
    var success: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: List<ShowFilmDetailsModel>? = null

}
