/*
 * Gson response wrapper for the filter list, plus a helper that builds a Filter from a
 * SelectedFilter's id and name with the given options.
 */
package com.cytarel.faith.ui.explore_filter

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FiltersResponse(
    @SerializedName("success") val success: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: List<Filter>?
) : Serializable

fun SelectedFilter.toFilter(options: List<FilterOption>): Filter = Filter(filter_id, filter_name, options)
