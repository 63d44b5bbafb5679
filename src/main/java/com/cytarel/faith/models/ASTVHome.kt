/*
 * Data holder for one channel in which every property is a read-only val with a null or false
 * initializer, so values can only arrive through reflection, as a JSON deserializer does.
 */
package com.cytarel.faith.models

/**
 * One channel as channel/{id}, fastchannel/{id} and affiliate/analytics return it.
 */
class ASTVHome {
    val channelId: Int? = null
    val channelName: String? = null
    val description: String? = null
    val liveLink: String? = null
    val logo: String? = null
    val logo_thumb: String? = null
    val should_chromecast: Boolean = false
    val subscriptions: MutableList<LiveSubscriptions>? = null
    val now_playing: NowPlaying? = null

    class NowPlaying {
        val id: Int? = null
        val show_id: Int? = null
        val video_title: String? = null
        /** ISO-8601 instant, read with Instant.parse. */
        val end_time: String? = null
    }
}
