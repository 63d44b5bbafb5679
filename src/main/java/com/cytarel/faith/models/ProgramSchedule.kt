package com.cytarel.faith.models

import com.google.gson.annotations.SerializedName

/**
 * One programme in a ChannelSchedule. start and end are seconds after local midnight.
 */
data class ProgramSchedule(
    @SerializedName("program_id")
    var programId: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("description")
    var description: String?,
    @SerializedName("start")
    var start: Int,
    @SerializedName("end")
    var end: Int,
    @SerializedName("text")
    var text: String,
    @SerializedName("thumbnail")
    var thumbnail: String?
)
