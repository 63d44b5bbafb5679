/*
 * Offers the two argument-free actions out of the live channel player, one to login and one to
 * subscription. Each call returns a new ActionOnlyNavDirections holding just the action id.
 */
package com.cytarel.faith.ui.live;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

public class ChannelLivePlayerFragmentDirections {
  private ChannelLivePlayerFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionChannelLivePlayerFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_channelLivePlayerFragment_to_loginFragment);
  }

  @NonNull
  public static NavDirections actionChannelLivePlayerFragmentToSubscriptionFragment() {
    return new ActionOnlyNavDirections(R.id.action_channelLivePlayerFragment_to_subscriptionFragment);
  }
}
