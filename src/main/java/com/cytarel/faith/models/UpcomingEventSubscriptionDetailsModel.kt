/*
 * Holds only a nullable subscription_text string for an event.
 */
package com.cytarel.faith.models

class UpcomingEventSubscriptionDetailsModel {
    val subscription_text: String? = null
}
