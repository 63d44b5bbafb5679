/*
 * Turns a database read into a Boolean callback: onResult gets true only when the snapshot exists.
 */
package com.cytarel.faith.ui.community.post_detail

import com.google.firebase.database.DataSnapshot

internal class CheckIfAlreadyReportedListener(private val onResult: (Boolean) -> Unit) : (DataSnapshot) -> Unit {
    override fun invoke(snapshot: DataSnapshot) {
        onResult(snapshot.exists())
    }
}
