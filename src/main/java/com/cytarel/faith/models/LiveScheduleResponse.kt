/*
 * A schedule reply listing programmes, each of which inherits uniqueid, channel_id, epoch and
 * video_title from ScheduleUpdatedModel. The two Date fields carry the Kotlin @Transient marker,
 * so serializers that honour it skip them, and they stay null until code assigns them.
 */
package com.cytarel.faith.models

import java.util.Date

class LiveScheduleResponse {
    val data: List<LiveScheduleModel>? = null

    /** A programme of schedule/guide, which a reminder can also be set for. */
    class LiveScheduleModel : ScheduleUpdatedModel() {
        val video_description: String? = null
        val thumbnail: String? = null
        /** UTC, as yyyy-MM-ddTHH:mm:ss. */
        val starttime: String? = null
        val endtime: String? = null
        /** Filled from starttime and endtime on the device, not sent. */
        @Transient
        var startDateTime: Date? = null
        @Transient
        var endDateTime: Date? = null
    }
}
