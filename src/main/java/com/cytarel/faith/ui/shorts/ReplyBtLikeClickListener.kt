/*
 * A Firebase value listener that only logs: a data change logs "added" and a cancellation logs
 * "failed", both under one tag.
 */
package com.cytarel.faith.ui.shorts

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class ReplyBtLikeClickListener : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        Log.d("App logger remove", "added")
    }

    override fun onCancelled(error: DatabaseError) {
        Log.d("App logger remove", "failed")
    }
}
