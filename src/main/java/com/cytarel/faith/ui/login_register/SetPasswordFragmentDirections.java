/*
 * Exposes the single route from the set-password screen to home, returned as a new
 * ActionOnlyNavDirections holding only the action id.
 */
package com.cytarel.faith.ui.login_register;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

public class SetPasswordFragmentDirections {
  private SetPasswordFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSetPasswordFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_setPasswordFragment_to_homeFragment);
  }
}
