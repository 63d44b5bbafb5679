/*
 * GIF file details use FileInfo itself, so both names accept and return the same values.
 */
package com.cytarel.faith.ui.community.dto

typealias GifFileInfo = FileInfo
