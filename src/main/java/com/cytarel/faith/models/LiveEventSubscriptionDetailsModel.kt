/*
 * One subscription id linked to a live event, kept as a nullable string.
 */
package com.cytarel.faith.models

class LiveEventSubscriptionDetailsModel {
    val subscription_id: String? = null
}
