package com.cytarel.faith.ui.multiple_live_channel.model;

import com.fenlebex.androidtvprogramguide.genericepg_lib.model.BaseTimelineModel;

/**
 * Adds no state or behaviour to BaseTimelineModel.
 */
public class TimelineModel extends BaseTimelineModel {
}
