/*
 * Wraps a list of MagazineModel entries under data, which starts as null.
 */
package com.cytarel.faith.ui.magazine.model

class MagazineListModel {
    val data: List<MagazineModel>? = null
}
