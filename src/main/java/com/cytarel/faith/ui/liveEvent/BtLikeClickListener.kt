/*
 * Reacts to a Firebase database read only by logging under the tag "remove": one message when data
 * arrives, another when the read is cancelled.
 */
package com.cytarel.faith.ui.liveEvent

import android.util.Log

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class BtLikeClickListener : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        Log.d("remove", "added")
    }

    override fun onCancelled(databaseError: DatabaseError) {
        Log.d("remove", "failed")
    }
}
