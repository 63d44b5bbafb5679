/*
 * Both fields are nullable strings; the id is kept as text, not a number.
 */
package com.cytarel.faith.models

/**
 * A plan that unlocks a channel (api/GetchannelSubscriptions).
 */
class ChannelSubscriptionModel {
    val subscription_id: String? = null
    val subscription_name: String? = null
}
