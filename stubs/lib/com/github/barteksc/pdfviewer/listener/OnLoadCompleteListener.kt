// Part of the stand-in for the barteksc PDF viewer library (not served here): told once a document is
// open, with its page count.
package com.github.barteksc.pdfviewer.listener

fun interface OnLoadCompleteListener {
    fun loadComplete(nbPages: Int)
}
