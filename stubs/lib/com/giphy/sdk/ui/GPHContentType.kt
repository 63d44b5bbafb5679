// Part of the stand-in for the Giphy SDK (not served here): the kind of content a pick came from.
// The stand-in picker offers GIFs only.
package com.giphy.sdk.ui

enum class GPHContentType {
    /**
     * The SDK also has sticker, text and emoji.
     */
    gif
}
