/*
 * Exposes the one action from the password-reset screen back to login, wrapped in an
 * ActionOnlyNavDirections that carries no argument Bundle.
 */
package com.cytarel.faith.ui.login_register;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

public class ResetFragmentDirections {
  private ResetFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionResetFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_resetFragment_to_loginFragment);
  }
}
