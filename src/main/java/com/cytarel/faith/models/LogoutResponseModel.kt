/*
 * Holds a logout reply's status, success flag and message, parsed by Gson and Java-serializable.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LogoutResponseModel : Serializable {

    @SerializedName("status")
    var status = 0
    @SerializedName("success")
    var isSuccess = false
    @SerializedName("message")
    var message: String? = null
}
