/*
 * Gson model of a language update response, holding a success flag and a message.
 */
package com.cytarel.faith.ui.language_selection.model

import com.google.gson.annotations.SerializedName

data class UpdateLanguage(
    @SerializedName("success")
    var success: Boolean? = null,
    @SerializedName("message")
    var message: String? = null
)
