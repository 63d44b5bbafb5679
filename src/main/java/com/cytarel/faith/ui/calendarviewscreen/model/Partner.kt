/*
 * Partner name, image and id; every field is nullable and defaults to null.
 */
package com.cytarel.faith.ui.calendarviewscreen.model

data class Partner(
    val name: String? = null,
    val image: String? = null,
    val partner_id: Long? = null
)
