// Part of the stand-in for the barteksc PDF viewer library (not served here): told when another page
// comes to the middle of the view.
package com.github.barteksc.pdfviewer.listener

fun interface OnPageChangeListener {
    fun onPageChanged(page: Int, pageCount: Int)
}
