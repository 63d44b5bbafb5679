/*
 * Reads the channel list from the Firebase Realtime Database categories node and publishes it as a
 * read-only StateFlow that starts empty. fetchChannelData registers a listener that rebuilds the
 * whole list from the snapshot's children on every change.
 */
package com.cytarel.faith.ui.community.channels

import android.util.Log
import androidx.lifecycle.ViewModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.cytarel.faith.ui.community.dto.ChannelsData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChannelsListingViewModel : ViewModel() {

    private val dataBase: FirebaseDatabase = FirebaseDatabase.getInstance()
    private val channelTableReference: DatabaseReference = dataBase.getReference("categories")


    init {
        // Keeps a local copy of this node synced, so reads can be served from cache.
        channelTableReference.keepSynced(true)
    }

    private val _channelDataState = MutableStateFlow<List<ChannelsData>>(emptyList())
    val channelDataState: StateFlow<List<ChannelsData>> = _channelDataState.asStateFlow()


    fun fetchChannelData() {
        channelTableReference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A missing node returns early, so the previously published list stays as it is.
                if (!snapshot.exists()) return
                val tempList = mutableListOf<ChannelsData>()
                snapshot.children.forEach {
                    val id = it.key
                    val channel = it.getValue(ChannelsData::class.java)
                    // Children whose value cannot be mapped to ChannelsData are skipped.
                    if (id != null && channel != null) {
                        // the snapshot key becomes the channel's id
                        tempList.add(channel.copy(id))
                    }

                }
                _channelDataState.value = tempList
            }

            // Errors are only logged; the state keeps its last value.
            override fun onCancelled(error: DatabaseError) {
                Log.e("ChannelListingViewModel", "Failed to fetch the channel details")
            }

        })

    }

}
