/*
 * Wraps one LiveEventDetailsModel, held under the field selectedVideoModelList.
 */
package com.cytarel.faith.models

class LiveEventResponseModel {
    val selectedVideoModelList: LiveEventDetailsModel? = null
}
