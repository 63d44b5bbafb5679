/*
 * Gson model of one filter, mapping JSON filter_title onto filter_name alongside its id and
 * options.
 */
package com.cytarel.faith.ui.explore_filter

import com.google.gson.annotations.SerializedName

data class Filter(
    @SerializedName("filter_id")
    val filter_id: Int,
    @SerializedName("filter_title")
    val filter_name: String,
    @SerializedName("options")
    val options: List<FilterOption>
)
