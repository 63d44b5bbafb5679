package com.cytarel.faith.common

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Rational
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import com.cytarel.faith.ui.login_link.model.LoginStatusCheckResponseModel
import com.cytarel.faith.util.ConstantUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * App-wide settings and user state, kept in one SharedPreferences file. Screens read and write the
 * values both as properties (SharedPreferenceUtility.userId) and through getX()/setX()/isX(), so
 * each value offers the spellings its callers use; the functions carry other JVM names than the
 * property accessors.
 */
object SharedPreferenceUtility {

    private const val PREFERENCES_NAME = "template_preferences"

    private var preferences: SharedPreferences? = null
    private val gson = Gson()

    private var cachedKeywordsJson: String? = null
    private var cachedKeywords: Map<String, Map<String, String>>? = null

    /** Called from TemplateApplication.onCreate; until then the current context is used. */
    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        cachedKeywordsJson = null
        cachedKeywords = null
    }

    private val prefs: SharedPreferences
        get() = preferences ?: TemplateApplication.currentContext!!.applicationContext
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).also { preferences = it }

    private class StringPreference(private val key: String, private val default: String) :
        ReadWriteProperty<Any, String> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String =
            prefs.getString(key, default) ?: default

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
            prefs.edit().putString(key, value).apply()
        }
    }

    private class NullableStringPreference(private val key: String, private val default: String? = null) :
        ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? =
            if (prefs.contains(key)) prefs.getString(key, default) else default

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            if (value == null) prefs.edit().remove(key).apply() else prefs.edit().putString(key, value).apply()
        }
    }

    private class BooleanPreference(private val key: String, private val default: Boolean) :
        ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean = prefs.getBoolean(key, default)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            prefs.edit().putBoolean(key, value).apply()
        }
    }

    private class NullableBooleanPreference(private val key: String) : ReadWriteProperty<Any, Boolean?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean? =
            if (prefs.contains(key)) prefs.getBoolean(key, false) else null

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean?) {
            if (value == null) prefs.edit().remove(key).apply() else prefs.edit().putBoolean(key, value).apply()
        }
    }

    private class IntPreference(private val key: String, private val default: () -> Int) :
        ReadWriteProperty<Any, Int> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Int =
            if (prefs.contains(key)) prefs.getInt(key, 0) else default()

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
            prefs.edit().putInt(key, value).apply()
        }
    }

    private class NullableIntPreference(private val key: String, private val default: Int?) :
        ReadWriteProperty<Any, Int?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Int? =
            if (prefs.contains(key)) prefs.getInt(key, 0) else default

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int?) {
            if (value == null) prefs.edit().remove(key).apply() else prefs.edit().putInt(key, value).apply()
        }
    }

    private class StringListPreference(private val key: String) : ReadWriteProperty<Any, ArrayList<String>?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): ArrayList<String>? =
            prefs.getString(key, null)?.let { gson.fromJson(it, object : TypeToken<ArrayList<String>>() {}.type) }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: ArrayList<String>?) {
            if (value == null) prefs.edit().remove(key).apply() else prefs.edit().putString(key, gson.toJson(value)).apply()
        }
    }

    // Request identity, sent with every platform call.
    var userId: Int? by NullableIntPreference("user_id", 0)
    var userName: String? by NullableStringPreference("user_name")
    var userEmail: String? by NullableStringPreference("user_email")
    var user_image: String? by NullableStringPreference("user_image")
    var guest: Boolean by BooleanPreference("guest", false)
    var countryCode: String by StringPreference("country_code", "")
    var publisher_id: String by StringPreference("publisher_id", "")
    var channelId: String by StringPreference("channel_id", "")
    var advertisingId: String by StringPreference("advertising_id", "")
    var ipAddress: String by StringPreference("ip_address", "")
    var userAgent: String by StringPreference("user_agent", "")
    var fcmToken: String by StringPreference("fcm_token", "")
    var app_Id: String? by NullableStringPreference("app_id")
    var session_Id: String? by NullableStringPreference("session_id")
    var unique_key: String by StringPreference("unique_key", "")
    var password_exists: String? by NullableStringPreference("password_exists")
    var firstTimeInstall: Boolean by BooleanPreference("first_time_install", true)

    /** The device id the platform calls send is the advertising id. */
    var userDeviceId: String
        get() = advertisingId
        set(value) {
            advertisingId = value
        }

    var isGuest: Boolean
        @JvmName("readIsGuest") get() = guest
        @JvmName("writeIsGuest") set(value) {
            guest = value
        }

    val userType: String
        get() = if (guest) "anonymous" else "registered"

    val appKey: String
        get() = ConstantUtils.appKey

    val bundleID: String
        get() = ConstantUtils.bundleId

    var androidSdkKey: String by StringPreference("android_sdk_key", "")

    // Location, from the IP lookup or the device's position.
    var city: String? by NullableStringPreference("city")
    var country: String? by NullableStringPreference("country")
    var region: String? by NullableStringPreference("region")
    var latitude: String? by NullableStringPreference("latitude")
    var longitude: String? by NullableStringPreference("longitude")
    var channelTimeZone: String? by NullableStringPreference("channel_time_zone")
    var locationAcceptance: Int by IntPreference("location_acceptance") { 0 }

    // Language.
    var language_short_code: String? by NullableStringPreference("language_short_code")
    var selected_language_id: Int? by NullableIntPreference("selected_language_id", null)
    var selectedLanguageRTL: Boolean? by NullableBooleanPreference("selected_language_rtl")

    val isSelectedLanguageRTL: Boolean?
        get() = selectedLanguageRTL

    /** The config's LANGUAGE_KEYWORDS: keyword -> (language short code -> text). */
    val languageKeywords: Map<String, Map<String, String>>?
        get() {
            val json = prefs.getString("language_keywords", null) ?: return null
            if (json != cachedKeywordsJson) {
                cachedKeywords = gson.fromJson(json, LanguageKeywordsType().type)
                cachedKeywordsJson = json
            }
            return cachedKeywords
        }

    // Config values.
    var logo: String? by NullableStringPreference("logo")
    var text_color: String? by NullableStringPreference("text_color", "#FFFFFF")
    var background_color: String? by NullableStringPreference("background_color", "#000000")
    var button_selection_color: String? by NullableStringPreference("button_selection_color", "#F9A825")
    var contact_us_email: String? by NullableStringPreference("contact_us_email")
    var about_us: String? by NullableStringPreference("about_us")
    var terms_and_conditions_url: String? by NullableStringPreference("terms_and_conditions_url")
    var privacy_policy_url: String? by NullableStringPreference("privacy_policy_url")
    var helpcenter_url: String? by NullableStringPreference("helpcenter_url")
    var donation_url: String? by NullableStringPreference("donation_url")
    var payment: String? by NullableStringPreference("payment")
    var success: String? by NullableStringPreference("success")
    var failed: String? by NullableStringPreference("failed")
    var tab_title: String? by NullableStringPreference("tab_title")
    var thumbnail_orientation: String? by NullableStringPreference("thumbnail_orientation")
    var banner_orientation: String? by NullableStringPreference("banner_orientation")
    var category_thumbnail_orientation: String? by NullableStringPreference("category_thumbnail_orientation")
    var initial_page: String? by NullableStringPreference("initial_page")
    var fast_channel_id: String? by NullableStringPreference("fast_channel_id")
    var bypass_show_details_screen: String? by NullableStringPreference("bypass_show_details_screen")
    var social_login_required: String? by NullableStringPreference("social_login_required")
    var facebook_login_required: String? by NullableStringPreference("facebook_login_required")
    var google_login_required: String? by NullableStringPreference("google_login_required")
    var login_with_magic_link_required: String? by NullableStringPreference("login_with_magic_link_required")
    var custom_filter_required: String? by NullableStringPreference("custom_filter_required")
    var comments_required: String? by NullableStringPreference("comments_required")
    var player_multi_audio_required: String? by NullableStringPreference("player_multi_audio_required")
    var multi_language_required: String? by NullableStringPreference("multi_language_required")
    var multi_channels_required: String? by NullableStringPreference("multi_channels_required")
    var hide_titles_under_movies: String? by NullableStringPreference("hide_titles_under_movies")
    var change_theme_required: String? by NullableStringPreference("change_theme_required")
    var live_login_required: String? by NullableStringPreference("live_login_required")
    var ad_required: Boolean by BooleanPreference("ad_required", false)
    var registration_otp_required: Boolean by BooleanPreference("registration_otp_required", false)
    var isRegistration_mandatory_flag: Boolean by BooleanPreference("registration_mandatory_flag", false)
    var isSubscription_mandatory_flag: Boolean by BooleanPreference("subscription_mandatory_flag", false)
    var cast_crew_image_available: Boolean by BooleanPreference("cast_crew_image_available", false)
    var show_share_button: Boolean by BooleanPreference("show_share_button", false)
    var show_like_button: Boolean by BooleanPreference("show_like_button", false)
    var show_rating_button: Boolean by BooleanPreference("show_rating_button", false)
    var log_out_all_required: Boolean by BooleanPreference("log_out_all_required", false)
    var skip_login_required: Boolean by BooleanPreference("skip_login_required", false)
    var signup_required: Boolean by BooleanPreference("signup_required", false)
    var shorts_login_required: Boolean by BooleanPreference("shorts_login_required", false)

    // Subscriptions and offers.
    var isUserHasAnySubscriptionTaken: Boolean by BooleanPreference("user_has_any_subscription_taken", false)
    var subscriptionItemIdList: ArrayList<String>? by StringListPreference("subscription_item_id_list")
    var user_agree_for_offer: Int by IntPreference("user_agree_for_offer") { 0 }
    var is_elgibile_for_offer: Int by IntPreference("is_elgibile_for_offer") { 0 }
    var mHasSubscribed: Boolean by BooleanPreference("has_subscribed", false)

    // Ads.
    var ads: String? by NullableStringPreference("ads", "")
    var banner_id: String? by NullableStringPreference("banner_id")
    var rewarded_id: String? by NullableStringPreference("rewarded_id")
    var interstitial_id: String? by NullableStringPreference("interstitial_id")
    var ad_app_id: String? by NullableStringPreference("ad_app_id")
    var rewarded_status: String? by NullableStringPreference("rewarded_status")
    var interstitial_status: String? by NullableStringPreference("interstitial_status")
    var mopub_interstitial_id: String? by NullableStringPreference("mopub_interstitial_id")
    var mopub_banner_id: String? by NullableStringPreference("mopub_banner_id")
    var mopub_interstitial_status: String? by NullableStringPreference("mopub_interstitial_status")
    var mopub_rect_banner_id: String? by NullableStringPreference("mopub_rect_banner_id")

    // What the user last opened.
    var showId: String? by NullableStringPreference("show_id")
    var showName: String? by NullableStringPreference("show_name", "")
    var videoId: Int? by NullableIntPreference("video_id", 0)
    var videoTitle: String? by NullableStringPreference("video_title")
    var newsId: String? by NullableStringPreference("news_id")
    var eventId: String? by NullableStringPreference("event_id")
    var eventName: String? by NullableStringPreference("event_name")
    var categoryId: String? by NullableStringPreference("category_id")
    var genre_key: String? by NullableStringPreference("genre_key")
    var ai_type: String? by NullableStringPreference("ai_type", "")
    var rating: String? by NullableStringPreference("rating")
    var watchedDuration: String? by NullableStringPreference("watched_duration")
    var trailer_video_time: String? by NullableStringPreference("trailer_video_time")
    var freeVideo: Boolean by BooleanPreference("free_video", false)
    var liveVisible: Boolean by BooleanPreference("live_visible", false)
    var needsFetch: Boolean by BooleanPreference("needs_fetch", false)
    var selectedCommunityChannel: String? by NullableStringPreference("selected_community_channel")
    var isBlockedFromCommenting: Boolean by BooleanPreference("blocked_from_commenting", false)
    var isBlockedFromCommentingAPost: Boolean by BooleanPreference("blocked_from_commenting_a_post", false)
    var notificationIds: ArrayList<String>? by StringListPreference("notification_ids")

    /** The trailer's running time, stored by the show details request as trailer_video_time. */
    var video_time: String?
        get() = trailer_video_time
        set(value) {
            trailer_video_time = value
        }

    var isFreeVideo: Boolean
        get() = freeVideo
        @JvmName("writeIsFreeVideo") set(value) {
            freeVideo = value
        }

    /** The stream token, the one PlaybackService sends. */
    var token: String?
        get() = TemplateApplication.videoToken
        set(value) {
            TemplateApplication.videoToken = value
        }

    // Screen size; until a screen stores it, the display's own size.
    var screenWidth: Int by IntPreference("screen_width") { Resources.getSystem().displayMetrics.widthPixels }
    var screenHeight: Int by IntPreference("screen_height") { Resources.getSystem().displayMetrics.heightPixels }

    // Login link session.
    var isSessionExist: Boolean by BooleanPreference("is_session_exist", false)
    var isLoginRequired: String? by NullableStringPreference("is_login_required")
    var isLogoutAccess: Boolean by BooleanPreference("is_logout_access", false)
    var isAccountDeleted: Boolean? by NullableBooleanPreference("is_account_deleted")
    var isUserIsTokenExpired: Boolean by BooleanPreference("is_user_token_expired", false)
    var biometricIsAuthenticated: Boolean by BooleanPreference("biometric_is_authenticated", false)
    var jwt: String? by NullableStringPreference("jwt")
    var originalJwt: String? by NullableStringPreference("original_jwt")
    var accessToken: String? by NullableStringPreference("access_token")
    var refreshToken: String? by NullableStringPreference("refresh_token")
    var checkLoginLinkId: String? by NullableStringPreference("check_login_link_id")
    var accountBannedTime: String? by NullableStringPreference("account_banned_time")
    var glid: String? by NullableStringPreference("glid")

    /** Follows the mode chosen on the dark mode sheet; with "auto", the system's. */
    val isNightMode: Boolean?
        get() = when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> true
            AppCompatDelegate.MODE_NIGHT_NO -> false
            else -> TemplateApplication.currentContext?.resources?.configuration?.uiMode
                ?.let { it and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES }
        }

    // Player state shared between the player screens and PiPActivity.
    val pipStartedBy = MutableLiveData<String>()
    val pipCloseRequest = MutableLiveData<Boolean>()
    val videoTime = MutableLiveData<Long>()
    val displayPipActivityToastMessage = MutableLiveData<String>()
    val mVideoEndedLiveData_PipActivity = MutableLiveData<Boolean>()

    @JvmName("readUserId") fun getUserId() = userId
    @JvmName("readUserName") fun getUserName() = userName
    @JvmName("readUserEmail") fun getUserEmail() = userEmail
    @JvmName("readUser_image") fun getUser_image() = user_image
    @JvmName("writeUser_image") fun setUser_image(value: String?) { user_image = value }
    @JvmName("readGuest") fun getGuest() = guest
    @JvmName("writeGuest") fun setGuest(value: Boolean) { guest = value }
    @JvmName("readCountryCode") fun getCountryCode() = countryCode
    @JvmName("writeCountryCode") fun setCountryCode(value: String?) { countryCode = value ?: "" }
    @JvmName("readPublisher_id") fun getPublisher_id() = publisher_id
    @JvmName("writePublisher_id") fun setPublisher_id(value: String?) { publisher_id = value ?: "" }
    @JvmName("readChannelId") fun getChannelId() = channelId
    @JvmName("writeChannelId") fun setChannelId(value: String?) { channelId = value ?: "" }
    @JvmName("readAdvertisingId") fun getAdvertisingId() = advertisingId
    @JvmName("readIpAddress") fun getIpAddress() = ipAddress
    @JvmName("readUserAgent") fun getUserAgent() = userAgent
    @JvmName("writeUserAgent") fun setUserAgent(value: String?) { userAgent = value ?: "" }
    @JvmName("readFcmToken") fun getFcmToken() = fcmToken
    @JvmName("writeFcmToken") fun setFcmToken(value: String?) { fcmToken = value ?: "" }
    @JvmName("readApp_Id") fun getApp_Id() = app_Id
    @JvmName("writeApp_Id") fun setApp_Id(value: String?) { app_Id = value }
    @JvmName("readSession_Id") fun getSession_Id() = session_Id
    @JvmName("writeSession_Id") fun setSession_Id(value: String?) { session_Id = value }
    @JvmName("readUnique_key") fun getUnique_key() = unique_key
    @JvmName("writeUnique_key") fun setUnique_key(value: String?) { unique_key = value ?: "" }
    @JvmName("writePassword_exists") fun setPassword_exists(value: String?) { password_exists = value }
    @JvmName("writeFirstTimeInstall") fun setFirstTimeInstall(value: Boolean) { firstTimeInstall = value }
    @JvmName("readUserType") fun getUserType() = userType
    @JvmName("readAppKey") fun getAppKey() = appKey
    @JvmName("readBundleID") fun getBundleID() = bundleID
    @JvmName("readAndroidSdkKey") fun getAndroidSdkKey() = androidSdkKey

    @JvmName("readCity") fun getCity() = city
    @JvmName("writeCity") fun setCity(value: String?) { city = value }
    @JvmName("readCountry") fun getCountry() = country
    @JvmName("writeCountry") fun setCountry(value: String?) { country = value }
    @JvmName("writeRegion") fun setRegion(value: String?) { region = value }
    @JvmName("readLatitude") fun getLatitude() = latitude
    @JvmName("writeLatitude") fun setLatitude(value: String?) { latitude = value }
    @JvmName("readLongitude") fun getLongitude() = longitude
    @JvmName("writeLongitude") fun setLongitude(value: String?) { longitude = value }
    @JvmName("readChannelTimeZone") fun getChannelTimeZone() = channelTimeZone
    @JvmName("writeLocationAcceptance") fun setLocationAcceptance(value: Int) { locationAcceptance = value }
    fun isLocationAccepted() = locationAcceptance

    @JvmName("readLanguage_short_code") fun getLanguage_short_code() = language_short_code
    @JvmName("writeLanguage_short_code") fun setLanguage_short_code(value: String?) { language_short_code = value }
    @JvmName("readSelected_language_id") fun getSelected_language_id() = selected_language_id
    @JvmName("writeSelected_language_id") fun setSelected_language_id(value: Int?) { selected_language_id = value }
    @JvmName("writeSelectedLanguageRTL") fun setSelectedLanguageRTL(value: Boolean?) { selectedLanguageRTL = value }
    @JvmName("readIsSelectedLanguageRTL") fun isSelectedLanguageRTL() = isSelectedLanguageRTL

    @JvmName("writeLogo") fun setLogo(value: String?) { logo = value }
    @JvmName("writeText_color") fun setText_color(value: String?) { text_color = value }
    @JvmName("writeBackground_color") fun setBackground_color(value: String?) { background_color = value }
    @JvmName("readButton_selection_color") fun getButton_selection_color() = button_selection_color
    @JvmName("writeButton_selection_color") fun setButton_selection_color(value: String?) { button_selection_color = value }
    @JvmName("writeContact_us_email") fun setContact_us_email(value: String?) { contact_us_email = value }
    @JvmName("readAbout_us") fun getAbout_us() = about_us
    @JvmName("writeAbout_us") fun setAbout_us(value: String?) { about_us = value }
    @JvmName("readTerms_and_conditions_url") fun getTerms_and_conditions_url() = terms_and_conditions_url
    @JvmName("writeTerms_and_conditions_url") fun setTerms_and_conditions_url(value: String?) { terms_and_conditions_url = value }
    @JvmName("readPrivacy_policy_url") fun getPrivacy_policy_url() = privacy_policy_url
    @JvmName("writePrivacy_policy_url") fun setPrivacy_policy_url(value: String?) { privacy_policy_url = value }
    @JvmName("writeHelpcenter_url") fun setHelpcenter_url(value: String?) { helpcenter_url = value }
    @JvmName("readDonation_url") fun getDonation_url() = donation_url
    @JvmName("writeDonation_url") fun setDonation_url(value: String?) { donation_url = value }
    @JvmName("readPayment") fun getPayment() = payment
    @JvmName("writePayment") fun setPayment(value: String?) { payment = value }
    @JvmName("readSuccess") fun getSuccess() = success
    @JvmName("writeSuccess") fun setSuccess(value: String?) { success = value }
    @JvmName("readFailed") fun getFailed() = failed
    @JvmName("writeFailed") fun setFailed(value: String?) { failed = value }
    @JvmName("readTab_title") fun getTab_title() = tab_title
    @JvmName("writeTab_title") fun setTab_title(value: String?) { tab_title = value }
    @JvmName("readThumbnail_orientation") fun getThumbnail_orientation() = thumbnail_orientation
    @JvmName("writeThumbnail_orientation") fun setThumbnail_orientation(value: String?) { thumbnail_orientation = value }
    @JvmName("writeBanner_orientation") fun setBanner_orientation(value: String?) { banner_orientation = value }
    @JvmName("writeCategory_thumbnail_orientation") fun setCategory_thumbnail_orientation(value: String?) { category_thumbnail_orientation = value }
    @JvmName("readInitial_page") fun getInitial_page() = initial_page
    @JvmName("writeInitial_page") fun setInitial_page(value: String?) { initial_page = value }
    @JvmName("readFast_channel_id") fun getFast_channel_id() = fast_channel_id
    @JvmName("writeFast_channel_id") fun setFast_channel_id(value: String?) { fast_channel_id = value }
    @JvmName("readBypass_show_details_screen") fun getBypass_show_details_screen() = bypass_show_details_screen
    @JvmName("writeBypass_show_details_screen") fun setBypass_show_details_screen(value: String?) { bypass_show_details_screen = value }
    @JvmName("readSocial_login_required") fun getSocial_login_required() = social_login_required
    @JvmName("writeSocial_login_required") fun setSocial_login_required(value: String?) { social_login_required = value }
    @JvmName("readFacebook_login_required") fun getFacebook_login_required() = facebook_login_required
    @JvmName("writeFacebook_login_required") fun setFacebook_login_required(value: String?) { facebook_login_required = value }
    @JvmName("readGoogle_login_required") fun getGoogle_login_required() = google_login_required
    @JvmName("writeGoogle_login_required") fun setGoogle_login_required(value: String?) { google_login_required = value }
    @JvmName("readLogin_with_magic_link_required") fun getLogin_with_magic_link_required() = login_with_magic_link_required
    @JvmName("writeLogin_with_magic_link_required") fun setLogin_with_magic_link_required(value: String?) { login_with_magic_link_required = value }
    @JvmName("writeCustom_filter_required") fun setCustom_filter_required(value: String?) { custom_filter_required = value }
    @JvmName("writeComments_required") fun setComments_required(value: String?) { comments_required = value }
    @JvmName("writePlayer_multi_audio_required") fun setPlayer_multi_audio_required(value: String?) { player_multi_audio_required = value }
    @JvmName("readMulti_language_required") fun getMulti_language_required() = multi_language_required
    @JvmName("writeMulti_language_required") fun setMulti_language_required(value: String?) { multi_language_required = value }
    @JvmName("readMulti_channels_required") fun getMulti_channels_required() = multi_channels_required
    @JvmName("writeMulti_channels_required") fun setMulti_channels_required(value: String?) { multi_channels_required = value }
    @JvmName("readHide_titles_under_movies") fun getHide_titles_under_movies() = hide_titles_under_movies
    @JvmName("writeHide_titles_under_movies") fun setHide_titles_under_movies(value: String?) { hide_titles_under_movies = value }
    @JvmName("writeChange_theme_required") fun setChange_theme_required(value: String?) { change_theme_required = value }
    @JvmName("readLive_login_required") fun getLive_login_required() = live_login_required
    @JvmName("writeLive_login_required") fun setLive_login_required(value: String?) { live_login_required = value }
    @JvmName("writeAd_required") fun setAd_required(value: Boolean) { ad_required = value }
    @JvmName("writeRegistration_otp_required") fun setRegistration_otp_required(value: Boolean) { registration_otp_required = value }
    @JvmName("writeRegistration_mandatory_flag") fun setRegistration_mandatory_flag(value: Boolean) { isRegistration_mandatory_flag = value }
    @JvmName("readRegistration_mandatory_flag") fun isRegistration_mandatory_flag() = isRegistration_mandatory_flag
    @JvmName("writeSubscription_mandatory_flag") fun setSubscription_mandatory_flag(value: Boolean) { isSubscription_mandatory_flag = value }
    @JvmName("readSubscription_mandatory_flag") fun isSubscription_mandatory_flag() = isSubscription_mandatory_flag
    @JvmName("writeCast_crew_image_available") fun setCast_crew_image_available(value: Boolean) { cast_crew_image_available = value }
    @JvmName("writeShow_share_button") fun setShow_share_button(value: Boolean) { show_share_button = value }
    @JvmName("writeShow_like_button") fun setShow_like_button(value: Boolean) { show_like_button = value }
    @JvmName("writeShow_rating_button") fun setShow_rating_button(value: Boolean) { show_rating_button = value }
    @JvmName("writeLog_out_all_required") fun setLog_out_all_required(value: Boolean) { log_out_all_required = value }
    @JvmName("readSkip_login_required") fun getSkip_login_required() = skip_login_required
    @JvmName("writeSkip_login_required") fun setSkip_login_required(value: Boolean) { skip_login_required = value }
    @JvmName("readSignup_required") fun getSignup_required() = signup_required
    @JvmName("writeSignup_required") fun setSignup_required(value: Boolean) { signup_required = value }
    @JvmName("readShorts_login_required") fun getShorts_login_required() = shorts_login_required
    @JvmName("writeShorts_login_required") fun setShorts_login_required(value: Boolean) { shorts_login_required = value }

    @JvmName("writeUserHasAnySubscriptionTaken") fun setUserHasAnySubscriptionTaken(value: Boolean) { isUserHasAnySubscriptionTaken = value }
    @JvmName("readUserHasAnySubscriptionTaken") fun isUserHasAnySubscriptionTaken() = isUserHasAnySubscriptionTaken
    @JvmName("readSubscriptionItemIdList") fun getSubscriptionItemIdList() = subscriptionItemIdList
    @JvmName("writeSubscriptionItemIdList") fun setSubscriptionItemIdList(value: List<String>?) { subscriptionItemIdList = value?.let { ArrayList(it) } }
    @JvmName("writeAds") fun setAds(value: String?) { ads = value }
    @JvmName("readAi_type") fun getAi_type() = ai_type
    @JvmName("writeAi_type") fun setAi_type(value: String?) { ai_type = value }

    @JvmName("writeShowId") fun setShowId(value: String?) { showId = value }
    @JvmName("writeShowName") fun setShowName(value: String?) { showName = value }
    @JvmName("readVideoId") fun getVideoId() = videoId
    @JvmName("writeVideoId") fun setVideoId(value: Int?) { videoId = value }
    @JvmName("writeEventId") fun setEventId(value: String?) { eventId = value }
    @JvmName("writeEventName") fun setEventName(value: String?) { eventName = value }
    @JvmName("writeCategoryId") fun setCategoryId(value: String?) { categoryId = value }
    @JvmName("readGenre_key") fun getGenre_key() = genre_key
    @JvmName("writeWatchedDuration") fun setWatchedDuration(value: String?) { watchedDuration = value }
    @JvmName("readTrailer_video_time") fun getTrailer_video_time() = trailer_video_time
    @JvmName("readVideo_time") fun getVideo_time() = video_time
    @JvmName("writeFreeVideo") fun setFreeVideo(value: Boolean) { freeVideo = value }
    @JvmName("writeLiveVisible") fun setLiveVisible(value: Boolean) { liveVisible = value }
    @JvmName("readSelectedCommunityChannel") fun getSelectedCommunityChannel() = selectedCommunityChannel
    @JvmName("writeSelectedCommunityChannel") fun setSelectedCommunityChannel(value: String?) { selectedCommunityChannel = value }
    fun setIsBlockedFromCommenting(value: Boolean) { isBlockedFromCommenting = value }
    @JvmName("readNotificationIds") fun getNotificationIds() = notificationIds
    @JvmName("writeNotificationIds") fun setNotificationIds(value: List<String>?) { notificationIds = value?.let { ArrayList(it) } }
    @JvmName("readToken") fun getToken() = token

    @JvmName("readScreenWidth") fun getScreenWidth() = screenWidth
    @JvmName("writeScreenWidth") fun setScreenWidth(value: Int) { screenWidth = value }
    @JvmName("writeScreenHeight") fun setScreenHeight(value: Int) { screenHeight = value }

    @JvmName("readIsNightMode") fun isNightMode() = isNightMode

    @JvmName("readPipStartedBy") fun getPipStartedBy() = pipStartedBy
    @JvmName("readPipCloseRequest") fun getPipCloseRequest() = pipCloseRequest
    @JvmName("readVideoTime") fun getVideoTime() = videoTime

    fun setScreenDimensions(width: Int, height: Int) {
        screenWidth = width
        screenHeight = height
    }

    fun setVideoDetails(title: String?, id: Int?) {
        videoTitle = title
        videoId = id
    }

    fun saveUserDetails(
        id: Int?, name: String?, email: String?, password: String?, loginType: String?,
        firstName: String?, lastName: String?, dateOfBirth: String?, guestUser: Boolean,
        phone: String?, image: String?
    ) {
        prefs.edit()
            .putString("password", password)
            .putString("login_type", loginType)
            .putString("first_name", firstName)
            .putString("last_name", lastName)
            .putString("date_of_birth", dateOfBirth)
            .putString("phone", phone)
            .apply()
        userId = id
        userName = name
        userEmail = email
        user_image = image
        guest = guestUser
    }

    fun setAdMobPubIds(
        bannerId: String?, rewardedId: String?, interstitialId: String?, appId: String?,
        rewardedStatus: String?, interstitialStatus: String?, mopubInterstitialId: String?,
        mopubBannerId: String?, mopubInterstitialStatus: String?, mopubRectBannerId: String?
    ) {
        banner_id = bannerId
        rewarded_id = rewardedId
        interstitial_id = interstitialId
        ad_app_id = appId
        rewarded_status = rewardedStatus
        interstitial_status = interstitialStatus
        mopub_interstitial_id = mopubInterstitialId
        mopub_banner_id = mopubBannerId
        mopub_interstitial_status = mopubInterstitialStatus
        mopub_rect_banner_id = mopubRectBannerId
    }

    /** Keeps what the login link check answered about the account. */
    fun initializeMap(data: LoginStatusCheckResponseModel.Data) {
        checkLoginLinkId = data.check_login_link_id?.toString()
        userName = data.username
        data.publisher_id?.let { publisher_id = it }
        isAccountDeleted = data.is_account_deleted
    }

    /** Starts the login link session with the token the check answered: the user is signed in. */
    fun initializeSession(data: LoginStatusCheckResponseModel.Data) {
        data.new_access_token?.let {
            jwt = it
            originalJwt = it
            accessToken = it
        }
        isUserIsTokenExpired = false
        isSessionExist = true
        guest = false
    }

    /** Ends the login link session: its tokens go, and the user is a guest again. */
    fun clearSessionData() {
        isSessionExist = false
        jwt = null
        originalJwt = ""
        accessToken = ""
        refreshToken = ""
        checkLoginLinkId = null
        isUserIsTokenExpired = false
        biometricIsAuthenticated = false
        userEmail = ""
        userName = ""
        guest = true
    }

    fun saveLanguageKeywords(keywords: Map<String, Map<String, String>>) {
        prefs.edit().putString("language_keywords", gson.toJson(keywords)).apply()
    }

    /** The server's text for [key] in the given language, or null when the config has none. */
    fun getLocalizedKeyword(key: String, languageShortCode: String): String? =
        languageKeywords?.get(key)?.get(languageShortCode)

    /**
     * The picture-in-picture window's parameters: 16:9 with one play/pause action that broadcasts
     * PIP_PLAY_PAUSE_PLAYER to PiPActivity. [wasPlaying] is the player's state before the action
     * takes effect, so the button offers the opposite.
     */
    fun buildPIPParams(context: Context, wasPlaying: Boolean, autoEnter: Boolean): PictureInPictureParams? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null
        val intent = Intent("PIP_PLAY_PAUSE_PLAYER").setPackage(context.packageName)
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val icon = if (wasPlaying) android.R.drawable.ic_media_play else android.R.drawable.ic_media_pause
        val title = if (wasPlaying) "Play" else "Pause"
        val action = RemoteAction(Icon.createWithResource(context, icon), title, title, pendingIntent)
        val builder = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(16, 9))
            .setActions(listOf(action))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) builder.setAutoEnterEnabled(autoEnter)
        return builder.build()
    }
}
