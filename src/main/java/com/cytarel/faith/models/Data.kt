/*
 * Holds the pubid, channelid and app_id integers and a nested Config.
 */
package com.cytarel.faith.models

data class Data(
    val pubid: Int,
    val channelid: Int,
    val app_id: Int,
    val config: Config
)
