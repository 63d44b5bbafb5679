/*
 * Caches one show's details, videos, similar shows and watch and like flags as plain properties,
 * so nothing is notified when they change; loadedShowId and isShowLoaded let a screen check
 * whether a show is already loaded.
 */
package com.cytarel.faith.ui.view_model

import androidx.lifecycle.ViewModel

import com.cytarel.faith.models.ShowDetailsModel
import com.cytarel.faith.models.ShowMetaDataModel
import com.cytarel.faith.models.ShowSeasonDetailsModel
import com.cytarel.faith.models.ShowVideoDetailsModel

class ShowDetailsViewModel : ViewModel() {
    var showDetail: ShowMetaDataModel? = null
    var seasonVideos: MutableList<ShowVideoDetailsModel> = mutableListOf()
    var nonSeasonVideos: MutableList<ShowSeasonDetailsModel> = mutableListOf()
    var similarShows: MutableList<ShowDetailsModel> = mutableListOf()
    var isShowLoaded: Boolean = false
    var watchFlag: Boolean = false
    var likeFlag: Boolean = false
    var loadedShowId: String? = null

    fun clearData() {
        showDetail = null
        // Lists are emptied in place, so any other holder of these same list objects sees them
        // empty too.
        seasonVideos.clear()
        nonSeasonVideos.clear()
        similarShows.clear()
        isShowLoaded = false
        watchFlag = false
        likeFlag = false
        loadedShowId = null
    }
}
