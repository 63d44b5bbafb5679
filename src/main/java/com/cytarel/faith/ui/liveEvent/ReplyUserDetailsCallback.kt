/*
 * Copies the author image and name from a user snapshot's "image" and "name" children into a
 * reply, then refreshes the fragment's reply adapter, if present, so the row shows them.
 */
package com.cytarel.faith.ui.liveEvent

import com.google.firebase.database.DataSnapshot
import com.cytarel.faith.ui.videoplayerscreen.models.Reply

class ReplyUserDetailsCallback(private val reply: Reply, private val fragment: ChannelLiveEventPlayerFragment) : Function1<DataSnapshot, Unit> {
    override fun invoke(dataSnapshot: DataSnapshot) {
        reply.userImage = dataSnapshot.child("image").getValue(String::class.java)
        reply.name = dataSnapshot.child("name").getValue(String::class.java)
        fragment.replyAdapter?.notifyDataSetChanged()
    }
}
