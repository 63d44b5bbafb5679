/*
 * Handles the choice made in a comment's report bottom sheet, for the comment at a fixed list
 * position. "copy" puts the comment text on the clipboard. "report" records the current user
 * against the comment in the database. "close" does nothing. Reporting writes the reporter map and
 * an incremented count under comments/videoId/commentId, then a one-time read triggers a
 * confirmation toast.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.widget.Toast
import com.google.firebase.database.FirebaseDatabase
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReportBottomSheet

internal class ReportItemClickListener(
    private val fragment: VideoPlayerFragment,
    private val adapterPosition: Int
) : ReportBottomSheet.ItemClickListener {
    override fun OnItemClickListener(itemData: Any) {
        if (itemData == "copy") {
            fragment.copyToClipboard(
                fragment.context!!,
                fragment.commentsVideo.get(adapterPosition).comment_text.toString()
            )
        } else if (itemData == "report") {
            // Starts empty and is replaced by a mutable copy of the existing reporters, so the
            // model's own map is not changed here.
            var reported_users: MutableMap<String, Int> = LinkedHashMap()
            val user_id = SharedPreferenceUtility.getUserId().toString()
            if (fragment.commentsVideo.get(adapterPosition).reported_users != null) {
                reported_users = fragment.commentsVideo.get(adapterPosition).reported_users!!.toMutableMap()
            }
            // A user can report a comment only once; a repeat shows a toast and writes nothing.
            if (reported_users.containsKey(user_id)) {
                Toast.makeText(fragment.context, LanguageChanges.already_reported.toString(), Toast.LENGTH_SHORT).show()
            } else {
                reported_users[user_id] = 1
                val mDatabase = FirebaseDatabase.getInstance()
                // adapterPosition must index commentsVideo and comment_ids in step, since one
                // supplies the data and the other the database key.
                val myRef = mDatabase.getReference("comments")
                    .child(fragment.videoId.toString())
                    .child(fragment.comment_ids.get(adapterPosition))
                // The count comes from the locally held comment, so if it was 2, the value written
                // is 3.
                val reported_count = fragment.commentsVideo.get(adapterPosition).reported_count + 1
                myRef.child("reported_users").setValue(reported_users)
                myRef.child("reported_count").setValue(reported_count)
                // The one-time read is attached after both writes are issued, and its listener
                // shows the confirmation.
                myRef.addListenerForSingleValueEvent(ReportedCommentListener(fragment))
            }
        } else if (itemData == "close") {
        }
    }
}
