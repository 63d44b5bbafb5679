/*
 * Wraps one EventDetailsModel under the field selectedVideoModelList, which holds a single event,
 * not a list.
 */
package com.cytarel.faith.models

class LiveEventDetailsResponseModel {
    val selectedVideoModelList: EventDetailsModel? = null
}
