/*
 * Wraps one MultipleLiveData object under the field selectedVideoModelList.
 */
package com.cytarel.faith.models

class MultipleLiveChannelResponseModel {
    val selectedVideoModelList: MultipleLiveData? = null
}
