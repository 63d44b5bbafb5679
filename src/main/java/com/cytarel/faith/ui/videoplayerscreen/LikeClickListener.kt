/*
 * A database listener that only logs whether a read succeeded or was cancelled; it changes no
 * state.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class LikeClickListener : ValueEventListener {
    /**
     * The snapshot's contents are never read.
     */
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        Log.d("remove", "added")
    }

    override fun onCancelled(databaseError: DatabaseError) {
        // Failed to read value
        Log.d("remove", "failed")
    }
}
