/*
 * A live event's details. show_id is the only non-null field and defaults to 0 when the reply
 * omits it. free_event is a string flag, and selectedVideoModelList holds the subscription texts
 * offered for the event.
 */
package com.cytarel.faith.models

/**
 * A live event as event/{event_id} returns it.
 */
class EventDetailsModel {
    val event_id: Int? = null
    val show_id: Int = 0
    val event_name: String? = null
    val description: String? = null
    val thumbnail: String? = null
    val thumbnail_350_200: String? = null
    val live_url: String? = null
    val schedule_time: String? = null
    /** "LIVE", "ENDED" or "UPCOMING". */
    val type: String? = null
    val free_event: String? = null
    val selectedVideoModelList: List<UpcomingEventSubscriptionDetailsModel>? = null
}
