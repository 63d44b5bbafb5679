/*
 * Wraps the home list response: its rows, a message and a success flag.
 */
package com.cytarel.faith.ui.homeScreen.models

data class HomeListModel(
    val data: List<HomeListData>,
    val message: String,
    val success: Boolean
)
