/*
 * Plain menu entry record whose properties have no SerializedName mapping.
 */
package com.cytarel.faith.models

data class NavigationMenuItems(
    val id: Int,
    val title: String,
    val icon: String,
    val key: String,
    val url: String,
    val order: Int,
    val type: String
)
