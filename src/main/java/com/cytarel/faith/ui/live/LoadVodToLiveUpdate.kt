package com.cytarel.faith.ui.live

import com.cytarel.faith.models.LiveScheduleResponse

internal suspend fun ChannelLivePlayerFragment.loadVodToLiveUpdate(response: LiveScheduleResponse?
) {
    // A missing or empty list shows the error layout with no message.
    if (response?.data.isNullOrEmpty()) {
        displayErrorLayout("")
    } else {
        scheduleLiveList!!.addAll(response?.data!!)
        updateLiveVideoList(response?.data!!)
        updateSchedule(response.data!!)
    }
}
