/*
 * Lowers a counter by one inside a database transaction and reports the committed value. The
 * database may rerun doTransaction with fresher data, so it must stay free of side effects.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

/** [onCommitted] gets the count once the decrement is committed. */
internal class DecrementCommentCountHandler(private val onCommitted: (Long) -> Unit = {}) : Transaction.Handler {
    override fun doTransaction(currentData: MutableData): Transaction.Result {
        // A missing value reads as 0, so 3 becomes 2, while 0 or a missing count stays 0.
        val currentCount = currentData.getValue(Int::class.java) ?: 0
        // Never let the comment count drop below zero
        currentData.setValue((currentCount - 1).coerceAtLeast(0))
        return Transaction.success(currentData)
    }

    override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
        if (error != null) {
            Log.e("DeleteComment", "Failed to decrement cc: ${error.message}")
        }
        // Errors are only logged. onCommitted runs only on commit and reads the stored number as a
        // Long, using 0 if there is no snapshot.
        if (committed) onCommitted(currentData?.getValue(Long::class.java) ?: 0L)
    }
}
