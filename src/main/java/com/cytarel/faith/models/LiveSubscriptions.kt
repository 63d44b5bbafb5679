/*
 * One subscription id attached to a channel, kept as a nullable string.
 */
package com.cytarel.faith.models

class LiveSubscriptions {
    val subscription_id: String? = null
}
