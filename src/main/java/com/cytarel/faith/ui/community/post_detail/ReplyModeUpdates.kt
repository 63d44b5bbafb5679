/*
 * Declares a file-private handler that takes a reply-mode flag and has an empty body.
 */
package com.cytarel.faith.ui.community.post_detail

private suspend fun handleReplyMode(isInReplyMode: Boolean) {
}
