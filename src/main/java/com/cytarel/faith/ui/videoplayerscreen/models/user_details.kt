/*
 * Mutable user id, image string and name.
 */
package com.cytarel.faith.ui.videoplayerscreen.models

/**
 * Each property is nullable but defaults to zero or empty.
 */
data class user_details(var user_id: Int? = 0,
                        var image: String? = "",
                        var name: String? = "")
