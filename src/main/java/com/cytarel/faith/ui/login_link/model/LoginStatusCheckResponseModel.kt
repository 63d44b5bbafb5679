/*
 * Holds the fields of the login status check answer. Every field starts as null except
 * publisher_id, which starts empty, so readers must handle values the answer leaves out.
 */
package com.cytarel.faith.ui.login_link.model

/**
 * Answer of account/request/check: login_status "1" once the link was opened, "0" when the
 * device limit is reached.
 */
class LoginStatusCheckResponseModel {
    val data: Data? = null

    class Data {
        val code: Int? = null
        val login_status: String? = null
        val check_login_link_id: Int? = null
        val username: String? = null
        val user_id: Int? = null
        val publisher_id: String = ""
        val is_account_deleted: Boolean? = null
        val is_accounted_banned: Boolean? = null
        val is_parental_control_on: Boolean? = null
        val isAccessTokenRenewed: Boolean? = null
        val new_access_token: String? = null
    }
}
