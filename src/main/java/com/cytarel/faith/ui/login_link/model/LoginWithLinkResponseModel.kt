/*
 * Holds the send-link answer: a message and the request id nested in data, either of which may be
 * null.
 */
package com.cytarel.faith.ui.login_link.model

/**
 * Answer of account/request/send: data.id names the login request to poll.
 */
class LoginWithLinkResponseModel {
    val message: String? = null
    val data: Data? = null

    class Data {
        val id: Int? = null
    }
}
