/*
 * Runs checkPremium on the selected video, which must be non-null.
 */
package com.cytarel.faith.ui.videoplayerscreen

fun VideoPlayerFragment.checkSelectedVideoPremium() {
    checkPremium(this.selectedVideoModel!!)
}
