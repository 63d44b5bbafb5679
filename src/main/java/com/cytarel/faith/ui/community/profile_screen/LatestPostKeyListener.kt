/*
 * Consumes a read of the latest post key: for each child, it stores the key as the view model's
 * latestPostId, attaches realtime listeners and clears needsRealtimeListeners.
 */
package com.cytarel.faith.ui.community.profile_screen

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

internal class LatestPostKeyListener(private val viewModel: ProfileViewModel) : ValueEventListener {
    override fun onDataChange(latestSnapshot: DataSnapshot) {
        // An empty snapshot changes nothing, so needsRealtimeListeners keeps its current value.
        if (latestSnapshot.exists()) {
            for (postSnapshot in latestSnapshot.children) {
                viewModel.latestPostId = postSnapshot.key
                Log.d(
                    "ProfileVM",
                    "Updated latestPostId to absolute latest: " + viewModel.latestPostId
                )
                viewModel.attachRealtimeListeners()
                viewModel.needsRealtimeListeners = false
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
        Log.e(
            "ProfileVM",
            "Error getting latest post key",
            error.toException()
        )
        // The flag is cleared on failure as well as after a successful read with data.
        viewModel.needsRealtimeListeners = false
    }
}
