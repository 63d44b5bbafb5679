/*
 * Fills a comment's name and image from a user snapshot's "name" and "image" children, then
 * redraws the fragment's comments adapter, if one is set, to show them.
 */
package com.cytarel.faith.ui.shorts

import com.google.firebase.database.DataSnapshot
import com.cytarel.faith.ui.videoplayerscreen.models.Comment
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class CommentUserDetailsLambda(
    private val comment: Comment,
    private val fragment: ShortsFragment
) : Lambda<Unit>(1), Function1<DataSnapshot, Unit> {
    override fun invoke(snapshot: DataSnapshot) {
        comment.name = snapshot.child("name").getValue(String::class.java)
        comment.userImage = snapshot.child("image").getValue(String::class.java)
        fragment.commentsAdapter?.notifyDataSetChanged()
    }
}
