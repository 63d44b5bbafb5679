/*
 * Supplies the two navigation actions out of the subscription live-event screen, one to the
 * channel live-event player and one to home. Both wrap only an action id in
 * ActionOnlyNavDirections, so neither passes arguments and each destination receives an empty
 * Bundle.
 */
package com.cytarel.faith.ui.subscribe;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

public class SubscriptionLiveEventFragmentDirections {
  private SubscriptionLiveEventFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSubscriptionLiveEventFragmentToChannelLiveEventPlayerFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_subscriptionLiveEventFragment_to_channelLiveEventPlayerFragment);
  }

  @NonNull
  public static NavDirections actionSubscriptionLiveEventFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_subscriptionLiveEventFragment_to_homeFragment);
  }
}
