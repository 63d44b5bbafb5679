/*
 * Maps one news or show detail record from JSON with Gson, covering metadata, flags and nested
 * lists of categories, cast, crew, awards, season videos and schedule entries. Several properties
 * have names that differ from their JSON keys, so searching for a key finds the SerializedName
 * string, not the property. Gson fills nested lists with ArrayList instances. When this object
 * goes through Java serialization, every element type reached from those lists must be
 * Serializable too.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ShowNewsDetailsDataModel : Serializable {
    @SerializedName("ad_link")
    @Expose
    var adLink: String? = null

    /**
     * Unlike most fields here, this has no Expose, so a Gson instance built to exclude unexposed
     * fields leaves it null. The same holds for cast, crew, tags, awards and images.
     */
    @SerializedName("categories")
    val categoryDetailsModels: List<CategoryDetailsModel>? = null

    @SerializedName("cast")
    val castDetailsModels: List<CastDetailsModel>? = null

    @SerializedName("show_id")
    @Expose
    var showId = 0

    @SerializedName("disliked_flag")
    @Expose
    var dislikedFlag = 0

    @SerializedName("single_video")
    @Expose
    var single_video: String? = null

    @SerializedName("watchlist_flag")
    @Expose
    var watchlistFlag = 0

    @SerializedName("liked_flag")
    @Expose
    var likedFlag = 0

    @SerializedName("number_of_rating")
    @Expose
    var number_of_rating: String? = null

    @SerializedName("year")
    @Expose
    var year: String? = null

    @SerializedName("imdb_rating")
    @Expose
    var imdb_rating: String? = null

    @SerializedName("show_cast")
    @Expose
    var showCast: String? = null

    @SerializedName("maturity")
    @Expose
    var maturity: String? = null

    @SerializedName("writer")
    @Expose
    var writer: String? = null

    @SerializedName("logo_thumb")
    @Expose
    var logoThumb: String? = null

    @SerializedName("crew")
    val crewDetailsModels: List<CrewDetailsModel>? = null

    @SerializedName("theme")
    @Expose
    var theme: String? = null

    @SerializedName("premium_flag")
    @Expose
    var premiumFlag = 0

    @SerializedName("director")
    @Expose
    var director: String? = null

    @SerializedName("producer")
    @Expose
    var producer: String? = null

    @SerializedName("audio_language_name")
    @Expose
    var audioLanguageName: String? = null

    /**
     * Filled from the title key. Below, synopsis is filled from description and logo from
     * logo_landscape.
     */
    @SerializedName("title")
    @Expose
    var showName: String? = null

    @SerializedName("description")
    @Expose
    var synopsis: String? = null

    @SerializedName("teaser")
    @Expose
    var teaser: String? = null

    @SerializedName("logo_landscape")
    @Expose
    var logo: String? = null

    /**
     * Declared as String, so Gson keeps a numeric JSON value as its text, and 1 becomes "1".
     * Callers compare text here rather than numbers.
     */
    @SerializedName("teaser_flag")
    @Expose
    var teaserFlag: String? = null

    @SerializedName("teaser_status_flag")
    @Expose
    var teaserStatusFlag: String? = null

    @SerializedName("partner_id")
    @Expose
    var partnerId = 0

    @SerializedName("our_take")
    @Expose
    var our_take: String? = null

    @SerializedName("resolution")
    @Expose
    var resolution: String? = null

    @SerializedName("news_id")
    @Expose
    var newsId = 0

    @SerializedName("rating")
    @Expose
    var rating: String? = null

    @SerializedName("share_url")
    @Expose
    var share_url: String? = null

    /**
     * The element type is nullable, so a null inside the JSON array stays as a null entry rather
     * than being dropped.
     */
    @SerializedName("videos")
    @Expose
    var videos: List<ShowSeasonDetailsModel?>? = null

    @SerializedName("schedule")
    @Expose
    var schedule: List<ScheduleDetailsModel?>? = null

    @SerializedName("rerun")
    @Expose
    var rerun: List<ScheduleDetailsModel?>? = null

    @SerializedName("tags")
    var video_tags: List<String>? = null

    /**
     * Holds the schedule_date value despite its name.
     */
    @SerializedName("schedule_date")
    @Expose
    var schedule_time: String? = null

    @SerializedName("video_time")
    @Expose
    var video_time: String? = null

    @SerializedName("video_name")
    @Expose
    var video_name: String? = null

    @SerializedName("awards")
    val awardsDetailsModels: List<AwardsDetailsModel>? = null

    @Expose
    @SerializedName("day")
    private var day: String? = null

    @SerializedName("images")
    var images: List<String>? = null
}
