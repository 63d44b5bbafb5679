/*
 * Gson model of one option; JSON key title maps to option_name.
 */
package com.cytarel.faith.ui.explore_filter

import com.google.gson.annotations.SerializedName

data class FilterOption(
    @SerializedName("option_id") val option_id: Int,
    @SerializedName("title") val option_name: String
)
