/*
 * Wraps one ShowMetaDataModel under data; it is null when the reply omits it.
 */
package com.cytarel.faith.models

class ShowMetaDataResponseModel {
    val data: ShowMetaDataModel? = null
}
