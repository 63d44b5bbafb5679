/*
 * Serializable media entry with type and url; @get:Exclude keeps id out of Firebase Realtime
 * Database serialization.
 */
package com.cytarel.faith.ui.community.dto

import com.google.firebase.database.Exclude
import java.io.Serializable

data class CommunityMedia(
    val type: String? = "",
    val url: String? = "",
    @get:Exclude
    val id: String? = null
) : Serializable
