/*
 * Gson model of a response with a code, a success flag and a message.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TVPinGenerationModel(
    @field:Expose
    @field:SerializedName("code")
    var code: Int, @field:Expose
    @field:SerializedName("success")
    var success: Boolean, @field:Expose
    @field:SerializedName("message")
    var message: String
) {

}
