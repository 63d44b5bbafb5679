/*
 * One subscription id for a video, kept as a nullable string.
 */
package com.cytarel.faith.models

class VideoSubscriptionModel {
    val subscription_id: String? = null
}
