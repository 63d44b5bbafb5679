/*
 * After one second, loads more shorts only if the last page is selected.
 */
package com.cytarel.faith.ui.shorts

import kotlinx.coroutines.delay

suspend fun ShortsFragment.onPageSelectedLoadMore(position: Int) {
    delay(1000)
    if (position == mShortsList.size -1) {
        loadShortsApi()
    }
}
