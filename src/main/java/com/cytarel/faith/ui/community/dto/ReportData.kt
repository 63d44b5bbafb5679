/*
 * Identifies a reported post, comment or reply by type and ids.
 */
package com.cytarel.faith.ui.community.dto

data class ReportData(
    val type: ReportType,
    val postId: String,
    val commentId: String? = null,
    val replyId: String? = null
)
