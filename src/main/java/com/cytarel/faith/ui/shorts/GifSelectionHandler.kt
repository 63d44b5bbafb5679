/*
 * Handles the GIPHY picker's callbacks for the comment box. Search and dismiss only log. A picked
 * GIF is previewed in the bottom sheet and passed with its size to the fragment's
 * getPhotoUploadUrlForGif.
 */
package com.cytarel.faith.ui.shorts

import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.views.GiphyDialogFragment

class GifSelectionHandler(
    private val fragment: ShortsFragment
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

        // If the media has no fixed-width rendition, nothing is shown or passed on.
        media.images?.fixedWidth?.let {
            // display the selected GIF in the comment box
            Glide.with(fragment.requireContext()).load(it.gifUrl)
                .into(fragment.bottomSheetBinding.ivUploadSelected)
            fragment.bottomSheetBinding.fvUploadSelected.visibility = View.VISIBLE
            // gifUrl is asserted non-null, so a fixed-width image without a URL throws here.
            fragment.getPhotoUploadUrlForGif(
                it.gifUrl!!,
                it.height,
                it.width
            )
        }
    }
}
