/*
 * Wraps a single VideoDetailsModel under the field selectedVideoModelList.
 */
package com.cytarel.faith.models

class SelectedVideoResponseModel {
    val selectedVideoModelList: VideoDetailsModel? = null
}
