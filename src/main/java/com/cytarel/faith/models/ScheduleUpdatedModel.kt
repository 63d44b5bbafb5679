/*
 * Open so that LiveScheduleModel can extend it; epoch is kept as a string, not a number.
 */
package com.cytarel.faith.models

/**
 * One entry of a channel's schedule that a reminder can be set for.
 */
open class ScheduleUpdatedModel {
    val uniqueid: String? = null
    val channel_id: String? = null
    val epoch: String? = null
    val video_title: String? = null
}
