/*
 * Logs the size of each media list update under the CreatePost tag and changes no UI state.
 */
package com.cytarel.faith.ui.community.create_post

import android.util.Log

import com.cytarel.faith.ui.community.dto.CommunityMedia

// Observe any media changes
internal fun CreatePostFragment.observeMediaItemsUpdate(mediaItems: List<CommunityMedia>) {
    Log.d("CreatePost", "Media items updated: ${mediaItems.size} items")
}
