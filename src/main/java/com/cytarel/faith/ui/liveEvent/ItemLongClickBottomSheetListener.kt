/*
 * Acts on the choice made in the report bottom sheet for one reply to the selected comment of a
 * live event. "copy" puts the reply's text on the clipboard. "report" adds the current user to the
 * reply's reported_users map in the Firebase Realtime Database, raises reported_count, and then
 * lets ReportedCommentListener read the node back. The reply is found by adapterPosition in both
 * fragment.replyList and fragment.replyIdList, so the two lists must stay aligned and unchanged
 * between the long click and the choice.
 */
package com.cytarel.faith.ui.liveEvent

import android.widget.Toast
import com.google.firebase.database.FirebaseDatabase
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReportBottomSheet
import java.util.LinkedHashMap

/**
 * The instance is tied to one reply position when the sheet is created, and that position is never
 * refreshed.
 */
class ItemLongClickBottomSheetListener internal constructor(
    private val fragment: ChannelLiveEventPlayerFragment,
    private val adapterPosition: Int
) : ReportBottomSheet.ItemClickListener {
    /**
     * Matches on string values. "close" and any other value do nothing.
     */
    override fun OnItemClickListener(itemData: Any) {
        if (itemData == "copy") {
            // The text goes through toString, so a null comment_text would be copied as the word
            // null.
            fragment.copyToClipboard(
                fragment.context!!,
                fragment.replyList[adapterPosition].comment_text.toString()
            )
        } else if (itemData == "report") {
            // Keys are user ids, so each user can report a reply only once.
            var reportedUserMap: MutableMap<String, Int> = LinkedHashMap()
            // A null id becomes the string "null" here and is stored under that key.
            val userId = SharedPreferenceUtility.getUserId().toString()
            // The map starts as a copy of the reply's existing one, so the local reply object is
            // not changed. When there is no map, it starts empty.
            if (fragment.replyList[adapterPosition].reported_users != null) reportedUserMap =
                fragment.replyList[adapterPosition].reported_users!!.toMutableMap()
            if (!reportedUserMap.containsKey(userId)) {
                // The value is always 1; only the key records the report.
                reportedUserMap[userId] = 1
                // The path is comments / event-<eventId> / <selectedCommentID> / replies / <reply
                // id>. For example, event 12 maps to the child "event-12".
                val databaseRef = FirebaseDatabase.getInstance().getReference("comments")
                    .child("event-" + fragment.eventId)
                    .child(fragment.selectedCommentID)
                    .child("replies")
                    .child(fragment.replyIdList[adapterPosition])
                // The count comes from the local list entry plus one, for example 3 becomes 4. It
                // is not read from the database.
                val reported_count = fragment.replyList[adapterPosition].reported_count + 1
                // The two fields are written separately, not in one update.
                databaseRef.child("reported_users").setValue(reportedUserMap)
                databaseRef.child("reported_count").setValue(reported_count)
                // Reads the node once after both writes are queued.
                databaseRef.addListenerForSingleValueEvent(ReportedCommentListener(fragment))
            } else {
                // A repeat report by the same user shows only this toast and writes nothing.
                Toast.makeText(fragment.context, LanguageChanges.already_reported, Toast.LENGTH_SHORT).show()
            }
        } else if (itemData == "close") {
        }
    }

}
