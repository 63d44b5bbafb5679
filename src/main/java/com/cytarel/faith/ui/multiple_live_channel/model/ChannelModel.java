/*
 * Channel type for the program guide; adds nothing to BaseChannelModel.
 */
package com.cytarel.faith.ui.multiple_live_channel.model;

import com.fenlebex.androidtvprogramguide.genericepg_lib.model.BaseChannelModel;

public class ChannelModel extends BaseChannelModel {
}
