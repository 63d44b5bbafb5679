/*
 * Listens on a Firebase location after a comment is reported. Any data change there shows a
 * localized "comment reported" toast on the fragment's context.
 */
package com.cytarel.faith.ui.liveEvent

import android.util.Log
import android.widget.Toast
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.cytarel.faith.common.LanguageChanges

class ReportedCommentListener(private val fragment: ChannelLiveEventPlayerFragment) :
    ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        Log.d("remove", "added")
        Toast.makeText(fragment.context, LanguageChanges.comment_reported, Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * A cancelled read only writes a debug log and gives the user no feedback.
     */
    override fun onCancelled(error: DatabaseError) {
        Log.d("remove", "failed")
    }
}
