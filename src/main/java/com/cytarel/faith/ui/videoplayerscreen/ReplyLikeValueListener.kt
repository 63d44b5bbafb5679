/*
 * Implements Firebase's ValueEventListener for a one-time read: onDataChange logs the snapshot's
 * likes child, which prints as null when that child is absent, and onCancelled logs a fixed line
 * without the error.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * The single read after a reply's like is written; it only logs.
 */
class ReplyLikeValueListener : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        Log.d("App logger", "reply like saved: ${dataSnapshot.child("likes").value}")
    }

    override fun onCancelled(databaseError: DatabaseError) {
        Log.d("App logger", "reply like failed")
    }
}
