/*
 * Logs to the "remove" tag when a Firebase value read delivers data or is cancelled, and changes
 * no other state.
 */
package com.cytarel.faith.ui.shorts

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class BtLikeClickListener : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        Log.d("remove", "added")

    }

    override fun onCancelled(error: DatabaseError) {
        Log.d("remove", "failed")

    }


}
