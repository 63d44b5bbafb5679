/*
 * Wraps the channel list under data, which stays null unless reflection fills it.
 */
package com.cytarel.faith.models

class ASTVHomeResponse {
    val data: List<ASTVHome>? = null
}
