/*
 * A file's title, size, image and url, all nullable strings; size is text, not a number.
 */
package com.cytarel.faith.models

class FileModel {
    val title: String? = null
    val size: String? = null
    val image: String? = null
    val url: String? = null
}
