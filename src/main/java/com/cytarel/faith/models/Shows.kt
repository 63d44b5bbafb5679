/*
 * Gson-mapped record of one show entry, where each property takes the JSON key named in its
 * @SerializedName. Every field is nullable and defaults to null, so a key missing from the payload
 * leaves that field null and no exception is thrown. Serializable lets a whole instance go through
 * Java serialization.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Shows : Serializable {
    @SerializedName("channel_id")
    var channel_id: Int? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("event_id")
    var event_id: Int? = null

    /**
     * The nullable Booleans keep three states apart: true, false and absent (null).
     */
    @SerializedName("is_free_video")
    var is_free_video: Boolean? = null

    @SerializedName("is_locked")
    var is_locked: Boolean? = null

    @SerializedName("logo")
    var logo: String? = null

    /**
     * The Kotlin names here differ from the JSON keys, for example logo_thumb maps to logoThumb.
     */
    @SerializedName("logo_thumb")
    var logoThumb: String? = null

    @SerializedName("news_id")
    var news_id: Int? = null

    @SerializedName("schedule_date")
    var schedule_date: String? = null

    @SerializedName("show_id")
    var showId: Int? = null

    @SerializedName("show_name")
    var showName: String? = null

    @SerializedName("synopsis")
    var synopsis: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("vanity_url")
    var vanityUrl: String? = null

    @SerializedName("video_id")
    var video_id: Int? = null
}
