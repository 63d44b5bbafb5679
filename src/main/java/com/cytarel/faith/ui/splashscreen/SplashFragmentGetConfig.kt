/*
 * Fetches the remote app configuration and applies it. The request sends values read from
 * SharedPreferenceUtility along with fixed platform and version strings. On a successful response,
 * each config field is copied into SharedPreferenceUtility, with string flags turned into booleans
 * that default to false. The config is then applied to views on the main thread, the status bar
 * and activity views are recolored, and a user agent string and the language keywords are stored.
 * check() runs last, so it sees every value written before it.
 */
package com.cytarel.faith.ui.splashscreen

import android.graphics.Color
import android.util.Log
import android.webkit.WebView
import android.widget.Toast
import com.google.gson.Gson
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.ConfigModel
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun SplashFragment.getConfig(usersService: ApiClient.UsersService) {
    // Fallback user agent, stored only when no usable agent string can be read from a WebView
    // further down.
    val defaultUserAgent = "Mozilla/5.0 (Linux; Android 5.1.1; NEO-U1 Build/LMY47V; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/58.0.3029.83 Safari/537.36"

    val bundleId = "com.redeemtv"
    val accessToken = GlobalAccessUtils.getAccessToken()
    val userId = SharedPreferenceUtility.getUserId()
    val country = SharedPreferenceUtility.getCountryCode()
    val pubId = SharedPreferenceUtility.getPublisher_id()
    val platform = "android-phone"
    val add_id = SharedPreferenceUtility.getAdvertisingId()
    val ip_address = SharedPreferenceUtility.getIpAddress()
    val channel_id = SharedPreferenceUtility.getChannelId()
    val version = "8.322.1"
    // The agent sent here is the one stored by an earlier run, so the agent saved later in this
    // call is only sent on the next request.
    val userAgent = SharedPreferenceUtility.getUserAgent()

    // Arguments are passed by position, so their order must match the parameter order of
    // getConfig.
    val configResponse: Response<ConfigModel>? = usersService.getConfig(
        bundleId, accessToken, userId, country, pubId, platform, add_id, ip_address, channel_id, version, userAgent
    )

    // A null response and an unsuccessful one both show the same toast, on the main thread. In
    // either case no preference is written and check() is not reached.
    configResponse?.let { responseBody ->
        if (!responseBody.isSuccessful) {
            withContext(Dispatchers.Main) {
                Toast.makeText(context, "Some error occurred. Please try again later.", Toast.LENGTH_SHORT).show()
            }
        } else {
            // body() can be null even on a successful response, so every read below uses safe
            // calls. With a null body, the three id setters just below receive the four-character
            // string "null" rather than a null value, because toString is applied to the null
            // result.
            val resp: ConfigModel? = responseBody.body()

            SharedPreferenceUtility.setApp_Id(resp?.data?.app_id.toString())
            SharedPreferenceUtility.setPublisher_id(resp?.data?.pubid.toString())
            SharedPreferenceUtility.setChannelId(resp?.data?.channelid.toString())
            resp?.data?.config?.BUTTON_SELECTION_COLOR

            // The stored selection color comes from the local colorAccent resource, converted to a
            // hex string. If the fragment has no context, null is stored instead.
            SharedPreferenceUtility.setButton_selection_color(
                context?.let { getColorAsHexString(it, R.color.colorAccent) }
            )

            SharedPreferenceUtility.setText_color(resp?.data?.config?.TEXT_COLOR)
            SharedPreferenceUtility.setContact_us_email(resp?.data?.config?.CONTACT_US_EMAIL)
            SharedPreferenceUtility.setLogo(resp?.data?.config?.LOGO)
            // String.toBoolean gives true only for "true" in any letter case. So "TRUE" gives
            // true, while "1", "yes" or a missing field all end up stored as false.
            val registrationOtpRequiredFlag = resp?.data?.config?.REGISTRATION_OTP_REQUIRED?.toBoolean()
            SharedPreferenceUtility.setRegistration_otp_required(registrationOtpRequiredFlag ?: false)


            // Unlike the converted flags, these setters receive the raw nullable values from the
            // response unchanged.
            SharedPreferenceUtility.setSocial_login_required(resp?.data?.config?.SOCIAL_LOGIN_REQUIRED)
            SharedPreferenceUtility.setFacebook_login_required(resp?.data?.config?.FACEBOOK_LOGIN_REQUIRED)
            SharedPreferenceUtility.setFast_channel_id(resp?.data?.config?.FAST_CHANNEL_ID)
            SharedPreferenceUtility.setGoogle_login_required(resp?.data?.config?.GOOGLE_LOGIN_REQUIRED)
            SharedPreferenceUtility.setAd_required(resp?.data?.config?.AD_REQUIRED?.toBoolean() ?: false)
            SharedPreferenceUtility.setBackground_color(resp?.data?.config?.BACKGROUND_COLOR)
            SharedPreferenceUtility.setAbout_us(resp?.data?.config?.ABOUT_US_TEXT)
            SharedPreferenceUtility.setTerms_and_conditions_url(resp?.data?.config?.TERMS_AND_CONDITIONS_URL)
            SharedPreferenceUtility.setBypass_show_details_screen(resp?.data?.config?.BYPASS_SHOW_DETAILS_SCREEN)
            SharedPreferenceUtility.setPayment(resp?.data?.config?.ANDROID_PAYMENT_URL)
            SharedPreferenceUtility.setSuccess(resp?.data?.config?.ANDROID_PAYMENT_SUCCESS_URL)
            SharedPreferenceUtility.setFailed(resp?.data?.config?.ANDROID_PAYMENT_FAILED_URL)
            SharedPreferenceUtility.setPrivacy_policy_url(resp?.data?.config?.PRIVACY_POLICY_URL)
            SharedPreferenceUtility.setTab_title(resp?.data?.config?.TAB_TITLE)
            SharedPreferenceUtility.setThumbnail_orientation(resp?.data?.config?.THUMBNAIL_ORIENTATION)
            SharedPreferenceUtility.setCustom_filter_required(resp?.data?.config?.CUSTOM_FILTERS_REQUIRED)
            SharedPreferenceUtility.setInitial_page(resp?.data?.config?.INITIAL_PAGE)
            val regMandatoryFlag = resp?.data?.config?.REGISTRATION_MANDATORY?.toBoolean()
            SharedPreferenceUtility.setRegistration_mandatory_flag(regMandatoryFlag ?: false)

            val subMandatoryFlag = resp?.data?.config?.SUBSCRIPTION_REQUIRED?.toBoolean()
            SharedPreferenceUtility.setSubscription_mandatory_flag(subMandatoryFlag ?: false)

            SharedPreferenceUtility.setComments_required(resp?.data?.config?.COMMENTS_REQUIRED)
            SharedPreferenceUtility.setPlayer_multi_audio_required(resp?.data?.config?.PLAYER_MULTI_AUDIO_REQUIRED)
            SharedPreferenceUtility.setMulti_language_required(resp?.data?.config?.MULTI_LANGUAGE_REQUIRED)
            SharedPreferenceUtility.setLogin_with_magic_link_required(resp?.data?.config?.LOGIN_WITH_MAGIC_LINK_REQUIRED)
            SharedPreferenceUtility.setMulti_channels_required(resp?.data?.config?.MULTI_CHANNELS_REQUIRED)
            SharedPreferenceUtility.setBanner_orientation(resp?.data?.config?.BANNER_ORIENTATION)
            SharedPreferenceUtility.setCast_crew_image_available(resp?.data?.config?.CAST_CREW_IMAGE_REQUIRED?.toBoolean() ?: false)
            SharedPreferenceUtility.setHelpcenter_url(resp?.data?.config?.HELP_CENTER_URL)
            SharedPreferenceUtility.setDonation_url(resp?.data?.config?.DONATION_URL)
            SharedPreferenceUtility.setShow_share_button(resp?.data?.config?.SHOW_SHARE_BUTTON?.toBoolean() ?: false)
            SharedPreferenceUtility.setShow_like_button(resp?.data?.config?.SHOW_LIKE_BUTTON?.toBoolean() ?: false)
            SharedPreferenceUtility.setShow_rating_button(resp?.data?.config?.SHOW_USER_RATING?.toBoolean() ?: false)

            SharedPreferenceUtility.setLog_out_all_required(resp?.data?.config?.LOGOUT_ALL_REQUIRED?.toBoolean() ?: false)
            SharedPreferenceUtility.setSkip_login_required(resp?.data?.config?.SKIP_LOGIN_REQUIRED?.toBoolean() ?: false)
            SharedPreferenceUtility.setSignup_required(resp?.data?.config?.SIGN_UP_REQUIRED?.toBoolean() ?: false)
            SharedPreferenceUtility.setShorts_login_required(resp?.data?.config?.SHORTS_LOGIN_REQUIRED?.toBoolean() ?: false)

            SharedPreferenceUtility.setHide_titles_under_movies(resp?.data?.config?.HIDE_TITLE_UNDER_MOVIES)
            SharedPreferenceUtility.setChange_theme_required(resp?.data?.config?.CHANGE_THEME_REQUIRED)
            SharedPreferenceUtility.setLive_login_required(resp?.data?.config?.LIVE_LOGIN_REQUIRED)

            // applyConfig works on views, so it runs on the main dispatcher. This suspends
            // until it finishes, so the colors below are set after it.
            withContext(Dispatchers.Main) {
                applyConfig(resp)
            }

            // Reads back the hex color stored above. Color.parseColor throws if that string is not
            // a recognized color format, and requireActivity throws if the fragment is no longer
            // attached.
            requireActivity().window?.statusBarColor = Color.parseColor(SharedPreferenceUtility.getButton_selection_color())


            (requireActivity() as MainActivity).setColorToViews()

            var userAgent: String?
            try {
                // Creating a WebView and reading its settings yields the system's default user
                // agent string for this device.
                val context = TemplateApplication.getCurrentContext()
                userAgent = if (context != null) {
                    val webView = WebView(context)
                    webView.settings.userAgentString
                } else {
                    null
                }
            } catch (e: Exception) {
                // Any exception while creating the WebView leaves the agent null, so the fallback
                // string is stored.
                userAgent = null
            }

            val systemUA = userAgent
            // isNullOrEmpty also treats an empty string as missing, so both null and "" lead to
            // the fallback.
            val finalUA = if (!systemUA.isNullOrEmpty()) systemUA else defaultUserAgent
            SharedPreferenceUtility.setUserAgent(finalUA)

            val gson = Gson()

            // Parse LANGUAGE_KEYWORDS
            try {
                // The keywords are saved only when present. A missing value or a thrown exception
                // is logged, and neither stops the code from reaching check().
                val languageKeywords = resp?.data?.config?.LANGUAGE_KEYWORDS

                if (languageKeywords != null) {
                    Log.d("DEBUG", "Parsed languageKeywords: $languageKeywords")
                    SharedPreferenceUtility.saveLanguageKeywords(languageKeywords)
                } else {
                    Log.e("DEBUG", "LANGUAGE_KEYWORDS is null or not a valid Map")
                }
            } catch (e: Exception) {
                Log.e("DEBUG", "Error processing LANGUAGE_KEYWORDS: ${e.message}")
            }


            // check() is reached only on the success path, after every preference is written and
            // the views are recolored.
            check()
        }
    } ?: withContext(Dispatchers.Main) {
        Toast.makeText(context, "Some error occurred. Please try again later.", Toast.LENGTH_SHORT).show()
    }
}
