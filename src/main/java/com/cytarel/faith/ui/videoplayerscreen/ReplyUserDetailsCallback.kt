/*
 * Copies an author's image and name from a user snapshot into a reply, then refreshes the
 * fragment's reply list, mirroring the comment callback.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.cytarel.faith.ui.videoplayerscreen.models.Reply

private class ReplyUserDetailsCallback(
    private val reply: Reply,
    private val fragment: VideoPlayerFragment
) : (DataSnapshot) -> Unit {
    override fun invoke(dataSnapshot: DataSnapshot) {
        try {
            // Any failure while reading or refreshing is logged and swallowed, so the reply keeps
            // whichever fields were set before it.
            reply.userImage = dataSnapshot.child("image").getValue(String::class.java)
            reply.name = dataSnapshot.child("name").getValue(String::class.java)
            val replyAdapter = fragment.replyAdapter
            replyAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            Log.e("VideoProvider", "fetchUserDetails:videoDetails reply $e ")
        }
    }
}
