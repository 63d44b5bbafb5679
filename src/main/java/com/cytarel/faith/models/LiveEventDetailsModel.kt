/*
 * The four sale flags are strings, not booleans, so callers compare them as text, and any of them
 * may be null.
 */
package com.cytarel.faith.models

/**
 * A live event as subscription/event returns it: how it is sold and to which subscriptions.
 */
class LiveEventDetailsModel {
    val free_event: String? = null
    val premium_flag: String? = null
    val payper_flag: String? = null
    val rental_flag: String? = null
    val selectedVideoModelList: List<LiveEventSubscriptionDetailsModel>? = null
}
