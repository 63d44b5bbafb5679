package com.cytarel.faith.common

/**
 * The signed-in session of the login link flow: who is signed in and the JWT the session holds.
 */
class SessionManager private constructor() {

    var getUserId: Int? = null
    var getUserName: String? = null
    var getEmail: String? = null
    var getJwtToken: String? = null

    fun setJwtToken(token: String) {
        getJwtToken = token
    }

    fun removeSession() {
        getUserId = null
        getUserName = null
        getEmail = null
        getJwtToken = null
    }

    companion object {
        val instance: SessionManager by lazy { SessionManager() }
    }
}
