/*
 * Wraps a list of VideoSubscriptionModel entries; it is null when absent.
 */
package com.cytarel.faith.models

class VideoSubscriptionResponseModel {
    val data: List<VideoSubscriptionModel>? = null
}
