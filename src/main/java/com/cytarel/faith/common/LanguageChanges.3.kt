package com.cytarel.faith.common

import android.app.Activity

// The companion object holds the localized UI text strings, each exposed as a property with a
// getter and setter.
class LanguageChanges : Activity() {

    /**
     * Companion members exist once per process and need no LanguageChanges instance, even though
     * the class is an Activity. Assigning a property changes the text for every reader, and the
     * values persist until they are overwritten or the process ends.
     */
    companion object {
        /**
         * Every property starts as "" and keeps that value until it is assigned, so text read
         * early comes out empty rather than null. The type is non-null String, so Kotlin code
         * cannot store null here.
         */
        var sign_in_register_text: String = ""
        var sign_in_via_email: String = ""
        var submit: String = ""
        var return_to_login: String = ""
        var subscribe:String = ""
        var subscription_cancelled: String =""
        var terms_and_conditions:String = ""
        var terms_of_use:String = ""
        var my_list_caps: String = ""
        var trailer: String = ""
        var watch_now: String = ""
        var watch_without_ads: String = ""
        var on_web: String =""
        var go_to: String = ""
        var signin_or_create: String = ""
        var enter_the_code:String = ""
        var page_automatically_updates: String = ""
        var get_new_code: String = ""
        var scan_qr : String = ""
        var use_cam_app : String = ""
        var make_sure_qr_visible: String = ""
        var other_ways_signin: String = ""
        var cancel:String = ""
        var audio: String = ""
        var no_results_found: String = ""
        var last_name: String =""
        var country: String =""
        var plan_details_caps: String = ""
        var email_not_registered: String = ""
        var attention: String = ""
        var continue_watching_where_you_left: String = ""
        var start_over: String = ""
        var does_not_have_active_subscription: String = ""
        var downloading: String =""
        var purchased_subscription:String =""
        var use_another_account: String = ""
        var videos: String = ""
        var theme: String = ""
        var programmers_note: String = ""
        var search_result: String =""
        var search: String = ""
        var no_internet_connection: String = ""
        var your_list: String = ""
        var only_logged_in_user_mylist: String = ""
        var login_to_see_mylist: String =""
        var firstname_placeholder: String = ""
        var lastname_placeholder:String = ""
        var choose_your_country: String = ""
        var account_updated_message: String = ""
        var category: String = ""
        var live: String = ""
        var language_selection_subtext: String = ""
        var remove_list: String = ""
        var your_ratings: String = ""
        var please_check_mail: String = ""
        var download: String =""
        var comments: String = ""
        var replies: String = ""
        var post: String = ""
        var already_reported: String = ""
        var comment_reported: String = ""
        var now: String =""
        var download_complete: String =""
        /**
         * The labels from just_now through years_ago form one group of relative-time words,
         * ordered from shortest span to longest.
         */
        var just_now:String =""
        var minutes_ago: String =""
        var hours_ago: String = ""
        var days_ago: String =""
        var weeks_ago: String=""
        var month_ago: String =""
        var years_ago: String=""
        var seasons: String = ""
        var film_of_the_week: String = ""
        var files: String =""
        var add_your_comment: String =""
        var report_comment: String=""
        var magazines: String = ""
        var no_camera: String = ""
        var open_now: String = ""
        var reply: String = ""
        var copy: String = ""
        var gallery: String = ""
        var camera: String =""
        var the_event_ended_message: String=""
    }

}
