/*
 * Holds one new-arrival entry as Gson maps it from JSON, each property bound to its snake_case key
 * through SerializedName. Properties declared with 0 or false keep that value when the key is
 * missing, while nullable ones stay null, so callers test for absence differently for the two
 * kinds. The class is Serializable, so a parsed entry and its lists can be written and restored
 * with Java serialization.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ShowNewArrivalDetailsModel : Serializable {
    @SerializedName("languageid")
    @Expose
    var languageid: List<Int>? = null

    @SerializedName("channel_id")
    @Expose
    var channelId = 0

    @SerializedName("languagename")
    @Expose
    var languagename: List<String>? = null

    @SerializedName("thumbnail")
    @Expose
    var thumbnail: String? = null

    @SerializedName("year")
    @Expose
    var year: String? = null

    @SerializedName("producer")
    @Expose
    var producer: String? = null

    @SerializedName("show_name")
    @Expose
    var showName: String? = null

    @SerializedName("video_description")
    @Expose
    var videoDescription: String? = null

    @SerializedName("logo_thumb")
    @Expose
    var logo_thumb: String? = null

    @SerializedName("teaser_flag")
    @Expose
    var teaserFlag = 0

    @SerializedName("view_count")
    @Expose
    var viewCount = 0

    @SerializedName("video_id")
    @Expose
    var videoId = 0

    @SerializedName("video_name")
    @Expose
    var videoName: String? = null

    @SerializedName("video_duration")
    @Expose
    var videoDuration: String? = null

    @SerializedName("synopsis")
    @Expose
    var synopsis: String? = null

    /**
     * Read-only in Kotlin, yet Gson assigns fields by reflection rather than through setters, so
     * the parsed logo still lands here.
     */
    @SerializedName("logo")
    @Expose
    val logo: String? = null

    @SerializedName("single_video")
    @Expose
    var singleVideo = 0

    @SerializedName("like_count")
    @Expose
    var likeCount = 0

    /**
     * Nullable Boolean, so a missing key leaves null, which is distinct from an explicit false.
     */
    @SerializedName("is_free_video")
    @Expose
    var is_free_video: Boolean? = null

    @SerializedName("rating")
    @Expose
    var rating: String? = null

    @SerializedName("show_id")
    @Expose
    var showId: String? = null

    @SerializedName("resolution")
    @Expose
    var resolution: String? = null

    @SerializedName("premium_flag")
    @Expose
    var premiumFlag = 0

    @SerializedName("teaser")
    @Expose
    var teaser: String? = null

    @SerializedName("video_title")
    @Expose
    var videoTitle: String? = null

    @SerializedName("watchlist_flag")
    @Expose
    var watchlistFlag = 0

    @SerializedName("liked_flag")
    @Expose
    var likedFlag = 0

    @SerializedName("disliked_flag")
    @Expose
    var dislikedFlag = 0

    /**
     * Carries no annotations, so Gson matches it to a key named isSelected. A Gson instance that
     * excludes fields lacking Expose skips it, and it stays false.
     */
    var isSelected = false
}
