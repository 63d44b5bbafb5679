package com.cytarel.faith.common

import android.app.Activity

// UI text strings kept as shared, mutable companion properties.
class LanguageChanges : Activity() {

    /**
     * The properties sit in the companion object, so each is one process-wide value read as
     * LanguageChanges.x without an activity instance. Any assignment is seen by every later
     * reader.
     */
    companion object {
        /**
         * Every property starts empty and stays so until assigned, so text read before loading
         * shows nothing rather than failing. None is nullable.
         */
        var verification_code: String = ""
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
         * or, and and default are plain identifiers in Kotlin, not keywords, so they need no
         * backticks.
         */
        var or: String = ""
        var new_to: String = ""
        var sign_up: String = ""
        var skip: String = ""
        var reset_password_placeholder: String = ""
        var user_name: String = ""
        var next: String = ""
        var password: String = ""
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
        var default: String = ""
        var alphabetical_a_z: String = ""
        var date_released: String = ""
        var free_tv: String = ""
        var unlimited_movies: String = ""
        var free_registration: String = ""
        var register_popup_text: String = ""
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
         * ok_caps and ok are separate entries, as are set_password_caps and set_password, so each
         * of them has to be set on its own.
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
        var reached_maximum_device_message: String = ""
        var if_account_associated: String = ""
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
    }
}
