/*
 * Gson maps this channel record's snake_case JSON keys to Kotlin properties. Only liveLink is
 * declared nullable.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.SerializedName

/**
 * The schedule and categories lists are non-null in Kotlin, but a missing JSON key can still leave
 * them null.
 */
data class ChannelSchedule(
    @SerializedName("id")
    var id: Int,
    @SerializedName("channel_name")
    var channelName: String,
    @SerializedName("live_link")
    var liveLink: String?,
    @SerializedName("logo")
    var logo: String,
    @SerializedName("schedule")
    var schedule: List<ProgramSchedule>,
    @SerializedName("categories")
    var categories: List<category>
)
