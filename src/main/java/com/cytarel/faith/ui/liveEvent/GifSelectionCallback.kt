/*
 * Connects the Giphy picker to the live event fragment. When a GIF is chosen, its fixed-width
 * rendition is previewed in the upload area and its URL and size are passed to the fragment to
 * request an upload URL. Dismiss and search events are only logged.
 */
package com.cytarel.faith.ui.liveEvent

import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.views.GiphyDialogFragment

class GifSelectionCallback(private val fragment: ChannelLiveEventPlayerFragment) :
    GiphyDialogFragment.GifSelectionListener {
    override fun onGifSelected(
        media: Media,
        searchTerm: String?,
        selectedContentType: GPHContentType
    ) {
        // Media with no images or no fixed-width rendition is ignored, so neither the preview nor
        // the upload happens.
        media.images?.fixedWidth?.let {
            Glide.with(fragment.requireContext())
                .load(it.gifUrl)
                .into(fragment.binding.ivUploadSelected)
            fragment.binding.fvUploadSelected.visibility = View.VISIBLE
            // The URL is force-unwrapped after the preview is already shown.
            fragment.getPhotoUploadUrlForGif(it.gifUrl!!, it.height, it.width)
        }
    }

    override fun onDismissed(selectedContentType: GPHContentType) {
        Log.d("gifsDialog", "onDismissed: ")
    }

    override fun didSearchTerm(term: String) {
        Log.d("gifsDialog", "didSearchTerm: ")
    }
}
