/*
 * Holds one video entry of a show, filled by Gson from the JSON keys named in SerializedName. Most
 * keys get camelCase properties and a few keep snake_case names. The Int flags and counts default
 * to 0, while the strings, lists and Booleans default to null. Only the nullable fields can show
 * that a key was absent; an Int reading 0 may be real or missing. Serializable lets whole
 * instances, lists included, pass through Java serialization.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ShowDetailsModel : Serializable {
    /**
     * languagename and languageid are separate lists, and nothing in this class keeps their
     * lengths or order in step.
     */
    @SerializedName("languagename")
    @Expose
    var languagename: List<String>? = null

    @SerializedName("languageid")
    @Expose
    var languageid: List<Int>? = null

    @SerializedName("show_name")
    @Expose
    var showName: String? = null

    @SerializedName("show_id")
    @Expose
    var showId: String? = null

    @SerializedName("video_id")
    @Expose
    var videoId: Int = 0

    @SerializedName("video_description")
    @Expose
    var videoDescription: String? = null

    @SerializedName("video_name")
    @Expose
    var videoName: String? = null

    @SerializedName("video_title")
    @Expose
    var videoTitle: String? = null

    @SerializedName("logo")
    @Expose
    var logo: String? = null

    @SerializedName("logo_thumb")
    @Expose
    var logo_thumb: String? = null

    @SerializedName("year")
    @Expose
    var year: String? = null

    /**
     * The flag fields here are Ints, not Booleans, while is_locked and is_free_video below are
     * nullable Booleans, so the JSON value types differ between them.
     */
    @SerializedName("liked_flag")
    @Expose
    var likedFlag: Int = 0

    @SerializedName("disliked_flag")
    @Expose
    var dislikedFlag: Int = 0

    @SerializedName("resolution")
    @Expose
    var resolution: String? = null

    @SerializedName("teaser_flag")
    @Expose
    var teaserFlag: Int = 0

    @SerializedName("teaser")
    @Expose
    var teaser: String? = null

    @SerializedName("thumbnail")
    @Expose
    var thumbnail: String? = null

    @SerializedName("view_count")
    @Expose
    var viewCount: Int = 0

    @SerializedName("premium_flag")
    @Expose
    var premiumFlag: Int = 0

    @SerializedName("watchlist_flag")
    @Expose
    var watchlistFlag: Int = 0

    @SerializedName("video_duration")
    @Expose
    var videoDuration: String? = null

    @SerializedName("channel_id")
    @Expose
    var channelId: Int = 0

    @SerializedName("synopsis")
    @Expose
    var synopsis: String? = null

    @SerializedName("like_count")
    @Expose
    var likeCount: Int = 0

    @SerializedName("rating")
    @Expose
    var rating: String? = null

    @SerializedName("producer")
    @Expose
    var producer: String? = null

    @SerializedName("ai_type")
    @Expose
    var ai_type: String? = null

    @SerializedName("is_locked")
    @Expose
    var is_locked: Boolean? = null

    @SerializedName("is_free_video")
    @Expose
    var is_free_video: Boolean? = null

    @SerializedName("vanity_url")
    @Expose
    var vanity_url: String? = null

    @SerializedName("single_video")
    @Expose
    var singleVideo: Int = 0
    /**
     * This property has no SerializedName or Expose, so it is bound to no declared JSON key. It
     * starts false on every new instance.
     */
    var isSelected = false

}
