/*
 * Serializable, so a whole category together with its podcast list can be passed between screens.
 */
package com.cytarel.faith.models

import java.io.Serializable

/**
 * One category row of podcast/list with its podcasts.
 */
class PodcastCategoryModel : Serializable {
    val category_id: Int? = null
    val category_name: String? = null
    val shows: List<PodcastModel>? = null
}
