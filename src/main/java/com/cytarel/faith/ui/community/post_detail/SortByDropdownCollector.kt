/*
 * Collects sort labels from a flow and shows each one in the fragment's sort dropdown.
 */
package com.cytarel.faith.ui.community.post_detail

import kotlinx.coroutines.flow.FlowCollector

class SortByDropdownCollector<T>(private val fragment: PostDetailsFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.sortByDropdown.setText(value, false)
    }
}
