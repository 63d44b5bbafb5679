/*
 * Wraps a podcast-categories reply parsed by Gson; each field stays null when its key is missing.
 */
package com.cytarel.faith.ui.podcast.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cytarel.faith.models.PodcastCategoryModel
import java.io.Serializable

class PodcastResponseModel : Serializable {
    /**
     * Although declared val, Gson still assigns this field reflectively while parsing.
     */
    @SerializedName("data")
    @Expose
    val data: List<PodcastCategoryModel>? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("success")
    @Expose
    var success: Boolean? = null
}
