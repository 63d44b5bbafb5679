/*
 * Besides the token, the reply carries user settings and several ad unit ids with matching status
 * fields for banner, interstitial and rewarded ads, plus a second set under mopub_ names. Every
 * field is nullable, and each status is a string rather than a boolean.
 */
package com.cytarel.faith.models

/**
 * Answer of account/authenticate: the session token and what the app stores with it.
 */
class SessionTokenResponseModel {
    val token: String? = null
    val application_id: String? = null
    val password_exists: Boolean? = null
    val language_id: String? = null
    val user_image: String? = null
    val user_language: User_language? = null
    val app_id: String? = null
    val banner_id: String? = null
    val interstitial_id: String? = null
    val interstitial_status: String? = null
    val rewarded_id: String? = null
    val rewarded_status: String? = null
    val mopub_banner_id: String? = null
    val mopub_interstitial_id: String? = null
    val mopub_interstitial_status: String? = null
    val mopub_rect_banner_id: String? = null
}
