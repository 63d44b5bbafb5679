package com.cytarel.faith.ui.liveEvent

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class BtLikeClickListener : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // Only logs the outcome; the snapshot and the error are never inspected.
        Log.d("App logger remove", "added")
    }

    override fun onCancelled(error: DatabaseError) {
        Log.d("App logger remove", "failed")
    }
}
