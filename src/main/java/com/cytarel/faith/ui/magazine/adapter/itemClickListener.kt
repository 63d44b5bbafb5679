/*
 * Receives the adapter position of a tapped magazine row from MagazineList_adapter.
 */
package com.cytarel.faith.ui.magazine.adapter

interface itemClickListener {
    fun onItemClicked(pos:Int)
}
