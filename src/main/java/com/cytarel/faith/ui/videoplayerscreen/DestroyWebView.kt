/*
 * Declares an empty class with an internal no-argument constructor and no members.
 */
package com.cytarel.faith.ui.videoplayerscreen

class DestroyWebView internal constructor()
