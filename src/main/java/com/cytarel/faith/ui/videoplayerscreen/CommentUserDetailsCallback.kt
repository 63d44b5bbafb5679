/*
 * Fills one comment's author name and image from a user record snapshot, then refreshes the
 * fragment's comments list so the new details appear.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.cytarel.faith.ui.videoplayerscreen.models.Comment

private class CommentUserDetailsCallback(
    private val comment: Comment,
    private val fragment: VideoPlayerFragment
) :
    (DataSnapshot) -> Unit {
    override fun invoke(dataSnapshot: DataSnapshot) {
        Log.d("fetchUserDetails", "fetchUserDetails: 2")
        Log.i("firebase user", "Got value " + dataSnapshot.child("name"))
        Log.i("firebase user", "Got value " + dataSnapshot.child("image"))
        try {
            // Both fields are read as String. Any exception from reading or refreshing is caught
            // and only logged, which can leave the comment partly updated.
            comment.name = dataSnapshot.child("name").getValue(String::class.java)
            comment.userImage = dataSnapshot.child("image").getValue(String::class.java)
            val commentsAdapter = fragment.commentsAdapter
            // The adapter may be null, in which case only the comment object changes.
            commentsAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            Log.e("VideoProvider", "fetchUserDetails:videoDetails comments $e ")
        }
    }
}
