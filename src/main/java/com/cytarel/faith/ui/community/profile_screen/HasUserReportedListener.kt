/*
 * Turns a single read into a yes/no answer for the caller's callback, passing true when the
 * snapshot exists and false when it is absent.
 */
package com.cytarel.faith.ui.community.profile_screen

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

internal class HasUserReportedListener(private val callback: (Boolean) -> Unit) :
    ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        callback.invoke(snapshot.exists())
    }

    override fun onCancelled(error: DatabaseError) {
        Log.e(
            "ProfileVM",
            "Failed to check report status",
            error.toException()
        )
        // A failed read is passed on as false, the same answer as no record.
        callback.invoke(false)
    }
}
