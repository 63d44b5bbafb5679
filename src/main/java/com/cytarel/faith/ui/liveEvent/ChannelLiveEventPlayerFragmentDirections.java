/*
 * Provides the two ways out of the live-event player, to login and to the live-event subscription
 * screen. Each static method wraps its fixed action id in a new ActionOnlyNavDirections, so the
 * destination gets an empty argument set.
 */
package com.cytarel.faith.ui.liveEvent;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

public class ChannelLiveEventPlayerFragmentDirections {
  private ChannelLiveEventPlayerFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionChannelLiveEventPlayerFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_channelLiveEventPlayerFragment_to_loginFragment);
  }

  @NonNull
  public static NavDirections actionChannelLiveEventPlayerFragmentToSubscriptionLiveEventFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_channelLiveEventPlayerFragment_to_subscriptionLiveEventFragment);
  }
}
