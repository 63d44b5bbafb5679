/*
 * Describes the program airing now: its time window, title, description, show id, thumbnails and
 * an on-demand hide flag.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.SerializedName

data class NowPlayings(
    @SerializedName("start_time")
    var startTime: String? = null,

    @SerializedName("end_time")
    var endTime: String? = null,

    @SerializedName("video_title")
    var videoTitle: String? = null,

    @SerializedName("video_description")
    var videoDescription: String? = null,

    @SerializedName("show_id")
    var showId: Int? = null,

    @SerializedName("thumbnail")
    var thumbnail: String? = null,

    @SerializedName("thumbnail_350_200")
    var thumbnail350200: String? = null,

    @SerializedName("hide_on_demand")
    var hideOnDemand: Boolean? = null
)
