/*
 * Gathers compile-time constants shared across the app: service base addresses, thumbnail address
 * prefixes, content type tags, string keys and font asset paths. Because each is a const val, its
 * value is inlined where it is used, so changing one requires recompiling the callers.
 */
package com.cytarel.faith.util

object ConstantUtils{
    const val BASE_URL ="https://api.streaming-backend.example/api/v1/"
    /**
     * IP_BASE_URL is an alias, so it always equals BASE_URL.
     */
    const val IP_BASE_URL = BASE_URL
    const val BASE_URL_V2 = "https://api.streaming-backend.example/api/v2/"
    const val BASE_URL_STAGING = " https://staging.video-platform.example/test/v2/"
    const val ANALYTICS_BASE_URL = "https://analytics.video-platform.example/"
    const val BASE_URL_TOKEN="https://video-platform.example/proxy/"
    /**
     * appKey and bundleId are sent by GlobalAccessUtils when it requests the session token.
     */
    const val appKey="YOUR_APP_KEY"
    const val bundleId="com.example.app"

    const val CHANNEL_THUMBNAIL="https://cdn-media.example/vod/thumbnails/thumbnails/"
    const val CHANNEL_NEW_THUMBNAIL="https://cdn-media.example/vod/thumbnails/images/"
    const val RELEASE_THUMBNAIL="https://cdn-media.example/vod/thumbnails/show_logo/"
    const val VIDEO_THUMBNAIL=""
    const val THUMBNAIL_URL=""
    const val SHOW_THUMBNAIL=""

    const val SHOW_ID="show_id"
    const val TYPE_IMAGE="image"
    const val TYPE_VIDEO="video"
    const val TYPE_SHOW="show"
    const val TYPE_MEDIA_SHARE="media_share"
    const val TYPE_POST="Post"
    const val TYPE_EVENT="event"
    const val TYPE_CONTENT="content"
    const val TYPE_POLL="Poll"

    const val CHANNEL_ID ="channel_id"
    /**
     * NEWS_ID holds the same key text as SHOW_ID, so values stored under either name share one
     * key.
     */
    const val NEWS_ID= "show_id"
    const val CHANNEL_thumbnail="thumbnail"
    const val CATEGORY_DETAILS="key"
    const val SHOW_DETAILS="show_details"
    const val PARTNER_DETAILS="partner_details"
    const val VIDEO_DETAILS="video_details"
    const val UNIQUE_ID="unique_id"
    const val VANITY_URL="vanityUrl"

    /**
     * These are asset-relative font file paths; FONT_NAME_SEMIBOLD points at the Medium weight
     * file.
     */
    const val FONT_NAME_REGULAR = "fonts/Montserrat-Regular.ttf"
    const val FONT_NAME_BOLD = "fonts/Montserrat-ExtraBold.ttf"
    const val FONT_NAME_LIGHT = "fonts/Montserrat-Light.ttf"
    const val FONT_NAME_SEMIBOLD= "fonts/Montserrat-Medium.ttf"
    const val ARABIC= "ar"
}
