/*
 * Twenty entries that all use R.layout.top_banner, so they differ only by ordinal.
 */
package com.cytarel.faith.models

import com.cytarel.faith.R

/**
 * The banner pages a category's pager can hold, each with the layout it is drawn with; a pager
 * page takes the entry at its position.
 */
enum class BannerModel(val layoutResId: Int) {
    /**
     * Ordinals run 0 to 19: position 0 takes BANNER_1 and 19 takes BANNER_20, while values()[20]
     * throws ArrayIndexOutOfBoundsException.
     */
    BANNER_1(R.layout.top_banner), BANNER_2(R.layout.top_banner), BANNER_3(R.layout.top_banner),
    BANNER_4(R.layout.top_banner), BANNER_5(R.layout.top_banner), BANNER_6(R.layout.top_banner),
    BANNER_7(R.layout.top_banner), BANNER_8(R.layout.top_banner), BANNER_9(R.layout.top_banner),
    BANNER_10(R.layout.top_banner), BANNER_11(R.layout.top_banner), BANNER_12(R.layout.top_banner),
    BANNER_13(R.layout.top_banner), BANNER_14(R.layout.top_banner), BANNER_15(R.layout.top_banner),
    BANNER_16(R.layout.top_banner), BANNER_17(R.layout.top_banner), BANNER_18(R.layout.top_banner),
    BANNER_19(R.layout.top_banner), BANNER_20(R.layout.top_banner)
}
