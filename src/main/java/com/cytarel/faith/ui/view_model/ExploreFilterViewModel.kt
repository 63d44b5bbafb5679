/*
 * Holds the explore screen's search and filter state in LiveData, each exposed read-only beside a
 * private mutable copy. Setting the filter list also rebuilds the selections, so setFilters must
 * come before updateSelectedFilters or it will overwrite the chosen values. clearCache resets only
 * results and query, leaving filters and selections as they were.
 */
package com.cytarel.faith.ui.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cytarel.faith.models.ShowSearchModel
import com.cytarel.faith.ui.explore_filter.Filter
import com.cytarel.faith.ui.explore_filter.SelectedFilter

class ExploreFilterViewModel : ViewModel() {

    private val _searchResults = MutableLiveData<List<ShowSearchModel>>()
    val searchResults: LiveData<List<ShowSearchModel>> = _searchResults

    private val _filters = MutableLiveData<List<Filter>>()
    val filters: LiveData<List<Filter>> = _filters

    private val _selectedFilters = MutableLiveData<List<SelectedFilter>>()
    val selectedFilters: LiveData<List<SelectedFilter>> = _selectedFilters

    private val _searchQuery = MutableLiveData<String>()
    val searchQuery: LiveData<String> = _searchQuery

    fun setSearchResults(results: List<ShowSearchModel>) {
        _searchResults.value = results
    }

    fun setFilters(filters: List<Filter>) {
        _filters.value = filters
        // Initialize selected filters with empty values
        _selectedFilters.value = filters.mapNotNull { filter ->
            filter.filter_name?.let { SelectedFilter(filter.filter_id, it, null) }
        }
    }

    fun updateSelectedFilters(selectedFilters: List<SelectedFilter>) {
        _selectedFilters.value = selectedFilters
    }

    fun setSearchQuery(query: String) {
        _searchQuery.value = query
    }

    fun clearCache() {
        _searchResults.value = emptyList()
        _searchQuery.value = ""
    }
}
