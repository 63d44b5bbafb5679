/*
 * formatAdUrl builds a map of macro values once per call and runs one regex replace over the
 * trimmed link. Keys are matched case-insensitively by lowercasing the token, and values are
 * form-encoded in UTF-8, so spaces become + and commas %2C.
 */
package com.cytarel.faith.util

import android.content.Context
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.models.VideoDetailsModel
import java.net.URLEncoder
import kotlin.random.Random

/**
 * Forms the pre-roll ad tag of a video: the video's ad_link with its [macro] placeholders filled
 * in from the video, the device and the app (URL-encoded). Macros it does not know stay as they
 * are; a video without an ad_link has no ad tag ("").
 */
object FormatAdUrl {

    fun formatAdUrl(context: Context, videoModel: VideoDetailsModel?): String {
        val adLink = videoModel?.ad_link?.trim()
        // A link of only spaces counts as absent after the trim.
        if (videoModel == null || adLink.isNullOrEmpty()) return ""
        val metrics = context.resources.displayMetrics
        // E.g. "?vid=[VIDEO_ID]&t=[title]&c=[category]" for video 7 titled "My Show" in categories
        // A and B gives "?vid=7&t=My+Show&c=A%2CB".
        val values = mapOf(
            "video_id" to videoModel.video_id.toString(),
            "title" to videoModel.video_title,
            "video_title" to videoModel.video_title,
            "description" to videoModel.video_description,
            "duration" to videoModel.video_duration,
            "channel_name" to videoModel.channel_name,
            "show_id" to videoModel.show_id.toString(),
            "category" to videoModel.category_name.joinToString(","),
            "device_id" to SharedPreferenceUtility.advertisingId,
            "ifa" to SharedPreferenceUtility.advertisingId,
            "uid" to SharedPreferenceUtility.userId.toString(),
            "ip" to SharedPreferenceUtility.ipAddress,
            "ua" to SharedPreferenceUtility.userAgent,
            "country_code" to SharedPreferenceUtility.countryCode,
            "device_type" to "android-phone",
            "app_name" to context.applicationInfo.loadLabel(context.packageManager).toString(),
            "app_bundle" to context.packageName,
            "width" to metrics.widthPixels.toString(),
            "height" to metrics.heightPixels.toString(),
            "cb" to Random.nextLong(1_000_000_000L, 9_999_999_999L).toString(),
        )
        // A null value is encoded as "". cb is a new ten-digit number on every call, so two calls
        // for one video give different tags.
        return Regex("\\[([A-Za-z_]+)]").replace(adLink) { match ->
            val key = match.groupValues[1].lowercase()
            if (key in values) URLEncoder.encode(values[key].orEmpty(), "UTF-8") else match.value
        }
    }
}
