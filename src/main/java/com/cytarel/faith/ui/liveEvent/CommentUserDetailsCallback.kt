/*
 * Fills a comment's author name and image from a user snapshot's "name" and "image" children, then
 * redraws the fragment's comments adapter; missing children yield null fields.
 */
package com.cytarel.faith.ui.liveEvent

import com.google.firebase.database.DataSnapshot
import com.cytarel.faith.ui.videoplayerscreen.models.Comment

class CommentUserDetailsCallback(private val comment: Comment, private val fragment: ChannelLiveEventPlayerFragment) : Function1<DataSnapshot, Unit> {
    override fun invoke(dataSnapshot: DataSnapshot) {
        comment.name = dataSnapshot.child("name").getValue(String::class.java)
        comment.userImage = dataSnapshot.child("image").getValue(String::class.java)
        fragment.commentsAdapter?.notifyDataSetChanged()
    }
}
