/*
 * Supplies the single action from this live screen to the live channel player, as an
 * ActionOnlyNavDirections with an action id and no arguments.
 */
package com.cytarel.faith.ui.live;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

public class LiveFragmentDirections {
  private LiveFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLiveFragment2ToChannelLivePlayerFragment() {
    return new ActionOnlyNavDirections(R.id.action_liveFragment2_to_channelLivePlayerFragment);
  }
}
