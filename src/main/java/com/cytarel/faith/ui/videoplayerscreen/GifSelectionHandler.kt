/*
 * Handles a GIF picked in the Giphy dialog by showing it in the fragment's upload preview and
 * passing its URL and size to the fragment. Search and dismiss events are only logged. The
 * fragment must still be attached when a pick arrives, because the handler calls requireContext on
 * it and uses its binding.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.util.Log
import android.view.View

import com.bumptech.glide.Glide
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.views.GiphyDialogFragment

/**
 * Handles GIF picks from the Giphy dialog
 */
internal class GifSelectionHandler(
    private val fragment: VideoPlayerFragment
) : GiphyDialogFragment.GifSelectionListener {

    override fun didSearchTerm(term: String) {
        Log.d("gifsDialog", "didSearchTerm: ")
    }

    override fun onDismissed(selectedContentType: GPHContentType) {
        Log.d("gifsDialog", "onDismissed: ")
    }

    override fun onGifSelected(
        media: Media,
        searchTerm: String?,
        selectedContentType: GPHContentType
    ) {
        // Only the fixedWidth rendition is used, and a pick without one is ignored with no preview
        // and no upload call.
        val data = media.images?.fixedWidth
        if (data != null) {
            Glide.with(fragment.requireContext()).load(data.gifUrl).into(fragment.binding.ivUploadSelected)
            fragment. binding.fvUploadSelected.visibility = View.VISIBLE

            // The height and width are converted to Int before they go to getPhotoUploadUrlForGif
            // together with the GIF URL.
            data.gifUrl!!.let {
                fragment. getPhotoUploadUrlForGif(
                    it,
                    data.height.toInt(),
                    data.width.toInt()
                )
            }
        }
    }
}
