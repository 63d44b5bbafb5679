/*
 * Mirrors an uploading flag onto the fragment: the progress bar shows and the send button is
 * disabled while the flag is true, and both revert when it is false.
 */
package com.cytarel.faith.ui.community.post_detail

class UploadProgressObserver(private val fragment: PostDetailsFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isUploading: Boolean) {
        fragment.showProgressBar(isUploading)
        fragment.binding.quillWebView.btnSend.isEnabled = !isUploading
        fragment.binding.quillWebView.btnSend.isClickable = !isUploading
    }
}
