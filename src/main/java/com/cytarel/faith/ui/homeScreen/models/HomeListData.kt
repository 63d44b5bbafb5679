/*
 * Holds one home-screen row: its category, type, order, thumbnail orientation and list of shows.
 */
package com.cytarel.faith.ui.homeScreen.models

data class HomeListData(
    val category_id: Int,
    val category_name: String,
    val key: String,
    val order: Float,
    val show_id: Int,
    val shows: List<HomeListShow>,
    val type: String,
    val show_all_needed: Boolean,
    val thumbnail_orientation: String
)
