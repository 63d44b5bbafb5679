package com.cytarel.faith.common

/**
 * The video_type values the platform sends for a video, as the player compares them.
 */
object Constants {
    const val VIDEO_FREE_ADS = "free_ads"
    const val VIDEO_PAID = "paid"
    const val VIDEO_PGPP = "pgpp"
    const val VIDEO_PKG_PG = "pkg_pg"
    const val VIDEO_PURCHASED = "purchased"
}
