package com.cytarel.faith.ui.live

import com.cytarel.faith.models.LiveScheduleResponse

internal suspend fun ChannelLivePlayerFragment.loadVodToLiveUpdate(response: LiveScheduleResponse?
) {
    // A non-null, empty list shows the error layout with no message.
    if (response != null && response.data != null && response.data!!.size == 0) {
        displayErrorLayout("")
    } else {
        scheduleLiveList!!.addAll(response?.data!!)
        updateLiveVideoList(response?.data!!)
        updateSchedule(response.data!!)
    }
}
