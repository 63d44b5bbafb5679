/*
 * Answers whether the queried path exists by passing snapshot.exists() to the callback.
 */
package com.cytarel.faith.ui.community.profile_screen

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

// Listener for checking report status
internal class ReportStatusListener(
    private val callback: (isReported: Boolean) -> Unit
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        callback(snapshot.exists())
    }

    override fun onCancelled(error: DatabaseError) {
        Log.e("ProfileViewModel", "Error checking report status", error.toException())
        // A failed read is logged and passed on as false, so the caller gets an answer in both
        // outcomes.
        callback(false)
    }
}
