/*
 * A Firebase value listener for reporting a comment. On a data change it logs and shows a short
 * toast with the localized reported-comment text, while a cancellation only logs.
 */
package com.cytarel.faith.ui.shorts

import android.util.Log
import android.widget.Toast
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.cytarel.faith.common.LanguageChanges

class ReportItemClickListener(private val fragment: ShortsFragment) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        Log.d("remove", "added")

        // The toast takes its context from the fragment passed in, which is the only use of that
        // fragment here.
        Toast.makeText(fragment.context, LanguageChanges.comment_reported, Toast.LENGTH_SHORT).show()
    }

    override fun onCancelled(error: DatabaseError) {
        Log.d("remove", "failed")
    }
}
