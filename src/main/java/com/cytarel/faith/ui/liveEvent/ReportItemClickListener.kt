/*
 * Handles a report bottom sheet choice for the comment at a fixed adapter position. "copy" puts
 * that comment's text on the clipboard. "report" adds the current user to the comment's Firebase
 * reported users map, raises its report count, and confirms through a one-shot read listener. Any
 * other value, "close" included, does nothing.
 */
package com.cytarel.faith.ui.liveEvent

import android.widget.Toast

import com.google.firebase.database.FirebaseDatabase
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReportBottomSheet

class ReportItemClickListener(private val fragment: ChannelLiveEventPlayerFragment, private val adapterPosition: Int) : ReportBottomSheet.ItemClickListener {
    override fun OnItemClickListener(itemData: Any) {
        if (itemData == "copy") {
            fragment.copyToClipboard(fragment.context!!, fragment.commentsVideo[adapterPosition].comment_text.toString())
        } else if (itemData == "report") {
            var reportMap: MutableMap<String, Int> = mutableMapOf()
            val userID = SharedPreferenceUtility.userId.toString()
            if (fragment.commentsVideo[adapterPosition].reported_users != null) {
                // Starts from a copy of the existing reporters, so earlier entries survive when
                // the whole map is written back.
                reportMap = fragment.commentsVideo[adapterPosition].reported_users!!.toMutableMap()
            }
            // Each user may report a given comment only once
            if (reportMap.containsKey(userID)) {
                Toast.makeText(fragment.context, LanguageChanges.already_reported, Toast.LENGTH_SHORT).show()
            } else {
                reportMap[userID] = 1

                val firebaseDatabase = FirebaseDatabase.getInstance()
                // The node is found through comment_ids at the same position, so that list must
                // line up with commentsVideo.
                val databaseReference = firebaseDatabase.getReference("comments")
                        .child("event-" + fragment.eventId)
                        .child(fragment.comment_ids[adapterPosition])

                // Derived from the locally held comment: one loaded with 2 reports is written as
                // 3.
                val reportedCount: Int = fragment.commentsVideo[adapterPosition].reported_count + 1

                databaseReference.child("reported_users").setValue(reportMap)
                databaseReference.child("reported_count").setValue(reportedCount)
                databaseReference.addListenerForSingleValueEvent(ReportedUsersListener(fragment))
            }
        } else if (itemData == "close") {
        }
    }
}
