/*
 * Keeps the app's interface text in process-wide string properties of a companion object and fills
 * them from stored localized keywords. initializeLanguageKeywords first picks one language code.
 * It uses the saved short code if any inner keyword map has an entry for it, and "en" otherwise.
 * It then calls one setter per label with SharedPreferenceUtility.getLocalizedKeyword's result or,
 * when that is null, built-in English text. The setters and the few getters are plain functions
 * over the same properties, renamed on the JVM with @JvmName. Every property starts as the empty
 * string, so a screen sees real text only after the method has run, which onCreate triggers.
 */
package com.cytarel.faith.common

import android.app.Activity
import android.os.Bundle
import android.util.Log

/**
 * Extends Activity only so that creating it runs the refresh in onCreate. All the text lives in
 * the companion, so it is read as LanguageChanges.x without an instance. It is shared by every
 * instance and stays in place after the Activity is destroyed.
 */
class LanguageChanges : Activity() {

    companion object {
        /**
         * Like every property in this block it starts as "", not null. A reader that runs before
         * initializeLanguageKeywords gets an empty label without any exception. After that call it
         * holds the stored translation for the chosen code or the English fallback written next to
         * its setter call.
         */
        var about_us: String = ""
        var dark_mode: String = ""
        /**
         * on, off and auto come from three separate lookups with the keywords "on", "off" and
         * "auto". A language can therefore translate one of them while the others take the English
         * fallbacks "On", "Off" and "Auto".
         */
        var on: String = ""
        var off: String = ""
        var auto: String = ""
        /**
         * Caption set from the "producer" keyword, with fallback "Producer". director, cast and
         * crew are filled the same way, each from its own keyword, so they can be translated
         * independently.
         */
        var producer: String = ""
        var account: String = ""
        var add_to_mylist: String = ""
        /**
         * initializeLanguageKeywords has no setter call for this property, so that method leaves
         * it at "". The same is true of change_language, change_password, check_fields_error,
         * choose_your_language, code_expired and several others in this list. A language refresh
         * never changes them; they keep whatever value other code assigns directly.
         */
        var cancel_subscription_alert: String = ""
        var cast: String = ""
        var categories: String = ""
        var change_language: String = ""
        var change_password: String = ""
        var check_email_message: String = ""
        var please_enter_registered_mail: String = ""
        var up_next: String = ""
        /**
         * Its fallback is only "Hi". Any name shown after the greeting is not stored in this
         * property, so whatever adds it has to join the two.
         */
        var hi_message: String = ""
        var check_fields_error: String = ""
        var choose_your_language: String = ""
        var code_expired: String = ""
        var confirm_password: String = ""
        var password_placeholder: String = ""
        var password_short_validation: String = ""
        var password_re_enter_placeholder: String = ""
        var password_mismatch: String = ""
        var cancel_subscription: String = ""
        var sign_out: String = ""
        var release: String = ""
        var my_list_empty: String = ""
        var confirm_password_required: String = ""
        var contact_support: String = ""
        var continue_agree_message: String = ""
        var continue_from_stopped: String = ""
        var continue_watching: String = ""
        var play_from_beginning: String = ""
        /**
         * Named with a prefix because continue is a hard keyword in Kotlin and cannot be a bare
         * property name. initializeLanguageKeywords fills it from the keyword "continue", not
         * "l_continue", so the stored key and the property name differ here.
         */
        var l_continue: String = ""
        /**
         * watch_with_ads is assigned in every branch of initializeLanguageKeywords, with fallback
         * "Watch with ads". Its counterpart watch_without_ads further down has no setter call
         * there and stays "" unless set elsewhere.
         */
        var watch_with_ads: String = ""
        var thank_you_message: String = ""
        var email_us_at: String = ""
        var close: String = ""
        var account_settings: String = ""
        var check_your_inbox: String = ""
        var login_with_email_message: String = ""
        var resend_email: String = ""
        var open_email_app: String = ""
        var password_validation_app: String = ""
        var email_validation: String = ""
        var name_placeholder: String = ""
        var something_went_wrong: String = ""
        var account_link_message: String = ""
        var yes: String = ""
        var no: String = ""
        /**
         * Filled from a keyword written with spaces, "is already registered with", unlike the
         * underscore keys used for the rest. A stored translation is found only under that exact
         * spaced key. Its setter is set_already_registered_with, and it can also be read through
         * the function of the same name further down.
         */
        var is_already_registered_with: String = ""
        var please_login: String = ""
        var otp_message: String = ""
        var done: String = ""
        var verification_code: String = ""
        /**
         * The fallback "Resend code in" ends without a number or unit. The countdown value itself
         * is not held anywhere in this class, so the caller supplies it next to this text.
         */
        var resend_code_in: String = ""
        var resend: String = ""
        var please_type_verification_code: String = ""
        var unable_to_logout_message: String = ""
        var logout_confirmation: String = ""
        var forgot_your_password: String = ""
        var select_language: String = ""
        var login_register_message: String = ""
        var crew: String = ""
        var email: String = ""
        var email_address: String = ""
        var sign_in: String = ""
        /**
         * or and and are ordinary identifiers in Kotlin (infix function names, not reserved
         * words), so unlike continue they need no prefix. Their fallbacks are "OR" and "and",
         * which differ in letter case.
         */
        var or: String = ""
        var new_to: String = ""
        var sign_up: String = ""
        var skip: String = ""
        var reset_password_placeholder: String = ""
        var user_name: String = ""
        var next: String = ""
        var password: String = ""
        /**
         * subscribe_to_watch, subscribe and subscribe_now are three keywords with three fallbacks
         * ("Subscribe to Watch", "Subscribe", "Subscribe Now"). Translating one leaves the others
         * at their own stored or fallback text.
         */
        var subscribe_to_watch: String = ""
        var not_subscribed_user: String = ""
        var login: String = ""
        var home: String = ""
        var email_required_message: String = ""
        var valid_email_message: String = ""
        var enter_current_password: String = ""
        var enter_otp: String = ""
        var error_message: String = ""
        var first_name: String = ""
        var forgot_password: String = ""
        var google_sign_in: String = ""
        var genres: String = ""
        var explore: String = ""
        var recent_searches: String = ""
        var clear: String = ""
        /**
         * Separate from the default property near the end of this list. setDefault and the
         * "default" keyword write that one. initializeLanguageKeywords never assigns this one, so
         * it stays "" unless other code sets it.
         */
        var default_: String = ""
        var alphabetical_a_z: String = ""
        var date_released: String = ""
        var free_tv: String = ""
        var unlimited_movies: String = ""
        var free_registration: String = ""
        /**
         * Its fallback text has doubled backslashes, so the stored string contains the two
         * characters backslash and n where a line break might be expected, not a newline. A
         * translation returned by getLocalizedKeyword is stored exactly as returned, with no
         * conversion in either case.
         */
        var register_popup_text: String = ""
        /**
         * The fallback contains the token APP_NAME as plain text. initializeLanguageKeywords does
         * not replace it, so any substitution of the app's name is up to the code that displays
         * the string.
         */
        var register_agree_text: String = ""
        var and: String = ""
        var like: String = ""
        var synopsis: String = ""
        var tags: String = ""
        var you_may_also_like: String = ""
        var email_placeholder: String = ""
        var invalid_email_id: String = ""
        var invalid_credentials: String = ""
        /**
         * ok_caps and ok are separate keywords with fallbacks "OK" and "Ok". The upper-case and
         * mixed-case forms are translated independently, and neither is derived from the other.
         * Only ok has a getter below.
         */
        var ok_caps: String = ""
        var logout_all: String = ""
        var link_expires_soon_message: String = ""
        var log_in_to_appname: String = ""
        var logout_all_text: String = ""
        var minimum_character_required: String = ""
        var more: String = ""
        var awards_and_festivals: String = ""
        var my_list: String = ""
        var name: String = ""
        /**
         * Readable through getReached_maximum_device_message as well as directly, both giving the
         * same property. Its fallback uses a typographic apostrophe (’), which relies on the
         * source being read as UTF-8, the Kotlin default.
         */
        var reached_maximum_device_message: String = ""
        var if_account_associated: String = ""
        /**
         * no_data_found is not assigned by initializeLanguageKeywords. no_results_found further
         * down is, from the "no_results_found" keyword with fallback "No Results Found", so the
         * two can hold different text.
         */
        var no_data_found: String = ""
        var now_playing: String = ""
        var play: String = ""
        var ok: String = ""
        var password_required: String = ""
        var play_now: String = ""
        var director: String = ""
        var privacy_policy: String = ""
        var please_wait: String = ""
        var subscribe_now: String = ""
        var my_subscriptions: String = ""
        var set_password: String = ""
        var new_password: String = ""
        var ratings: String = ""
        var read_more: String = ""
        var register: String = ""
        var register_sign_in_text: String = ""
        var remove_from_mylist: String = ""
        var set_password_caps: String = ""
        var share: String = ""
        var sign_in_register_text: String = ""
        var sign_in_via_email: String = ""
        var submit: String = ""
        var return_to_login: String = ""
        var subscribe: String = ""
        var subscription_cancelled: String = ""
        var terms_and_conditions: String = ""
        var terms_of_use: String = ""
        /**
         * my_list and my_list_caps come from two lookups, "my_list" and "my_list_caps". The
         * capital form is not computed from the other, so a translation that lacks my_list_caps
         * shows the English "MY LIST" next to a translated my_list.
         */
        var my_list_caps: String = ""
        var trailer: String = ""
        var watch_now: String = ""
        var watch_without_ads: String = ""
        var on_web: String = ""
        var go_to: String = ""
        /**
         * on_web through other_ways_signin are filled by consecutive setter calls in each branch,
         * each from the keyword matching its property name. In the English branches this gives
         * texts such as "On the web", "Go to" and "Get a new code".
         */
        var signin_or_create: String = ""
        var enter_the_code: String = ""
        var page_automatically_updates: String = ""
        var get_new_code: String = ""
        var scan_qr: String = ""
        var use_cam_app: String = ""
        var make_sure_qr_visible: String = ""
        var other_ways_signin: String = ""
        var cancel: String = ""
        var audio: String = ""
        var no_results_found: String = ""
        var last_name: String = ""
        var country: String = ""
        var plan_details_caps: String = ""
        var email_not_registered: String = ""
        var attention: String = ""
        var continue_watching_where_you_left: String = ""
        var start_over: String = ""
        var does_not_have_active_subscription: String = ""
        /**
         * download, downloading and download_complete each have their own keyword and fallback
         * ("Download", "Downloading", "Download Complete"). These properties hold only the
         * captions; nothing here tracks any download.
         */
        var downloading: String = ""
        var purchased_subscription: String = ""
        var use_another_account: String = ""
        var videos: String = ""
        var theme: String = ""
        var programmers_note: String = ""
        var search_result: String = ""
        var search: String = ""
        /**
         * Its fallback is a full sentence ending in a full stop. As with every property, an empty
         * string returned by the lookup replaces it, because ?: reacts only to null.
         */
        var no_internet_connection: String = ""
        var your_list: String = ""
        var only_logged_in_user_mylist: String = ""
        var login_to_see_mylist: String = ""
        var firstname_placeholder: String = ""
        var lastname_placeholder: String = ""
        var choose_your_country: String = ""
        var account_updated_message: String = ""
        var category: String = ""
        var live: String = ""
        /**
         * Filled from "language_selection_subtext", with a fallback about the video playback
         * language. It is only text, and this class does not apply any playback language.
         */
        var language_selection_subtext: String = ""
        var remove_list: String = ""
        var your_ratings: String = ""
        var please_check_mail: String = ""
        var download: String = ""
        var comments: String = ""
        var replies: String = ""
        var post: String = ""
        var already_reported: String = ""
        var comment_reported: String = ""
        var now: String = ""
        var download_complete: String = ""
        var just_now: String = ""
        /**
         * minutes_ago through years_ago have lowercase English fallbacks that carry no number,
         * such as "minutes ago." and "months ago.". The property for months is month_ago, with
         * keyword "month_ago", so the singular name maps to plural text.
         */
        var minutes_ago: String = ""
        var hours_ago: String = ""
        var days_ago: String = ""
        var weeks_ago: String = ""
        var month_ago: String = ""
        var years_ago: String = ""
        var seasons: String = ""
        var film_of_the_week: String = ""
        var files: String = ""
        var add_your_comment: String = ""
        var report_comment: String = ""
        var magazines: String = ""
        var no_camera: String = ""
        var open_now: String = ""
        var reply: String = ""
        var copy: String = ""
        var gallery: String = ""
        var camera: String = ""
        /**
         * the_event_ended_message and gallery are the last two setter calls in each branch of
         * initializeLanguageKeywords. Their order in the localized branch differs from the two
         * English ones. Each call writes only its own property, so the order has no effect on the
         * result.
         */
        var the_event_ended_message: String = ""

        /**
         * The property setDefault writes, from the "default" keyword with fallback "Default".
         * default is not a Kotlin keyword, so the name needs no escaping, and default_ above is a
         * different property.
         */
        var default: String = ""
        /**
         * exceeded_message, we_have_noticed_multiple_login and the two is-prefixed properties
         * below have no setter call in initializeLanguageKeywords. Refreshing the language
         * therefore leaves them as they were.
         */
        var exceeded_message: String = ""
        var we_have_noticed_multiple_login: String = ""
        /**
         * Typed as String like the labels around it, not Boolean, so code that treats these as
         * flags has to compare text. Both start as "".
         */
        var isLoginEnabled: String = ""
        var isBiometricRequired: String = ""

        // Getter-style spellings some callers use.
        @JvmName("getOkText") fun getOk() = ok
        @JvmName("getCancelText") fun getCancel() = cancel
        /**
         * Returns the "please_login" text or its fallback "Please Login.". Before
         * initializeLanguageKeywords has run it returns "".
         */
        @JvmName("getPlease_loginText") fun getPlease_login() = please_login
        /**
         * The English fallback this can return holds a literal backslash and n before "after
         * sometime", not a newline, since the source string escapes the backslash. A stored
         * translation is returned unchanged.
         */
        @JvmName("getSomething_went_wrongText") fun getSomething_went_wrong() = something_went_wrong
        @JvmName("getUnable_to_logout_messageText") fun getUnable_to_logout_message() = unable_to_logout_message
        @JvmName("getLogin_register_messageText") fun getLogin_register_message() = login_register_message
        /**
         * Returns the same value as reading reached_maximum_device_message directly. Both forms
         * read one shared property, so they can never disagree.
         */
        @JvmName("getReached_maximum_device_messageText") fun getReached_maximum_device_message() = reached_maximum_device_message
        /**
         * The function and the property share the name is_already_registered_with, and Kotlin
         * tells them apart by the call parentheses. Its JVM name is
         * is_already_registered_withText.
         */
        @JvmName("is_already_registered_withText") fun is_already_registered_with() = is_already_registered_with

        // The setters initializeLanguageKeywords calls.
        @JvmName("setAbout_usText") fun setAbout_us(value: String) { about_us = value }
        /**
         * Each setter assigns its argument to one property and does nothing else: no trimming, no
         * null handling (the parameter is a non-null String), and an empty string is stored as is.
         * The property already has a JVM setter such as setAccount(String). Each function here is
         * therefore compiled under a ...Text name, while Kotlin code calls it by the plain name.
         */
        @JvmName("setAccountText") fun setAccount(value: String) { account = value }
        @JvmName("setAccount_link_messageText") fun setAccount_link_message(value: String) { account_link_message = value }
        @JvmName("setAccount_settingsText") fun setAccount_settings(value: String) { account_settings = value }
        @JvmName("setAccount_updated_messageText") fun setAccount_updated_message(value: String) { account_updated_message = value }
        @JvmName("setAdd_to_mylistText") fun setAdd_to_mylist(value: String) { add_to_mylist = value }
        @JvmName("setAdd_your_commentText") fun setAdd_your_comment(value: String) { add_your_comment = value }
        @JvmName("setAlphabetical_a_zText") fun setAlphabetical_a_z(value: String) { alphabetical_a_z = value }
        @JvmName("setAlready_reportedText") fun setAlready_reported(value: String) { already_reported = value }
        @JvmName("setAndText") fun setAnd(value: String) { and = value }
        @JvmName("setAttentionText") fun setAttention(value: String) { attention = value }
        @JvmName("setAudioText") fun setAudio(value: String) { audio = value }
        @JvmName("setAutoText") fun setAuto(value: String) { auto = value }
        @JvmName("setAwards_and_festivalsText") fun setAwards_and_festivals(value: String) { awards_and_festivals = value }
        @JvmName("setCameraText") fun setCamera(value: String) { camera = value }
        /**
         * One of the pairs that also has a getter above (getCancel). Writing through this setter
         * and reading through that getter both use the single cancel property.
         */
        @JvmName("setCancelText") fun setCancel(value: String) { cancel = value }
        @JvmName("setCancel_subscriptionText") fun setCancel_subscription(value: String) { cancel_subscription = value }
        @JvmName("setCastText") fun setCast(value: String) { cast = value }
        @JvmName("setCategoriesText") fun setCategories(value: String) { categories = value }
        @JvmName("setCategoryText") fun setCategory(value: String) { category = value }
        @JvmName("setCheck_email_messageText") fun setCheck_email_message(value: String) { check_email_message = value }
        @JvmName("setCheck_your_inboxText") fun setCheck_your_inbox(value: String) { check_your_inbox = value }
        @JvmName("setChoose_your_countryText") fun setChoose_your_country(value: String) { choose_your_country = value }
        @JvmName("setClearText") fun setClear(value: String) { clear = value }
        @JvmName("setCloseText") fun setClose(value: String) { close = value }
        @JvmName("setComment_reportedText") fun setComment_reported(value: String) { comment_reported = value }
        @JvmName("setCommentsText") fun setComments(value: String) { comments = value }
        @JvmName("setConfirm_passwordText") fun setConfirm_password(value: String) { confirm_password = value }
        @JvmName("setContact_supportText") fun setContact_support(value: String) { contact_support = value }
        @JvmName("setContinue_watchingText") fun setContinue_watching(value: String) { continue_watching = value }
        @JvmName("setContinue_watching_where_you_leftText") fun setContinue_watching_where_you_left(value: String) { continue_watching_where_you_left = value }
        @JvmName("setCopyText") fun setCopy(value: String) { copy = value }
        @JvmName("setCountryText") fun setCountry(value: String) { country = value }
        @JvmName("setCrewText") fun setCrew(value: String) { crew = value }
        /**
         * The setters are listed alphabetically apart from set_already_registered_with at the end.
         * initializeLanguageKeywords calls them in its own order, and because no setter reads
         * another property, any order gives the same result.
         */
        @JvmName("setDark_modeText") fun setDark_mode(value: String) { dark_mode = value }
        @JvmName("setDate_releasedText") fun setDate_released(value: String) { date_released = value }
        @JvmName("setDays_agoText") fun setDays_ago(value: String) { days_ago = value }
        /**
         * Writes default, not default_. The two names differ only by the trailing underscore, and
         * only this one is touched by initializeLanguageKeywords.
         */
        @JvmName("setDefaultText") fun setDefault(value: String) { default = value }
        @JvmName("setDirectorText") fun setDirector(value: String) { director = value }
        @JvmName("setDoes_not_have_active_subscriptionText") fun setDoes_not_have_active_subscription(value: String) { does_not_have_active_subscription = value }
        @JvmName("setDoneText") fun setDone(value: String) { done = value }
        @JvmName("setDownloadText") fun setDownload(value: String) { download = value }
        @JvmName("setDownload_completeText") fun setDownload_complete(value: String) { download_complete = value }
        @JvmName("setDownloadingText") fun setDownloading(value: String) { downloading = value }
        @JvmName("setEmailText") fun setEmail(value: String) { email = value }
        @JvmName("setEmail_addressText") fun setEmail_address(value: String) { email_address = value }
        @JvmName("setEmail_not_registeredText") fun setEmail_not_registered(value: String) { email_not_registered = value }
        @JvmName("setEmail_placeholderText") fun setEmail_placeholder(value: String) { email_placeholder = value }
        @JvmName("setEmail_required_messageText") fun setEmail_required_message(value: String) { email_required_message = value }
        @JvmName("setEmail_us_atText") fun setEmail_us_at(value: String) { email_us_at = value }
        @JvmName("setEmail_validationText") fun setEmail_validation(value: String) { email_validation = value }
        @JvmName("setEnter_the_codeText") fun setEnter_the_code(value: String) { enter_the_code = value }
        @JvmName("setExploreText") fun setExplore(value: String) { explore = value }
        @JvmName("setFilesText") fun setFiles(value: String) { files = value }
        @JvmName("setFilm_of_the_weekText") fun setFilm_of_the_week(value: String) { film_of_the_week = value }
        @JvmName("setFirst_nameText") fun setFirst_name(value: String) { first_name = value }
        @JvmName("setFirstname_placeholderText") fun setFirstname_placeholder(value: String) { firstname_placeholder = value }
        @JvmName("setForgot_passwordText") fun setForgot_password(value: String) { forgot_password = value }
        @JvmName("setForgot_your_passwordText") fun setForgot_your_password(value: String) { forgot_your_password = value }
        @JvmName("setFree_registrationText") fun setFree_registration(value: String) { free_registration = value }
        @JvmName("setFree_tvText") fun setFree_tv(value: String) { free_tv = value }
        @JvmName("setGalleryText") fun setGallery(value: String) { gallery = value }
        @JvmName("setGenresText") fun setGenres(value: String) { genres = value }
        @JvmName("setGet_new_codeText") fun setGet_new_code(value: String) { get_new_code = value }
        @JvmName("setGo_toText") fun setGo_to(value: String) { go_to = value }
        @JvmName("setGoogle_sign_inText") fun setGoogle_sign_in(value: String) { google_sign_in = value }
        @JvmName("setHi_messageText") fun setHi_message(value: String) { hi_message = value }
        @JvmName("setHomeText") fun setHome(value: String) { home = value }
        @JvmName("setHours_agoText") fun setHours_ago(value: String) { hours_ago = value }
        @JvmName("setIf_account_associatedText") fun setIf_account_associated(value: String) { if_account_associated = value }
        @JvmName("setInvalid_credentialsText") fun setInvalid_credentials(value: String) { invalid_credentials = value }
        @JvmName("setInvalid_email_idText") fun setInvalid_email_id(value: String) { invalid_email_id = value }
        @JvmName("setJust_nowText") fun setJust_now(value: String) { just_now = value }
        /**
         * Receives the result of the "continue" lookup. An entry stored under "l_continue" would
         * not be found, so the fallback "Continue" would be used instead.
         */
        @JvmName("setL_continueText") fun setL_continue(value: String) { l_continue = value }
        @JvmName("setLanguage_selection_subtextText") fun setLanguage_selection_subtext(value: String) { language_selection_subtext = value }
        @JvmName("setLast_nameText") fun setLast_name(value: String) { last_name = value }
        @JvmName("setLastname_placeholderText") fun setLastname_placeholder(value: String) { lastname_placeholder = value }
        @JvmName("setLikeText") fun setLike(value: String) { like = value }
        @JvmName("setLiveText") fun setLive(value: String) { live = value }
        @JvmName("setLoginText") fun setLogin(value: String) { login = value }
        @JvmName("setLogin_register_messageText") fun setLogin_register_message(value: String) { login_register_message = value }
        @JvmName("setLogin_to_see_mylistText") fun setLogin_to_see_mylist(value: String) { login_to_see_mylist = value }
        @JvmName("setLogin_with_email_messageText") fun setLogin_with_email_message(value: String) { login_with_email_message = value }
        @JvmName("setLogout_allText") fun setLogout_all(value: String) { logout_all = value }
        @JvmName("setLogout_confirmationText") fun setLogout_confirmation(value: String) { logout_confirmation = value }
        @JvmName("setMagazinesText") fun setMagazines(value: String) { magazines = value }
        @JvmName("setMake_sure_qr_visibleText") fun setMake_sure_qr_visible(value: String) { make_sure_qr_visible = value }
        @JvmName("setMinutes_agoText") fun setMinutes_ago(value: String) { minutes_ago = value }
        @JvmName("setMonth_agoText") fun setMonth_ago(value: String) { month_ago = value }
        @JvmName("setMoreText") fun setMore(value: String) { more = value }
        @JvmName("setMy_listText") fun setMy_list(value: String) { my_list = value }
        @JvmName("setMy_list_capsText") fun setMy_list_caps(value: String) { my_list_caps = value }
        @JvmName("setMy_list_emptyText") fun setMy_list_empty(value: String) { my_list_empty = value }
        @JvmName("setMy_subscriptionsText") fun setMy_subscriptions(value: String) { my_subscriptions = value }
        /**
         * setName writes name only. first_name, last_name and user_name have their own setters and
         * keywords, so changing one label leaves the others alone.
         */
        @JvmName("setNameText") fun setName(value: String) { name = value }
        @JvmName("setName_placeholderText") fun setName_placeholder(value: String) { name_placeholder = value }
        @JvmName("setNew_passwordText") fun setNew_password(value: String) { new_password = value }
        @JvmName("setNew_toText") fun setNew_to(value: String) { new_to = value }
        @JvmName("setNextText") fun setNext(value: String) { next = value }
        /**
         * no and yes (setYes below) are separate lookups with fallbacks "No" and "Yes". A dialog
         * using both can show one translated and one in English if the store has only one of them.
         */
        @JvmName("setNoText") fun setNo(value: String) { no = value }
        @JvmName("setNo_cameraText") fun setNo_camera(value: String) { no_camera = value }
        @JvmName("setNo_internet_connectionText") fun setNo_internet_connection(value: String) { no_internet_connection = value }
        @JvmName("setNo_results_foundText") fun setNo_results_found(value: String) { no_results_found = value }
        @JvmName("setNot_subscribed_userText") fun setNot_subscribed_user(value: String) { not_subscribed_user = value }
        @JvmName("setNowText") fun setNow(value: String) { now = value }
        @JvmName("setOffText") fun setOff(value: String) { off = value }
        /**
         * Paired with getOk above: their JVM names are setOkText and getOkText, and their Kotlin
         * names are setOk and getOk. Both go through the one ok property.
         */
        @JvmName("setOkText") fun setOk(value: String) { ok = value }
        @JvmName("setOk_capsText") fun setOk_caps(value: String) { ok_caps = value }
        @JvmName("setOnText") fun setOn(value: String) { on = value }
        @JvmName("setOn_webText") fun setOn_web(value: String) { on_web = value }
        @JvmName("setOnly_logged_in_user_mylistText") fun setOnly_logged_in_user_mylist(value: String) { only_logged_in_user_mylist = value }
        @JvmName("setOpen_email_appText") fun setOpen_email_app(value: String) { open_email_app = value }
        @JvmName("setOpen_nowText") fun setOpen_now(value: String) { open_now = value }
        @JvmName("setOrText") fun setOr(value: String) { or = value }
        @JvmName("setOther_ways_signinText") fun setOther_ways_signin(value: String) { other_ways_signin = value }
        @JvmName("setOtp_messageText") fun setOtp_message(value: String) { otp_message = value }
        @JvmName("setPage_automatically_updatesText") fun setPage_automatically_updates(value: String) { page_automatically_updates = value }
        @JvmName("setPasswordText") fun setPassword(value: String) { password = value }
        @JvmName("setPassword_mismatchText") fun setPassword_mismatch(value: String) { password_mismatch = value }
        @JvmName("setPassword_placeholderText") fun setPassword_placeholder(value: String) { password_placeholder = value }
        @JvmName("setPassword_re_enter_placeholderText") fun setPassword_re_enter_placeholder(value: String) { password_re_enter_placeholder = value }
        @JvmName("setPassword_short_validationText") fun setPassword_short_validation(value: String) { password_short_validation = value }
        @JvmName("setPassword_validation_appText") fun setPassword_validation_app(value: String) { password_validation_app = value }
        @JvmName("setPlan_details_capsText") fun setPlan_details_caps(value: String) { plan_details_caps = value }
        @JvmName("setPlayText") fun setPlay(value: String) { play = value }
        @JvmName("setPlay_from_beginningText") fun setPlay_from_beginning(value: String) { play_from_beginning = value }
        @JvmName("setPlay_nowText") fun setPlay_now(value: String) { play_now = value }
        @JvmName("setPlease_check_mailText") fun setPlease_check_mail(value: String) { please_check_mail = value }
        @JvmName("setPlease_enter_registered_mailText") fun setPlease_enter_registered_mail(value: String) { please_enter_registered_mail = value }
        @JvmName("setPlease_loginText") fun setPlease_login(value: String) { please_login = value }
        @JvmName("setPlease_type_verification_codeText") fun setPlease_type_verification_code(value: String) { please_type_verification_code = value }
        @JvmName("setPlease_waitText") fun setPlease_wait(value: String) { please_wait = value }
        @JvmName("setPostText") fun setPost(value: String) { post = value }
        @JvmName("setPrivacy_policyText") fun setPrivacy_policy(value: String) { privacy_policy = value }
        @JvmName("setProducerText") fun setProducer(value: String) { producer = value }
        @JvmName("setProgrammers_noteText") fun setProgrammers_note(value: String) { programmers_note = value }
        @JvmName("setPurchased_subscriptionText") fun setPurchased_subscription(value: String) { purchased_subscription = value }
        @JvmName("setReached_maximum_device_messageText") fun setReached_maximum_device_message(value: String) { reached_maximum_device_message = value }
        @JvmName("setRecent_searchesText") fun setRecent_searches(value: String) { recent_searches = value }
        @JvmName("setRegisterText") fun setRegister(value: String) { register = value }
        @JvmName("setRegister_agree_textText") fun setRegister_agree_text(value: String) { register_agree_text = value }
        @JvmName("setRegister_popup_textText") fun setRegister_popup_text(value: String) { register_popup_text = value }
        @JvmName("setRegister_sign_in_textText") fun setRegister_sign_in_text(value: String) { register_sign_in_text = value }
        @JvmName("setReleaseText") fun setRelease(value: String) { release = value }
        @JvmName("setRemove_from_mylistText") fun setRemove_from_mylist(value: String) { remove_from_mylist = value }
        @JvmName("setRemove_listText") fun setRemove_list(value: String) { remove_list = value }
        @JvmName("setRepliesText") fun setReplies(value: String) { replies = value }
        @JvmName("setReplyText") fun setReply(value: String) { reply = value }
        @JvmName("setReport_commentText") fun setReport_comment(value: String) { report_comment = value }
        @JvmName("setResendText") fun setResend(value: String) { resend = value }
        @JvmName("setResend_code_inText") fun setResend_code_in(value: String) { resend_code_in = value }
        @JvmName("setResend_emailText") fun setResend_email(value: String) { resend_email = value }
        @JvmName("setReset_password_placeholderText") fun setReset_password_placeholder(value: String) { reset_password_placeholder = value }
        @JvmName("setReturn_to_loginText") fun setReturn_to_login(value: String) { return_to_login = value }
        @JvmName("setScan_qrText") fun setScan_qr(value: String) { scan_qr = value }
        /**
         * setSearch and setSearch_result write different properties ("Search" and "Search Results"
         * as fallbacks) from different keywords.
         */
        @JvmName("setSearchText") fun setSearch(value: String) { search = value }
        @JvmName("setSearch_resultText") fun setSearch_result(value: String) { search_result = value }
        @JvmName("setSeasonsText") fun setSeasons(value: String) { seasons = value }
        @JvmName("setSelect_languageText") fun setSelect_language(value: String) { select_language = value }
        @JvmName("setSet_passwordText") fun setSet_password(value: String) { set_password = value }
        @JvmName("setShareText") fun setShare(value: String) { share = value }
        /**
         * setSign_in, setSign_in_via_email, setSign_up and setSignin_or_create each write their
         * own property. The similar names map to four independent keywords.
         */
        @JvmName("setSign_inText") fun setSign_in(value: String) { sign_in = value }
        @JvmName("setSign_in_via_emailText") fun setSign_in_via_email(value: String) { sign_in_via_email = value }
        @JvmName("setSign_outText") fun setSign_out(value: String) { sign_out = value }
        @JvmName("setSign_upText") fun setSign_up(value: String) { sign_up = value }
        @JvmName("setSignin_or_createText") fun setSignin_or_create(value: String) { signin_or_create = value }
        @JvmName("setSkipText") fun setSkip(value: String) { skip = value }
        @JvmName("setSomething_went_wrongText") fun setSomething_went_wrong(value: String) { something_went_wrong = value }
        @JvmName("setStart_overText") fun setStart_over(value: String) { start_over = value }
        @JvmName("setSubmitText") fun setSubmit(value: String) { submit = value }
        @JvmName("setSubscribeText") fun setSubscribe(value: String) { subscribe = value }
        @JvmName("setSubscribe_nowText") fun setSubscribe_now(value: String) { subscribe_now = value }
        @JvmName("setSubscribe_to_watchText") fun setSubscribe_to_watch(value: String) { subscribe_to_watch = value }
        @JvmName("setSynopsisText") fun setSynopsis(value: String) { synopsis = value }
        @JvmName("setTagsText") fun setTags(value: String) { tags = value }
        @JvmName("setTerms_of_useText") fun setTerms_of_use(value: String) { terms_of_use = value }
        @JvmName("setThank_you_messageText") fun setThank_you_message(value: String) { thank_you_message = value }
        @JvmName("setThe_event_ended_messageText") fun setThe_event_ended_message(value: String) { the_event_ended_message = value }
        /**
         * Shares its name with the Activity's own setTheme(int), but this is a companion function
         * taking a String. Calling it only stores a label and does not change the Activity theme.
         * Overload resolution by argument type keeps the two apart.
         */
        @JvmName("setThemeText") fun setTheme(value: String) { theme = value }
        @JvmName("setTrailerText") fun setTrailer(value: String) { trailer = value }
        @JvmName("setUnable_to_logout_messageText") fun setUnable_to_logout_message(value: String) { unable_to_logout_message = value }
        @JvmName("setUnlimited_moviesText") fun setUnlimited_movies(value: String) { unlimited_movies = value }
        @JvmName("setUp_nextText") fun setUp_next(value: String) { up_next = value }
        @JvmName("setUse_another_accountText") fun setUse_another_account(value: String) { use_another_account = value }
        @JvmName("setUse_cam_appText") fun setUse_cam_app(value: String) { use_cam_app = value }
        @JvmName("setUser_nameText") fun setUser_name(value: String) { user_name = value }
        @JvmName("setValid_email_messageText") fun setValid_email_message(value: String) { valid_email_message = value }
        @JvmName("setVerification_codeText") fun setVerification_code(value: String) { verification_code = value }
        @JvmName("setVideosText") fun setVideos(value: String) { videos = value }
        @JvmName("setWatch_nowText") fun setWatch_now(value: String) { watch_now = value }
        @JvmName("setWatch_with_adsText") fun setWatch_with_ads(value: String) { watch_with_ads = value }
        @JvmName("setWeeks_agoText") fun setWeeks_ago(value: String) { weeks_ago = value }
        @JvmName("setYears_agoText") fun setYears_ago(value: String) { years_ago = value }
        @JvmName("setYesText") fun setYes(value: String) { yes = value }
        @JvmName("setYou_may_also_likeText") fun setYou_may_also_like(value: String) { you_may_also_like = value }
        @JvmName("setYour_listText") fun setYour_list(value: String) { your_list = value }
        @JvmName("setYour_ratingsText") fun setYour_ratings(value: String) { your_ratings = value }
        /**
         * Named without the is prefix the property has, so it breaks the set-plus-property-name
         * pattern of the others. It writes is_already_registered_with, and its JVM name is
         * set_already_registered_withText.
         */
        @JvmName("set_already_registered_withText") fun set_already_registered_with(value: String) { is_already_registered_with = value }

        // Applies every localized keyword for the saved language, or the English ones when that language
        // has no keywords stored, falling back to the built-in text for any missing keyword.
        fun initializeLanguageKeywords() {
            // The map read here is used only for the language check below. Each string is then
            // fetched separately through getLocalizedKeyword with a keyword and a language code.
            val allLanguages = SharedPreferenceUtility.languageKeywords

            // A null or empty saved code goes straight to the last branch, which asks for "en". A
            // non-empty code must still pass the content check below before it is used for any
            // lookup.
            if (!SharedPreferenceUtility.language_short_code.isNullOrEmpty()) {
                Log.e("aaaaaaa","aaaaaaaaaaaa")

                // Looks through the values of the outer map, not its keys: the code counts as
                // present when any inner map has it as a key, so one translated keyword is enough.
                // Example: with the code "fr" and only "about_us" holding an "fr" entry, the check
                // is true. about_us then gets the French text, and every other property gets its
                // built-in English fallback, not a stored "en" entry.
                val isLanguageShortCodeInContent = allLanguages?.values?.any { iso ->
                    iso.containsKey(SharedPreferenceUtility.language_short_code)
                }
                // The result is Boolean?. It is null when languageKeywords is null, and false when
                // the map is empty or no inner map has the code. Comparing with == true sends both
                // of those cases to the "en" branch, so a missing keyword store does not throw
                // here.
                if (isLanguageShortCodeInContent == true) {
                    Log.e("aaaaaaa","bbbbbbbbbbbb")


                    // From here on, each call reads language_short_code again and passes it
                    // through a string template. ?: applies only when getLocalizedKeyword returns
                    // null, so an empty string returned for a keyword is stored and shown as an
                    // empty label, not replaced by the fallback. Each lookup is independent of the
                    // others.
                    setAbout_us(SharedPreferenceUtility.getLocalizedKeyword("about_us", "${SharedPreferenceUtility.language_short_code}") ?: "About us")
                    setDark_mode(SharedPreferenceUtility.getLocalizedKeyword("dark_mode", "${SharedPreferenceUtility.language_short_code}") ?: "Dark mode")
                    setOn(SharedPreferenceUtility.getLocalizedKeyword("on", "${SharedPreferenceUtility.language_short_code}") ?: "On")
                    setOff(SharedPreferenceUtility.getLocalizedKeyword("off", "${SharedPreferenceUtility.language_short_code}") ?: "Off")
                    setAuto(SharedPreferenceUtility.getLocalizedKeyword("auto", "${SharedPreferenceUtility.language_short_code}") ?: "Auto")
                    // This is only the label for an email field, with fallback "Email".
                    // email_address and email_placeholder come from different keywords and hold
                    // other wordings.
                    setEmail(SharedPreferenceUtility.getLocalizedKeyword("email", "${SharedPreferenceUtility.language_short_code}") ?: "Email")
                    setPassword(SharedPreferenceUtility.getLocalizedKeyword("password", "${SharedPreferenceUtility.language_short_code}") ?: "Password")
                    // The fallback keeps a question mark, "Forgot Password?". forgot_your_password
                    // further down has its own keyword and no question mark in its fallback.
                    setForgot_password(SharedPreferenceUtility.getLocalizedKeyword("forgot_password", "${SharedPreferenceUtility.language_short_code}") ?: "Forgot Password?")
                    setGoogle_sign_in(SharedPreferenceUtility.getLocalizedKeyword("google_sign_in", "${SharedPreferenceUtility.language_short_code}") ?: "Sign in via Google")
                    setSign_in_via_email(SharedPreferenceUtility.getLocalizedKeyword("sign_in_via_email", "${SharedPreferenceUtility.language_short_code}") ?: "Sign in via Email")
                    setNext(SharedPreferenceUtility.getLocalizedKeyword("next", "${SharedPreferenceUtility.language_short_code}") ?: "Next")
                    setLogin(SharedPreferenceUtility.getLocalizedKeyword("login", "${SharedPreferenceUtility.language_short_code}") ?: "Login")

                    setEmail_required_message(SharedPreferenceUtility.getLocalizedKeyword("email_required_message", "${SharedPreferenceUtility.language_short_code}") ?: "Email is required!")
                    setValid_email_message(SharedPreferenceUtility.getLocalizedKeyword("valid_email_message", "${SharedPreferenceUtility.language_short_code}") ?: "Enter a valid email!")
                    setSubmit(SharedPreferenceUtility.getLocalizedKeyword("submit", "${SharedPreferenceUtility.language_short_code}") ?: "Submit")
                    setRegister(SharedPreferenceUtility.getLocalizedKeyword("register", "${SharedPreferenceUtility.language_short_code}") ?: "Register")
                    setRegister_sign_in_text(SharedPreferenceUtility.getLocalizedKeyword("register_sign_in_text", "${SharedPreferenceUtility.language_short_code}") ?: "Already have an account?")
                    setMy_list(SharedPreferenceUtility.getLocalizedKeyword("my_list", "${SharedPreferenceUtility.language_short_code}") ?: "My List")
                    setSubscribe(SharedPreferenceUtility.getLocalizedKeyword("subscribe", "${SharedPreferenceUtility.language_short_code}") ?: "Subscribe")
                    setContact_support(SharedPreferenceUtility.getLocalizedKeyword("contact_support", "${SharedPreferenceUtility.language_short_code}") ?: "Contact Support")
                    setPrivacy_policy(SharedPreferenceUtility.getLocalizedKeyword("privacy_policy", "${SharedPreferenceUtility.language_short_code}") ?: "Privacy Policy")
                    setTerms_of_use(SharedPreferenceUtility.getLocalizedKeyword("terms_of_use", "${SharedPreferenceUtility.language_short_code}") ?: "Terms of Use")
                    setMy_list_caps(SharedPreferenceUtility.getLocalizedKeyword("my_list_caps", "${SharedPreferenceUtility.language_short_code}") ?: "MY LIST")
                    setShare(SharedPreferenceUtility.getLocalizedKeyword("share", "${SharedPreferenceUtility.language_short_code}") ?: "Share")
                    setWatch_now(SharedPreferenceUtility.getLocalizedKeyword("watch_now", "${SharedPreferenceUtility.language_short_code}") ?: "Watch Now")
                    setSign_in(SharedPreferenceUtility.getLocalizedKeyword("sign_in", "${SharedPreferenceUtility.language_short_code}") ?: "Sign In")
                    setOr(SharedPreferenceUtility.getLocalizedKeyword("or", "${SharedPreferenceUtility.language_short_code}") ?: "OR")
                    setNew_to(SharedPreferenceUtility.getLocalizedKeyword("new_to", "${SharedPreferenceUtility.language_short_code}") ?: "New to")
                    setSign_up(SharedPreferenceUtility.getLocalizedKeyword("sign_up", "${SharedPreferenceUtility.language_short_code}") ?: "Sign Up")
                    setSkip(SharedPreferenceUtility.getLocalizedKeyword("skip", "${SharedPreferenceUtility.language_short_code}") ?: "Skip")
                    setReset_password_placeholder(SharedPreferenceUtility.getLocalizedKeyword("reset_password_placeholder", "${SharedPreferenceUtility.language_short_code}") ?: "Please enter your email address to receive reset password link")
                    setUser_name(SharedPreferenceUtility.getLocalizedKeyword("user_name", "${SharedPreferenceUtility.language_short_code}") ?: "User Name")

                    setGenres(SharedPreferenceUtility.getLocalizedKeyword("genres", "${SharedPreferenceUtility.language_short_code}") ?: "Genres")
                    setExplore(SharedPreferenceUtility.getLocalizedKeyword("explore", "${SharedPreferenceUtility.language_short_code}") ?: "Explore")
                    // recent_searches, like the other all-caps fallbacks (MY LIST, PLAN DETAILS,
                    // OTHER WAYS TO SIGN IN), is stored already upper-cased. A translation is
                    // stored in whatever case the store holds, and nothing here converts the case.
                    setRecent_searches(SharedPreferenceUtility.getLocalizedKeyword("recent_searches", "${SharedPreferenceUtility.language_short_code}") ?: "RECENT SEARCHES")
                    setClear(SharedPreferenceUtility.getLocalizedKeyword("clear", "${SharedPreferenceUtility.language_short_code}") ?: "Clear")
                    setDefault(SharedPreferenceUtility.getLocalizedKeyword("default", "${SharedPreferenceUtility.language_short_code}") ?: "Default")
                    setAlphabetical_a_z(SharedPreferenceUtility.getLocalizedKeyword("alphabetical_a_z", "${SharedPreferenceUtility.language_short_code}") ?: "Alphabetical A-Z")
                    setDate_released(SharedPreferenceUtility.getLocalizedKeyword("date_released", "${SharedPreferenceUtility.language_short_code}") ?: "Date Released")
                    setFree_tv(SharedPreferenceUtility.getLocalizedKeyword("free_tv", "${SharedPreferenceUtility.language_short_code}") ?: "Free TV")
                    setUnlimited_movies(SharedPreferenceUtility.getLocalizedKeyword("unlimited_movies", "${SharedPreferenceUtility.language_short_code}") ?: "Unlimited Movies")
                    setFree_registration(SharedPreferenceUtility.getLocalizedKeyword("free_registration", "${SharedPreferenceUtility.language_short_code}") ?: "Free Registration")
                    setRegister_popup_text(SharedPreferenceUtility.getLocalizedKeyword("register_popup_text", "${SharedPreferenceUtility.language_short_code}") ?: "Add TV shows and movies to My List to watch later. Get unlimited\\n access to your Favourite shows and movies across all your \\ndevices.")
                    setRegister_agree_text(SharedPreferenceUtility.getLocalizedKeyword("register_agree_text", "${SharedPreferenceUtility.language_short_code}") ?: "By registering, you agree to APP_NAME's")
                    setAnd(SharedPreferenceUtility.getLocalizedKeyword("and", "${SharedPreferenceUtility.language_short_code}") ?: "and")

                    setLike(SharedPreferenceUtility.getLocalizedKeyword("like", "${SharedPreferenceUtility.language_short_code}") ?: "Like")
                    setSynopsis(SharedPreferenceUtility.getLocalizedKeyword("synopsis", "${SharedPreferenceUtility.language_short_code}") ?: "Synopsis")
                    setYou_may_also_like(SharedPreferenceUtility.getLocalizedKeyword("you_may_also_like", "${SharedPreferenceUtility.language_short_code}") ?: "You May Also Like")
                    setEmail_placeholder(SharedPreferenceUtility.getLocalizedKeyword("email_placeholder", "${SharedPreferenceUtility.language_short_code}") ?: "Please enter your email address")
                    setInvalid_email_id(SharedPreferenceUtility.getLocalizedKeyword("invalid_email_id", "${SharedPreferenceUtility.language_short_code}") ?: "Invalid Email")
                    setInvalid_credentials(SharedPreferenceUtility.getLocalizedKeyword("invalid_credentials", "${SharedPreferenceUtility.language_short_code}") ?: "Invalid Credentials")
                    setOk_caps(SharedPreferenceUtility.getLocalizedKeyword("ok_caps", "${SharedPreferenceUtility.language_short_code}") ?: "OK")
                    setOk(SharedPreferenceUtility.getLocalizedKeyword("ok", "${SharedPreferenceUtility.language_short_code}") ?: "Ok")
                    setPlease_wait(SharedPreferenceUtility.getLocalizedKeyword("please_wait", "${SharedPreferenceUtility.language_short_code}") ?: "Please Wait")
                    setSubscribe_now(SharedPreferenceUtility.getLocalizedKeyword("subscribe_now", "${SharedPreferenceUtility.language_short_code}") ?: "Subscribe Now")
                    setMy_subscriptions(SharedPreferenceUtility.getLocalizedKeyword("my_subscriptions", "${SharedPreferenceUtility.language_short_code}") ?: "My Subscriptions")
                    setSet_password(SharedPreferenceUtility.getLocalizedKeyword("set_password", "${SharedPreferenceUtility.language_short_code}") ?: "Set Password")
                    setNew_password(SharedPreferenceUtility.getLocalizedKeyword("new_password", "${SharedPreferenceUtility.language_short_code}") ?: "New Password")
                    setConfirm_password(SharedPreferenceUtility.getLocalizedKeyword("confirm_password", "${SharedPreferenceUtility.language_short_code}") ?: "Confirm Password")
                    setPassword_placeholder(SharedPreferenceUtility.getLocalizedKeyword("password_placeholder", "${SharedPreferenceUtility.language_short_code}") ?: "Please enter your password")
                    setPassword_short_validation(SharedPreferenceUtility.getLocalizedKeyword("password_short_validation", "${SharedPreferenceUtility.language_short_code}") ?: "Password is too short")
                    setPassword_re_enter_placeholder(SharedPreferenceUtility.getLocalizedKeyword("password_re_enter_placeholder", "${SharedPreferenceUtility.language_short_code}") ?: "Please re enter your password")
                    setPassword_mismatch(SharedPreferenceUtility.getLocalizedKeyword("password_mismatch", "${SharedPreferenceUtility.language_short_code}") ?: "Password mismatch")
                    setCancel_subscription(SharedPreferenceUtility.getLocalizedKeyword("cancel_subscription", "${SharedPreferenceUtility.language_short_code}") ?: "Cancel Subscription")
                    setSign_out(SharedPreferenceUtility.getLocalizedKeyword("sign_out", "${SharedPreferenceUtility.language_short_code}") ?: "Sign Out")
                    // The fallback "release" is all lowercase, unlike most labels around it. A
                    // caller that needs a capital letter must change the case itself.
                    setRelease(SharedPreferenceUtility.getLocalizedKeyword("release", "${SharedPreferenceUtility.language_short_code}") ?: "release")

                    setMy_list_empty(SharedPreferenceUtility.getLocalizedKeyword("my_list_empty", "${SharedPreferenceUtility.language_short_code}") ?: "Oops! Your List is empty.")
                    setContinue_watching(SharedPreferenceUtility.getLocalizedKeyword("continue_watching", "${SharedPreferenceUtility.language_short_code}") ?: "Continue Watching")
                    setPlay_from_beginning(SharedPreferenceUtility.getLocalizedKeyword("play_from_beginning", "${SharedPreferenceUtility.language_short_code}") ?: "PLAY FROM BEGINNING")
                    setL_continue(SharedPreferenceUtility.getLocalizedKeyword("continue", "${SharedPreferenceUtility.language_short_code}") ?: "Continue")
                    setWatch_with_ads(SharedPreferenceUtility.getLocalizedKeyword("watch_with_ads", "${SharedPreferenceUtility.language_short_code}") ?: "Watch with ads")
                    setThank_you_message(SharedPreferenceUtility.getLocalizedKeyword("thank_you_message", "${SharedPreferenceUtility.language_short_code}") ?: "Thank you for using our app.")
                    setEmail_us_at(SharedPreferenceUtility.getLocalizedKeyword("email_us_at", "${SharedPreferenceUtility.language_short_code}") ?: "For further queries email us at")
                    setClose(SharedPreferenceUtility.getLocalizedKeyword("close", "${SharedPreferenceUtility.language_short_code}") ?: "Close")
                    setCheck_your_inbox(SharedPreferenceUtility.getLocalizedKeyword("check_your_inbox", "${SharedPreferenceUtility.language_short_code}") ?: "Check your inbox")
                    // The fallback holds the placeholder EMAIL in capitals and a literal
                    // backslash-n pair. Neither is replaced here, so inserting the user's address
                    // is left to the code that displays the text.
                    setLogin_with_email_message(SharedPreferenceUtility.getLocalizedKeyword("login_with_email_message", "${SharedPreferenceUtility.language_short_code}") ?: "We emailed EMAIL a log in link. Tap it and you'll be logged into\\nthe app automatically")
                    setResend_email(SharedPreferenceUtility.getLocalizedKeyword("resend_email", "${SharedPreferenceUtility.language_short_code}") ?: "Resend Email")
                    setOpen_email_app(SharedPreferenceUtility.getLocalizedKeyword("open_email_app", "${SharedPreferenceUtility.language_short_code}") ?: "Open email app")
                    // The fallback names a six-letter minimum, but this class only stores the
                    // message and checks no length. Changing a length rule elsewhere does not
                    // change this text.
                    setPassword_validation_app(SharedPreferenceUtility.getLocalizedKeyword("password_validation_app", "${SharedPreferenceUtility.language_short_code}") ?: "Minimum 6 letters required.")
                    setEmail_validation(SharedPreferenceUtility.getLocalizedKeyword("email_validation", "${SharedPreferenceUtility.language_short_code}") ?: "Please enter a valid E-mail address")
                    setName_placeholder(SharedPreferenceUtility.getLocalizedKeyword("name_placeholder", "${SharedPreferenceUtility.language_short_code}") ?: "Please enter your Name")
                    setSomething_went_wrong(SharedPreferenceUtility.getLocalizedKeyword("something_went_wrong", "${SharedPreferenceUtility.language_short_code}") ?: "Something went wrong. Please try again\\n after sometime")
                    setAccount_link_message(SharedPreferenceUtility.getLocalizedKeyword("account_link_message", "${SharedPreferenceUtility.language_short_code}") ?: "Do you want to link your account?")

                    setYes(SharedPreferenceUtility.getLocalizedKeyword("yes", "${SharedPreferenceUtility.language_short_code}") ?: "Yes")
                    setNo(SharedPreferenceUtility.getLocalizedKeyword("no", "${SharedPreferenceUtility.language_short_code}") ?: "No")
                    // The fallback is the same text as the spaced lookup key. A missing entry and
                    // an entry that only copies the key produce the same stored value.
                    set_already_registered_with(SharedPreferenceUtility.getLocalizedKeyword("is already registered with", "${SharedPreferenceUtility.language_short_code}") ?: "is already registered with")
                    setPlease_login(SharedPreferenceUtility.getLocalizedKeyword("please_login", "${SharedPreferenceUtility.language_short_code}") ?: "Please Login.")

                    setOtp_message(SharedPreferenceUtility.getLocalizedKeyword("otp_message", "${SharedPreferenceUtility.language_short_code}") ?: "Please check your email for verification code. \\nIf not found in your Inbox, please check the \\nSPAM folder.")
                    setPlease_type_verification_code(SharedPreferenceUtility.getLocalizedKeyword("please_type_verification_code", "${SharedPreferenceUtility.language_short_code}") ?: "Please type the verification code sent to")
                    setUnable_to_logout_message(SharedPreferenceUtility.getLocalizedKeyword("unable_to_logout_message", "${SharedPreferenceUtility.language_short_code}") ?: "Unable to logout. Please try again.")
                    setLogout_confirmation(SharedPreferenceUtility.getLocalizedKeyword("logout_confirmation", "${SharedPreferenceUtility.language_short_code}") ?: "Are you sure you want to Logout?")
                    setForgot_your_password(SharedPreferenceUtility.getLocalizedKeyword("forgot_your_password", "${SharedPreferenceUtility.language_short_code}") ?: "Forgot your password")
                    setSelect_language(SharedPreferenceUtility.getLocalizedKeyword("select_language", "${SharedPreferenceUtility.language_short_code}") ?: "Select language")
                    setLogin_register_message(SharedPreferenceUtility.getLocalizedKeyword("login_register_message", "${SharedPreferenceUtility.language_short_code}") ?: "Please Login or Register to continue.")
                    setOn_web(SharedPreferenceUtility.getLocalizedKeyword("on_web", "${SharedPreferenceUtility.language_short_code}") ?: "On the web")
                    setGo_to(SharedPreferenceUtility.getLocalizedKeyword("go_to", "${SharedPreferenceUtility.language_short_code}") ?: "Go to")
                    setSignin_or_create(SharedPreferenceUtility.getLocalizedKeyword("signin_or_create", "${SharedPreferenceUtility.language_short_code}") ?: "Sign in or create an account")
                    setEnter_the_code(SharedPreferenceUtility.getLocalizedKeyword("enter_the_code", "${SharedPreferenceUtility.language_short_code}") ?: "Enter the following code")
                    setPage_automatically_updates(SharedPreferenceUtility.getLocalizedKeyword("page_automatically_updates", "${SharedPreferenceUtility.language_short_code}") ?: "When connected, this page automatically updates.")
                    setGet_new_code(SharedPreferenceUtility.getLocalizedKeyword("get_new_code", "${SharedPreferenceUtility.language_short_code}") ?: "Get a new code")
                    setScan_qr(SharedPreferenceUtility.getLocalizedKeyword("scan_qr", "${SharedPreferenceUtility.language_short_code}") ?: "Scan OR code")
                    setUse_cam_app(SharedPreferenceUtility.getLocalizedKeyword("use_cam_app", "${SharedPreferenceUtility.language_short_code}") ?: "Use your camera app or QR code reader on your mobile device.")
                    setMake_sure_qr_visible(SharedPreferenceUtility.getLocalizedKeyword("make_sure_qr_visible", "${SharedPreferenceUtility.language_short_code}") ?: "Make sure the QR code is clearly visible on your device's screen.")
                    setOther_ways_signin(SharedPreferenceUtility.getLocalizedKeyword("other_ways_signin", "${SharedPreferenceUtility.language_short_code}") ?: "OTHER WAYS TO SIGN IN")
                    setEmail_address(SharedPreferenceUtility.getLocalizedKeyword("email_address", "${SharedPreferenceUtility.language_short_code}") ?: "Email Address")
                    setName(SharedPreferenceUtility.getLocalizedKeyword("name", "${SharedPreferenceUtility.language_short_code}") ?: "Name")
                    setReached_maximum_device_message(SharedPreferenceUtility.getLocalizedKeyword("reached_maximum_device_message", "${SharedPreferenceUtility.language_short_code}") ?: "You’ve reached the maximum Device limit. Do you want to logout from all devices?")
                    setIf_account_associated(SharedPreferenceUtility.getLocalizedKeyword("if_account_associated", "${SharedPreferenceUtility.language_short_code}") ?: "If there is an account associated with")
                    // This fallback starts in lowercase ("you will receive..."), and
                    // if_account_associated's fallback ends with "associated with". Each reads as
                    // part of a sentence rather than a whole one, and any joining with an email
                    // address happens outside this class.
                    setCheck_email_message(SharedPreferenceUtility.getLocalizedKeyword("check_email_message", "${SharedPreferenceUtility.language_short_code}") ?: "you will receive an email with a link to sign in. Check your spam or junk folder if you don't see the email.")
                    setPlease_enter_registered_mail(SharedPreferenceUtility.getLocalizedKeyword("please_enter_registered_mail", "${SharedPreferenceUtility.language_short_code}") ?: "Please enter your registered email address to login")

                    setUp_next(SharedPreferenceUtility.getLocalizedKeyword("up_next", "${SharedPreferenceUtility.language_short_code}") ?: "Up Next")
                    setHi_message(SharedPreferenceUtility.getLocalizedKeyword("hi_message", "${SharedPreferenceUtility.language_short_code}") ?: "Hi")
                    setPlay(SharedPreferenceUtility.getLocalizedKeyword("play", "${SharedPreferenceUtility.language_short_code}") ?: "Play")
                    setMore(SharedPreferenceUtility.getLocalizedKeyword("more", "${SharedPreferenceUtility.language_short_code}") ?: "More")
                    setCancel(SharedPreferenceUtility.getLocalizedKeyword("cancel", "${SharedPreferenceUtility.language_short_code}") ?: "Cancel")
                    setPlay_now(SharedPreferenceUtility.getLocalizedKeyword("play_now", "${SharedPreferenceUtility.language_short_code}") ?: "Play Now")
                    setDirector(SharedPreferenceUtility.getLocalizedKeyword("director", "${SharedPreferenceUtility.language_short_code}") ?: "Director")

                    setAudio(SharedPreferenceUtility.getLocalizedKeyword("audio", "${SharedPreferenceUtility.language_short_code}") ?: "Audio")
                    setAdd_to_mylist(SharedPreferenceUtility.getLocalizedKeyword("add_to_mylist", "${SharedPreferenceUtility.language_short_code}") ?: "Add to Mylist")
                    setRemove_from_mylist(SharedPreferenceUtility.getLocalizedKeyword("remove_from_mylist", "${SharedPreferenceUtility.language_short_code}") ?: "Remove from Mylist")
                    setTrailer(SharedPreferenceUtility.getLocalizedKeyword("trailer", "${SharedPreferenceUtility.language_short_code}") ?: "Trailer")
                    setNo_results_found(SharedPreferenceUtility.getLocalizedKeyword("no_results_found", "${SharedPreferenceUtility.language_short_code}") ?: "No Results Found")
                    setNot_subscribed_user(SharedPreferenceUtility.getLocalizedKeyword("not_subscribed_user", "${SharedPreferenceUtility.language_short_code}") ?: "You are not a subscribed user")

                    setAccount_settings(SharedPreferenceUtility.getLocalizedKeyword("account_settings", "${SharedPreferenceUtility.language_short_code}") ?: "Account Settings")
                    setFirst_name(SharedPreferenceUtility.getLocalizedKeyword("first_name", "${SharedPreferenceUtility.language_short_code}") ?: "First Name")
                    setLast_name(SharedPreferenceUtility.getLocalizedKeyword("last_name", "${SharedPreferenceUtility.language_short_code}") ?: "Last Name")
                    setCountry(SharedPreferenceUtility.getLocalizedKeyword("country", "${SharedPreferenceUtility.language_short_code}") ?: "Country")
                    setPlan_details_caps(SharedPreferenceUtility.getLocalizedKeyword("plan_details_caps", "${SharedPreferenceUtility.language_short_code}") ?: "PLAN DETAILS")
                    setReturn_to_login(SharedPreferenceUtility.getLocalizedKeyword("return_to_login", "${SharedPreferenceUtility.language_short_code}") ?: "Return to Login")
                    setLogout_all(SharedPreferenceUtility.getLocalizedKeyword("logout_all", "${SharedPreferenceUtility.language_short_code}") ?: "Logout All")
                    setEmail_not_registered(SharedPreferenceUtility.getLocalizedKeyword("email_not_registered", "${SharedPreferenceUtility.language_short_code}") ?: "This email id is not registered with")
                    setAttention(SharedPreferenceUtility.getLocalizedKeyword("attention", "${SharedPreferenceUtility.language_short_code}") ?: "Attention !")
                    setContinue_watching_where_you_left(SharedPreferenceUtility.getLocalizedKeyword("continue_watching_where_you_left", "${SharedPreferenceUtility.language_short_code}") ?: "Continue watching from where you left off?")
                    setStart_over(SharedPreferenceUtility.getLocalizedKeyword("start_over", "${SharedPreferenceUtility.language_short_code}") ?: "Start over")
                    // The only fallback here written with a single backslash, so it contains a
                    // real newline after "subscription.". The other multi-line fallbacks contain
                    // backslash-n character pairs instead.
                    setDoes_not_have_active_subscription(SharedPreferenceUtility.getLocalizedKeyword("does_not_have_active_subscription", "${SharedPreferenceUtility.language_short_code}") ?: "Your account does not have active subscription.\n To purchase subscription, go to")
                    setPurchased_subscription(SharedPreferenceUtility.getLocalizedKeyword("purchased_subscription", "${SharedPreferenceUtility.language_short_code}") ?: "OK, I HAVE PURCHASED SUBSCRIPTION")
                    setUse_another_account(SharedPreferenceUtility.getLocalizedKeyword("use_another_account", "${SharedPreferenceUtility.language_short_code}") ?: "USE ANOTHER ACCOUNT")
                    setVideos(SharedPreferenceUtility.getLocalizedKeyword("videos", "${SharedPreferenceUtility.language_short_code}") ?: "Videos")
                    setProducer(SharedPreferenceUtility.getLocalizedKeyword("producer", "${SharedPreferenceUtility.language_short_code}") ?: "Producer")
                    setTheme(SharedPreferenceUtility.getLocalizedKeyword("theme", "${SharedPreferenceUtility.language_short_code}") ?: "Theme")
                    setProgrammers_note(SharedPreferenceUtility.getLocalizedKeyword("programmers_note", "${SharedPreferenceUtility.language_short_code}") ?: "Programmers Notes")

                    setSearch_result(SharedPreferenceUtility.getLocalizedKeyword("search_result", "${SharedPreferenceUtility.language_short_code}") ?: "Search Results")
                    setNo_internet_connection(SharedPreferenceUtility.getLocalizedKeyword("no_internet_connection", "${SharedPreferenceUtility.language_short_code}") ?: "No internet connection detected. Please connect to a network and retry.")

                    // The fallback "your List." is a lowercase fragment ending in a full stop,
                    // like the time-ago texts. It is stored whole and not combined with any other
                    // property here.
                    setYour_list(SharedPreferenceUtility.getLocalizedKeyword("your_list", "${SharedPreferenceUtility.language_short_code}") ?: "your List.")
                    setOnly_logged_in_user_mylist(SharedPreferenceUtility.getLocalizedKeyword("only_logged_in_user_mylist", "${SharedPreferenceUtility.language_short_code}") ?: "Only Logged in users can see their My List.")
                    setLogin_to_see_mylist(SharedPreferenceUtility.getLocalizedKeyword("login_to_see_mylist", "${SharedPreferenceUtility.language_short_code}") ?: "Please Login to see your List.")

                    setFirstname_placeholder(SharedPreferenceUtility.getLocalizedKeyword("firstname_placeholder", "${SharedPreferenceUtility.language_short_code}") ?: "Please enter your first Name")
                    setLastname_placeholder(SharedPreferenceUtility.getLocalizedKeyword("lastname_placeholder", "${SharedPreferenceUtility.language_short_code}") ?: "Please enter your last Name")
                    setChoose_your_country(SharedPreferenceUtility.getLocalizedKeyword("choose_your_country", "${SharedPreferenceUtility.language_short_code}") ?: "Please choose your country")
                    setAccount_updated_message(SharedPreferenceUtility.getLocalizedKeyword("account_updated_message", "${SharedPreferenceUtility.language_short_code}") ?: "Account details updated")
                    setHome(SharedPreferenceUtility.getLocalizedKeyword("home", "${SharedPreferenceUtility.language_short_code}") ?: "Home")
                    setCategory(SharedPreferenceUtility.getLocalizedKeyword("category", "${SharedPreferenceUtility.language_short_code}") ?: "Category")
                    setSearch(SharedPreferenceUtility.getLocalizedKeyword("search", "${SharedPreferenceUtility.language_short_code}") ?: "Search")
                    setLive(SharedPreferenceUtility.getLocalizedKeyword("live", "${SharedPreferenceUtility.language_short_code}") ?: "Live")
                    setLanguage_selection_subtext(SharedPreferenceUtility.getLocalizedKeyword("language_selection_subtext", "${SharedPreferenceUtility.language_short_code}") ?: "Videos will default to play in the selected language where available")
                    setRemove_list(SharedPreferenceUtility.getLocalizedKeyword("remove_list", "${SharedPreferenceUtility.language_short_code}") ?: "Are you sure to remove?")
                    setCategories(SharedPreferenceUtility.getLocalizedKeyword("categories", "${SharedPreferenceUtility.language_short_code}") ?: "Categories")
                    setSubscribe_to_watch(SharedPreferenceUtility.getLocalizedKeyword("subscribe_to_watch", "${SharedPreferenceUtility.language_short_code}") ?: "Subscribe to Watch")
                    setPlease_check_mail(SharedPreferenceUtility.getLocalizedKeyword("please_check_mail", "${SharedPreferenceUtility.language_short_code}") ?: "Please check your mail")
                    setVerification_code(SharedPreferenceUtility.getLocalizedKeyword("verification_code", "${SharedPreferenceUtility.language_short_code}") ?: "Verification Code")
                    setResend_code_in(SharedPreferenceUtility.getLocalizedKeyword("resend_code_in", "${SharedPreferenceUtility.language_short_code}") ?: "Resend code in")
                    setDone(SharedPreferenceUtility.getLocalizedKeyword("done", "${SharedPreferenceUtility.language_short_code}") ?: "Done")
                    setResend(SharedPreferenceUtility.getLocalizedKeyword("resend", "${SharedPreferenceUtility.language_short_code}") ?: "Resend")
                    setAccount(SharedPreferenceUtility.getLocalizedKeyword("account", "${SharedPreferenceUtility.language_short_code}") ?: "Account")
                    setTags(SharedPreferenceUtility.getLocalizedKeyword("tags", "${SharedPreferenceUtility.language_short_code}") ?: "Tags")
                    setCast(SharedPreferenceUtility.getLocalizedKeyword("cast", "${SharedPreferenceUtility.language_short_code}") ?: "Cast")
                    setCrew(SharedPreferenceUtility.getLocalizedKeyword("crew", "${SharedPreferenceUtility.language_short_code}") ?: "Crew")
                    setAwards_and_festivals(SharedPreferenceUtility.getLocalizedKeyword("awards_and_festivals", "${SharedPreferenceUtility.language_short_code}") ?: "Awards & Festivals")
                    setYour_ratings(SharedPreferenceUtility.getLocalizedKeyword("your_ratings", "${SharedPreferenceUtility.language_short_code}") ?: "Your Ratings")
                    setDownload(SharedPreferenceUtility.getLocalizedKeyword("download", "${SharedPreferenceUtility.language_short_code}") ?: "Download")
                    setDownloading(SharedPreferenceUtility.getLocalizedKeyword("downloading", "${SharedPreferenceUtility.language_short_code}") ?: "Downloading")
                    setComments(SharedPreferenceUtility.getLocalizedKeyword("comments", "${SharedPreferenceUtility.language_short_code}") ?: "Comments")
                    setReplies(SharedPreferenceUtility.getLocalizedKeyword("replies", "${SharedPreferenceUtility.language_short_code}") ?: "Replies")
                    setPost(SharedPreferenceUtility.getLocalizedKeyword("post", "${SharedPreferenceUtility.language_short_code}") ?: "Post")

                    setAlready_reported(SharedPreferenceUtility.getLocalizedKeyword("already_reported", "${SharedPreferenceUtility.language_short_code}") ?: "Already reported")
                    setComment_reported(SharedPreferenceUtility.getLocalizedKeyword("comment_reported", "${SharedPreferenceUtility.language_short_code}") ?: "Comment reported")
                    setNow(SharedPreferenceUtility.getLocalizedKeyword("now", "${SharedPreferenceUtility.language_short_code}") ?: "Now!")

                    setDownload_complete(SharedPreferenceUtility.getLocalizedKeyword("download_complete", "${SharedPreferenceUtility.language_short_code}") ?: "Download Complete")
                    setJust_now(SharedPreferenceUtility.getLocalizedKeyword("just_now", "${SharedPreferenceUtility.language_short_code}") ?: "Just now.")
                    setMinutes_ago(SharedPreferenceUtility.getLocalizedKeyword("minutes_ago", "${SharedPreferenceUtility.language_short_code}") ?: "minutes ago.")
                    setHours_ago(SharedPreferenceUtility.getLocalizedKeyword("hours_ago", "${SharedPreferenceUtility.language_short_code}") ?: "hours ago.")
                    setDays_ago(SharedPreferenceUtility.getLocalizedKeyword("days_ago", "${SharedPreferenceUtility.language_short_code}") ?: "days ago.")
                    setWeeks_ago(SharedPreferenceUtility.getLocalizedKeyword("weeks_ago", "${SharedPreferenceUtility.language_short_code}") ?: "weeks ago.")
                    setMonth_ago(SharedPreferenceUtility.getLocalizedKeyword("month_ago", "${SharedPreferenceUtility.language_short_code}") ?: "months ago.")
                    setYears_ago(SharedPreferenceUtility.getLocalizedKeyword("years_ago", "${SharedPreferenceUtility.language_short_code}") ?: "years ago.")
                    setSeasons(SharedPreferenceUtility.getLocalizedKeyword("seasons", "${SharedPreferenceUtility.language_short_code}") ?: "Seasons")
                    setFilm_of_the_week(SharedPreferenceUtility.getLocalizedKeyword("film_of_the_week", "${SharedPreferenceUtility.language_short_code}") ?: "Film of the week")
                    setFiles(SharedPreferenceUtility.getLocalizedKeyword("files", "${SharedPreferenceUtility.language_short_code}") ?: "Files")
                    setAdd_your_comment(SharedPreferenceUtility.getLocalizedKeyword("add_your_comment", "${SharedPreferenceUtility.language_short_code}") ?: "Add your comment...")
                    setReport_comment(SharedPreferenceUtility.getLocalizedKeyword("report_comment", "${SharedPreferenceUtility.language_short_code}") ?: "Report Comment")

                    setMagazines(SharedPreferenceUtility.getLocalizedKeyword("magazines", "${SharedPreferenceUtility.language_short_code}") ?: "Magazines")
                    setNo_camera(SharedPreferenceUtility.getLocalizedKeyword("no_camera", "${SharedPreferenceUtility.language_short_code}") ?: "You don't have a camera")
                    setOpen_now(SharedPreferenceUtility.getLocalizedKeyword("open_now", "${SharedPreferenceUtility.language_short_code}") ?: "Open now")
                    setReply(SharedPreferenceUtility.getLocalizedKeyword("reply", "${SharedPreferenceUtility.language_short_code}") ?: "Reply")
                    setCopy(SharedPreferenceUtility.getLocalizedKeyword("copy", "${SharedPreferenceUtility.language_short_code}") ?: "Copy")
                    setCamera(SharedPreferenceUtility.getLocalizedKeyword("camera", "${SharedPreferenceUtility.language_short_code}") ?: "Camera")
                    setThe_event_ended_message(SharedPreferenceUtility.getLocalizedKeyword("the_event_ended_message", "${SharedPreferenceUtility.language_short_code}") ?: "The event has ended")
                    setGallery(SharedPreferenceUtility.getLocalizedKeyword("gallery", "${SharedPreferenceUtility.language_short_code}") ?: "Gallery")


                } else {
                    // Reached when a code is saved but no inner map has it as a key, and every
                    // lookup in this branch asks for "en". The properties live in the companion,
                    // so a property left out of any one of the three lists keeps its value from an
                    // earlier call, possibly in another language. A new string therefore needs a
                    // setter call in all three lists.
                    Log.e("aaaaaaa","bbbbbbbbbbbb")

                    // Here a stored "en" entry takes priority over the built-in text: the fallback
                    // after ?: applies only when the store has no "en" entry for that keyword.
                    // English text in the store can therefore override these literals without a
                    // code change.
                    setAbout_us(SharedPreferenceUtility.getLocalizedKeyword("about_us", "en") ?: "About us")
                    setDark_mode(SharedPreferenceUtility.getLocalizedKeyword("dark_mode", "en") ?: "Dark mode")
                    setOn(SharedPreferenceUtility.getLocalizedKeyword("on", "en") ?: "On")
                    setOff(SharedPreferenceUtility.getLocalizedKeyword("off", "en") ?: "Off")
                    setAuto(SharedPreferenceUtility.getLocalizedKeyword("auto", "en") ?: "Auto")
                    setEmail(SharedPreferenceUtility.getLocalizedKeyword("email", "en") ?: "Email")
                    setPassword(SharedPreferenceUtility.getLocalizedKeyword("password", "en") ?: "Password")
                    setForgot_password(SharedPreferenceUtility.getLocalizedKeyword("forgot_password", "en") ?: "Forgot Password?")
                    setGoogle_sign_in(SharedPreferenceUtility.getLocalizedKeyword("google_sign_in", "en") ?: "Sign in via Google")
                    setSign_in_via_email(SharedPreferenceUtility.getLocalizedKeyword("sign_in_via_email", "en") ?: "Sign in via Email")
                    setNext(SharedPreferenceUtility.getLocalizedKeyword("next", "en") ?: "Next")
                    // login, sign_in, sign_up and register are separate keywords even in English,
                    // so their stored "en" entries can differ in wording without affecting one
                    // another.
                    setLogin(SharedPreferenceUtility.getLocalizedKeyword("login", "en") ?: "Login")

                    setEmail_required_message(SharedPreferenceUtility.getLocalizedKeyword("email_required_message", "en") ?: "Email is required!")
                    setValid_email_message(SharedPreferenceUtility.getLocalizedKeyword("valid_email_message", "en") ?: "Enter a valid email!")
                    setSubmit(SharedPreferenceUtility.getLocalizedKeyword("submit", "en") ?: "Submit")
                    setRegister(SharedPreferenceUtility.getLocalizedKeyword("register", "en") ?: "Register")
                    setRegister_sign_in_text(SharedPreferenceUtility.getLocalizedKeyword("register_sign_in_text", "en") ?: "Already have an account?")
                    setMy_list(SharedPreferenceUtility.getLocalizedKeyword("my_list", "en") ?: "My List")
                    setSubscribe(SharedPreferenceUtility.getLocalizedKeyword("subscribe", "en") ?: "Subscribe")
                    setContact_support(SharedPreferenceUtility.getLocalizedKeyword("contact_support", "en") ?: "Contact Support")
                    setPrivacy_policy(SharedPreferenceUtility.getLocalizedKeyword("privacy_policy", "en") ?: "Privacy Policy")
                    setTerms_of_use(SharedPreferenceUtility.getLocalizedKeyword("terms_of_use", "en") ?: "Terms of Use")
                    setMy_list_caps(SharedPreferenceUtility.getLocalizedKeyword("my_list_caps", "en") ?: "MY LIST")
                    setShare(SharedPreferenceUtility.getLocalizedKeyword("share", "en") ?: "Share")
                    setWatch_now(SharedPreferenceUtility.getLocalizedKeyword("watch_now", "en") ?: "Watch Now")
                    setSign_in(SharedPreferenceUtility.getLocalizedKeyword("sign_in", "en") ?: "Sign In")
                    setOr(SharedPreferenceUtility.getLocalizedKeyword("or", "en") ?: "OR")
                    setNew_to(SharedPreferenceUtility.getLocalizedKeyword("new_to", "en") ?: "New to")
                    setSign_up(SharedPreferenceUtility.getLocalizedKeyword("sign_up", "en") ?: "Sign Up")
                    setSkip(SharedPreferenceUtility.getLocalizedKeyword("skip", "en") ?: "Skip")
                    setReset_password_placeholder(SharedPreferenceUtility.getLocalizedKeyword("reset_password_placeholder", "en") ?: "Please enter your email address to receive reset password link")
                    setUser_name(SharedPreferenceUtility.getLocalizedKeyword("user_name", "en") ?: "User Name")

                    setGenres(SharedPreferenceUtility.getLocalizedKeyword("genres", "en") ?: "Genres")
                    setExplore(SharedPreferenceUtility.getLocalizedKeyword("explore", "en") ?: "Explore")
                    setRecent_searches(SharedPreferenceUtility.getLocalizedKeyword("recent_searches", "en") ?: "RECENT SEARCHES")
                    setClear(SharedPreferenceUtility.getLocalizedKeyword("clear", "en") ?: "Clear")
                    setDefault(SharedPreferenceUtility.getLocalizedKeyword("default", "en") ?: "Default")
                    setAlphabetical_a_z(SharedPreferenceUtility.getLocalizedKeyword("alphabetical_a_z", "en") ?: "Alphabetical A-Z")
                    setDate_released(SharedPreferenceUtility.getLocalizedKeyword("date_released", "en") ?: "Date Released")
                    setFree_tv(SharedPreferenceUtility.getLocalizedKeyword("free_tv", "en") ?: "Free TV")
                    setUnlimited_movies(SharedPreferenceUtility.getLocalizedKeyword("unlimited_movies", "en") ?: "Unlimited Movies")
                    setFree_registration(SharedPreferenceUtility.getLocalizedKeyword("free_registration", "en") ?: "Free Registration")
                    setRegister_popup_text(SharedPreferenceUtility.getLocalizedKeyword("register_popup_text", "en") ?: "Add TV shows and movies to My List to watch later. Get unlimited\\n access to your Favourite shows and movies across all your \\ndevices.")
                    setRegister_agree_text(SharedPreferenceUtility.getLocalizedKeyword("register_agree_text", "en") ?: "By registering, you agree to APP_NAME's")
                    setAnd(SharedPreferenceUtility.getLocalizedKeyword("and", "en") ?: "and")

                    setLike(SharedPreferenceUtility.getLocalizedKeyword("like", "en") ?: "Like")
                    setSynopsis(SharedPreferenceUtility.getLocalizedKeyword("synopsis", "en") ?: "Synopsis")
                    setYou_may_also_like(SharedPreferenceUtility.getLocalizedKeyword("you_may_also_like", "en") ?: "You May Also Like")
                    setEmail_placeholder(SharedPreferenceUtility.getLocalizedKeyword("email_placeholder", "en") ?: "Please enter your email address")
                    setInvalid_email_id(SharedPreferenceUtility.getLocalizedKeyword("invalid_email_id", "en") ?: "Invalid Email")
                    setInvalid_credentials(SharedPreferenceUtility.getLocalizedKeyword("invalid_credentials", "en") ?: "Invalid Credentials")
                    setOk_caps(SharedPreferenceUtility.getLocalizedKeyword("ok_caps", "en") ?: "OK")
                    // After this call getOk returns the stored "en" text for "ok", or "Ok" when
                    // there is none. ok_caps was set just before from its own "en" entry.
                    setOk(SharedPreferenceUtility.getLocalizedKeyword("ok", "en") ?: "Ok")
                    setPlease_wait(SharedPreferenceUtility.getLocalizedKeyword("please_wait", "en") ?: "Please Wait")
                    setSubscribe_now(SharedPreferenceUtility.getLocalizedKeyword("subscribe_now", "en") ?: "Subscribe Now")
                    setMy_subscriptions(SharedPreferenceUtility.getLocalizedKeyword("my_subscriptions", "en") ?: "My Subscriptions")
                    setSet_password(SharedPreferenceUtility.getLocalizedKeyword("set_password", "en") ?: "Set Password")
                    setNew_password(SharedPreferenceUtility.getLocalizedKeyword("new_password", "en") ?: "New Password")
                    setConfirm_password(SharedPreferenceUtility.getLocalizedKeyword("confirm_password", "en") ?: "Confirm Password")
                    setPassword_placeholder(SharedPreferenceUtility.getLocalizedKeyword("password_placeholder", "en") ?: "Please enter your password")
                    setPassword_short_validation(SharedPreferenceUtility.getLocalizedKeyword("password_short_validation", "en") ?: "Password is too short")
                    setPassword_re_enter_placeholder(SharedPreferenceUtility.getLocalizedKeyword("password_re_enter_placeholder", "en") ?: "Please re enter your password")
                    setPassword_mismatch(SharedPreferenceUtility.getLocalizedKeyword("password_mismatch", "en") ?: "Password mismatch")
                    setCancel_subscription(SharedPreferenceUtility.getLocalizedKeyword("cancel_subscription", "en") ?: "Cancel Subscription")
                    setSign_out(SharedPreferenceUtility.getLocalizedKeyword("sign_out", "en") ?: "Sign Out")
                    setRelease(SharedPreferenceUtility.getLocalizedKeyword("release", "en") ?: "release")

                    setMy_list_empty(SharedPreferenceUtility.getLocalizedKeyword("my_list_empty", "en") ?: "Oops! Your List is empty.")
                    setContinue_watching(SharedPreferenceUtility.getLocalizedKeyword("continue_watching", "en") ?: "Continue Watching")
                    setPlay_from_beginning(SharedPreferenceUtility.getLocalizedKeyword("play_from_beginning", "en") ?: "PLAY FROM BEGINNING")
                    setL_continue(SharedPreferenceUtility.getLocalizedKeyword("continue", "en") ?: "Continue")
                    setWatch_with_ads(SharedPreferenceUtility.getLocalizedKeyword("watch_with_ads", "en") ?: "Watch with ads")
                    setThank_you_message(SharedPreferenceUtility.getLocalizedKeyword("thank_you_message", "en") ?: "Thank you for using our app.")
                    setEmail_us_at(SharedPreferenceUtility.getLocalizedKeyword("email_us_at", "en") ?: "For further queries email us at")
                    setClose(SharedPreferenceUtility.getLocalizedKeyword("close", "en") ?: "Close")
                    setCheck_your_inbox(SharedPreferenceUtility.getLocalizedKeyword("check_your_inbox", "en") ?: "Check your inbox")
                    setLogin_with_email_message(SharedPreferenceUtility.getLocalizedKeyword("login_with_email_message", "en") ?: "We emailed EMAIL a log in link. Tap it and you'll be logged into\\nthe app automatically")
                    setResend_email(SharedPreferenceUtility.getLocalizedKeyword("resend_email", "en") ?: "Resend Email")
                    setOpen_email_app(SharedPreferenceUtility.getLocalizedKeyword("open_email_app", "en") ?: "Open email app")
                    setPassword_validation_app(SharedPreferenceUtility.getLocalizedKeyword("password_validation_app", "en") ?: "Minimum 6 letters required.")
                    setEmail_validation(SharedPreferenceUtility.getLocalizedKeyword("email_validation", "en") ?: "Please enter a valid E-mail address")
                    setName_placeholder(SharedPreferenceUtility.getLocalizedKeyword("name_placeholder", "en") ?: "Please enter your Name")
                    setSomething_went_wrong(SharedPreferenceUtility.getLocalizedKeyword("something_went_wrong", "en") ?: "Something went wrong. Please try again\\n after sometime")
                    setAccount_link_message(SharedPreferenceUtility.getLocalizedKeyword("account_link_message", "en") ?: "Do you want to link your account?")

                    setYes(SharedPreferenceUtility.getLocalizedKeyword("yes", "en") ?: "Yes")
                    setNo(SharedPreferenceUtility.getLocalizedKeyword("no", "en") ?: "No")
                    set_already_registered_with(SharedPreferenceUtility.getLocalizedKeyword("is already registered with", "en") ?: "is already registered with")
                    setPlease_login(SharedPreferenceUtility.getLocalizedKeyword("please_login", "en") ?: "Please Login.")

                    setOtp_message(SharedPreferenceUtility.getLocalizedKeyword("otp_message", "en") ?: "Please check your email for verification code. \\nIf not found in your Inbox, please check the \\nSPAM folder.")
                    setPlease_type_verification_code(SharedPreferenceUtility.getLocalizedKeyword("please_type_verification_code", "en") ?: "Please type the verification code sent to")
                    setUnable_to_logout_message(SharedPreferenceUtility.getLocalizedKeyword("unable_to_logout_message", "en") ?: "Unable to logout. Please try again.")
                    setLogout_confirmation(SharedPreferenceUtility.getLocalizedKeyword("logout_confirmation", "en") ?: "Are you sure you want to Logout?")
                    setForgot_your_password(SharedPreferenceUtility.getLocalizedKeyword("forgot_your_password", "en") ?: "Forgot your password")
                    setSelect_language(SharedPreferenceUtility.getLocalizedKeyword("select_language", "en") ?: "Select language")
                    setLogin_register_message(SharedPreferenceUtility.getLocalizedKeyword("login_register_message", "en") ?: "Please Login or Register to continue.")
                    setOn_web(SharedPreferenceUtility.getLocalizedKeyword("on_web", "en") ?: "On the web")
                    setGo_to(SharedPreferenceUtility.getLocalizedKeyword("go_to", "en") ?: "Go to")
                    setSignin_or_create(SharedPreferenceUtility.getLocalizedKeyword("signin_or_create", "en") ?: "Sign in or create an account")
                    setEnter_the_code(SharedPreferenceUtility.getLocalizedKeyword("enter_the_code", "en") ?: "Enter the following code")
                    setPage_automatically_updates(SharedPreferenceUtility.getLocalizedKeyword("page_automatically_updates", "en") ?: "When connected, this page automatically updates.")
                    setGet_new_code(SharedPreferenceUtility.getLocalizedKeyword("get_new_code", "en") ?: "Get a new code")
                    setScan_qr(SharedPreferenceUtility.getLocalizedKeyword("scan_qr", "en") ?: "Scan OR code")
                    setUse_cam_app(SharedPreferenceUtility.getLocalizedKeyword("use_cam_app", "en") ?: "Use your camera app or QR code reader on your mobile device.")
                    setMake_sure_qr_visible(SharedPreferenceUtility.getLocalizedKeyword("make_sure_qr_visible", "en") ?: "Make sure the QR code is clearly visible on your device's screen.")
                    setOther_ways_signin(SharedPreferenceUtility.getLocalizedKeyword("other_ways_signin", "en") ?: "OTHER WAYS TO SIGN IN")
                    setEmail_address(SharedPreferenceUtility.getLocalizedKeyword("email_address", "en") ?: "Email Address")
                    setName(SharedPreferenceUtility.getLocalizedKeyword("name", "en") ?: "Name")
                    setReached_maximum_device_message(SharedPreferenceUtility.getLocalizedKeyword("reached_maximum_device_message", "en") ?: "You’ve reached the maximum Device limit. Do you want to logout from all devices?")
                    setIf_account_associated(SharedPreferenceUtility.getLocalizedKeyword("if_account_associated", "en") ?: "If there is an account associated with")
                    setCheck_email_message(SharedPreferenceUtility.getLocalizedKeyword("check_email_message", "en") ?: "you will receive an email with a link to sign in. Check your spam or junk folder if you don't see the email.")
                    setPlease_enter_registered_mail(SharedPreferenceUtility.getLocalizedKeyword("please_enter_registered_mail", "en") ?: "Please enter your registered email address to login")

                    setUp_next(SharedPreferenceUtility.getLocalizedKeyword("up_next", "en") ?: "Up Next")
                    setHi_message(SharedPreferenceUtility.getLocalizedKeyword("hi_message", "en") ?: "Hi")
                    setPlay(SharedPreferenceUtility.getLocalizedKeyword("play", "en") ?: "Play")
                    setMore(SharedPreferenceUtility.getLocalizedKeyword("more", "en") ?: "More")
                    setCancel(SharedPreferenceUtility.getLocalizedKeyword("cancel", "en") ?: "Cancel")
                    setPlay_now(SharedPreferenceUtility.getLocalizedKeyword("play_now", "en") ?: "Play Now")
                    setDirector(SharedPreferenceUtility.getLocalizedKeyword("director", "en") ?: "Director")

                    setAudio(SharedPreferenceUtility.getLocalizedKeyword("audio", "en") ?: "Audio")
                    setAdd_to_mylist(SharedPreferenceUtility.getLocalizedKeyword("add_to_mylist", "en") ?: "Add to Mylist")
                    setRemove_from_mylist(SharedPreferenceUtility.getLocalizedKeyword("remove_from_mylist", "en") ?: "Remove from Mylist")
                    setTrailer(SharedPreferenceUtility.getLocalizedKeyword("trailer", "en") ?: "Trailer")
                    setNo_results_found(SharedPreferenceUtility.getLocalizedKeyword("no_results_found", "en") ?: "No Results Found")
                    setNot_subscribed_user(SharedPreferenceUtility.getLocalizedKeyword("not_subscribed_user", "en") ?: "You are not a subscribed user")

                    setAccount_settings(SharedPreferenceUtility.getLocalizedKeyword("account_settings", "en") ?: "Account Settings")
                    setFirst_name(SharedPreferenceUtility.getLocalizedKeyword("first_name", "en") ?: "First Name")
                    setLast_name(SharedPreferenceUtility.getLocalizedKeyword("last_name", "en") ?: "Last Name")
                    setCountry(SharedPreferenceUtility.getLocalizedKeyword("country", "en") ?: "Country")
                    setPlan_details_caps(SharedPreferenceUtility.getLocalizedKeyword("plan_details_caps", "en") ?: "PLAN DETAILS")
                    setReturn_to_login(SharedPreferenceUtility.getLocalizedKeyword("return_to_login", "en") ?: "Return to Login")
                    setLogout_all(SharedPreferenceUtility.getLocalizedKeyword("logout_all", "en") ?: "Logout All")
                    setEmail_not_registered(SharedPreferenceUtility.getLocalizedKeyword("email_not_registered", "en") ?: "This email id is not registered with")
                    setAttention(SharedPreferenceUtility.getLocalizedKeyword("attention", "en") ?: "Attention !")
                    setContinue_watching_where_you_left(SharedPreferenceUtility.getLocalizedKeyword("continue_watching_where_you_left", "en") ?: "Continue watching from where you left off?")
                    setStart_over(SharedPreferenceUtility.getLocalizedKeyword("start_over", "en") ?: "Start over")
                    setDoes_not_have_active_subscription(SharedPreferenceUtility.getLocalizedKeyword("does_not_have_active_subscription", "en") ?: "Your account does not have active subscription.\n To purchase subscription, go to")
                    setPurchased_subscription(SharedPreferenceUtility.getLocalizedKeyword("purchased_subscription", "en") ?: "OK, I HAVE PURCHASED SUBSCRIPTION")
                    setUse_another_account(SharedPreferenceUtility.getLocalizedKeyword("use_another_account", "en") ?: "USE ANOTHER ACCOUNT")
                    setVideos(SharedPreferenceUtility.getLocalizedKeyword("videos", "en") ?: "Videos")
                    setProducer(SharedPreferenceUtility.getLocalizedKeyword("producer", "en") ?: "Producer")
                    setTheme(SharedPreferenceUtility.getLocalizedKeyword("theme", "en") ?: "Theme")
                    setProgrammers_note(SharedPreferenceUtility.getLocalizedKeyword("programmers_note", "en") ?: "Programmers Notes")

                    setSearch_result(SharedPreferenceUtility.getLocalizedKeyword("search_result", "en") ?: "Search Results")
                    setNo_internet_connection(SharedPreferenceUtility.getLocalizedKeyword("no_internet_connection", "en") ?: "No internet connection detected. Please connect to a network and retry.")

                    setYour_list(SharedPreferenceUtility.getLocalizedKeyword("your_list", "en") ?: "your List.")
                    setOnly_logged_in_user_mylist(SharedPreferenceUtility.getLocalizedKeyword("only_logged_in_user_mylist", "en") ?: "Only Logged in users can see their My List.")
                    setLogin_to_see_mylist(SharedPreferenceUtility.getLocalizedKeyword("login_to_see_mylist", "en") ?: "Please Login to see your List.")

                    setFirstname_placeholder(SharedPreferenceUtility.getLocalizedKeyword("firstname_placeholder", "en") ?: "Please enter your first Name")
                    setLastname_placeholder(SharedPreferenceUtility.getLocalizedKeyword("lastname_placeholder", "en") ?: "Please enter your last Name")
                    setChoose_your_country(SharedPreferenceUtility.getLocalizedKeyword("choose_your_country", "en") ?: "Please choose your country")
                    setAccount_updated_message(SharedPreferenceUtility.getLocalizedKeyword("account_updated_message", "en") ?: "Account details updated")
                    setHome(SharedPreferenceUtility.getLocalizedKeyword("home", "en") ?: "Home")
                    setCategory(SharedPreferenceUtility.getLocalizedKeyword("category", "en") ?: "Category")
                    setSearch(SharedPreferenceUtility.getLocalizedKeyword("search", "en") ?: "Search")
                    setLive(SharedPreferenceUtility.getLocalizedKeyword("live", "en") ?: "Live")

                    setLanguage_selection_subtext(SharedPreferenceUtility.getLocalizedKeyword("language_selection_subtext", "en") ?: "Videos will default to play in the selected language where available")
                    setRemove_list(SharedPreferenceUtility.getLocalizedKeyword("remove_list", "en") ?: "Are you sure to remove?")
                    setCategories(SharedPreferenceUtility.getLocalizedKeyword("categories", "en") ?: "Categories")
                    setSubscribe_to_watch(SharedPreferenceUtility.getLocalizedKeyword("subscribe_to_watch", "en") ?: "Subscribe to Watch")
                    setPlease_check_mail(SharedPreferenceUtility.getLocalizedKeyword("please_check_mail", "en") ?: "Please check your mail")
                    setVerification_code(SharedPreferenceUtility.getLocalizedKeyword("verification_code", "en") ?: "Verification Code")
                    setResend_code_in(SharedPreferenceUtility.getLocalizedKeyword("resend_code_in", "en") ?: "Resend code in")
                    setDone(SharedPreferenceUtility.getLocalizedKeyword("done", "en") ?: "Done")
                    setResend(SharedPreferenceUtility.getLocalizedKeyword("resend", "en") ?: "Resend")
                    setAccount(SharedPreferenceUtility.getLocalizedKeyword("account", "en") ?: "Account")

                    setTags(SharedPreferenceUtility.getLocalizedKeyword("tags", "en") ?: "Tags")
                    setCast(SharedPreferenceUtility.getLocalizedKeyword("cast", "en") ?: "Cast")
                    setCrew(SharedPreferenceUtility.getLocalizedKeyword("crew", "en") ?: "Crew")
                    setAwards_and_festivals(SharedPreferenceUtility.getLocalizedKeyword("awards_and_festivals", "en") ?: "Awards & Festivals")
                    setYour_ratings(SharedPreferenceUtility.getLocalizedKeyword("your_ratings", "en") ?: "Your Ratings")
                    setDownload(SharedPreferenceUtility.getLocalizedKeyword("download", "en") ?: "Download")
                    setDownloading(SharedPreferenceUtility.getLocalizedKeyword("downloading", "en") ?: "Downloading")
                    setComments(SharedPreferenceUtility.getLocalizedKeyword("comments", "en") ?: "Comments")
                    setReplies(SharedPreferenceUtility.getLocalizedKeyword("replies", "en") ?: "Replies")

                    setPost(SharedPreferenceUtility.getLocalizedKeyword("post", "en") ?: "Post")

                    setAlready_reported(SharedPreferenceUtility.getLocalizedKeyword("already_reported", "en") ?: "Already reported")
                    setComment_reported(SharedPreferenceUtility.getLocalizedKeyword("comment_reported", "en") ?: "Comment reported")
                    setNow(SharedPreferenceUtility.getLocalizedKeyword("now", "en") ?: "Now!")

                    setDownload_complete(SharedPreferenceUtility.getLocalizedKeyword("download_complete", "en") ?: "Download Complete")
                    setJust_now(SharedPreferenceUtility.getLocalizedKeyword("just_now", "en") ?: "Just now.")
                    setMinutes_ago(SharedPreferenceUtility.getLocalizedKeyword("minutes_ago", "en") ?: "minutes ago.")
                    setHours_ago(SharedPreferenceUtility.getLocalizedKeyword("hours_ago", "en") ?: "hours ago.")
                    setDays_ago(SharedPreferenceUtility.getLocalizedKeyword("days_ago", "en") ?: "days ago.")
                    setWeeks_ago(SharedPreferenceUtility.getLocalizedKeyword("weeks_ago", "en") ?: "weeks ago.")
                    setMonth_ago(SharedPreferenceUtility.getLocalizedKeyword("month_ago", "en") ?: "months ago.")
                    setYears_ago(SharedPreferenceUtility.getLocalizedKeyword("years_ago", "en") ?: "years ago.")
                    setSeasons(SharedPreferenceUtility.getLocalizedKeyword("seasons", "en") ?: "Seasons")
                    setFilm_of_the_week(SharedPreferenceUtility.getLocalizedKeyword("film_of_the_week", "en") ?: "Film of the week")
                    setFiles(SharedPreferenceUtility.getLocalizedKeyword("files", "en") ?: "Files")

                    setAdd_your_comment(SharedPreferenceUtility.getLocalizedKeyword("add_your_comment", "en") ?: "Add your comment...")
                    setReport_comment(SharedPreferenceUtility.getLocalizedKeyword("report_comment", "en") ?: "Report Comment")

                    setMagazines(SharedPreferenceUtility.getLocalizedKeyword("magazines", "en") ?: "Magazines")
                    setNo_camera(SharedPreferenceUtility.getLocalizedKeyword("no_camera", "en") ?: "You don't have a camera")
                    setOpen_now(SharedPreferenceUtility.getLocalizedKeyword("open_now", "en") ?: "Open now")
                    setReply(SharedPreferenceUtility.getLocalizedKeyword("reply", "en") ?: "Reply")
                    setCopy(SharedPreferenceUtility.getLocalizedKeyword("copy", "en") ?: "Copy")
                    setCamera(SharedPreferenceUtility.getLocalizedKeyword("camera", "en") ?: "Camera")
                    setGallery(SharedPreferenceUtility.getLocalizedKeyword("gallery", "en") ?: "Gallery")
                    // Last call of the inner English branch. Control then leaves the outer if as
                    // well, so no path runs more than one of the three lists.
                    setThe_event_ended_message(SharedPreferenceUtility.getLocalizedKeyword("the_event_ended_message", "en") ?: "The event has ended")


                }

            } else {
                // Reached when language_short_code is null or empty. The content check on
                // allLanguages is skipped entirely, and the lookups below ask for "en" just as the
                // inner English branch does.
                Log.e("aaaaaaa","bbbbbbbbbbbb")

                // The calls below are the same as in the inner English branch, but the two lists
                // are separate copies. A changed key or fallback has to be made in both, and in
                // the localized list, for the three paths to give the same text.
                setAbout_us(SharedPreferenceUtility.getLocalizedKeyword("about_us", "en") ?: "About us")
                setDark_mode(SharedPreferenceUtility.getLocalizedKeyword("dark_mode", "en") ?: "Dark mode")
                setOn(SharedPreferenceUtility.getLocalizedKeyword("on", "en") ?: "On")
                setOff(SharedPreferenceUtility.getLocalizedKeyword("off", "en") ?: "Off")
                setAuto(SharedPreferenceUtility.getLocalizedKeyword("auto", "en") ?: "Auto")
                setEmail(SharedPreferenceUtility.getLocalizedKeyword("email", "en") ?: "Email")
                setPassword(SharedPreferenceUtility.getLocalizedKeyword("password", "en") ?: "Password")
                setForgot_password(SharedPreferenceUtility.getLocalizedKeyword("forgot_password", "en") ?: "Forgot Password?")
                setGoogle_sign_in(SharedPreferenceUtility.getLocalizedKeyword("google_sign_in", "en") ?: "Sign in via Google")
                setSign_in_via_email(SharedPreferenceUtility.getLocalizedKeyword("sign_in_via_email", "en") ?: "Sign in via Email")
                setNext(SharedPreferenceUtility.getLocalizedKeyword("next", "en") ?: "Next")
                setLogin(SharedPreferenceUtility.getLocalizedKeyword("login", "en") ?: "Login")

                setEmail_required_message(SharedPreferenceUtility.getLocalizedKeyword("email_required_message", "en") ?: "Email is required!")
                setValid_email_message(SharedPreferenceUtility.getLocalizedKeyword("valid_email_message", "en") ?: "Enter a valid email!")
                setSubmit(SharedPreferenceUtility.getLocalizedKeyword("submit", "en") ?: "Submit")
                setRegister(SharedPreferenceUtility.getLocalizedKeyword("register", "en") ?: "Register")
                setRegister_sign_in_text(SharedPreferenceUtility.getLocalizedKeyword("register_sign_in_text", "en") ?: "Already have an account?")
                setMy_list(SharedPreferenceUtility.getLocalizedKeyword("my_list", "en") ?: "My List")
                setSubscribe(SharedPreferenceUtility.getLocalizedKeyword("subscribe", "en") ?: "Subscribe")
                setContact_support(SharedPreferenceUtility.getLocalizedKeyword("contact_support", "en") ?: "Contact Support")
                setPrivacy_policy(SharedPreferenceUtility.getLocalizedKeyword("privacy_policy", "en") ?: "Privacy Policy")
                setTerms_of_use(SharedPreferenceUtility.getLocalizedKeyword("terms_of_use", "en") ?: "Terms of Use")
                setMy_list_caps(SharedPreferenceUtility.getLocalizedKeyword("my_list_caps", "en") ?: "MY LIST")
                setShare(SharedPreferenceUtility.getLocalizedKeyword("share", "en") ?: "Share")
                setWatch_now(SharedPreferenceUtility.getLocalizedKeyword("watch_now", "en") ?: "Watch Now")
                setSign_in(SharedPreferenceUtility.getLocalizedKeyword("sign_in", "en") ?: "Sign In")
                setOr(SharedPreferenceUtility.getLocalizedKeyword("or", "en") ?: "OR")
                setNew_to(SharedPreferenceUtility.getLocalizedKeyword("new_to", "en") ?: "New to")
                setSign_up(SharedPreferenceUtility.getLocalizedKeyword("sign_up", "en") ?: "Sign Up")
                setSkip(SharedPreferenceUtility.getLocalizedKeyword("skip", "en") ?: "Skip")
                setReset_password_placeholder(SharedPreferenceUtility.getLocalizedKeyword("reset_password_placeholder", "en") ?: "Please enter your email address to receive reset password link")
                setUser_name(SharedPreferenceUtility.getLocalizedKeyword("user_name", "en") ?: "User Name")

                setGenres(SharedPreferenceUtility.getLocalizedKeyword("genres", "en") ?: "Genres")
                setExplore(SharedPreferenceUtility.getLocalizedKeyword("explore", "en") ?: "Explore")
                setRecent_searches(SharedPreferenceUtility.getLocalizedKeyword("recent_searches", "en") ?: "RECENT SEARCHES")
                setClear(SharedPreferenceUtility.getLocalizedKeyword("clear", "en") ?: "Clear")
                setDefault(SharedPreferenceUtility.getLocalizedKeyword("default", "en") ?: "Default")
                setAlphabetical_a_z(SharedPreferenceUtility.getLocalizedKeyword("alphabetical_a_z", "en") ?: "Alphabetical A-Z")
                setDate_released(SharedPreferenceUtility.getLocalizedKeyword("date_released", "en") ?: "Date Released")
                setFree_tv(SharedPreferenceUtility.getLocalizedKeyword("free_tv", "en") ?: "Free TV")
                setUnlimited_movies(SharedPreferenceUtility.getLocalizedKeyword("unlimited_movies", "en") ?: "Unlimited Movies")
                setFree_registration(SharedPreferenceUtility.getLocalizedKeyword("free_registration", "en") ?: "Free Registration")
                setRegister_popup_text(SharedPreferenceUtility.getLocalizedKeyword("register_popup_text", "en") ?: "Add TV shows and movies to My List to watch later. Get unlimited\\n access to your Favourite shows and movies across all your \\ndevices.")
                setRegister_agree_text(SharedPreferenceUtility.getLocalizedKeyword("register_agree_text", "en") ?: "By registering, you agree to APP_NAME's")
                setAnd(SharedPreferenceUtility.getLocalizedKeyword("and", "en") ?: "and")

                setLike(SharedPreferenceUtility.getLocalizedKeyword("like", "en") ?: "Like")
                setSynopsis(SharedPreferenceUtility.getLocalizedKeyword("synopsis", "en") ?: "Synopsis")
                setYou_may_also_like(SharedPreferenceUtility.getLocalizedKeyword("you_may_also_like", "en") ?: "You May Also Like")
                setEmail_placeholder(SharedPreferenceUtility.getLocalizedKeyword("email_placeholder", "en") ?: "Please enter your email address")
                setInvalid_email_id(SharedPreferenceUtility.getLocalizedKeyword("invalid_email_id", "en") ?: "Invalid Email")
                setInvalid_credentials(SharedPreferenceUtility.getLocalizedKeyword("invalid_credentials", "en") ?: "Invalid Credentials")
                setOk_caps(SharedPreferenceUtility.getLocalizedKeyword("ok_caps", "en") ?: "OK")
                setOk(SharedPreferenceUtility.getLocalizedKeyword("ok", "en") ?: "Ok")
                setPlease_wait(SharedPreferenceUtility.getLocalizedKeyword("please_wait", "en") ?: "Please Wait")
                setSubscribe_now(SharedPreferenceUtility.getLocalizedKeyword("subscribe_now", "en") ?: "Subscribe Now")
                setMy_subscriptions(SharedPreferenceUtility.getLocalizedKeyword("my_subscriptions", "en") ?: "My Subscriptions")
                setSet_password(SharedPreferenceUtility.getLocalizedKeyword("set_password", "en") ?: "Set Password")
                setNew_password(SharedPreferenceUtility.getLocalizedKeyword("new_password", "en") ?: "New Password")
                setConfirm_password(SharedPreferenceUtility.getLocalizedKeyword("confirm_password", "en") ?: "Confirm Password")
                setPassword_placeholder(SharedPreferenceUtility.getLocalizedKeyword("password_placeholder", "en") ?: "Please enter your password")
                setPassword_short_validation(SharedPreferenceUtility.getLocalizedKeyword("password_short_validation", "en") ?: "Password is too short")
                setPassword_re_enter_placeholder(SharedPreferenceUtility.getLocalizedKeyword("password_re_enter_placeholder", "en") ?: "Please re enter your password")
                setPassword_mismatch(SharedPreferenceUtility.getLocalizedKeyword("password_mismatch", "en") ?: "Password mismatch")
                setCancel_subscription(SharedPreferenceUtility.getLocalizedKeyword("cancel_subscription", "en") ?: "Cancel Subscription")
                setSign_out(SharedPreferenceUtility.getLocalizedKeyword("sign_out", "en") ?: "Sign Out")
                setRelease(SharedPreferenceUtility.getLocalizedKeyword("release", "en") ?: "release")

                setMy_list_empty(SharedPreferenceUtility.getLocalizedKeyword("my_list_empty", "en") ?: "Oops! Your List is empty.")
                setContinue_watching(SharedPreferenceUtility.getLocalizedKeyword("continue_watching", "en") ?: "Continue Watching")
                setPlay_from_beginning(SharedPreferenceUtility.getLocalizedKeyword("play_from_beginning", "en") ?: "PLAY FROM BEGINNING")
                setL_continue(SharedPreferenceUtility.getLocalizedKeyword("continue", "en") ?: "Continue")
                setWatch_with_ads(SharedPreferenceUtility.getLocalizedKeyword("watch_with_ads", "en") ?: "Watch with ads")
                setThank_you_message(SharedPreferenceUtility.getLocalizedKeyword("thank_you_message", "en") ?: "Thank you for using our app.")
                setEmail_us_at(SharedPreferenceUtility.getLocalizedKeyword("email_us_at", "en") ?: "For further queries email us at")
                setClose(SharedPreferenceUtility.getLocalizedKeyword("close", "en") ?: "Close")
                setCheck_your_inbox(SharedPreferenceUtility.getLocalizedKeyword("check_your_inbox", "en") ?: "Check your inbox")
                setLogin_with_email_message(SharedPreferenceUtility.getLocalizedKeyword("login_with_email_message", "en") ?: "We emailed EMAIL a log in link. Tap it and you'll be logged into\\nthe app automatically")
                setResend_email(SharedPreferenceUtility.getLocalizedKeyword("resend_email", "en") ?: "Resend Email")
                setOpen_email_app(SharedPreferenceUtility.getLocalizedKeyword("open_email_app", "en") ?: "Open email app")
                setPassword_validation_app(SharedPreferenceUtility.getLocalizedKeyword("password_validation_app", "en") ?: "Minimum 6 letters required.")
                setEmail_validation(SharedPreferenceUtility.getLocalizedKeyword("email_validation", "en") ?: "Please enter a valid E-mail address")
                setName_placeholder(SharedPreferenceUtility.getLocalizedKeyword("name_placeholder", "en") ?: "Please enter your Name")
                setSomething_went_wrong(SharedPreferenceUtility.getLocalizedKeyword("something_went_wrong", "en") ?: "Something went wrong. Please try again\\n after sometime")
                setAccount_link_message(SharedPreferenceUtility.getLocalizedKeyword("account_link_message", "en") ?: "Do you want to link your account?")

                setYes(SharedPreferenceUtility.getLocalizedKeyword("yes", "en") ?: "Yes")
                setNo(SharedPreferenceUtility.getLocalizedKeyword("no", "en") ?: "No")
                set_already_registered_with(SharedPreferenceUtility.getLocalizedKeyword("is already registered with", "en") ?: "is already registered with")
                setPlease_login(SharedPreferenceUtility.getLocalizedKeyword("please_login", "en") ?: "Please Login.")

                setOtp_message(SharedPreferenceUtility.getLocalizedKeyword("otp_message", "en") ?: "Please check your email for verification code. \\nIf not found in your Inbox, please check the \\nSPAM folder.")
                setPlease_type_verification_code(SharedPreferenceUtility.getLocalizedKeyword("please_type_verification_code", "en") ?: "Please type the verification code sent to")
                setUnable_to_logout_message(SharedPreferenceUtility.getLocalizedKeyword("unable_to_logout_message", "en") ?: "Unable to logout. Please try again.")
                setLogout_confirmation(SharedPreferenceUtility.getLocalizedKeyword("logout_confirmation", "en") ?: "Are you sure you want to Logout?")
                setForgot_your_password(SharedPreferenceUtility.getLocalizedKeyword("forgot_your_password", "en") ?: "Forgot your password")
                setSelect_language(SharedPreferenceUtility.getLocalizedKeyword("select_language", "en") ?: "Select language")
                setLogin_register_message(SharedPreferenceUtility.getLocalizedKeyword("login_register_message", "en") ?: "Please Login or Register to continue.")
                setOn_web(SharedPreferenceUtility.getLocalizedKeyword("on_web", "en") ?: "On the web")
                setGo_to(SharedPreferenceUtility.getLocalizedKeyword("go_to", "en") ?: "Go to")
                setSignin_or_create(SharedPreferenceUtility.getLocalizedKeyword("signin_or_create", "en") ?: "Sign in or create an account")
                setEnter_the_code(SharedPreferenceUtility.getLocalizedKeyword("enter_the_code", "en") ?: "Enter the following code")
                setPage_automatically_updates(SharedPreferenceUtility.getLocalizedKeyword("page_automatically_updates", "en") ?: "When connected, this page automatically updates.")
                setGet_new_code(SharedPreferenceUtility.getLocalizedKeyword("get_new_code", "en") ?: "Get a new code")
                setScan_qr(SharedPreferenceUtility.getLocalizedKeyword("scan_qr", "en") ?: "Scan OR code")
                setUse_cam_app(SharedPreferenceUtility.getLocalizedKeyword("use_cam_app", "en") ?: "Use your camera app or QR code reader on your mobile device.")
                setMake_sure_qr_visible(SharedPreferenceUtility.getLocalizedKeyword("make_sure_qr_visible", "en") ?: "Make sure the QR code is clearly visible on your device's screen.")
                setOther_ways_signin(SharedPreferenceUtility.getLocalizedKeyword("other_ways_signin", "en") ?: "OTHER WAYS TO SIGN IN")
                setEmail_address(SharedPreferenceUtility.getLocalizedKeyword("email_address", "en") ?: "Email Address")
                setName(SharedPreferenceUtility.getLocalizedKeyword("name", "en") ?: "Name")
                setReached_maximum_device_message(SharedPreferenceUtility.getLocalizedKeyword("reached_maximum_device_message", "en") ?: "You’ve reached the maximum Device limit. Do you want to logout from all devices?")
                setIf_account_associated(SharedPreferenceUtility.getLocalizedKeyword("if_account_associated", "en") ?: "If there is an account associated with")
                setCheck_email_message(SharedPreferenceUtility.getLocalizedKeyword("check_email_message", "en") ?: "you will receive an email with a link to sign in. Check your spam or junk folder if you don't see the email.")
                setPlease_enter_registered_mail(SharedPreferenceUtility.getLocalizedKeyword("please_enter_registered_mail", "en") ?: "Please enter your registered email address to login")

                setUp_next(SharedPreferenceUtility.getLocalizedKeyword("up_next", "en") ?: "Up Next")
                setHi_message(SharedPreferenceUtility.getLocalizedKeyword("hi_message", "en") ?: "Hi")
                setPlay(SharedPreferenceUtility.getLocalizedKeyword("play", "en") ?: "Play")
                setMore(SharedPreferenceUtility.getLocalizedKeyword("more", "en") ?: "More")
                setCancel(SharedPreferenceUtility.getLocalizedKeyword("cancel", "en") ?: "Cancel")
                setPlay_now(SharedPreferenceUtility.getLocalizedKeyword("play_now", "en") ?: "Play Now")
                setDirector(SharedPreferenceUtility.getLocalizedKeyword("director", "en") ?: "Director")

                setAudio(SharedPreferenceUtility.getLocalizedKeyword("audio", "en") ?: "Audio")
                setAdd_to_mylist(SharedPreferenceUtility.getLocalizedKeyword("add_to_mylist", "en") ?: "Add to Mylist")
                setRemove_from_mylist(SharedPreferenceUtility.getLocalizedKeyword("remove_from_mylist", "en") ?: "Remove from Mylist")
                setTrailer(SharedPreferenceUtility.getLocalizedKeyword("trailer", "en") ?: "Trailer")
                setNo_results_found(SharedPreferenceUtility.getLocalizedKeyword("no_results_found", "en") ?: "No Results Found")
                setNot_subscribed_user(SharedPreferenceUtility.getLocalizedKeyword("not_subscribed_user", "en") ?: "You are not a subscribed user")

                setAccount_settings(SharedPreferenceUtility.getLocalizedKeyword("account_settings", "en") ?: "Account Settings")
                setFirst_name(SharedPreferenceUtility.getLocalizedKeyword("first_name", "en") ?: "First Name")
                setLast_name(SharedPreferenceUtility.getLocalizedKeyword("last_name", "en") ?: "Last Name")
                setCountry(SharedPreferenceUtility.getLocalizedKeyword("country", "en") ?: "Country")
                setPlan_details_caps(SharedPreferenceUtility.getLocalizedKeyword("plan_details_caps", "en") ?: "PLAN DETAILS")
                setReturn_to_login(SharedPreferenceUtility.getLocalizedKeyword("return_to_login", "en") ?: "Return to Login")
                setLogout_all(SharedPreferenceUtility.getLocalizedKeyword("logout_all", "en") ?: "Logout All")
                setEmail_not_registered(SharedPreferenceUtility.getLocalizedKeyword("email_not_registered", "en") ?: "This email id is not registered with")
                setAttention(SharedPreferenceUtility.getLocalizedKeyword("attention", "en") ?: "Attention !")
                setContinue_watching_where_you_left(SharedPreferenceUtility.getLocalizedKeyword("continue_watching_where_you_left", "en") ?: "Continue watching from where you left off?")
                setStart_over(SharedPreferenceUtility.getLocalizedKeyword("start_over", "en") ?: "Start over")
                setDoes_not_have_active_subscription(SharedPreferenceUtility.getLocalizedKeyword("does_not_have_active_subscription", "en") ?: "Your account does not have active subscription.\n To purchase subscription, go to")
                setPurchased_subscription(SharedPreferenceUtility.getLocalizedKeyword("purchased_subscription", "en") ?: "OK, I HAVE PURCHASED SUBSCRIPTION")
                setUse_another_account(SharedPreferenceUtility.getLocalizedKeyword("use_another_account", "en") ?: "USE ANOTHER ACCOUNT")
                setVideos(SharedPreferenceUtility.getLocalizedKeyword("videos", "en") ?: "Videos")
                setProducer(SharedPreferenceUtility.getLocalizedKeyword("producer", "en") ?: "Producer")
                setTheme(SharedPreferenceUtility.getLocalizedKeyword("theme", "en") ?: "Theme")
                setProgrammers_note(SharedPreferenceUtility.getLocalizedKeyword("programmers_note", "en") ?: "Programmers Notes")

                setSearch_result(SharedPreferenceUtility.getLocalizedKeyword("search_result", "en") ?: "Search Results")
                setNo_internet_connection(SharedPreferenceUtility.getLocalizedKeyword("no_internet_connection", "en") ?: "No internet connection detected. Please connect to a network and retry.")

                setYour_list(SharedPreferenceUtility.getLocalizedKeyword("your_list", "en") ?: "your List.")
                setOnly_logged_in_user_mylist(SharedPreferenceUtility.getLocalizedKeyword("only_logged_in_user_mylist", "en") ?: "Only Logged in users can see their My List.")
                setLogin_to_see_mylist(SharedPreferenceUtility.getLocalizedKeyword("login_to_see_mylist", "en") ?: "Please Login to see your List.")

                setFirstname_placeholder(SharedPreferenceUtility.getLocalizedKeyword("firstname_placeholder", "en") ?: "Please enter your first Name")
                setLastname_placeholder(SharedPreferenceUtility.getLocalizedKeyword("lastname_placeholder", "en") ?: "Please enter your last Name")
                setChoose_your_country(SharedPreferenceUtility.getLocalizedKeyword("choose_your_country", "en") ?: "Please choose your country")
                setAccount_updated_message(SharedPreferenceUtility.getLocalizedKeyword("account_updated_message", "en") ?: "Account details updated")
                setHome(SharedPreferenceUtility.getLocalizedKeyword("home", "en") ?: "Home")
                setCategory(SharedPreferenceUtility.getLocalizedKeyword("category", "en") ?: "Category")
                setSearch(SharedPreferenceUtility.getLocalizedKeyword("search", "en") ?: "Search")
                setLive(SharedPreferenceUtility.getLocalizedKeyword("live", "en") ?: "Live")

                setLanguage_selection_subtext(SharedPreferenceUtility.getLocalizedKeyword("language_selection_subtext", "en") ?: "Videos will default to play in the selected language where available")
                setRemove_list(SharedPreferenceUtility.getLocalizedKeyword("remove_list", "en") ?: "Are you sure to remove?")
                setCategories(SharedPreferenceUtility.getLocalizedKeyword("categories", "en") ?: "Categories")
                setSubscribe_to_watch(SharedPreferenceUtility.getLocalizedKeyword("subscribe_to_watch", "en") ?: "Subscribe to Watch")
                setPlease_check_mail(SharedPreferenceUtility.getLocalizedKeyword("please_check_mail", "en") ?: "Please check your mail")
                setVerification_code(SharedPreferenceUtility.getLocalizedKeyword("verification_code", "en") ?: "Verification Code")
                setResend_code_in(SharedPreferenceUtility.getLocalizedKeyword("resend_code_in", "en") ?: "Resend code in")
                setDone(SharedPreferenceUtility.getLocalizedKeyword("done", "en") ?: "Done")
                setResend(SharedPreferenceUtility.getLocalizedKeyword("resend", "en") ?: "Resend")
                setAccount(SharedPreferenceUtility.getLocalizedKeyword("account", "en") ?: "Account")

                setTags(SharedPreferenceUtility.getLocalizedKeyword("tags", "en") ?: "Tags")
                setCast(SharedPreferenceUtility.getLocalizedKeyword("cast", "en") ?: "Cast")
                setCrew(SharedPreferenceUtility.getLocalizedKeyword("crew", "en") ?: "Crew")
                setAwards_and_festivals(SharedPreferenceUtility.getLocalizedKeyword("awards_and_festivals", "en") ?: "Awards & Festivals")
                setYour_ratings(SharedPreferenceUtility.getLocalizedKeyword("your_ratings", "en") ?: "Your Ratings")
                setDownload(SharedPreferenceUtility.getLocalizedKeyword("download", "en") ?: "Download")
                setDownloading(SharedPreferenceUtility.getLocalizedKeyword("downloading", "en") ?: "Downloading")
                setComments(SharedPreferenceUtility.getLocalizedKeyword("comments", "en") ?: "Comments")
                setReplies(SharedPreferenceUtility.getLocalizedKeyword("replies", "en") ?: "Replies")

                // The blank lines that split these calls into groups carry no meaning. Every call
                // runs in sequence, and none depends on a property written earlier in the list.
                setPost(SharedPreferenceUtility.getLocalizedKeyword("post", "en") ?: "Post")

                setAlready_reported(SharedPreferenceUtility.getLocalizedKeyword("already_reported", "en") ?: "Already reported")
                setComment_reported(SharedPreferenceUtility.getLocalizedKeyword("comment_reported", "en") ?: "Comment reported")
                setNow(SharedPreferenceUtility.getLocalizedKeyword("now", "en") ?: "Now!")

                setDownload_complete(SharedPreferenceUtility.getLocalizedKeyword("download_complete", "en") ?: "Download Complete")
                setJust_now(SharedPreferenceUtility.getLocalizedKeyword("just_now", "en") ?: "Just now.")
                setMinutes_ago(SharedPreferenceUtility.getLocalizedKeyword("minutes_ago", "en") ?: "minutes ago.")
                setHours_ago(SharedPreferenceUtility.getLocalizedKeyword("hours_ago", "en") ?: "hours ago.")
                setDays_ago(SharedPreferenceUtility.getLocalizedKeyword("days_ago", "en") ?: "days ago.")
                setWeeks_ago(SharedPreferenceUtility.getLocalizedKeyword("weeks_ago", "en") ?: "weeks ago.")
                setMonth_ago(SharedPreferenceUtility.getLocalizedKeyword("month_ago", "en") ?: "months ago.")
                setYears_ago(SharedPreferenceUtility.getLocalizedKeyword("years_ago", "en") ?: "years ago.")
                setSeasons(SharedPreferenceUtility.getLocalizedKeyword("seasons", "en") ?: "Seasons")
                setFilm_of_the_week(SharedPreferenceUtility.getLocalizedKeyword("film_of_the_week", "en") ?: "Film of the week")
                setFiles(SharedPreferenceUtility.getLocalizedKeyword("files", "en") ?: "Files")

                setAdd_your_comment(SharedPreferenceUtility.getLocalizedKeyword("add_your_comment", "en") ?: "Add your comment...")
                setReport_comment(SharedPreferenceUtility.getLocalizedKeyword("report_comment", "en") ?: "Report Comment")

                setMagazines(SharedPreferenceUtility.getLocalizedKeyword("magazines", "en") ?: "Magazines")
                setNo_camera(SharedPreferenceUtility.getLocalizedKeyword("no_camera", "en") ?: "You don't have a camera")
                setOpen_now(SharedPreferenceUtility.getLocalizedKeyword("open_now", "en") ?: "Open now")
                setReply(SharedPreferenceUtility.getLocalizedKeyword("reply", "en") ?: "Reply")
                setCopy(SharedPreferenceUtility.getLocalizedKeyword("copy", "en") ?: "Copy")
                setCamera(SharedPreferenceUtility.getLocalizedKeyword("camera", "en") ?: "Camera")
                setGallery(SharedPreferenceUtility.getLocalizedKeyword("gallery", "en") ?: "Gallery")
                // Last assignment of the method. After it returns, each property this method
                // handles holds either text for the chosen code or its English fallback. One is
                // left "" only when the lookup itself returned "". Properties are written one at a
                // time, so code reading them during the run can see a mix of old and new text.
                setThe_event_ended_message(SharedPreferenceUtility.getLocalizedKeyword("the_event_ended_message", "en") ?: "The event has ended")



            }
        }
    }

    


    /**
     * Runs on the main thread as part of the Activity lifecycle, after super.onCreate as Android
     * requires. No layout is set here, so creating this Activity changes only the companion's
     * properties.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every new instance reruns the whole lookup list and overwrites the shared values. Code
        // that calls initializeLanguageKeywords directly gets the same result without creating an
        // Activity.
        initializeLanguageKeywords()
    }

    
}
