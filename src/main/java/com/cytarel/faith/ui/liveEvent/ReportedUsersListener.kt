/*
 * Attached after a report is written. When the comment node is read, it logs and shows the
 * localized comment-reported toast in the fragment's context. A cancelled read only logs.
 */
package com.cytarel.faith.ui.liveEvent

import android.util.Log
import android.widget.Toast

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.cytarel.faith.common.LanguageChanges

class ReportedUsersListener(private val fragment: ChannelLiveEventPlayerFragment) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        Log.d("remove", "added")
        Toast.makeText(fragment.context, LanguageChanges.comment_reported, Toast.LENGTH_SHORT).show()
    }

    override fun onCancelled(databaseError: DatabaseError) {
        Log.d("remove", "failed")
    }
}
