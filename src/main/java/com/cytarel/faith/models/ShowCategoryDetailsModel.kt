/*
 * Holds one show entry that Gson fills from JSON, with each property bound to its JSON key by
 * SerializedName. A property keeps its default when its key is absent. Because the class is
 * Serializable, Java serialization can write out a whole instance, including its category list.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ShowCategoryDetailsModel : Serializable {
    @SerializedName("show_name")
    @Expose
    var show_name: String? = null

    /**
     * This is a primitive Int, so an absent key leaves it at 0 rather than null. ShowDetailsModel
     * maps the same key to a String, and watchlist_flag is a String here but an Int there.
     */
    @SerializedName("show_id")
    @Expose
    var show_id: Int = 0

    @SerializedName("logo")
    @Expose
    var logo: String? = null

    @SerializedName("logo_thumb")
    @Expose
    var logo_thumb: String? = null

    @SerializedName("duration_text")
    @Expose
    var duration_text: String? = null

    @SerializedName("year")
    @Expose
    var year: String? = null

    @SerializedName("watchlist_flag")
    @Expose
    var watchlist_flag: String? = null

    @SerializedName("rating")
    @Expose
    var rating: String? = null

    @SerializedName("category_names")
    @Expose
    var category_names: List<String>? = null

    @SerializedName("schedule_date")
    @Expose
    var schedule_date: String? = null

    @SerializedName("ai_type")
    @Expose
    var ai_type: String? = null

    @SerializedName("is_locked")
    @Expose
    var is_locked: Boolean? = null

    @SerializedName("is_free_video")
    @Expose
    var is_free_video: Boolean? = null

    @SerializedName("vanity_url")
    @Expose
    var vanity_url: String? = null

}
