/*
 * Acts on a choice from a comment's report sheet. "copy" puts the comment text on the clipboard.
 * "report" adds the current user to the comment's reported users in Firebase and raises its count,
 * unless that user is already listed. "close" and any other value do nothing. adapterPosition must
 * index both the fragment's comment list and its comment ids.
 */
package com.cytarel.faith.ui.shorts

import android.util.Log
import android.widget.Toast
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReportBottomSheet
import com.cytarel.faith.ui.videoplayerscreen.models.Comment

class ReportBottomSheetItemClickListener(
    private val fragment: ShortsFragment,
    private val adapterPosition: Int
) : ReportBottomSheet.ItemClickListener {
    override fun OnItemClickListener(itemData: Any) {
        when (itemData) {
            "copy" -> {
                // Needs an attached fragment, since context is asserted non-null.
                fragment.copyToClipboard(
                    fragment.context!!,
                    (fragment.commentsVideo?.get(adapterPosition) as Comment).comment_text.toString()
                )
            }
            "report" -> {
                // Starts empty so a comment that nobody has reported yet still gets a map to write
                // back.
                var map: MutableMap<String, Int> = mutableMapOf()
                val userId = "${SharedPreferenceUtility.userId}"
                val comment = fragment.commentsVideo?.get(adapterPosition) as Comment
                if (comment.reported_users != null) {
                    map = (comment.reported_users)!!.toMutableMap()

                }
                /* check if comment is reported by same user */
                if (map.containsKey(userId)) {
                    // A user can report a comment only once, so a repeat report writes nothing and
                    // only shows a toast.
                    Toast.makeText(
                        fragment.context,
                        LanguageChanges.already_reported,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // For example, with reported_users {"12":1}, reported_count 1 and user "34",
                    // the writes store {"12":1,"34":1} and a count of 2.
                    map[userId] = 1
                    val db = FirebaseDatabase.getInstance()
                    // Points at comments/<video id>/<comment id> for this position, the node the
                    // two writes below change.
                    val firebaseBookmarkRef =
                        db.getReference("comments").child(fragment.mCurrentVideoId.toString())
                            .child(fragment.comment_ids!![adapterPosition])
                    // The new count comes from the locally held comment, not from the value stored
                    // in the database.
                    val reportCount = comment.reported_count + 1
                    firebaseBookmarkRef.child("reported_users").setValue(map)
                    firebaseBookmarkRef.child("reported_count").setValue(reportCount)
                    // Reads the node once and shows the reported toast when data arrives. A
                    // cancelled read only logs.
                    firebaseBookmarkRef.addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(snapshot: DataSnapshot) {
                            Log.d("remove", "added")
                            Toast.makeText(
                                fragment.context,
                                LanguageChanges.comment_reported,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        override fun onCancelled(error: DatabaseError) {
                            Log.d("remove", "failed")

                        }
                    })
                }
            }
            "close" -> {}
        }
    }
}
