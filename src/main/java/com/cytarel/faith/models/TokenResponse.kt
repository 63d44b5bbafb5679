/*
 * data stays null when the reply carries no token, so callers check it before use.
 */
package com.cytarel.faith.models

/**
 * A stream token: data is the token itself.
 */
class TokenResponse {
    val data: String? = null
}
