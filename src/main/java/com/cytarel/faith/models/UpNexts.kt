/*
 * Gson-mapped entry describing an upcoming video, with its start time kept as a raw string.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin also emits a no-argument constructor that Gson can call
 * before filling in fields.
 */
data class UpNexts(
        @SerializedName("start_time")
        var startTime: String? = null,

        @SerializedName("video_title")
        var videoTitle: String? = null,

        @SerializedName("video_description")
        var videoDescription: String? = null,

        @SerializedName("thumbnail")
        var thumbnail: String? = null,

        @SerializedName("thumbnail_350_200")
        var thumbnail350200: String? = null,

        @SerializedName("show_id")
        var showId: Int? = null,

        @SerializedName("schedule_reminded")
        var scheduleReminded: Boolean? = null,

        @SerializedName("id")
        var id: Int? = null


)
