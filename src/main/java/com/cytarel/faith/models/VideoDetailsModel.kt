/*
 * Holds one video's details, such as publisher, channel, titles, flags, counts, category, cast and
 * crew lists, watch progress, subtitles and files, as a single Kotlin data class with generated
 * equals, hashCode, copy and toString.
 */
package com.cytarel.faith.models

/**
 * Only should_chromecast has no default, so every constructor call must pass it; video_type and
 * watermark default to an empty string rather than null, and because the var fields can be
 * reassigned, equals and hashCode can change after an instance is stored in a set or map.
 */
data class VideoDetailsModel(
    val pubid: Int = 0,
    val channel_name: String? = null,
    val user_image: String? = null,
    val video_id: Int = 0,
    val channel_id: Int = 0,
    val show_id: Int = 0,
    val payper_flag: String? = null,
    val rental_flag: String? = null,
    val video_title: String? = null,
    val premium_flag: String? = null,
    val video_description: String? = null,
    val video_name: String? = null,
    val thumbnail: String? = null,
    val video_duration: String? = null,
    val view_count: Int = 0,
    val like_count: Int = 0,
    val video_tags: List<String> = emptyList(),
    val video_time: String? = null,
    val category_name: List<String> = emptyList(),
    val category_id: List<Int> = emptyList(),
    val cast: List<CastDetailsModel> = emptyList(),
    val crew: List<CrewDetailsModel> = emptyList(),
    val languageid: List<Int> = emptyList(),
    val array_agg: List<String> = emptyList(),
    val resolution: String? = null,
    val year: String? = null,
    val free_video: String? = null,
    val producer: String? = null,
    val theme: String? = null,
    val synopsis: String? = null,
    val ad_link: String? = null,
    var should_chromecast: Boolean,
    val watched_duration: Double? = null,
    val watched_percentage: Double? = null,
    var subtitles:List<SubtitleModal>? = null,
    var video_type: String?="",
    var watermark: String?="",
    var files:List<FileModel>? = null,
    var video_type_pkg: String? = null,
    var is_pay_per_view: Int = 0,
    var is_user_subscribed: Int = 0,
    var ads_free: Int = 0,
    var is_pgpp_for_downloads: Int = 0
)
