/*
 * Reacts to a one-time read of a reported comment by telling the user, with a toast, that the
 * report was made; a cancelled read is only logged.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.util.Log
import android.widget.Toast
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.cytarel.faith.common.LanguageChanges

internal class ReportedCommentListener(private val fragment: VideoPlayerFragment) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        Log.d("remove", "added")
        // The toast text comes from LanguageChanges, and the snapshot itself is ignored.
        Toast.makeText(fragment.context, LanguageChanges.comment_reported.toString(), Toast.LENGTH_SHORT).show()
    }

    override fun onCancelled(databaseError: DatabaseError) {
        // Failed to read value
        Log.d("remove", "failed")
    }
}
