/*
 * Describes one search result as Gson reads it, with video, show and category fields in a single
 * flat type. None of the fields carry Expose, so parsing depends on a Gson instance that does not
 * filter on that annotation. Many properties are val, but Gson sets fields by reflection, so they
 * still receive parsed values.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ShowSearchModel : Serializable {
    // Common fields
    @SerializedName("video_id")
    val videoId: Int? = null

    @SerializedName("video_name")
    val videoName: String? = null

    @SerializedName("video_title")
    val videoTitle: String? = null

    @SerializedName("video_flag")
    val videoFlag = 0

    @SerializedName("single_video")
    val singleVideo = 0

    @SerializedName("show_id")
    val showId: String? = null

    @SerializedName("show_name")
    val showName: String? = null

    @SerializedName("year")
    val year: String? = null

    @SerializedName("teaser_duration")
    val teaserDuration: String? = null

    @SerializedName("video_duration")
    val videoDuration: String? = null

    @SerializedName("video_description")
    val videoDescription: String? = null

    @SerializedName("synopsis")
    val synopsis: String? = null

    @SerializedName("rating")
    val rating: String? = null

    @SerializedName("maturity")
    val maturity: String? = null

    @SerializedName("producer")
    val producer: String? = null

    @SerializedName("director")
    val director: String? = null

    @SerializedName("writer")
    val writer: String? = null

    /**
     * A missing channel_id leaves 0, so a real zero cannot be told from absence. Nullable Int
     * fields such as videoId stay null when their key is absent.
     */
    @SerializedName("channel_id")
    val channelId = 0

    @SerializedName("watchlist_flag")
    val watchlistFlag = 0

    @SerializedName("logo")
    val logo: String? = null

    @SerializedName("thumbnail")
    val thumbnail: String? = null

    @SerializedName("resolution")
    val resolution: String? = null

    // Categories as model list
    @SerializedName("categories")
    val categories: List<CategoryDetailsModel> = ArrayList()

    // languages
    @SerializedName("languageid")
    val languageid: List<Int> = ArrayList()

    /**
     * Starts as an empty list, so an absent key reads as empty. An explicit JSON null, though, is
     * written in as null by reflection despite the non-null type, and this applies to categories
     * and languageid as well.
     */
    @SerializedName("languagename")
    val languagename: List<String> = ArrayList()

    // Shows list
    @SerializedName("shows")
    var shows: List<Shows>? = null

    // Free video flag
    @SerializedName("is_free_video")
    var is_free_video: Boolean? = null

    // Category info
    @SerializedName("category_id")
    var categoryId: Int? = null

    @SerializedName("category_name")
    var categoryName: String? = null

    // AI type
    @SerializedName("ai_type")
    val ai_type: String? = null

    // Additional fields
    @SerializedName("ad_link")
    val adLink: String? = null

    @SerializedName("logo_thumb")
    val logoThumb: String? = null

    @SerializedName("show_cast")
    val showCast: String? = null

    /**
     * Holds a numeric length, separate from the textual video_duration and teaser_duration values
     * above.
     */
    @SerializedName("duration")
    val duration: Int? = null

    // Lock flag
    @SerializedName("is_locked")
    var is_locked: Boolean? = null

    // Thumbnail details
    @SerializedName("thumbnail_350_200")
    val thumbnail350200: String? = null

    @SerializedName("thumbnail_orientation")
    var thumbnail_orientation: String? = null

    // Type
    @SerializedName("type")
    var type: String? = null
}
