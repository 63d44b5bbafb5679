/*
 * Holds everything a show's detail screen reads: text and credits, ratings, teaser flags, the
 * user's liked and watchlist state, tags, the videos or seasons, subscriptions, and the linked
 * categories, cast, crew and awards. likedFlag and watchlistFlag are non-null Ints that default to
 * 0, so an absent value reads as unset rather than null. Every other field is nullable.
 */
package com.cytarel.faith.models

import com.cytarel.faith.ui.showdetailscreen.models.Subscriptions
import java.io.Serializable

/**
 * A show as show/{id} returns it. single_video "1" or "2" means videos[0] is the show's one
 * video; otherwise videos holds the seasons.
 */
class ShowMetaDataModel : Serializable {
    val showName: String? = null
    val synopsis: String? = null
    val our_take: String? = null
    val logo: String? = null
    val logoThumb: String? = null
    val director: String? = null
    val producer: String? = null
    val showCast: String? = null
    val resolution: String? = null
    val rating: String? = null
    val imdb_rating: String? = null
    val number_of_rating: Int? = null
    val user_rating: Int? = null
    val audioLanguageName: String? = null
    val teaser: String? = null
    val teaserFlag: String? = null
    val teaserStatusFlag: String? = null
    val hidePlayButton: Boolean? = null
    val likedFlag: Int = 0
    val watchlistFlag: Int = 0
    /**
     * A string, so the values "1" and "2" are compared as text, not as numbers.
     */
    val single_video: String? = null
    val video_time: String? = null
    val share_url: String? = null
    val video_tags: List<String>? = null
    val videos: List<ShowSeasonDetailsModel>? = null
    val subscriptions: List<Subscriptions>? = null
    val categoryDetailsModels: List<CategoryDetailsModel>? = null
    val castDetailsModels: List<CastDetailsModel>? = null
    val crewDetailsModels: List<CrewDetailsModel>? = null
    val awardsDetailsModels: List<AwardsDetailsModel>? = null
}
