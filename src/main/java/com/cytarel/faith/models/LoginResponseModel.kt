/*
 * Holds a parsed login reply read through Gson's SerializedName keys: a status code, a success
 * flag, a message, and a list of Data records, each giving one user's id, name, contact details,
 * image, login type, validity and expiry.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.SerializedName

class LoginResponseModel {

    @SerializedName("status")
    val status = 0
    @SerializedName("success")
    val isSuccess = false
    @SerializedName("message")
    val message: String? = null
    @SerializedName("data")
    val data: List<Data>? = null

    inner class Data {
        @SerializedName("user_id")
        val user_id = 0
        /**
         * Filled from the JSON key first_name, not from a key named user_name.
         */
        @SerializedName("first_name")
        val user_name: String? = null
        @SerializedName("user_email")
        var user_email: String? = null
        @SerializedName("phone")
        var phone: String? = null
        @SerializedName("user_image")
        var image: String? = null
        @SerializedName("validity")
        val isValidity = false
        @SerializedName("login_type")
        val login_type: String? = null
        @SerializedName("expiry_date")
        val expiry_date: String? = null

    }
}
