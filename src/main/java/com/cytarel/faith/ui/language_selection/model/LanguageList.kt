/*
 * Gson model of a response carrying a success flag and a list of Languages.
 */
package com.cytarel.faith.ui.language_selection.model

import com.google.gson.annotations.SerializedName

data class LanguageList(
    @SerializedName("data")
    var data: ArrayList<Languages> = arrayListOf(),
    @SerializedName("success")
    var success: Boolean? = null
)
