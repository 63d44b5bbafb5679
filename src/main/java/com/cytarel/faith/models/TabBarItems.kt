/*
 * Immutable description of one tab, with an explicit sort order.
 */
package com.cytarel.faith.models

data class TabBarItems(
    val id: Int,
    val title: String,
    val icon: String,
    val key: String,
    val order: Int,
    val type: String
)
