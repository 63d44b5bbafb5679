// Part of the stand-in for the Giphy SDK (not served here): one GIF of a list as the GIF list
// endpoint sends it ({"id", "title", "images": {"fixed_width": {"url", "width", "height"}}}).
package com.giphy.sdk.core.models

import com.google.gson.annotations.SerializedName

/**
 * Far fewer fields than the SDK's Media.
 */
class Media(
    val id: String = "",
    val title: String? = null,
    val images: Images? = null
)

class Images(
    @SerializedName("fixed_width") val fixedWidth: Image? = null
)

class Image(
    @SerializedName("url") val gifUrl: String? = null,
    val width: Int = 0,
    val height: Int = 0
)
