/*
 * Every field may be null; shows is a MutableList, so the received list can be changed in place.
 */
package com.cytarel.faith.models

import java.io.Serializable

/**
 * One category with its shows, as category/{key} returns it.
 */
class ShowCategoryDataModel : Serializable {
    val category_name: String? = null
    val synopsis: String? = null
    val banner: String? = null
    val thumbnail_orientation: String? = null
    val shows: MutableList<ShowCategoryDetailsModel>? = null
}
