/*
 * Supplies argument-free navigation directions out of the multiple live channel screen; each
 * static method wraps one navigation-graph action id, for login or subscription, in
 * ActionOnlyNavDirections.
 */
package com.cytarel.faith.ui.multiple_live_channel;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

public class MultipleLiveFragmentDirections {
  private MultipleLiveFragmentDirections() {
  }

  public static NavDirections actionMultipleLiveFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_multipleLiveFragment_to_loginFragment);
  }

  public static NavDirections actionMultipleLiveFragmentToSubscriptionFragment() {
    return new ActionOnlyNavDirections(R.id.action_multipleLiveFragment_to_subscriptionFragment);
  }
}
