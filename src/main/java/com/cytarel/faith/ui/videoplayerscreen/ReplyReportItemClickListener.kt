/*
 * Handles the report sheet's two choices, told apart by string. "copy" puts the reply's text on
 * the clipboard through the fragment. "report" adds the current user to the reply's reported
 * users, raises its count and then reads the reply once through ReportedCommentListener. Any other
 * item does nothing.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.widget.Toast
import com.google.firebase.database.FirebaseDatabase
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReportBottomSheet

/**
 * The report sheet of a reply: copies its text, or reports it once per user under
 * comments/<videoId>/<commentId>/replies/<replyId>.
 */
internal class ReplyReportItemClickListener(
    private val fragment: VideoPlayerFragment,
    private val adapterPosition: Int
) : ReportBottomSheet.ItemClickListener {
    override fun OnItemClickListener(itemData: Any) {
        if (itemData == "copy") {
            fragment.copyToClipboard(
                fragment.requireContext(),
                fragment.replyList[adapterPosition].comment_text.toString()
            )
        } else if (itemData == "report") {
            var reportedUsers: MutableMap<String, Int> = LinkedHashMap()
            val userId = SharedPreferenceUtility.getUserId().toString()
            // The map starts empty and takes a mutable copy of the reply's reported_users when
            // there is one, so the user's key can be added before the map is written back whole.
            fragment.replyList[adapterPosition].reported_users?.let { reportedUsers = it.toMutableMap() }
            if (reportedUsers.containsKey(userId)) {
                Toast.makeText(fragment.context, LanguageChanges.already_reported.toString(), Toast.LENGTH_SHORT).show()
            } else {
                reportedUsers[userId] = 1
                // replyList and replyIdList are read at the same adapterPosition, so the two lists
                // must stay index-aligned.
                val reference = FirebaseDatabase.getInstance().getReference("comments")
                    .child(fragment.videoId.toString())
                    .child(fragment.selectedCommentID)
                    .child("replies")
                    .child(fragment.replyIdList[adapterPosition])
                reference.child("reported_users").setValue(reportedUsers)
                // The count written is the loaded reply's count plus one, so 3 becomes 4.
                reference.child("reported_count").setValue(fragment.replyList[adapterPosition].reported_count + 1)
                reference.addListenerForSingleValueEvent(ReportedCommentListener(fragment))
            }
        }
    }
}
