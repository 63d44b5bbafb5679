/*
 * Fills a reply's image and name from a user snapshot's "image" and "name" children, then redraws
 * the fragment's reply adapter, if one is set, to show them.
 */
package com.cytarel.faith.ui.shorts

import com.google.firebase.database.DataSnapshot
import com.cytarel.faith.ui.videoplayerscreen.models.Reply
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ReplyUserDetailsLambda(
    private val reply: Reply,
    private val fragment: ShortsFragment
) : Lambda<Unit>(1), Function1<DataSnapshot, Unit> {
    override fun invoke(snapshot: DataSnapshot) {
        reply.userImage = snapshot.child("image").getValue(String::class.java)
        reply.name = snapshot.child("name").getValue(String::class.java)
        fragment.replyAdapter?.notifyDataSetChanged()
    }
}
