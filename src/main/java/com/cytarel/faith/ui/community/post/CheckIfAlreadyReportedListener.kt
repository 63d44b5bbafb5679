/*
 * Turns a Realtime Database read into a yes/no callback that is true when the read snapshot
 * exists.
 */
package com.cytarel.faith.ui.community.post

import android.util.Log

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

internal class CheckIfAlreadyReportedListener(
    private val callback: (Boolean) -> Unit
) : ValueEventListener {
    override fun onDataChange(
        snapshot: DataSnapshot
    ) = callback(snapshot.exists())

    override fun onCancelled(error: DatabaseError) {
        Log.e("PostFeedViewModel", "Error checking report status", error.toException())
        // A failed read is reported as false, so the caller cannot tell it apart from an entry
        // that is absent.
        callback(false)
    }
}
