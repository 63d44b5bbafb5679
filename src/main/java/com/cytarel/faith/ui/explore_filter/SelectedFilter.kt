/*
 * Holds one chosen filter: its id, its name and the selected option, which may be null.
 */
package com.cytarel.faith.ui.explore_filter

data class SelectedFilter(val filter_id:Int ,val filter_name: String, val selectedOption:FilterOption?)
