/*
 * Maps the JSON keys category_id and category_name onto camel-case properties through
 * SerializedName.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.SerializedName

data class category(
    @SerializedName("category_id")
    var categoryId: Int,
    @SerializedName("category_name")
    var categoryName: String
)
