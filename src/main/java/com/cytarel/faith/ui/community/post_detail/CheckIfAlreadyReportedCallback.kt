/*
 * Passes true to onResult when the snapshot it receives exists, and false otherwise.
 */
package com.cytarel.faith.ui.community.post_detail

import com.google.firebase.database.DataSnapshot

internal class CheckIfAlreadyReportedCallback(private val onResult: (Boolean) -> Unit) : (DataSnapshot) -> Unit {
    override fun invoke(snapshot: DataSnapshot) {
        onResult(snapshot.exists())
    }
}
