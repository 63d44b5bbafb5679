/*
 * Names the three kinds of content that ReportData can point to.
 */
package com.cytarel.faith.ui.community.dto

enum class ReportType {
    POST, COMMENT, REPLY
}
