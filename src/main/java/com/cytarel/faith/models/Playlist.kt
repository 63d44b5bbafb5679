/*
 * Describes one channel: its names, logos, ids, SSAI flag, live URL, and its now-playing and
 * up-next entries.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.SerializedName

data class Playlist(
    @SerializedName("channel_id")
    var channelId: Int? = null,

    @SerializedName("channel_name")
    var channelName: String? = null,

    @SerializedName("logo")
    var logo: String? = null,

    @SerializedName("logo_thumb")
    var logoThumb: String? = null,

    @SerializedName("pubid")
    var pubid: Int? = null,

    @SerializedName("ssai_enabled")
    var ssaiEnabled: Boolean? = null,

    @SerializedName("live_url")
    var liveUrl: String? = null,

    @SerializedName("now_playing")
    var nowPlaying: NowPlayings? = NowPlayings(),

    @SerializedName("up_next")
    var upNext: UpNexts? = UpNexts()
)
