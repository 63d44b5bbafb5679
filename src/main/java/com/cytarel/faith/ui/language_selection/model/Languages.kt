/*
 * Gson model of one language: id, name, local name and a right-to-left flag, the one field lacking
 * a default.
 */
package com.cytarel.faith.ui.language_selection.model

import com.google.gson.annotations.SerializedName

data class Languages(
    @SerializedName("language_id")
    var languageId: Int? = null,
    @SerializedName("language_name")
    var languageName: String? = null,
    @SerializedName("local_name")
    var localName: String? = null,
    @SerializedName("is_rtl")
    val isRtl: Boolean,
)
